/*
 * Shows one look (a post) identified by the POST_ID intent extra, with LookDetailFragment in the
 * main panel and a top bar whose right button toggles an options list. onCreate adds the fragment,
 * reads the extras and wires the views, then requests share info for the post. The collect and
 * try-now options start disabled and become usable only once setCollected and setTryNowUri supply
 * their state. Collecting is toggled through NetworkPost like or unlike. The owner of the look
 * also gets a delete entry in the options list, and showDeleteDialog and removePost handle
 * deletion.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.fragment.TopBarFragment;
import com.renvivel.ycl.bc.controller.fragment.TopBarListener;
import com.renvivel.ycl.bc.model.network.LookShare;
import com.renvivel.ycl.bc.model.network.NetworkLook;
import com.renvivel.ycl.bc.model.network.NetworkPost;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.ArrayList;
import java.util.List;

import widgets.dialogs.MessageButton;
import widgets.dialogs.SimpleMessageDialog;
import widgets.dialogs.SimpleMessageDialogBuilder;

public class LookDetailActivity extends BaseYclActivity implements TopBarListener
{
    /**
     * Menu labels are resolved once, when the class is initialized, through Globals rather than
     * the activity's own resources.
     */
    static final String collectLabel = Globals.getInstance().getString(R.string.ycl_look_collect);
    static final String cancelCollectLabel = Globals.getInstance().getString(R.string.ycl_look_cancel_collct);
    static final String deleteBrandLabel = Globals.getInstance().getString(R.string.ycl_user_delete_brand);
    private static final String POST_TYPE = "Post";
    static String pendingUrl;
    long ownerId;
    private long postId;
    private boolean jumpToMain;
    ListView moreOptionList;
    private View collectOption;
    private TextView collectText;
    private View tryNowOption;
    private View menuEmptyArea;
    Uri tryNowUri;
    /**
     * Current collect state: showMenu and toggleLike read it, and setCollected is the only method
     * shown that writes it.
     */
    boolean collected;
    String shareText;
    String shareKey;
    LookShare.shareTitle shareTitle;
    LookShare.shareContext shareContext;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_look_detail);

        initFragment();
        initViews();

        // Runs after initViews because postId is read from the intent there; called earlier, it
        // would still hold the field default 0.
        requestShare();
        ShareSDK.initSDK(this);
    }

    private void requestShare()
    {

        // The id is sent as a string, so a missing POST_ID extra, which gives postId -1, sends
        // "-1".
        String str = String.valueOf(postId);
        NetworkLook.shareLook(AccountManager.getAccountToken(), str)
                .done(new ShareInfoCallback(this));
    }

    @Override
    protected boolean goBack()
    {
        // Opened from outside the app: go back to the home screen
        if (jumpToMain)
        {
            ActivityLauncher2.openHome(this);
            finish();
        }
        else
        {
            finish();
            Log.i("alice", "onBack: finish");
        }
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    protected void setupTopBar()
    {
        final TopBarFragment topBarFragment  = getTopBarFragment();
        topBarFragment.addDeepLinkProvider(this);
        // Top bar with back and more buttons
        topBarFragment.applyFlags(0xc4000002,
                R.drawable.ycl_topbar_back_n,
                R.drawable.ycl_topbar_more_n, 0);
    }

    void showText(final String text)
    {
        setTopBarTitleText(text);
    }

    void setTryNowUri(Uri tryNowUri)
    {
        this.tryNowUri = tryNowUri;
        // initViews leaves tryNowOption disabled, so it becomes clickable only once a URI has been
        // set here.
        tryNowOption.setEnabled(true);
    }

    void setCollected(final boolean collected)
    {
        this.collected = collected;
        // initViews disables the collect option until its state is known, so the first call here
        // enables it; the selected state, text color and label then all follow collected.
        collectOption.setEnabled(true);
        collectOption.setSelected(collected);
        collectText.setTextColor(getResources().getColor(collected ? R.color.ycl_text_style_h : R.color.ycl_text_style_d));
        collectText.setText(getString(collected ? R.string.ycl_look_uncollect : R.string.ycl_look_collect));
    }

    long getPostId()
    {
        return postId;
    }

    private void initViews()
    {
        // -1 marks a missing POST_ID extra; the share, like, unlike and delete requests all use
        // the value as it stands.
        postId = getIntent().getLongExtra("POST_ID", -1);
        jumpToMain = getIntent().getBooleanExtra("jumpToMain", false);

        setupTopBar();
        moreOptionList = (ListView) findViewById(R.id.more_option);
        collectOption = findViewById(R.id.option_collect);
        collectOption.setEnabled(false);
        collectOption.setOnClickListener(new DetailClickListener(this));
        collectText = (TextView) findViewById(R.id.option_collect_text);
        tryNowOption = findViewById(R.id.option_try_now);
        tryNowOption.setEnabled(false);
        tryNowOption.setOnClickListener(new TryItClickListener(this));
        menuEmptyArea = findViewById(R.id.menu_empty_area);
        menuEmptyArea.setOnClickListener(new CloseMenuClickListener(this));
        findViewById(R.id.option_share).setOnClickListener(
                new NotImplementedClickListener(this));
    }

    private void initFragment()
    {
        // After recreation, the restored fragment stays and no other one is added.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_main_panel) != null)
            return;
        LookDetailFragment fg = new LookDetailFragment();
        getSupportFragmentManager().beginTransaction().add
                (R.id.fragment_main_panel, fg).commit();
    }

    final void toggleLike()
    {


        // Looked up again by id; it is the same view collectText holds, and it is passed on to the
        // request's callback.
        TextView collectTextView = (TextView) findViewById(R.id.option_collect_text);
        // The request is chosen from the state before the flip: collected true sends unlike, false
        // sends like.
        if (collected)
        {
            NetworkPost.unlike(AccountManager.getAccountToken(), POST_TYPE, postId).done(new CollectionCancelCallback(this, collectTextView));
        }
        else
        {
            NetworkPost.like(AccountManager.getAccountToken(), POST_TYPE, postId).done(new CollectionAddCallback(this, collectTextView));
        }
        // The UI flips right away, without waiting for the request's callback.
        setCollected(!collected);

        // Closes the options list if the toggle came while it was open.
        if (moreOptionList.getVisibility() == View.VISIBLE)
        {
            moreOptionList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRightBtnClick(View v)
    {
        // A visible list is hidden and a hidden one is shown.
        showMenu(moreOptionList.getVisibility() != View.VISIBLE);
    }

    @Override
    public void onLeftBtnClick()
    {
    }

    @Override
    public void onRightSubBtnClick(View v)
    {
    }

    @Override
    public void onTitleClick()
    {
    }

    @Override
    public void onLeftSubBtnClick()
    {
    }

    @Override
    public String formatKeyword(String v)
    {
        return v;
    }

    @Override
    public void onSearchSubmitted(String k)
    {
    }

    @Override
    public void onFocusChanged(View v, boolean hasFocus)
    {
    }

    void showMenu(final boolean show)
    {
        moreOptionList.setVisibility(show ? View.VISIBLE : View.GONE);
        menuEmptyArea.setVisibility(show ? View.VISIBLE : View.GONE);

        // The list is rebuilt on every call, so the first entry always matches the current collect
        // state; for example, a collected look seen by its owner gives cancelCollectLabel then
        // deleteBrandLabel.
        final List<String> list = new ArrayList<>();
        list.add(collected ? cancelCollectLabel : collectLabel);
        // Only the owner of the look may delete it
        if (Long.valueOf(ownerId).equals(AccountManager.getUserId()))
        {
            list.add(deleteBrandLabel);
        }

        // Each entry is bound to the look_option view inside the view_item_post_menu row layout.
        moreOptionList.setAdapter(new ArrayAdapter<>(this, R.layout.view_item_post_menu, R.id.look_option, list));
        moreOptionList.setOnItemClickListener(new TabItemClickListener(this));
    }

    /**
     * The confirm button is the one that carries DeleteLookConfirmListener. The cancel button has no
     * listener.
     */
    final void showDeleteDialog()
    {
        // The dialog texts come from Globals, like the static labels.
        String cancelButtonText = Globals.getInstance().getString(R.string.ycl_dialog_cancel);
        String confirmButtonText = Globals.getInstance().getString(R.string.ycl_dialog_confirm);
        String content = Globals.getInstance().getString(R.string.ycl_look_delete);

        MessageButton cancelButton = new MessageButton(cancelButtonText, null,
                true, MessageButton.highlightTextColor);
        MessageButton confirmButton = new MessageButton(confirmButtonText,
                new DeleteLookConfirmListener(this),
                true, MessageButton.highlightTextColor);
        new SimpleMessageDialogBuilder(this, false)
                .setLayoutType(SimpleMessageDialog.LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON)
                .setPositiveButton(cancelButton)
                .setNegativeButton(confirmButton)
                .setMessage(content, MessageButton.defaultTextColor)
                .build()
                .show();
    }

    final void removePost()
    {
        // Uses the same account token and postId as the like and unlike requests.
        NetworkPost.deletePost(AccountManager.getAccountToken(), postId)
                .done(new FinishCallback(this));
    }

}
