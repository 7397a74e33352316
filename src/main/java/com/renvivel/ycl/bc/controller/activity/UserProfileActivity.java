/*
 * Edits the signed-in user's profile: display name, gender, relationship status, city, and the
 * avatar through a banner click. In register mode a finish button is shown, and going back opens
 * the register screen. Otherwise, going back returns RESULT_OK. Row clicks go to listener objects
 * built with this activity, which can use package methods such as genderToValue,
 * relationshipToValue, updateUserProfile, updateFinishButton and the userLocation field. onResume
 * reloads the profile, and onActivityResult routes new photos to the crop screen and reloads or
 * finishes depending on the result.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.appnav.UploadSpec;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.DialogUtils;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.utility.location.LocationApi.LocationMode;
import com.renvivel.ycl.utility.location.LocationCallback;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.io.File;
import java.util.ArrayList;

/**
 * [user profile] page. <br/>
 * registerMode: <br/>
 * - the finish register button is shown, going back opens register<br/>
 * !registerMode:<br/>
 * - going back finishes with a result<br/>
 */
public class UserProfileActivity extends BaseYclActivity
{
    /**
     * registerMode or not (for init)
     */
    boolean                 registerMode;

    /**
     * photo file to scan and crop.
     */
    String                  photoPath;

    /**
     * Filled in onCreate from resources; index 0 (woman) maps to "Female" and index 1 (man) to
     * "Male" in genderToValue.
     */
    String[]                genderOptions;
    /**
     * Index order must match relationshipToValue: 0 maps to "Single", 1 to "In Love", 2 to "Not
     * Tell".
     */
    final String[]          relationshipOptions = { "单身", "恋爱中", "不告诉你" };

    UICImageView            avatarView;
    View                    avatarHintView;

    View                    saveButton, displayNameRow, genderRow, relationshipRow, cityRow;
    private View            finishRegisterButton;
    EmojiconTextView        statusText;

    String                  pendingValue;

