package com.renvivel.ycl.bc.utility;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkPost;

import java.io.File;

/**
 * The app's message and confirm dialogs (one layout, bc_dialog_prototype, shown by ShowDialogTask on
 * the UI thread) and the photo pickers whose results come back to the activity.
 */
public class DialogUtils {

    /**
     * The answer to request 48168 that UserProfileActivity passes on. Nothing in the app starts
     * that request, so there is nothing to follow it up with.
     */
    public static void handleResultOk() {
    }

    /**
     * The dialog: a message with up to two buttons; each button runs its action, then closes the
     * dialog. The layout has no title row, so title is not shown.
     */
    public static void showDialog(Activity activity, String title, String message, String negativeText, Runnable negativeAction,
                                  String positiveText, Runnable positiveAction, boolean cancelable, DialogInterface.OnDismissListener dismissListener) {
        activity.runOnUiThread(new ShowDialogTask(activity, message, negativeText, positiveText, negativeAction, positiveAction, cancelable, dismissListener));
    }

    public static void showDialog(Activity activity, String title, String message, String negativeText, Runnable negativeAction,
                                  String positiveText, Runnable positiveAction) {
        showDialog(activity, title, message, negativeText, negativeAction, positiveText, positiveAction, true, null);
    }

    public static void showMessageDialog(Activity activity, String title, String message, String negativeText, Runnable negativeAction,
                                         String positiveText, Runnable positiveAction) {
        showDialog(activity, title, message, negativeText, negativeAction, positiveText, positiveAction);
    }

    public static void showMessageDialog(Activity activity, int messageId) {
        showMessage(activity, activity.getString(messageId));
    }

    public static void showConfirm(Activity activity, String title, String message, String negativeText, Runnable negativeAction,
                                   String positiveText, Runnable positiveAction) {
        showDialog(activity, title, message, negativeText, negativeAction, positiveText, positiveAction);
    }

    public static void showConfirmDialog(Activity activity, String title, String message, String negativeText, Runnable negativeAction,
                                         String positiveText, Runnable positiveAction) {
        showDialog(activity, title, message, negativeText, negativeAction, positiveText, positiveAction);
    }

    /**
     * One OK button, which runs okAction (may be null).
     */
    public static void showAlert(Activity activity, String title, String message, Runnable okAction) {
        showDialog(activity, title, message, null, null, activity.getString(R.string.bc_dialog_button_ok), okAction);
    }

    public static void showAlertDialog(Activity activity, String title, String message, Runnable okAction) {
        showAlert(activity, title, message, okAction);
    }

    public static void showMessage(Activity activity, String message) {
        showAlert(activity, null, message, null);
    }

    // ---- reports

    /**
     * Where a report is made from.
     */
    public enum ReportSource {
        POST
    }

    /**
     * Asks to confirm, then reports the target as inappropriate; a toast tells the outcome and
     * onReported runs after a sent report.
     */
    public static void showReportDialog(final Activity activity, final String accountToken, final String targetType, final long targetId,
                                        ReportSource source, final Runnable onReported) {
        showDialog(activity, null, activity.getString(R.string.bc_report_confirm),
                activity.getString(R.string.bc_report_cancel), null,
                activity.getString(R.string.bc_report_send), new Runnable() {
                    @Override
                    public void run() {
                        NetworkPost.reportInappropriate(accountToken, targetType, targetId).done(new ReportDoneCallback(onReported));
                    }
                });
    }

    // ---- photo pickers

    /**
     * Picks an image from the gallery; the result (its uri in the data) goes to the fragment when
     * one is given, else to the activity.
     */
    public static void openPhotoPicker(Activity activity, Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startForResult(activity, fragment, intent, requestCode);
    }

    /**
     * Takes a photo with the camera app, written to photoPath.
     */
    public static void openCamera(Activity activity, Fragment fragment, int requestCode, String photoPath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
        startForResult(activity, fragment, intent, requestCode);
    }

    private static void startForResult(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    // ---- empty state of a list

    /**
     * Shows message in the layout's empty_text and, when actionVisible, its empty_action button
     * with actionText (kept when null) and actionListener.
     */
    public static void updateEmptyLayout(View emptyLayout, String message, boolean actionVisible, String actionText, View.OnClickListener actionListener) {
        TextView text = (TextView) emptyLayout.findViewById(R.id.empty_text);
        if (text != null) {
            text.setText(message);
        }
        TextView action = (TextView) emptyLayout.findViewById(R.id.empty_action);
        if (action != null) {
            action.setVisibility(actionVisible ? View.VISIBLE : View.GONE);
            if (actionText != null) {
                action.setText(actionText);
            }
            action.setOnClickListener(actionListener);
        }
    }

    public static void updateEmptyLayout(View emptyLayout, String message, View.OnClickListener actionListener) {
        updateEmptyLayout(emptyLayout, message, true, null, actionListener);
    }
}
