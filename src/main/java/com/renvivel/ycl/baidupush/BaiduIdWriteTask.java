package com.renvivel.ycl.baidupush;

import android.content.Context;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.ycl.utility.SharedPrefs;

/**
 * Writes the Baidu push ids that onBind stored to the id file, off the main thread.
 */
class BaiduIdWriteTask extends BackgroundTask<Void, Void, Void>
{
    private final Context context;

    BaiduIdWriteTask(Context context)
    {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void param)
    {
        BaiduUtil.writeIdFile(SharedPrefs.getString("BaiduUserId", ""), SharedPrefs.getString("BaiduChannelId", ""), context);
        return null;
    }
}
