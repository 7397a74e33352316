// Stand-in for ShareSDK (cn.sharesdk.framework): one share target. There is no WeChat or Weibo client
// here and no network, so no share leaves the device: share() logs what it was given (tag "ShareSDK")
// and reports, in the log, the error the platform gives without its client.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.util.Log;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;

    public static class ShareParams {
        String title;
        String text;
        String url;
        String imageUrl;
        Bitmap imageData;
        int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }

    public abstract String getName();

    public void share(ShareParams params) {
        Log.i("ShareSDK", "share to " + getName() + ": title=" + params.title + " text=" + params.text
                + " url=" + params.url + " imageUrl=" + params.imageUrl + " type=" + params.shareType);
        Log.w("ShareSDK", "share to " + getName() + " failed: client not installed");
    }
}