    View                    popupLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bc_activity_user_profile);
        genderOptions = new String[] { getResources().getString(R.string.ycl_user_gender_woman), getResources().getString(R.string.ycl_user_gender_man) };

        // load init profile
        Intent profileInitIntent = getIntent();
        if (profileInitIntent != null)
        {
            // Defaults to false, so a missing extra opens the plain edit mode.
            registerMode = profileInitIntent.getBooleanExtra("ProfileRegisterMode", false);
            finishRegisterButton = findViewById(R.id.finish_register);
            saveButton = findViewById(R.id.button_TextView);
            popupLayout = findViewById(R.id.popu_relative);
            if(registerMode)
            {
                setTopBarTitle(R.string.ycl_activity_title_edit_profile_register);
                // The button is only made visible in register mode, but its click listener is
                // attached whenever the view exists.
                finishRegisterButton.setVisibility(View.VISIBLE);
            }
            else
            {
                setTopBarTitle(R.string.ycl_activity_title_edit_profile);
                // Outside register mode the top bar is locked.
                getTopBarFragment().lockTopBar();
            }

            if(finishRegisterButton != null)
                finishRegisterButton.setOnClickListener(finishRegisterListener);
            avatarView = (UICImageView) findViewById(R.id.profile_avatar);
            avatarHintView = findViewById(R.id.profile_avatar_hint);

            View banner = findViewById(R.id.profile_banner_inside);
            banner.setOnClickListener(bannerListener);

            // 暱稱
            displayNameRow = com.renvivel.ycl.bc.utility.GotoViewHelper.bindGotoPlain(findViewById(R.id.profile_profile_display_name), R.string.ycl_user_profile_display_name,
                displayNameListener);
            setMustHaveHint(displayNameRow);

            // 性別
            genderRow = com.renvivel.ycl.bc.utility.GotoViewHelper.bindGotoPlain(findViewById(R.id.profile_profile_gender), R.string.ycl_user_profile_gender, genderListener);
            setMustHaveHint(genderRow);

            // 感情狀態
            relationshipRow = com.renvivel.ycl.bc.utility.GotoViewHelper.bindGotoPlain(findViewById(R.id.profile_profile_relationship), R.string.ycl_user_profile_relationship, relationshipListener);
            setOptionalHint(relationshipRow);

            // 居住地
            cityRow = com.renvivel.ycl.bc.utility.GotoViewHelper.bindGotoPlain(findViewById(R.id.profile_profile_city), R.string.ycl_user_profile_city, cityListener);
            setLocationHint(cityRow);
            // updateFinishButton reads userLocation as it is at this moment, right after the
            // lookup is requested.
            startLocationLookup ();
            updateFinishButton();

            UserInfo.Attribute attribute = Model.parseFromJSON(UserInfo.Attribute.class, AccountManager.getUserInfo().attribute);
        }
    }

    /**
     * Enabled only when the cached display name, avatar URL and userLocation are all non-null; for
     * example, a name and avatar with no location keep it disabled. AccountManager.getUserInfo()
     * must be non-null here.
     */
    final void updateFinishButton ()
    {
        if (finishRegisterButton != null)
        {
            finishRegisterButton.setEnabled(
                (AccountManager.getUserInfo().displayName != null) && (AccountManager.getUserInfo().avatarUrl != null) && (userLocation != null));
        }
    }
    final void setMustHaveHint(View view)
    {
        com.renvivel.ycl.bc.utility.GotoViewHelper.setGotoRightHintText(view, getString(R.string.ycl_user_profile_must_have), R.color.ycl_text_style_h);
    }

    final void setOptionalHint(View view)
    {
        com.renvivel.ycl.bc.utility.GotoViewHelper.setGotoRightHintText(view, getString(R.string.ycl_user_profile_optional), R.color.ycl_text_style_c);
    }

    /**
     * A saved "userLocation" preference longer than one character is shown; an empty or
     * one-character value falls back to the default location string.
     */
    private void setLocationHint(View view)
    {
        String hint = com.renvivel.ycl.utility.SharedPrefs.getString("userLocation", "");
        if (hint.length() <= 1)
        {
            hint = getString(R.string.ycl_location_default);
        }
        com.renvivel.ycl.bc.utility.GotoViewHelper.setGotoRightHintText(view, hint, R.color.ycl_text_style_a);
    }

    /**
     * Turns a displayed label into the server value; null or a label not in genderOptions yields
     * null.
     */
    final String genderToValue(String g)
    {
        return (g == null) ? null : (genderOptions[0].equals(g)) ? "Female" : (genderOptions[1].equals (g)) ? "Male" : null;
    }

    final String relationshipToValue (String r)
    {
        // Same pattern as genderToValue; a label outside the three options yields null.
        return (r == null) ? null : (relationshipOptions[0].equals(r)) ? "Single" : (relationshipOptions[1].equals(r)) ? "In Love" : (relationshipOptions[2].equals(r)) ? "Not Tell"
            : null;
    }

    @Override
    protected void onResume()
    {
        // Reloads every time the screen comes to the front, including after the crop and edit
        // screens close.
        super.onResume();
        {
            fetchUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 48129 and 48135 reload on RESULT_OK and pass 48258 on as this screen's own result.
        // 48133 and 48134 send a new image to the crop screen, whose result comes back as 48135.
        // 48141 reloads on 48256 and also passes 48258 on. 48168 defers to DialogUtils.
        switch (requestCode)
        {
        case 48129:
        case 48135:
            if (resultCode == Activity.RESULT_OK)
            {
                fetchUserInfo();
            }
            else if (resultCode == 48258)
            {
                finishWithResult(48258);
            }
            break;
        case 48133:
            if (resultCode == Activity.RESULT_OK)
            {
                if (data != null)
                {
                    // When the returned intent has no data URI, the crop screen still opens, but
                    // with an empty list.
                    ArrayList<Uri> uris = new ArrayList<Uri>();
                    Uri uri = data.getData();
                    if (uri != null)
                    {
                        uris.add(uri);
                    }
                    ActivityLauncher2.openCropImage(this, uris, UploadSpec.AVATAR, 48135);
                }
            }
            break;
        case 48134:
            if (resultCode == Activity.RESULT_OK)
            {
                if (photoPath != null)
                {
                    // Scanning adds the file at photoPath to the media store before it is cropped.
                    MediaScannerConnection.scanFile(this, new String[] { photoPath.toString() }, null, null);

                    ArrayList<Uri> uris = new ArrayList<Uri>();
                    Uri fileUri = Uri.fromFile(new File(photoPath));
                    if (fileUri != null)
                    {
                        uris.add(fileUri);
                    }
                    ActivityLauncher2.openCropImage(this, uris, UploadSpec.AVATAR, 48135);
                }
            }
            break;
        case 48141:
            if (resultCode == 48256)
            {
                fetchUserInfo();
            }
            else if (resultCode == 48258)
            {
                finishWithResult(48258);
            }
            break;
        case 48168:
            if (resultCode == Activity.RESULT_OK)
            {
                DialogUtils.handleResultOk();
            }
            break;
        }
    }

    @Override
    public void onLeftBtnClick()
    {
        goBack();
    }

    @Override
    protected boolean goBack()
    {
        // Always returns true, so the base class never handles the back action itself.
        if (!registerMode)
        {
            finishWithResult(Activity.RESULT_OK);
        }
        else
        {
            ActivityLauncher2.openRegister((Context) this);
            finish();
        }
        return true;
    }

    /**
     * Each call starts a new ProfileLoadTask on TRACED_EXECUTOR; calls from onResume and
     * onActivityResult are not merged.
     */
    private void fetchUserInfo()
    {
        new ProfileLoadTask(this).executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);
    }

    /**
     * Does nothing without cached user info. The stored attribute JSON is parsed, or a new
     * Attribute is made; a null relationship or city keeps the old value. The merged JSON is sent
     * with the name and gender, and every other field is sent as null. ProfileUpdateTask receives
     * the user info and the new values when the request is done.
     */
    final void updateUserProfile (String screenName, String gender, String relationshipStatus, String city)
    {
        String accessToken = AccountManager.getAccountToken();
        final UserInfo userInfo = AccountManager.getUserInfo();
        if (userInfo != null)
        {
            UserInfo.Attribute attribute;
            if (userInfo.attribute == null)
            {
                attribute = new UserInfo.Attribute();
            }
            else
            {
                attribute = Model.parseFromJSON(UserInfo.Attribute.class, userInfo.attribute);
            }

            attribute.affair = (relationshipStatus != null) ? relationshipStatus : attribute.affair;
            attribute.city = (city != null) ? city : attribute.city;

            final String updateAttribute = Model.toJSON (attribute);
            NetworkUser.updateUser(accessToken, screenName, null, null, null, gender, null, null, updateAttribute, null, null, null,
                null, null, null)
                .done(new ProfileUpdateTask (this, userInfo, screenName, gender, updateAttribute, accessToken));
        }
    }

    /**
     * Closes the progress indicator through closeProgress.
     */
    final void hideBusyIndicator()
    {
        closeProgress();
    }

    /**
     * The server refused the update although the network is up: the message names the code.
     */
    final void showDuplicateErrorDialog(int errorCode)
    {
        // The message is the unknown-error text followed by the string NetworkUser gives for the
        // code.
        DialogUtils.showMessage(this, getResources().getString(R.string.bc_register_error_unknown_error) + NetworkUser.ErrorCode.toErrorString(errorCode));
    }

    private void finishWithResult(int resultCode)
    {
        // This calls super.goBack, because this class's goBack would call back into
        // finishWithResult or reopen register. A base that leaves the back action to the
        // platform (false) gets the screen closed here.
        setResult(resultCode, new Intent());
        if (!super.goBack())
        {
            finish();
        }
    }

    /**
     * Field initializers run before onCreate, so these listeners already exist when onCreate binds
     * the rows.
     */
    private final View.OnClickListener displayNameListener = new ProfileEditClickListener(this);
    private final View.OnClickListener relationshipListener = new RelationshipPopupClickListener(this);
    private final View.OnClickListener cityListener = new ProfileSettingsClickListener(this);

    private LocationCallback locationCallback = new UserCityLocationCallback (this);

    /**
     * Stays null until a location is set, and while null the finish-register button stays
     * disabled.
     */
    String userLocation = null;
    private void startLocationLookup ()
    {
        // Asks the LocationApi from Globals, in the given mode, for a location; the answer goes to
        // locationCallback.
        Globals.getInstance().getLocationApi(LocationMode.AMAPLOCATION).requestLocation(locationCallback);
    }

    private final View.OnClickListener finishRegisterListener = new SaveProfileClickListener (this);

    private final View.OnClickListener genderListener = new SexPopupClickListener (this);

    /**
     * Bound to the profile banner in onCreate; this is the click that starts the avatar change.
     */
    private final View.OnClickListener bannerListener = new PhotoPickPopupClickListener (this);


}
