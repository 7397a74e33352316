/*
 * Decodes the drawable for one heart colour from the application resources, using the shared
 * default options. The LazyValue base calls compute when the value is first asked for.
 */
package com.renvivel.ycl.pages.live.flyingheart;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renvivel.appnav.Globals;
import com.pf.common.a.LazyValue;
import com.pf.common.utility.Bitmaps;

class HeartBitmapLoader extends LazyValue {
    final FlyingHeartParticle.HeartImage image;

    HeartBitmapLoader(FlyingHeartParticle.HeartImage image) {
        this.image = image;
    }

    @Override
    protected Object compute() {
        return decodeBitmap();
    }

    protected Bitmap decodeBitmap() {
        // image.id is the drawable resource id given to the enum constant.
        return BitmapFactory.decodeResource(Globals.getInstance().getResources(), image.id, Bitmaps.DEFAULT_OPTIONS);
    }
}
