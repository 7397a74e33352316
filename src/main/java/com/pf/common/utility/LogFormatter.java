package com.pf.common.utility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 提供 {@link Log} 文字格式化工作 
 */
final class LogFormatter
{
    /**
     * A fixed locale keeps the timestamp layout from changing with the device locale.
     */
    private static final DateFormat dateFormat    = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);
    
    /**
     * 提供單行訊息組成方法
     * 
     * @param priority Log 輸出記錄優先等級 (請參考 android.util.Log)
     * @param tag Log 輸出記錄的分類字串
     * @param message Log 輸出記錄的訊息內容
     * 
     * @return 輸出記錄的單行格式
     */
    static String formatLine(int priority, String tag, String message)
    {
        // Fields are timestamp, numeric thread id, level letter and tag. For example, thread 12,
        // DEBUG, tag "Net" and message "ok" end in "12 D/Net: ok".
        String time;
        synchronized (dateFormat)
        {
            time = dateFormat.format(new Date());
        }
        return time + " " + Thread.currentThread().getId() + " " + levelChar(priority) + "/" + tag + ": " + message;
    }
    
    /**
     * 取出 Log 優先等級代碼型文字字元
     * 
     * @param priority Log 輸出記錄優先等級 (請參考 android.util.Log)
     * 
     * @return 無法解析則會回傳問號「?」
     */
    static char levelChar(int priority)
    {
        switch (priority)
        {
            case android.util.Log.VERBOSE:
                return 'V';

            case android.util.Log.ASSERT:
                return 'A';

            case android.util.Log.ERROR:
                return 'E';

            case android.util.Log.WARN:
                return 'W';

            case android.util.Log.INFO:
                return 'I';

            case android.util.Log.DEBUG:
                return 'D';

            // Unknown priorities print "?" instead of failing.
            default:
                return '?';
        }
    }  
}
