/*
 * Helpers for bitmaps and a profile check: finding the average eye midpoint of faces with
 * Android's FaceDetector, putting a bitmap into the image loader's memory cache, shrinking a
 * bitmap to a maximum side length, writing a JPEG to a new file, and checking that a UserInfo has
 * the required fields. All methods are static and keep no state except the maxFaces limit that
 * findEyeMidpoint reads.
 */
package com.renvivel.ycl.bc.utility;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.media.FaceDetector;
import android.net.Uri;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.UserInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Sizes both the detector and the result array, so at most this many faces are counted even
     * when the image holds more.
     */
    private static int maxFaces = 10; // maximum number of faces to detect.

    /**
     * Run face detection on the bitmap and find the eye mid point. If multiple faces are found,
     * they will be averaged. If no faces are found, (0, 0) is returned.
     *
     * @param bitmap the image to search for faces
     * @return The eye midpoint relative to the bitmap size, will not be null; (0, 0) if no faces
     *         were found
     */
    public static PointF findEyeMidpoint(final Bitmap bitmap) {
        final RectF bounds = new RectF();
        PointF pos = new PointF();
        if (bitmap != null) {
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            final FaceDetector detector = new FaceDetector(width, height, maxFaces);
            final FaceDetector.Face[] faces = new FaceDetector.Face[maxFaces];
            try {
                // Detection runs on an RGB_565 copy because FaceDetector works on bitmaps in that
                // format; the caller's bitmap is never changed or recycled here.
                final Bitmap detectionBitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
                if (detectionBitmap != null) {
                    // findFaces fills faces from index 0 and returns how many were filled, so only
                    // the first foundFaces slots are read below.
                    final int foundFaces = detector.findFaces(detectionBitmap, faces);

                    for (int i = 0; i < foundFaces; ++i) {
                        final FaceDetector.Face currentFace = faces[i];
                        final float eye_distance = currentFace.eyesDistance();
                        final PointF midpoint = new PointF();
                        currentFace.getMidPoint(midpoint);
                        bounds.union(new RectF(midpoint.x - eye_distance, midpoint.y - eye_distance,
                                midpoint.x + eye_distance, midpoint.y + (2.0f * eye_distance)));
                        // The first midpoint becomes the running average itself; later ones are
                        // blended in, so the result is the mean of all midpoints without keeping a
                        // sum.
                        if (i == 0) {
                            pos = midpoint;
                        } else {
                            // Running mean: with x values 100 then 200, after i = 1 pos.x = (100 *
                            // 1 + 200) / 2 = 150.
                            pos.x = (pos.x * i + midpoint.x) / (i + 1);
                            pos.y = (pos.y * i + midpoint.y) / (i + 1);
                        }
                    }

                    // Turns pixels into a fraction of the size: 150 on a 300 pixel wide bitmap
                    // becomes 0.5. With no faces, 0 / width keeps the point at (0, 0).
                    pos.x = pos.x / detectionBitmap.getWidth();
                    pos.y = pos.y / detectionBitmap.getHeight();

                    // Only the temporary copy is recycled, after every read from it has finished.
                    detectionBitmap.recycle();

                    Globals.logMessage("[FaceDetect] Found " + foundFaces + " faces. Eye midpoint ("
                            + pos.x + ", " + pos.y + ")");

                }
            } catch (final IllegalArgumentException exc) {
                // detection failed, point stays at (0, 0)
            }
        }
        return pos;
    }

    /**
     * Stores the bitmap in the Universal Image Loader memory cache under uri.toString(), so a
     * later load with that exact string key can reuse it. Null arguments do nothing, and any
     * failure is printed and swallowed.
     */
    public static void cacheBitmap(Uri uri, Bitmap bitmap) {
        if (uri != null && bitmap != null) {
            try {
                String uriString = uri.toString();
                ImageLoader.getInstance().getMemoryCache().put(uriString, bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns src itself when neither side exceeds maxSize, so callers must not assume a new
     * bitmap. Otherwise both axes shrink by one factor, so the aspect ratio is kept. Example:
     * 2000x1000 with maxSize 1000 gives scale 0.5 and a 1000x500 result. Null src returns null.
     */
    public static Bitmap scaleBitmap(Bitmap src, int width, int maxSize) {

        if (src == null) {
            return null;
        }

        final int originalW = src.getWidth();
        final int originalH = src.getHeight();
        int imageWidth = originalW;
        int imageHeight = originalH;
        // both sides are limited by maxSize; the width argument is not used
        if (imageWidth > maxSize || imageHeight > maxSize) {
            Matrix m = new Matrix();
            final float scale = computeScale(imageWidth, imageHeight, maxSize);
            m.postScale(scale, scale);
            // The last argument turns on filtering, which smooths the scaled pixels.
            return Bitmap.createBitmap(src, 0, 0, imageWidth, imageHeight, m, true);
        }
        return src;
    }

    /**
     * Returns true only when bmp is non-null, no file exists at path yet, the file could be opened
     * and compress reported success. An existing file is never overwritten and yields false.
     * quality goes straight to Bitmap.compress, which takes 0 to 100.
     */
    public static boolean saveBitmapAsJpeg(Bitmap bmp, String path, int quality) {

        boolean saved = false;

        if (bmp != null) {

            File file = new File(path);
            if (!file.exists()) {

                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    saved = bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
                } catch (FileNotFoundException e) {
                    // file could not be created, nothing saved
                } finally {
                    // The stream is closed whether compress succeeded or threw, so the file handle
                    // is not held.
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        return saved;
    }

    /**
     * displayName and gender must be non-null and non-empty, but avatarUrl only non-null, so an
     * empty avatarUrl still counts as complete.
     */
    public static boolean isUserInfoComplete(UserInfo userInfo) {
        if (userInfo != null &&
                userInfo.displayName != null &&
                !userInfo.displayName.isEmpty() &&
                userInfo.gender != null &&
                !userInfo.gender.isEmpty() &&
                userInfo.avatarUrl != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns maxLen divided by the longer side, so that side lands exactly on maxLen. When w
     * equals h, h is used, which gives the same value.
     */
    private static float computeScale(int w, int h, int maxLen) {
        if (w > h) {
            return (float) maxLen / w;
        } else {
            return (float) maxLen / h;
        }
    }

}
