package com.renvivel.ycl.bc.controller.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.appnav.UploadSpec;
import com.renvivel.model.Model;
import com.renvivel.ycl.bc.model.network.NetworkFile;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.widgetpool.cropimage.CropImageView;

import java.util.ArrayList;

/**
 * Crops one of the photos in PhotoUriList with the settings of CropSettings (an UploadSpec).
 * For RequestCode 48135 (avatar) and 48132 (cover) the crop is uploaded and set on the signed-in
 * user; any other request gets the cropped bitmap back as CroppedImage.
 */
public class CropImageActivity extends BaseActivity {

    int requestCode;
    UploadSpec cropParams;
    ArrayList<Uri> imageUris;
    int currentIndex;
    CropImageView cropImageView;
    Bitmap croppedBitmap;
    PointF eyeMidPoint;
    final DisplayImageOptions imageLoadOptions = new DisplayImageOptions.Builder().considerExifParams(true).build();
    private View busyIndicator;
    private View previousButton;
    private View nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_crop_image);
        Intent intent = getIntent();
        imageUris = intent.getParcelableArrayListExtra("PhotoUriList");
        cropParams = Model.parseFromJSON(UploadSpec.class, intent.getStringExtra("CropSettings"));
        requestCode = intent.getIntExtra("RequestCode", 0);

        cropImageView = (CropImageView) findViewById(R.id.crop_image_view);
        busyIndicator = findViewById(R.id.crop_busy);
        previousButton = findViewById(R.id.crop_previous);
        nextButton = findViewById(R.id.crop_next);
        previousButton.setOnClickListener(new CropImageDecrementClickListener(this));
        nextButton.setOnClickListener(new CropImageIncrementClickListener(this));
        findViewById(R.id.crop_done).setOnClickListener(new CropImageDoneClickListener(this));
        // The first image loads once the view is laid out.
        cropImageView.post(new CropImageUpdateRunnable(this));
    }

    /**
     * Shows the image at index; the previous and next buttons show only where there is one.
     */
    final void showImageAt(int index) {
        currentIndex = Math.max(0, Math.min(index, imageUris.size() - 1));
        previousButton.setVisibility(currentIndex > 0 ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(currentIndex < imageUris.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        showBusyIndicator();
        new CropImageLoadTask(this).execute();
    }

    final void updateImage() {
        showImageAt(currentIndex);
    }

    final void finishCrop() {
        showBusyIndicator();
        new CropImageCropTask(this).execute();
    }

    final void uploadImage(NetworkFile.UploadFile file) {
        NetworkFile.uploadFile(AccountManager.getAccountToken(), cropParams.fileType, file.fileBean, file.mimeType,
                file.metadata != null ? file.metadata.toString() : null, file.name).done(new CropImageUploadCallback(this));
    }

    /**
     * Sets the uploaded file as avatar or as cover; the other stays as it is.
     */
    final void updateUserPhoto(Long avatarId, Long coverId) {
        NetworkUser.updateUser(AccountManager.getAccountToken(), null, null, avatarId, coverId, null, null, null, null, null, null, null, null, null, null)
                .done(new CropImageUpdateUserCallback(this));
    }

    final void queryUserInfo(long userId) {
        NetworkUser.userInfo(userId, userId, AccountManager.getAccountToken()).done(new CropImageAccountCallback(this));
    }

    /**
     * bitmap, when given, goes back as the CroppedImage extra.
     */
    final void finishWithResult(int resultCode, Bitmap bitmap) {
        Intent data = new Intent();
        if (bitmap != null) {
            data.putExtra("CroppedImage", bitmap);
        }
        setResult(resultCode, data);
        finish();
    }

    final void showErrorDialog(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.bc_dialog_button_ok, null).show();
    }

    private void showBusyIndicator() {
        runOnUiThread(new CropBusyRunnable(busyIndicator, View.VISIBLE));
    }

    final void hideBusyIndicator() {
        runOnUiThread(new CropBusyRunnable(busyIndicator, View.GONE));
    }
}
