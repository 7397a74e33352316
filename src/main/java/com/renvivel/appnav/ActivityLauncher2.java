/*
 * Centralizes navigation for the app. Most public static methods here build an Intent, fill it
 * with the string-keyed extras the target screen reads, and start it either plainly or for a
 * result. The extra keys and request codes are the contract with the receiving activities, so
 * changing a key or a code means changing the receiver too. Most Activity-based launches end with
 * applySlideTransition, which has to run right after the start call. openHome, openLink and
 * sendEmail choose or build their target from account state, NetworkManager state or a parsed
 * mailto string, and logIntent dumps any intent to the debug log.
 */
package com.renvivel.appnav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.renvivel.model.Model;
import com.renvivel.ycl.bc.controller.activity.AboutUsActivity;
import com.renvivel.ycl.bc.controller.activity.AboutUsShowDetailActivity;
import com.renvivel.ycl.bc.controller.activity.AlipayAccountInfoActivity;
import com.renvivel.ycl.bc.controller.activity.BrandChoiceActivity;
import com.renvivel.ycl.bc.controller.activity.BrandEditorActivity;
import com.renvivel.ycl.bc.controller.activity.CashAdvanceActivity;
import com.renvivel.ycl.bc.controller.activity.CashAdvanceSuccessfulActivity;
import com.renvivel.ycl.bc.controller.activity.ConnectionHistoryActivity;
import com.renvivel.ycl.bc.controller.activity.CropImageActivity;
import com.renvivel.ycl.bc.controller.activity.DeepLinkActivity;
import com.renvivel.ycl.bc.controller.activity.DeepLinkHistoryActivity;
import com.renvivel.ycl.bc.controller.activity.DeveloperActivity;
import com.renvivel.ycl.bc.controller.activity.EditCommentActivity;
import com.renvivel.ycl.bc.controller.activity.EditDisplayNameActivity;
import com.renvivel.ycl.bc.controller.activity.EditFeedbackActivity;
import com.renvivel.ycl.bc.controller.activity.EditLocationActivity;
import com.renvivel.ycl.bc.controller.activity.LogBrowserActivity;
import com.renvivel.ycl.bc.controller.activity.LookDetailActivity;
import com.renvivel.ycl.bc.controller.activity.MainActivity;
import com.renvivel.ycl.bc.controller.activity.MyInComingActivity;
import com.renvivel.ycl.bc.controller.activity.MyIncomeToDiamondActivity;
import com.renvivel.ycl.bc.controller.activity.PermissionActivity;
import com.renvivel.ycl.bc.controller.activity.PhoneLoginActivity;
import com.renvivel.ycl.bc.controller.activity.PhotoViewerActivity;
import com.renvivel.ycl.bc.controller.activity.PostActivity;
import com.renvivel.ycl.bc.controller.activity.PostCommentActivity;
import com.renvivel.ycl.bc.controller.activity.PrepareLiveActivity;
import com.renvivel.ycl.bc.controller.activity.PrepareLiveStepOneActivity;
import com.renvivel.ycl.bc.controller.activity.PreviewFeedbackActivity;
import com.renvivel.ycl.bc.controller.activity.RegisterActivity;
import com.renvivel.ycl.bc.controller.activity.RegisterChangePasswordActivity;
import com.renvivel.ycl.bc.controller.activity.RegisterVerifyActivity;
import com.renvivel.ycl.bc.controller.activity.SearchListActivity;
import com.renvivel.ycl.bc.controller.activity.SettingActivity;
import com.renvivel.ycl.bc.controller.activity.ShareInActivity;
import com.renvivel.ycl.bc.controller.activity.ShowImagePageActivity;
import com.renvivel.ycl.bc.controller.activity.SystemInfoActivity;
import com.renvivel.ycl.bc.controller.activity.UserActivity;
import com.renvivel.ycl.bc.controller.activity.UserGalleryActivity;
import com.renvivel.ycl.bc.controller.activity.UserListActivity;
import com.renvivel.ycl.bc.controller.activity.UserProfileActivity;
import com.renvivel.ycl.bc.controller.activity.WebViewerActivity;
import com.renvivel.ycl.bc.controller.activity.YouTubeActivity;
import com.renvivel.ycl.bc.model.Comment;
import com.renvivel.ycl.bc.model.Post;
import com.renvivel.ycl.bc.model.PostBase;
import com.renvivel.ycl.bc.model.Tags;
import com.renvivel.ycl.bc.model.network.NetworkFeedback;
import com.renvivel.ycl.bc.model.network.NetworkManager;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.wxapi.WXPayEntryActivity;
import com.pf.common.utility.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityLauncher2
{
    /**
     * overridePendingTransition only affects the transition just requested, so every caller
     * invokes this immediately after startActivity or startActivityForResult.
     */
    private static void applySlideTransition(Activity activity)
    {
        activity.overridePendingTransition(R.anim.bc_slide_in_right, R.anim.bc_slide_out_left);
    }

    public static void openHome(Context context)
    {
        // A null account token is treated as signed out. openRegister then clears the task so
        // nothing sits behind registration. Any non-null token goes to the discovery tab.
        if (AccountManager.getAccountToken() == null)
        {
            openRegister(context);
        }
        else
        {
            openMainTab(context, MainActivity.TabPage.DISCOVERY);
        }
    }

    public static void openMainTab(Context context, MainActivity.TabPage tabPage)
    {
        Intent intent = new Intent();
        // NEW_TASK lets this start from a non-Activity context such as the application context,
        // which Android otherwise refuses.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The target is whatever class Globals.getMainActivityClass returns, not necessarily
        // MainActivity itself.
        intent.setClass(context, Globals.getMainActivityClass());

        // A null tab falls back to DISCOVERY, so the TabPage extra is always present.
        if (tabPage == null)
        {
            intent.putExtra("TabPage", MainActivity.TabPage.DISCOVERY);
        }
        else
        {
            intent.putExtra("TabPage", tabPage);
        }

        context.startActivity(intent);
    }

    public static void openSearch(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, SearchListActivity.class);
        activity.startActivity(intent);
        applySlideTransition(activity);
    }

    public static void openDeveloper(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, DeveloperActivity.class);
        context.startActivity(intent);
    }

    public static void openPhoneLogin(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, PhoneLoginActivity.class);
        context.startActivity(intent);
    }

    public static void openPost(Activity activity, long postId, boolean isShowTopPanel, int scrollPosition, String sourceType, String postType)
    {
        Intent intent = new Intent();
        intent.setClass(activity, PostActivity.class);
        intent.putExtra("PostId", postId);
        intent.putExtra("ShowTopPanel", isShowTopPanel);
        intent.putExtra("ScrollPosition", scrollPosition);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("PostType", postType);
        activity.startActivity(intent);
        applySlideTransition(activity);
    }

    public static void openPostComment(Activity activity, Post post, Comment comment, boolean focus, int scrollPosition)
    {
        // Without an activity or a post there is nothing to start from or to show, so the call
        // returns silently. A null comment is allowed.
        if (activity == null || post == null)
        {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, PostCommentActivity.class);
        // The post, and below it the optional reply comment, travel as their toString text rather
        // than as objects, so PostCommentActivity has to rebuild them from that string. The
        // replyComment key is absent when there is no comment.
        intent.putExtra("Post", post.toString());

        if (comment != null)
        {
            intent.putExtra("replyComment", comment.toString());
        }

        intent.putExtra("CommentMode", focus);
        intent.putExtra("ScrollPosition", scrollPosition);
        // Uses the code PostActivity defines, so the caller's onActivityResult can match it
        // against PostActivity.REQUEST_POST_COMMENT.
        activity.startActivityForResult(intent, PostActivity.REQUEST_POST_COMMENT);
        applySlideTransition(activity);
    }

    public static void openRegister(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, RegisterActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK. The pair removes every activity in
        // the task, so registration becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Delegates with an empty sign-in event name. Despite its name, reviewRequestCode is not the
     * request code: it is stored as the ReDirectMode extra, and results always come back under
     * 48144.
     */
    public static void openRegister(Activity activity, int signInMode, int reviewRequestCode)
    {
        openRegisterForResult(activity, signInMode, reviewRequestCode, "");
    }

    public static void openRegisterForResult(Activity activity, int signInMode, int reviewRequestCode, String signInEvent)
    {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterActivity.class);
        intent.putExtra("SignInMode", signInMode);
        intent.putExtra("ReDirectMode", reviewRequestCode);
        intent.putExtra("eventName", signInEvent);
        activity.startActivityForResult(intent, 48144);
    }

    public static void openLikeList(Context context, String targetType, long targetId)
    {
        Intent intent = new Intent();
        intent.setClass(context, com.renvivel.ycl.bc.controller.activity.LikeListActivity.class);
        intent.putExtra("ListLikeTargetType", targetType);
        intent.putExtra("ListLikeTargetId", targetId);
        context.startActivity(intent);
    }

    /**
     * Same target as openUser, but it adds jumpToMain and never sets NoLiveing.
     */
    public static void openUserWithMain(Activity activity, Long userId, boolean jumpToMain)
    {
        Intent intent = new Intent();
        intent.putExtra("jumpToMain", jumpToMain);
        intent.setClass(activity, UserActivity.class);

        // A null userId leaves the UserId key out entirely, so whatever the receiver does for a
        // missing key applies.
        if (userId != null)
        {
            intent.putExtra("UserId", userId);
        }

        activity.startActivity(intent);
        applySlideTransition(activity);
    }

    public static void openUser(Activity activity, Long userId)
    {
        Intent intent = new Intent();
        intent.setClass(activity, UserActivity.class);

        if (userId != null)
        {
            // NoLiveing is the String "false", not a boolean. It is added only when userId is
            // non-null, so a null id yields neither extra.
            intent.putExtra("UserId", userId).putExtra("NoLiveing", "false");
        }

        activity.startActivity(intent);
        applySlideTransition(activity);
    }

    public static void openUserForCamera(Activity activity, Long userId)
    {
        Intent intent = new Intent();
        intent.setClass(activity, UserActivity.class);

        if (userId != null)
        {
            intent.putExtra("UserId", userId);
        }

        // The isCameraActivity flag is set, and the screen is started for result 206, so its
        // result returns to the caller under that code.
        intent.putExtra("isCameraActivity", true);

        activity.startActivityForResult(intent, 206);
        applySlideTransition(activity);
    }

    public static void openUserForCameraNoLive(Activity activity, Long userId)
    {
        Intent intent = new Intent();
        intent.setClass(activity, UserActivity.class);

        if (userId != null)
        {
            intent.putExtra("UserId", userId);
        }

        // Unlike openUser, NoLiveing is set here whether or not userId is null.
        intent.putExtra("isCameraActivity", true).putExtra("NoLiveing", "false");

        activity.startActivityForResult(intent, 206);
        applySlideTransition(activity);
    }

    public static void openUserProfile(Activity activity, boolean isRegisterMode)
    {
        Intent intent = new Intent();
        intent.setClass(activity, UserProfileActivity.class);
        intent.putExtra("ProfileRegisterMode", isRegisterMode);
        // Request code 48129 is shared with openEditDisplayName and openEditLocation, so a caller
        // that launches more than one of them cannot tell their results apart by code alone.
        activity.startActivityForResult(intent, 48129);
        applySlideTransition(activity);
    }

    public static void openBrandEditor(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, BrandEditorActivity.class);
        activity.startActivityForResult(intent, 48171);
        applySlideTransition(activity);
    }

    public static void openBrandChoice(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, BrandChoiceActivity.class);
        activity.startActivityForResult(intent, 48172);
        applySlideTransition(activity);
    }

    public static void openLookDetail(Activity activity, long postId, boolean jumpToMain)
    {
        Intent intent = new Intent();
        intent.putExtra("jumpToMain", jumpToMain);
        intent.setClass(activity, LookDetailActivity.class);
        // The key here is POST_ID, while openPost uses PostId. Each receiver reads its own
        // spelling.
        intent.putExtra("POST_ID", postId);
        activity.startActivity(intent);
        applySlideTransition(activity);
    }

    /**
     * The parameter is typed Activity, not Context, because applySlideTransition needs an
     * Activity.
     */
    public static void openSettings(Activity context)
    {
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        context.startActivity(intent);
        applySlideTransition(context);
    }

    public static void openSystemInfo(Activity context)
    {
        Intent intent = new Intent();
        intent.setClass(context, SystemInfoActivity.class);
        context.startActivity(intent);
        applySlideTransition(context);
    }

    public static void openUserGallery(Activity activity, UserGalleryActivity.Page page, Long userId)
    {
        Intent intent = new Intent();
        intent.setClass(activity, UserGalleryActivity.class);
        // Uses the key constant that UserGalleryActivity defines, keeping the key in step with the
        // reader.
        intent.putExtra(UserGalleryActivity.PAGE_KEY, page);

        if (userId != null)
        {
            intent.putExtra("UserId", userId);
        }

        activity.startActivity(intent);
        applySlideTransition(activity);
    }

    public static void openWxPayEntry(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, WXPayEntryActivity.class);
        activity.startActivity(intent);
        applySlideTransition(activity);
    }

    public static void openMyIncoming(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, MyInComingActivity.class);
        activity.startActivity(intent);
        applySlideTransition(activity);
    }

    public static void openIncomeToDiamond(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, MyIncomeToDiamondActivity.class);
        activity.startActivity(intent);
        applySlideTransition(activity);
    }

    public static void openAlipayAccount(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, AlipayAccountInfoActivity.class);
        activity.startActivity(intent);
        applySlideTransition(activity);
    }

    public static void openCashAdvance(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, CashAdvanceActivity.class);
        activity.startActivity(intent);
        applySlideTransition(activity);
    }

    public static void openCashAdvanceSuccess(Activity activity, String phone, float advanceMoney)
    {
        Intent intent = new Intent();
        intent.putExtra("Phone", phone);
        // advanceMoney is stored as a float extra, so it must be read back as a float. Reading it
        // as a double returns the default.
        intent.putExtra("AdvanceMoney", advanceMoney);
        intent.setClass(activity, CashAdvanceSuccessfulActivity.class);
        activity.startActivity(intent);
        applySlideTransition(activity);
    }

    public static void openPrepareLive(Activity activity, String liveRoomName)
    {
        Intent intent = new Intent();
        intent.setClass(activity, PrepareLiveActivity.class);
        intent.putExtra("LiveRoomName", liveRoomName);
        // Of the two live-preparation screens, only this one is started for a result (48173). The
        // step-one screen is a plain start.
        activity.startActivityForResult(intent, 48173);
        applySlideTransition(activity);
    }

    public static void openPrepareLiveStepOne(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, PrepareLiveStepOneActivity.class);
        activity.startActivity(intent);
        applySlideTransition(activity);
    }

    public static void openEditDisplayName(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, EditDisplayNameActivity.class);
        activity.startActivityForResult(intent, 48129);
        applySlideTransition(activity);
    }

    public static void openEditLocation(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, EditLocationActivity.class);
        activity.startActivityForResult(intent, 48129);
        applySlideTransition(activity);
    }

    public static void openEditFeedback(Activity activity, NetworkFeedback.FeedbackConfig feedbackConfig, int feedbackEditRequestCode, int feedbackPreviewRequestCode)
    {
        Intent intent = new Intent();
        intent.setClass(activity, EditFeedbackActivity.class);

        // The two caller-supplied codes are only forwarded as data. This launch always uses 48159
        // and, unlike most launches here, applies no slide transition.
        intent.putExtra("FeedbackConfig", feedbackConfig);

        intent.putExtra("feedbackEditRes", feedbackEditRequestCode);
        intent.putExtra("feedbackPreviewRes", feedbackPreviewRequestCode);

        activity.startActivityForResult(intent, 48159);
    }

    public static void openFeedbackPreview(Activity activity, NetworkFeedback.FeedbackConfig feedbackConfig, String feedbackDesc, String feedbackEmail, ArrayList<Uri> feedbackImageUriArrayList, int feedbackPreviewRequestCode)
    {
        Intent intent = new Intent();
        intent.setClass(activity, PreviewFeedbackActivity.class);

        intent.putExtra("FeedbackConfig", feedbackConfig);
        intent.putExtra("FeedbackDesc", feedbackDesc);
        intent.putExtra("FeedbackEmail", feedbackEmail);

        intent.putExtra("feedbackPreviewRes", feedbackPreviewRequestCode);

        if (feedbackImageUriArrayList != null)
        {
            // The image URIs are flattened to a JSON array string with Model.toJSONArray. A null
            // list leaves FeedbackImage absent.
            intent.putExtra("FeedbackImage", Model.toJSONArray(feedbackImageUriArrayList).toString());
        }

        // The request code is EditFeedbackActivity.REQUEST_PREVIEW. feedbackPreviewRequestCode
        // only travels as the feedbackPreviewRes extra.
        activity.startActivityForResult(intent, EditFeedbackActivity.REQUEST_PREVIEW);
    }

    public static void openShareIn(Activity activity, String shareUrl, ShareInActivity.ShareInParam shareInParam)
    {
        Intent intent = new Intent();
        intent.setClass(activity, ShareInActivity.class);

        intent.putExtra("ShareInUrl", shareUrl);
        intent.putExtra("ShareInParam", shareInParam);

        activity.startActivityForResult(intent, 48166);
    }

    public static void openEditComment(Activity activity, Uri userAvatarUri, Long userCommentId, String userCommentHint, Tags userCommentTags)
    {
        Intent intent = new Intent();
        intent.setClass(activity, EditCommentActivity.class);

        intent.putExtra("UserAvatarUri", userAvatarUri);
        // userCommentId is a boxed Long, so it binds to the Serializable overload. A null id is
        // written as a null value rather than omitted, unlike UserId elsewhere.
        intent.putExtra("UserCommentId", userCommentId);
        intent.putExtra("UserComment", userCommentHint);

        if (userCommentTags != null)
        {
            // Tags travel as their toString text and are left out when null.
            intent.putExtra("UserCommentTags", userCommentTags.toString());
        }

        activity.startActivityForResult(intent, PostActivity.REQUEST_EDIT_COMMENT);
    }

    public static void openRegisterVerify(FragmentActivity activity, String userEmail, String userPassword)
    {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterVerifyActivity.class);
        intent.putExtra("UserEmail", userEmail);
        intent.putExtra("UserPassword", userPassword);
        // This is the only launcher here that takes a FragmentActivity. The email and password
        // travel as string extras for the verification screen.
        activity.startActivityForResult(intent, 48128);
    }

    public static void openRegisterChangePassword(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, RegisterChangePasswordActivity.class);
        activity.startActivityForResult(intent, 48154);
    }

    public static void openImagePage(Activity activity, Uri imageUri)
    {
        Intent intent = new Intent();
        // setClass only uses the context's package name to build the component, so the application
        // context resolves to the same target. The start still goes through the activity, so no
        // NEW_TASK flag is needed.
        intent.setClass(activity.getApplicationContext(), ShowImagePageActivity.class);
        // The image is passed as the intent's data URI, not as an extra.
        intent.setData(imageUri);
        activity.startActivity(intent);
        applySlideTransition(activity);
    }

    public static void openPhotoViewer(Activity activity, ArrayList<PostBase> postList, long selectedSubPostId, int[] transitionRect)
    {
        Intent intent = new Intent();
        intent.setClass(activity, PhotoViewerActivity.class);
        // The post list is handed over through a static field on PhotoViewerActivity, not through
        // the intent. It must therefore be assigned before startActivity, and the next call
        // overwrites it. The list reference is shared, not copied.
        PhotoViewerActivity.postList = postList;
        intent.putExtra("SelectedSubPostId", selectedSubPostId);
        intent.putExtra("TransitionRect", transitionRect);
        activity.startActivity(intent);
        // Passing 0 for both animations turns off the window transition. The viewer receives
        // TransitionRect as a plain int array.
        activity.overridePendingTransition(0, 0);
    }

    public static void openLink(Context context, String link, int browserMode)
    {
        if (NetworkManager.misc == null || NetworkManager.misc.deeplink == null || link.indexOf(NetworkManager.misc.deeplink.substring(NetworkManager.misc.deeplink.indexOf(":"))) != -1)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));

            try
            {
                context.startActivity(intent);
            }
            catch (android.content.ActivityNotFoundException e)
            {
                // With no app for the URI, the exception is only printed, so nothing visible
                // happens.
                e.printStackTrace();
            }
        }
        else
        {
            Intent intent = new Intent();
            intent.setClass(context, WebViewerActivity.class);
            // BrowserMode only matters on this branch. Links handed to the system ignore it.
            intent.putExtra("RedirectUrl", link);
            intent.putExtra("BrowserMode", browserMode);
            context.startActivity(intent);
        }
    }

    /**
     * Uses the same extras as openLink's in-app branch, but with no deeplink check and with the
     * caller's own request code.
     */
    public static void openWebViewer(Activity activity, String link, int browserMode, int requestCode)
    {
        Intent intent = new Intent();
        intent.setClass(activity, WebViewerActivity.class);
        intent.putExtra("RedirectUrl", link);
        intent.putExtra("BrowserMode", browserMode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This and the two launchers after it start their screens with no extras and no transition.
     */
    public static void openLogBrowser(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, LogBrowserActivity.class);
        activity.startActivity(intent);
    }

    public static void openConnectionHistory(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, ConnectionHistoryActivity.class);
        activity.startActivity(intent);
    }

    public static void openDeepLinkHistory(Activity activity)
    {
        Intent intent = new Intent();
        intent.setClass(activity, DeepLinkHistoryActivity.class);
        activity.startActivity(intent);
    }

    public static void sendEmail(Context context, String str)
    {
        List<String> receivers = new ArrayList<>();
        List<String> receiversCC = new ArrayList<>();
        List<String> receiversBCC = new ArrayList<>();
        String subject = null;
        String body = null;

        final String PREFIX = "mailto:";
        // replaceFirst treats its argument as a regex and removes the first "mailto:" wherever it
        // occurs, not only at the start. A string without it is parsed unchanged.
        final String mailStr = str.replaceFirst(PREFIX, "");
        final String delimiter1 = "[?&]";
        final String delimiter2 = ",";
        final String[] mails = mailStr.split(delimiter1);

        if (mails.length >= 2)
        {
            receivers.addAll(Arrays.asList(mails[0].split(delimiter2)));

            for (int i = 1; i < mails.length; ++i)
            {
                final String delimiter3 = "=";
                final String[] items = mails[i].split(delimiter3);
                // A parameter needs exactly one '='. "body=a=b" splits into three pieces and
                // "body=" into one, since the empty tail is dropped, so both are skipped silently.
                if (items.length == 2)
                {
                    final String key = items[0];
                    String value = items[1];

                    try
                    {
                        // URLDecoder also turns '+' into a space. Only these values are decoded;
                        // the addresses before the first '?' or '&' never are.
                        value = URLDecoder.decode(value, "UTF-8");
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                        // Every Java platform must support UTF-8, so this path is not expected to
                        // run. If it did, no email would be sent.
                        return;
                    }

                    // Repeated cc or bcc parameters accumulate, a repeated subject or body keeps
                    // the last value, and unknown keys are ignored.
                    if (key.equals("cc"))
                    {
                        receiversCC.addAll(Arrays.asList(value.split(",")));
                    }
                    else if (key.equals("bcc"))
                    {
                        receiversBCC.addAll(Arrays.asList(value.split(",")));
                    }
                    else if (key.equals("subject"))
                    {
                        subject = value;
                    }
                    else if (key.equals("body"))
                    {
                        body = value;
                    }
                }
            }
        }
        else
        {
            // With no '?' or '&', the whole remainder is the address list. An empty remainder still
            // yields one empty-string receiver, because "".split(",") returns [""].
            receivers.addAll(Arrays.asList(mailStr.split(",")));
        }

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type limits the handlers to apps that declare message/rfc822.
        emailIntent.setType("message/rfc822");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, receivers.toArray(new String[0]));
        // EXTRA_EMAIL is always set. The CC, BCC, subject and body extras are set only when they
        // were parsed.
        if (receiversCC.size() > 0)
        {
            emailIntent.putExtra(Intent.EXTRA_CC, receiversCC.toArray(new String[0]));
        }

        if (receiversBCC.size() > 0)
        {
            emailIntent.putExtra(Intent.EXTRA_BCC, receiversBCC.toArray(new String[0]));
        }

        if (subject != null)
        {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (body != null)
        {
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        }

        // Nothing is caught here: if no app handles the intent, ActivityNotFoundException reaches
        // the caller.
        context.startActivity(emailIntent);
    }

    public static void openCropImage(Activity activity, ArrayList<Uri> photoUriList, UploadSpec uploadSpec, int requestCode)
    {
        // Any missing input, including an empty photo list, returns without starting anything, so
        // the caller never receives a result for requestCode.
        if (activity == null || photoUriList == null || photoUriList.isEmpty() || uploadSpec == null)
        {
            return;
        }

        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putParcelableArrayListExtra("PhotoUriList", photoUriList);
        // Crop settings travel as the UploadSpec text form. requestCode is also stored as an
        // extra, so the crop screen can read the code it was started with.
        intent.putExtra("CropSettings", uploadSpec.toString());
        intent.putExtra("RequestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openUserList(Context context, NetworkUser.UserListType userListType, Long userId, Long listId)
    {
        Intent intent = new Intent();
        intent.setClass(context, UserListActivity.class);
        intent.putExtra("UserListType", userListType);

        // userId and listId are optional and are left out when null.
        if (userId != null)
        {
            intent.putExtra("UserId", userId);
        }

        if (listId != null)
        {
            intent.putExtra("ListId", listId);
        }

        context.startActivity(intent);
    }

    public static void openDeepLink(Context context, String deepLink, boolean jumpToMain)
    {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("jumpToMain", jumpToMain);
        intent.setClass(context, DeepLinkActivity.class);

        // A null deep link becomes an empty string, so the DeepLink key is always present.
        // NEW_TASK lets non-Activity contexts call this.
        if (deepLink != null)
        {
            intent.putExtra("DeepLink", deepLink);
        }
        else
        {
            intent.putExtra("DeepLink", "");
        }

        context.startActivity(intent);
    }

    public static void openYouTube(Context context, String videoId)
    {
        Intent intent = new Intent();
        intent.setClass(context, YouTubeActivity.class);
        intent.putExtra("YouTubeVideoId", videoId);
        context.startActivity(intent);
    }

    public static void openAboutUs(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    public static void openAboutUsDetail(Context context, String title, String url, Boolean jumpToMain)
    {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, AboutUsShowDetailActivity.class);
        intent.putExtra("Title", title);
        intent.putExtra("Url", url);
        // jumpToMain is a boxed Boolean, so it is stored as a Serializable, and a null is kept as
        // a null value. Reading it with getBooleanExtra then returns the default.
        intent.putExtra("jumpToMain", jumpToMain);
        context.startActivity(intent);
    }

    public static void requestPermissions(Activity activity, String hintString, ArrayList<String> mustHavePermissions, ArrayList<String> niceToHavePermissions, Class successClass, Class failClass, Intent successIntent)
    {
        // Passes request code 0 and no transparency, so this is a plain start and no result comes
        // back.
        requestPermissionsWithOptions(activity, hintString, mustHavePermissions, niceToHavePermissions, successClass, failClass, successIntent, 0, false);
    }

    public static void requestPermissionsWithOptions(Activity activity, String hintString, ArrayList<String> mustHavePermissions, ArrayList<String> niceToHavePermissions, Class successClass, Class failClass, Intent successIntent, int requestCode, boolean transparent)
    {
        Intent permissionIntent;

        if (successIntent != null)
        {
            // Copying successIntent carries its action, data and extras into the
            // PermissionActivity intent, and setClass then replaces only the component. The
            // original is also nested whole as PermissionSuccessIntent and may be null.
            permissionIntent = new Intent(successIntent);
        }
        else
        {
            permissionIntent = new Intent();
        }

        permissionIntent.setClass(activity, PermissionActivity.class);
        permissionIntent.putExtra("PermissionHintString", hintString);
        permissionIntent.putExtra("PermissionSuccessIntent", successIntent);
        // Class objects are Serializable, so the success and fail classes travel as extras and may
        // be null.
        permissionIntent.putExtra("PermissionSuccessClass", successClass);
        permissionIntent.putExtra("PermissionFailClass", failClass);
        permissionIntent.putStringArrayListExtra("PermissionMustHaveList", mustHavePermissions);
        permissionIntent.putStringArrayListExtra("PermissionNiceToHaveList", niceToHavePermissions);

        if (transparent)
        {
            // The transparent flag is written only when true. When it is false, the key is absent.
            permissionIntent.putExtra("PermissionTransparent", true);
        }

        // 0 selects a plain startActivity, so 0 cannot serve as a real request code through this
        // method.
        if (requestCode != 0)
        {
            activity.startActivityForResult(permissionIntent, requestCode);
        }
        else
        {
            activity.startActivity(permissionIntent);
        }
    }

    public static void logIntent(Intent intent)
    {
        Log.debug("Intents", intent.toString());

        Bundle extras = intent.getExtras();

        // The early return comes before the data URI is logged, so an intent with data but no
        // extras logs only its toString.
        if (extras == null)
        {
            Log.debug("Intents", "no extra");
            return;
        }

        if (intent.getData() != null)
        {
            Log.debug("Intents", intent.getData().toString());
        }

        for (String key : extras.keySet())
        {
            Object value = extras.get(key);

            if (value == null)
            {
                // Null values are logged under an empty tag rather than "Intents", with "unknown"
                // as the type because a null has no class.
                Log.debug("", String.format("%s %s (%s)", key, "null", "unknown"));
                continue;
            }

            Log.debug("Intents", String.format("%s %s (%s)", key, value.toString(), value.getClass().getName()));
        }
    }
}
