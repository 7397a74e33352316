/*
 * Plain data holder for one shared item: title, link, image, summary and share type, with a
 * reference to the ShareInXmlParser it was built for. The constructor sets title and summary to
 * empty strings, link and image to null and shareType to 0.
 */
package com.renvivel.ycl.bc.utility;

import android.graphics.Bitmap;

public class ShareInItem {
    final ShareInXmlParser parser;
    public String title;
    public String link;
    public Bitmap image;
    public String summary;
    public int shareType;

    public ShareInItem(final ShareInXmlParser parser) {
        this.parser = parser;
        title = "";
        link = null;
        image = null;
        summary = "";
        shareType = 0;
    }

}
