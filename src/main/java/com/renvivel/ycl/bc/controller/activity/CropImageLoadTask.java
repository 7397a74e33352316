/*
 * Loads the image at currentIndex for cropping and hands it to the crop view. In the background it
 * resolves the URI to a file path, decodes it synchronously with Universal Image Loader and, when
 * cropping is allowed, finds the eye midpoint. On the UI thread it rejects missing or undersized
 * images with an error dialog. Otherwise it sets the aspect ratio, round mode and eye midpoint.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivel.utility.ContextUtils;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.utility.BitmapUtils;

import java.util.Locale;

class CropImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final CropImageActivity activity;

    CropImageLoadTask(CropImageActivity activity) {
        this.activity = activity;
    }

    protected Bitmap doInBackground(Void... params) {
        return loadBitmap(params);
    }

    protected void onPostExecute(Bitmap result) {
        applyBitmap(result);
    }

    protected Bitmap loadBitmap(Void... params) {
        Bitmap bitmap = null;
        Context context = activity.getBaseContext();
        Uri uri = activity.imageUris.get(activity.currentIndex);
        String path = ContextUtils.getFilePath(context, uri);
        // A null or empty path skips loading. The null bitmap then produces the no-bitmap error
        // dialog.
        if (path != null && !path.isEmpty()) {
            final String imageUrl = "file://" + path;
            bitmap = ImageLoader.getInstance().loadImageSync(imageUrl, activity.imageLoadOptions);
            if (activity.cropParams.allowCrop && bitmap != null) {
                activity.eyeMidPoint = BitmapUtils.findEyeMidpoint(bitmap);
            }
        }

        return bitmap;
    }

    protected void applyBitmap(Bitmap result) {
        final CropImageActivity activity = this.activity;
        activity.hideBusyIndicator();
        if (result == null) {
            String error = activity.getResources().getString(R.string.bc_crop_no_bitmap);
            activity.showErrorDialog(error);
        } else {
            // Both sides must be at least 160 pixels. For example, 1200x150 is rejected, and the
            // limit 160 is formatted into the message.
            if (result.getWidth() < 160 || result.getHeight() < 160) {
                String format = activity.getResources().getString(R.string.bc_crop_size_limit);
                String error = String.format(Locale.getDefault(), format, 160);
                activity.showErrorDialog(error);
            } else {
                activity.cropImageView.setImageBitmap(result, 0);
                activity.cropImageView.setAspectRatio(activity.cropParams.aspectRatio.width, activity.cropParams.aspectRatio.height);
                activity.cropImageView.setCircleBackground(activity.cropParams.isRound);
                activity.cropImageView.setFixedAspectRatio(true);

                if (activity.cropParams.allowCrop) {
                    activity.cropImageView.setEyeMidPoint(activity.eyeMidPoint);
                }
            }
        }

        // Only an undersized bitmap is recycled. It was never given to the crop view, whereas a
        // displayed bitmap must stay alive.
        if (result != null && !result.isRecycled() && (result.getWidth() < 160 || result.getHeight() < 160)) {
            result.recycle();
            System.gc();
        }
    }
}
