/*
 * Sets up a live broadcast: a title field, a two-column brand grid filled asynchronously, and a
 * template list whose first selection comes from the launching intent. handleIntent reads
 * LiveRoomInfo from the intent, and a non-zero liveId switches the top bar and start button from
 * "start" to "continue" wording. Load tasks run on BackgroundTask.TRACED_EXECUTOR. openBroadcaster
 * stores the live and the chosen brand cover in static LiveSession fields, then launches
 * CameraActivity in broadcaster mode. When PrepareLiveStepOneActivity opens this screen for a
 * result, both back paths return the room name to it.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivel.utility.BackgroundTask;
import com.renvivel.appnav.ActivityLauncher;
import com.renvivel.appnav.BaseFbActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.activity.CameraActivity;
import com.renvivel.ycl.bc.controller.adapter.BrandGridAdapter;
import com.renvivel.ycl.bc.controller.adapter.TemplateAdapter;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BrandUtils;
import com.renvivel.ycl.bc.utility.ItemClickManager;
import com.renvivel.ycl.callbacks.ItemAction;
import com.renvivel.ycl.pages.live.LiveRoomInfo;
import com.renvivel.ycl.utility.LiveSession;

import java.util.regex.Pattern;

import widgets.dialogs.MessageButton;
import widgets.dialogs.SimpleMessageDialog;
import widgets.dialogs.SimpleMessageDialogBuilder;

public class PrepareLiveActivity extends BaseFbActivity {

    TextView startButton;
    RecyclerView brandMenu;
    BrandGridAdapter brandAdapter;
    RecyclerView tryScrollView;
    TemplateAdapter tryAdapter;
    EditText titleEdit;
    /**
     * Zero means there is no existing live; handleIntent replaces it from LiveRoomInfo on create
     * and on each new intent.
     */
    long liveId = 0L;

    String liveRoomName;

    private final TextWatcher titleWatcher = new LiveTitleWatcher(this);

    final ItemAction brandLoadCallback = new BrandSelectListener(this);

    private final View.OnClickListener startClickListener = new SaveClickListener(this);

    @Override
    protected void onNewIntent(Intent intent) {
        // Stored first so that later getIntent calls see this intent and not the one that created
        // the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        LiveRoomInfo info = LiveRoomInfo.fromIntent(intent);
        // liveId must be set before initStartButton runs, because the button text is chosen from
        // it.
        liveId = info.liveId;

        final int titleId = liveId != 0L ?
                            R.string.ycl_prepare_live_continue :
                            R.string.ycl_prepare_live_start;
        setTopBarTitle(titleId);
        initStartButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_prepare_live);
        initTitleField();
        initBrandMenu();
        initTryList();

        // Runs after the views are set up; the start button gets its click listener only through
        // handleIntent.
        handleIntent(getIntent());
    }

    private void initTitleField() {
        liveRoomName = getIntent().getStringExtra("LiveRoomName");
        titleEdit = (EditText) findViewById(R.id.live_title_edit);
        // A non-empty room name from the intent is shown first. The watcher is added
        // after setText, so the initial text does not trigger it.
        if (titleEdit != null) {
            if (!TextUtils.isEmpty(liveRoomName)) {
                titleEdit.setText(liveRoomName);
            }
            titleEdit.addTextChangedListener(titleWatcher);
        }
    }

    private void initStartButton() {
        startButton = (TextView) findViewById(R.id.step_start_live);
        if (startButton != null) {
            final int titleId = liveId != 0L ?
                                R.string.ycl_prepare_live_continue :
                                R.string.ycl_prepare_live_start;
            startButton.setText(titleId);
            startButton.setOnClickListener(startClickListener);
        }
    }

    private void initBrandMenu() {
        brandMenu = (RecyclerView) findViewById(R.id.brand_menu);
        brandMenu.setLayoutManager(new GridLayoutManager(this, 2));

        // The signed-in user's brand list arrives asynchronously and goes to BrandListCallback;
        // until brandAdapter is assigned it stays null, a case getBrandId and getBrandCoverUrl
        // both handle.
        BrandUtils.listAllBrands(AccountManager.getUserId())
                  .done(new BrandListCallback(this));
    }

    private void initTryList() {
        tryScrollView = (RecyclerView) findViewById(R.id.try_scroll_view);
        tryAdapter = new TemplateAdapter(this);
        tryScrollView.setAdapter(tryAdapter);
        new ItemClickManager(tryScrollView).setItemClickListener(new BrandItemClickListener(this));

        String lookId = getIntent().getStringExtra("INTENT_KEY_LOOK_ID");
        // The adapter's position for the look id passed in the intent becomes the initial template
        // selection.
        int index = tryAdapter.indexOf(lookId);
        tryAdapter.setSelectedPosition(index);
    }

    @Override
    protected void onDestroy() {
        titleEdit.removeTextChangedListener(titleWatcher);
        super.onDestroy();
    }

    @Override
    public void performBackAction() {
        // performBackAction and goBack both set the result, so step one receives the title
        // whichever back route runs.
        if (isCalledFromStepOne()) {
            setResultWithTitle();
        }
        super.performBackAction();
    }

    @Override
    protected boolean goBack() {
        if (isCalledFromStepOne()) {
            setResultWithTitle();
        }
        return super.goBack();
    }

    private void setResultWithTitle() {
        Intent intent = new Intent();
        // Same key that PrepareLiveStepOneActivity.loadIntentTitle reads back when the result is
        // RESULT_OK.
        intent.putExtra("LiveRoomName", liveRoomName);
        setResult(Activity.RESULT_OK, intent);
    }

    private boolean isCalledFromStepOne() {
        // getCallingActivity is non-null only when this screen was started for a result, so a
        // plain startActivity launch never sets a result here.
        return getCallingActivity() != null &&
               getCallingActivity().getClassName()
                                   .equals(PrepareLiveStepOneActivity.class.getName());
    }

    final AsyncTask<?, ?, ?> startLoadTask() {
        // Runs CreateLiveTask on the traced executor and returns the running task;
        // startSecondLoadTask does the same with ChangeLiveTask.
        return new CreateLiveTask(this).executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);
    }

    final void showAuthenticationDialog(String message) {
        MessageButton confirmButton = new MessageButton(Globals.getInstance()
                                                               .getString(R.string.ycl_dialog_confirm),
                                                        null,
                                                        true,
                                                        MessageButton.highlightTextColor);
        // One confirm button in vertical layout, under the authentication-required title, showing
        // the given message.
        new SimpleMessageDialogBuilder(this, false)
                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON)
                .setPositiveButton(confirmButton)
                .setTitle(Globals.getInstance().getString(R.string.ycl_live_need_authentication),
                          MessageButton.defaultTextColor)
                .setMessage(message, MessageButton.defaultTextColor)
                .build().show();
    }

    final AsyncTask<?, ?, ?> startSecondLoadTask() {
        return new ChangeLiveTask(this).executeOnExecutor(BackgroundTask.TRACED_EXECUTOR);
    }

    void openBroadcaster(Live live) {
        // Static session fields carry the live and the cover URL to the camera screen alongside
        // the intent extras.
        LiveSession.live = live;
        LiveSession.brandCoverUrl = getBrandCoverUrl();

        ActivityLauncher launcher = ActivityLauncher.from(this)
                                                    .setTarget(CameraActivity.class);
        // The push address becomes the intent data, and the mode is passed as an enum ordinal, so
        // the receiving side must map the int back using the same enum order.
        launcher.getIntent().setData(live.pushAddr)
                .putExtra("CAMERA_MODE", CameraActivity.Mode.BROADCASTER.ordinal())
                .putExtra("INTENT_KEY_BRAND_COVER_URL", getBrandCoverUrl());

        Log.i("avery", "1: " + live.pushAddr);
        // Writes the live into the same intent, the counterpart of LiveRoomInfo.fromIntent in
        // handleIntent.
        LiveRoomInfo.writeToIntent(live, launcher.getIntent());
        launcher.start();
    }

    final void showConfirmDialog(String message) {
        MessageButton confirmButton = new MessageButton(Globals.getInstance()
                                                               .getString(R.string.ycl_dialog_confirm),
                                                        new NoOpClickListener(this),
                                                        true,
                                                        MessageButton.highlightTextColor);
        new SimpleMessageDialogBuilder(this, false)
                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON)
                .setPositiveButton(confirmButton)
                .setMessage(message, MessageButton.defaultTextColor)
                .build().show();
    }

    /**
     * Redraws the grid so the new selection shows.
     */
    final void onBrandSelected() {
        brandAdapter.notifyDataSetChanged();
    }

    final long getBrandId() {
        // -1 marks no selection; with no adapter or no selection the id is 0, otherwise it is the
        // selected item's userInfo.id.
        return brandAdapter == null ||
               brandAdapter.getSelectedPosition() == -1 ?
               0L :
               brandAdapter.getSelectedItem().userInfo.id;
    }

    final String getBrandCoverUrl() {
        // Falls back to LiveRoomInfo.defaultBrandCoverUrl in the same two cases; otherwise returns
        // the selected item's bgImageUrl as a string.
        return brandAdapter == null ?
               LiveRoomInfo.defaultBrandCoverUrl :
               brandAdapter.getSelectedPosition() != -1 ?
               brandAdapter.getSelectedItem().userInfo.bgImageUrl.toString() :
               LiveRoomInfo.defaultBrandCoverUrl;
    }

    // try to convert the string to a file name safe string
    static String sanitizeFileName(String str) {
        // Removes / \ : * ? < > | double quote, newline and tab, then collapses each whitespace
        // run, including ones left by removal or a carriage return, to one space; e.g. "My: live\t
        // show" becomes "My live  show" and then "My live show".
        Pattern pattern = Pattern.compile("[/\\\\:*?<>|\"\n\t]");
        return pattern.matcher(str).replaceAll("")
                      .replaceAll("\\s+", " ");
    }
}
