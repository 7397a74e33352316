package com.renvivel.appnav;

import com.nostra13.universalimageloader.core.download.c_2;
import com.nostra13.universalimageloader.core.download.d_2;

import java.net.HttpURLConnection;

final class ImageDownloadCounter implements d_2 {

    // Counts successful downloads whose size lies between 30000 and 200000.
    @Override
    public void a(c_2 response) {
        // Only exactly HTTP_OK (200) counts. Both bounds are exclusive, so 30000 or 200000 itself
        // is skipped.
        if (response.a == HttpURLConnection.HTTP_OK &&
                30000 < response.c && response.c < 200000) {
            Globals.imageDownloadCount++;
        }
    }
}
