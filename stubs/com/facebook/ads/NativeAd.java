// Stand-in for Facebook Audience Network (com.facebook.ads.NativeAd). There is no ad server here, so no
// ad is ever loaded: a NativeAd holds no content and every getter answers null.
package com.facebook.ads;

public class NativeAd {
    public static class Image {
        public String getUrl() {
            return null;
        }
    }

    public String getId() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdSubtitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /** No view is registered for an ad that was never loaded. */
    public void unregisterView() {
    }
}
