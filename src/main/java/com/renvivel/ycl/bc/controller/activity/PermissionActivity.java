/*
 * Reads the hint text, success intent, target classes and both permission lists from the launching
 * intent. It then either proceeds at once or hands the request to PermissionHelper, along with a
 * finish runnable and a rationale runnable. Permission results and activity results are forwarded
 * to that helper. acceptPermission and denyPermission set the activity result and start whichever
 * target class was supplied.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.utility.PermissionHelper;

import java.util.ArrayList;

/**
 * Asks for the permissions another screen needs (see ActivityLauncher2.requestPermissions). When
 * the must-have ones are granted it starts PermissionSuccessClass with the success intent; when
 * they are refused it offers the app settings (PermissionRationaleRunnable) or starts
 * PermissionFailClass.
 */
public class PermissionActivity extends BaseActivity {

    PermissionHelper dialogHelper;
    String rationaleMessage;
    ArrayList<String> mustHavePermissions;
    ArrayList<String> niceToHavePermissions;
    private Intent successIntent;
    private Class successClass;
    private Class failClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        rationaleMessage = intent.getStringExtra("PermissionHintString");
        successIntent = intent.getParcelableExtra("PermissionSuccessIntent");
        successClass = (Class) intent.getSerializableExtra("PermissionSuccessClass");
        failClass = (Class) intent.getSerializableExtra("PermissionFailClass");
        mustHavePermissions = intent.getStringArrayListExtra("PermissionMustHaveList");
        niceToHavePermissions = intent.getStringArrayListExtra("PermissionNiceToHaveList");
        if (mustHavePermissions == null) {
            // A missing extra becomes an empty list, so the later hasPermissions checks and the
            // request always get a list, never null.
            mustHavePermissions = new ArrayList<String>();
        }

        dialogHelper = new PermissionHelper();
        dialogHelper.setActivity(this);
        if (PermissionHelper.hasPermissions(this, mustHavePermissions)) {
            // When every must-have permission is already held, no dialog is shown and the finish
            // runnable runs directly.
            new PermissionFinishRunnable(this).run();
        } else {
            dialogHelper.requestPermissions(mustHavePermissions, niceToHavePermissions, new PermissionFinishRunnable(this), new PermissionRationaleRunnable(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper receives the grant results; this activity does no handling of its own.
        dialogHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper also learns when the user comes back from a screen it started,
        // such as the app settings.
        dialogHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Coming back from the app settings counts as accepted only if the permissions are now held.
     */
    final void acceptPermission() {
        if (!PermissionHelper.hasPermissions(this, mustHavePermissions)) {
            denyPermission();
            return;
        }
        // The result is set even when no success class is given; in that case no screen is
        // started.
        setResult(Activity.RESULT_OK);
        if (successClass != null) {
            // Copying the success intent carries its extras to the new target and leaves the
            // stored intent unchanged.
            Intent intent = successIntent != null ? new Intent(successIntent) : new Intent();
            intent.setClass(this, successClass);
            startActivity(intent);
        }
    }

    final void denyPermission() {
        // With no fail class, only the cancelled result is recorded.
        setResult(Activity.RESULT_CANCELED);
        if (failClass != null) {
            startActivity(new Intent(this, failClass));
        }
    }
}
