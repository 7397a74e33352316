package com.pf.common.utility;

/**
 * Log 匯點模組
 */
public interface LogSink
{
    /**
     * 提供 Log 共用訊息內容輸出代理作業
     *
     * @param tag       Log 輸出記錄的分類字串
     * @param msg       Log 輸出記錄的訊息內容
     * @param throwable Log 輸出記錄的例外狀況
     */
    int println(String tag, String msg, Throwable throwable);

    /**
     * 提供 Log 單一訊息內容輸出代理作業
     *
     * @param priority Log 輸出記錄優先等級 (請參考 android.util.Log)
     * @param tag      Log 輸出記錄的分類字串
     * @param msg      Log 輸出記錄的訊息內容
     */
    int println(int priority, String tag, String msg);
}
