/*
 * Static format checks for user input: regex tests for phone numbers, email addresses,
 * 18-character ID numbers and single allowed characters, plus Unicode block tests for CJK text.
 * Each call compiles its pattern again from the public static strings, so reassigning one of them
 * changes the next check.
 */
package com.renvivel.ycl.bc.utility;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.renvivel.utility.DebugLog;

public class InputValidator {
    /**
     * Eleven digits: 1, then one of 3, 4, 5, 7 or 8, then nine more; "13812345678" passes, and
     * matches() requires the whole string to fit.
     */
    public static String phonePattern = "1[34578][0-9]{9}";
    public static String emailPattern = "^\\w+(\\.\\w+)*@\\w+(\\.\\w+)+$";
    /**
     * Seventeen digits followed by a digit or an uppercase X; a lowercase x fails.
     */
    public static String idCardPattern = "^[0-9]{17}([0-9]|X)$";
    /**
     * Matches one character: an ASCII letter, a digit or @.
     */
    public static String charPattern = "[a-zA-Z0-9@]";

    public static boolean isPhoneNumber(String phone) {
        if (phone == null) {
            return false;
        } else {
            Pattern pattern = Pattern.compile(phonePattern);
            Matcher matcher = pattern.matcher(phone);
            return matcher.matches();
        }
    }

    public static boolean isEmail(String email) {
        if (email == null) {
            return false;
        } else {
            Pattern pattern = Pattern.compile(emailPattern);
            Matcher matcher = pattern.matcher(email);
            // find() acts as a whole-string match here because the pattern is anchored with ^ and
            // $.
            return matcher.find();
        }
    }

    public static boolean isIdCard(String idCard) {
        if (idCard == null) {
            return false;
        } else {
            Pattern pattern = Pattern.compile(idCardPattern);
            Matcher matcher = pattern.matcher(idCard);
            return matcher.find();
        }
    }

    /**
     * The string built from a char always has length 1, so the result comes from matching it
     * against charPattern: true for 'a', '7' or '@', and false for '_'.
     */
    public static boolean isAlphanumericChar(char inputAlph) {
        boolean result = false;
        String charBuffer = (inputAlph + "");
        if (charBuffer.equals("")) {
            DebugLog.log(new Object[]{"TAG", "null"});
        } else {
            Pattern pattern = Pattern.compile(charPattern);
            Matcher matcher = pattern.matcher(charBuffer);
            result = matcher.matches();
        }
        return result;
    }

    /**
     * Counts CJK ideographs and also general punctuation, CJK symbols and half- and full-width
     * forms, so a full-width comma or an em dash returns true while ASCII letters return false.
     */
    public static boolean isCjkChar(char ch) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(ch);

        return unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                unicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION ||
                unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    /**
     * input must not be null, since toCharArray is called on it; an empty string returns true
     * because the loop never runs.
     */
    public static boolean isAllCjk(String input) {
        char[] tempChar = input.toCharArray();
        for (int i = 0; i < input.length(); i++) {
            if (!isCjkChar(tempChar[i])) {
                return false;
            }
        }
        return true;
    }
}
