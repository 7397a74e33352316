/*
 * Receives a deep link, records it and forwards the user to the screen that the link's host names,
 * then closes itself. onCreate first requires the external-storage write permission. It then takes
 * the link from the "DeepLink" string extra or, if that is absent, from the intent's data URI, and
 * passes it to handleDeepLink. handleDeepLink parses the URI, stores source and campaign info, and
 * compares the host with string resources for post, resume, feedback, profile and live. The static
 * deepLinkHistory list is appended by both handleDeepLink and addDeepLink and is read by
 * DeepLinkHistoryActivity.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.utility.DebugLog;
import com.renvivel.utility.PermissionHelper;
import com.renvivel.utility.UriInfo;
import com.renvivel.utility.UriParser;

import java.util.ArrayList;

public class DeepLinkActivity extends BaseActivity {
    /**
     * Static and not cleared in this class, so handled and added links accumulate for the life of
     * the process.
     */
    public static ArrayList<Uri> deepLinkHistory;
    boolean jumpToMain = true;

    static {
        DeepLinkActivity.deepLinkHistory = new ArrayList<Uri>();
    }

    private void handleDeepLink(final Uri uri) {
        final UriInfo parse = UriParser.parse(uri);
        // The link is recorded before the host is checked, so a link without a host still appears
        // in the history.
        DeepLinkActivity.deepLinkHistory.add(uri);
        final String sourceType = uri.getQueryParameter("sourceType");
        final String campaign = uri.getQueryParameter("campaign");
        uri.getBooleanQueryParameter("ReDirectMode", false);
        BaseActivity.setSourceInfo(sourceType, campaign);
        // The extra defaults to true and is passed to the post and profile launchers.
        this.jumpToMain = this.getIntent().getBooleanExtra("jumpToMain", true);
        Globals.startupFlag = false;
        DebugLog.debug(new Object[]{"host=", parse.host, ", id=", parse.segmentId});
        // A URI without a host cannot match any branch, so handling stops here after logging.
        if (parse.host == null) {
            DebugLog.error(new Object[]{"host is null"});
            return;
        }
        if (parse.host.equals(this.getString(R.string.bc_host_post))) {
            uri.getQueryParameter("postType");
            long postId;
            // A link with no numeric segment uses -1 as the id, and the profile and live branches
            // do the same.
            if (parse.segmentId != null) {
                postId = parse.segmentId;
            } else {
                postId = -1L;
            }
            ActivityLauncher2.openLookDetail(this, postId, this.jumpToMain);
            return;
        }
        if (parse.host.equals(this.getString(R.string.bc_host_resume))) {
            // Home is opened only when Globals.canResume allows it; either way this activity then
            // finishes.
            if (Globals.canResume(this)) {
                ActivityLauncher2.openHome(this);
            }
            return;
        }
        if (parse.host.equals(this.getString(R.string.bc_host_bc_feedback))) {
            ActivityLauncher2.openEditFeedback(this, Globals.getFeedbackConfig(), 48159, 48160);
            return;
        }
        if (parse.host.equals(this.getString(R.string.bc_host_profile))) {
            long userId;
            if (parse.segmentId != null) {
                userId = parse.segmentId;
            } else {
                userId = -1L;
            }
            ActivityLauncher2.openUserWithMain(this, Long.valueOf(userId), this.jumpToMain);
            return;
        }
        if (parse.host.equals(this.getString(R.string.bc_host_live))) {
            long liveId;
            if (parse.segmentId != null) {
                liveId = parse.segmentId;
            } else {
                liveId = -1L;
            }
            // Handling of the fetched live record is left to DeepLinkLiveCallback, which receives
            // this activity. A host matching none of the branches launches nothing.
            NetworkLive.getLive(AccountManager.getAccountToken(), liveId).done(new DeepLinkLiveCallback(this));
        }
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final ArrayList<String> list = new ArrayList<String>();
        list.add("android.permission.WRITE_EXTERNAL_STORAGE");
        startFromSplashScreen = false;
        final Intent intent = this.getIntent();
        // Without the permission, the request is handed to ActivityLauncher2 along with this class
        // and the original intent, and this instance finishes without handling the link.
        if (!PermissionHelper.hasPermissions(this, list)) {
            ActivityLauncher2.requestPermissions(this, this.getString(R.string.bc_permission_fail_toast), list, null, this.getClass(), null, this.getIntent());
            this.finish();
            return;
        }
        if (intent == null) {
            this.finish();
            return;
        }
        // The string extra takes precedence over the intent's data URI.
        final String stringExtra = intent.getStringExtra("DeepLink");
        if (stringExtra == null) {
            if (intent.getData() == null) {
                this.finish();
                return;
            }
            this.handleDeepLink(intent.getData());
        } else {
            // Exceptions from parsing or from any step of handleDeepLink are printed and
            // swallowed, so a bad link still reaches finish below.
            try {
                final Uri parse = Uri.parse(stringExtra);
                this.handleDeepLink(parse);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The activity finishes after dispatching, whether or not a target screen was opened.
        this.finish();
    }

    /**
     * Appends a link to the shared history without dispatching it.
     */
    public static void addDeepLink(final String s) {
        try {
            DeepLinkActivity.deepLinkHistory.add(Uri.parse(s));
        } catch (NullPointerException ex) {
            // a null link is not recorded
        }
    }
}
