/*
 * Splits the string returned by PayTask.pay into its resultStatus, result and memo values. parse
 * fills them, and toString puts them back together in the same key={value} form.
 */
package com.renvivel.ycl.bc.controller.alipay;

import android.text.TextUtils;

/**
 * The result string PayTask.pay returns, in the form resultStatus={..};memo={..};result={..}.
 * parse splits it; the getters return null until then.
 */
public class AlipayResult
{
    private final String rawResult;
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(String rawResult)
    {
        this.rawResult = rawResult;
    }

    public void parse()
    {
        // For null or empty input every field stays null.
        if (TextUtils.isEmpty(rawResult))
        {
            return;
        }
        for (String part : rawResult.split(";"))
        {
            // resultStatus is tested before result because "resultStatus" also starts with
            // "result"; in the other order the status would land in result.
            if (part.startsWith("resultStatus"))
            {
                resultStatus = valueOf(part, "resultStatus");
            }
            else if (part.startsWith("result"))
            {
                result = valueOf(part, "result");
            }
            else if (part.startsWith("memo"))
            {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key)
    {
        String prefix = key + "={";
        // Example: part "memo={ok}" with key "memo" gives a prefix length of 6 and a last '}' at
        // index 8, so substring(6, 8) is "ok".
        return part.substring(prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus()
    {
        return resultStatus;
    }

    @Override
    public String toString()
    {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
