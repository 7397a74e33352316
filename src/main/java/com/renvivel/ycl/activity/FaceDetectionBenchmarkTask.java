/*
 * Times one face detection on a bundled sample image to produce a score. Setup runs on the UI
 * thread, the timed detection runs in the background, and the score is written back to the
 * activity on the UI thread. The bitmap is recycled once the score is known.
 */
package com.renvivel.ycl.activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.os.AsyncTask;

import com.renvivel.ycl.utility.BitmapRecycler;
import com.pf.common.utility.AssetUtils;
import com.pf.common.utility.Log;

import java.util.concurrent.TimeUnit;

final class FaceDetectionBenchmarkTask extends AsyncTask<Void, Void, Float> {
  final GpuBenchmarkActivity activity;

  FaceDetectionBenchmarkTask(GpuBenchmarkActivity activity) {
    this.activity = activity;
  }

  private Bitmap sampleBitmap;

  private FaceDetector faceDetector;
  private FaceDetector.Face[] faces;

  @Override
  protected void onPreExecute() {
    sampleBitmap = BitmapRecycler.toBitmap(AssetUtils.load("assets://sample/YouCamLive Sample-3.jpg"), true);
    if (null != sampleBitmap) {
      // The detector is built for the bitmap's exact size and looks for at most one face, matching
      // the one-slot faces array.
      faceDetector = new FaceDetector(sampleBitmap.getWidth(), sampleBitmap.getHeight(), 1);
      faces = new FaceDetector.Face[1];
    }
  }

  @Override
  protected Float doInBackground(Void... params) {
    if (null == sampleBitmap) {
      // If the sample failed to load, the result is 0, so the final score is 0.
      return 0f;
    }

    // Only findFaces is timed. The debug logging below is outside the measured interval.
    long startTime = System.nanoTime();
    int count = faceDetector.findFaces(sampleBitmap, faces);
    long elapsedTime = System.nanoTime() - startTime;
    Log.debug("GpuBenchmarkActivity", "face count=" + count);
    for (int i = 0; i < count; ++i) {
      Log.debug("GpuBenchmarkActivity", describeFace(faces[i]));
    }

    // detections per second
    return TimeUnit.SECONDS.toNanos(1) / (float) elapsedTime;
  }

  private String describeFace(FaceDetector.Face face) {
    String message = "Face confidence=" + face.confidence();
    message += ", eyesDistance=" + face.eyesDistance();

    PointF point = new PointF();
    face.getMidPoint(point);
    message += ", MidPoint=" + point;
    return message;
  }

  @Override
  protected void onPostExecute(Float result) {
    if (sampleBitmap != null) {
      sampleBitmap.recycle();
    }
    // The rate is scaled by 15, so 20 detections per second gives a faceDetectionScore of 300.
    activity.faceDetectionScore = result * 15f;
    activity.showScores();
  }
}
