/*
 * Publishes the images the user shares as a post. onCreate takes one of two inputs. A ShareInParam
 * extra fills the form and the image pages at once. A "ShareInUrl" extra first makes sure the user
 * is logged in; after that, ShareInXmlParser.Listener callbacks add pages on the UI thread, and
 * updateShareState turns the confirmed pages into a ShareInParam backed by JPEG files in the
 * cache. submitPost guards against running twice with posting, resets the upload state and, once
 * logged in, starts the uploads through SignInCallback. After that, every null updateProgress call
 * checks whether the cover and all non-null sub URIs are uploaded, and if so starts
 * CreatePostTask.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.R;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.DebugLog;
import com.renvivel.ycl.bc.model.CircleBasic;
import com.renvivel.ycl.bc.model.PostBase;
import com.renvivel.ycl.bc.model.SubPost;
import com.renvivel.ycl.bc.model.network.NetworkContest;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.BitmapUtils;
import com.renvivel.ycl.bc.utility.ShareInXmlParser;
import com.renvivel.ycl.bc.utility.ShareInItem;
import com.renvivel.ycl.bc.widgetpool.common.CircleList;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Publishes images as a post: the cover and sub images are uploaded, then the post is created in
 * the chosen circles and category, and entered into a contest when one is given. Opened with a
 * ShareInParam from the app, or with a web page URL whose images are read by ShareInXmlParser.
 */
public class ShareInActivity extends BaseActivity implements ShareInXmlParser.Listener
{
    /**
     * What the app hands over to publish (ActivityLauncher2.openShareIn).
     */
    public static class ShareInParam implements Serializable
    {
        /**
         * submitPost overwrites title and content with what is in the input fields before
         * uploading, so edits made on the form win.
         */
        public String title;
        public String content;
        /**
         * The cover image as a URI string. A null here together with an empty sub list counts as
         * nothing to post, and submitPost then shows the empty-data dialog.
         */
        public String imageUri;
        /**
         * Null entries are skipped in two places: showShareData makes no page for them, and
         * updateProgress does not count them as uploads to wait for.
         */
        public ArrayList<String> subImageUriList = new ArrayList<>();
        public String postType;
        /**
         * Filled from resultUrl when the post is built from a web page.
         */
        public String extLookUrl;
        public Long lookTypeId;
        /**
         * Handed to createContestSubmission, which enters an already created post into this
         * contest.
         */
        public Long contestId;
    }

    /**
     * Keeps whether the web page was opened with a login.
     */
    static class AccountHelper
    {
        /**
         * Only setLoggedIn writes this flag in this class.
         */
        boolean loggedIn;

        void setLoggedIn(boolean loggedIn)
        {
            this.loggedIn = loggedIn;
        }
    }

    /**
     * Used only to pick the category picker's result out of onActivityResult.
     */
    static final int REQUEST_SELECT_CATEGORY = 48167;
    /**
     * Passed to BitmapUtils.scaleBitmap, together with the decoded width, each time loadBitmap
     * makes a page image.
     */
    private static final int MAX_PREVIEW_SIZE = 1080;

    /**
     * Stays null until a ShareInParam extra arrives or updateShareState builds one. submitPost
     * cannot proceed while it is null.
     */
    ShareInParam shareData;
    String shareUrl;
    /**
     * Becomes extLookUrl of the ShareInParam that updateShareState builds.
     */
    String resultUrl;
    /**
     * The token that createContestSubmission sends with the submission.
     */
    String accessToken;
    /**
     * Shown as the title of the progress dialog that updateProgress opens.
     */
    String dialogTitle;
    final AccountHelper accountHelper = new AccountHelper();

    // Web page reading.
    WebView webView;
    ShareInXmlParser xmlParser;
    ShareInXmlParser.TextInfo guideInfo;
    ShareInXmlParser.TextInfo noteInfo;
    View previewView;
    /**
     * The default fade length in milliseconds, for use with animateView.
     */
    long animationDuration = 300L;

    // Images of the post, one page each.
    final ArrayList<ShareInItem> photoItems = new ArrayList<>();
    ImagePagerAdapter pagerAdapter;
    ViewPager pager;
    /**
     * A zero-based page index. The indicator shows it plus one, so page 0 of 3 items reads "1 /
     * 3".
     */
    int currentPage = 0;
    TextView pageIndicator;

    // Circles and category.
    TreeSet<CircleBasic> selectedCircles;
    /**
     * refreshLayout reads this flag to show either the circle picker or the form, never both.
     */
    boolean circlePickerShown = false;
    CircleList circleList;
    UICImageView circleIconView;
    TextView circleNamesText;
    TextView categoryText;
    /**
     * Null until a category is picked. It becomes 0 if the result carries no "CategoryId".
     */
    Long selectedCategoryId;

    EditText titleInput;
    EditText contentInput;
    View progressIndicator;

    // Upload state.
    Uri coverUri;
    /**
     * updateProgress treats a null coverUri as "no cover to wait for".
     */
    Uri coverOriginalUrl;
    PostBase.PostAttachmentFile coverAttachment;
    final ArrayList<SubPost> subPosts = new ArrayList<>();
    /**
     * submitPost resets this counter. updateProgress compares it with the number of non-null sub
     * URIs.
     */
    int uploadedSubPostCount = 0;
    /**
     * stopLoading cancels this task and clears it.
     */
    BackgroundTask<?, ?, ?> uploadTask;
    /**
     * Set while a publishing runs; a failed upload or post clears it, so share can be tapped again.
     */
    boolean posting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The share layout must be set before any findViewById call below.
        setContentView(R.layout.bc_activity_share_in);

        dialogTitle = getString(R.string.bc_sharein_title);
        // The two extras are separate entry points. Without either one, the empty-data dialog is
        // shown.
        shareUrl = getIntent().getStringExtra("ShareInUrl");
        shareData = (ShareInParam) getIntent().getSerializableExtra("ShareInParam");

        titleInput = (EditText) findViewById(R.id.sharein_title);
        contentInput = (EditText) findViewById(R.id.sharein_content);
        progressIndicator = findViewById(R.id.sharein_progress);
        previewView = findViewById(R.id.sharein_preview);
        // The preview takes both a tap and a long press, each with its own listener.
        previewView.setOnClickListener(new ShareInConfirmClickListener(this));
        previewView.setOnLongClickListener(new ShareInLongClickListener(this));

        pager = (ViewPager) findViewById(R.id.sharein_pager);
        pagerAdapter = new ImagePagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ShareInPageChangeListener(this));
        pageIndicator = (TextView) findViewById(R.id.sharein_page_indicator);
        findViewById(R.id.sharein_prev_btn).setOnClickListener(new PrevPageClickListener(this));
        findViewById(R.id.sharein_next_btn).setOnClickListener(new NextPageClickListener(this));

        circleIconView = (UICImageView) findViewById(R.id.sharein_circle_icon);
        circleNamesText = (TextView) findViewById(R.id.sharein_circle_names);
        circleList = (CircleList) findViewById(R.id.sharein_circle_list);
        circleList.setPickMode(true);
        circleList.setEventListener(new CircleListener(this));
        findViewById(R.id.sharein_circle_btn).setOnClickListener(new ToggleClickListener(this));
        findViewById(R.id.sharein_circle_confirm).setOnClickListener(new ConfirmClickListener(this));
        categoryText = (TextView) findViewById(R.id.sharein_category_text);
        categoryText.setOnClickListener(new CategoryClickListener(this));
        findViewById(R.id.sharein_share_btn).setOnClickListener(new ShareInSubmitClickListener(this));

        // When both extras are present, the ShareInParam wins and the URL is ignored.
        if (shareData != null)
        {
            showShareData();
        }
        else if (shareUrl != null)
        {
            // A web page: read it once logged in.
            AccountManager.ensureLoggedIn(this, new ShareInSignInListener(this));
        }
        else
        {
            // onCreate runs on the UI thread, and there runOnUiThread executes the runnable at
            // once, so the dialog comes before the refreshLayout call below.
            runOnUiThread(new EmptyDataDialogRunnable(this));
        }
        // Runs on every path, so the picker and form visibility and the page indicator always
        // start out in a consistent state.
        refreshLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the earlier category as it was.
        if (requestCode == REQUEST_SELECT_CATEGORY && resultCode == RESULT_OK && data != null)
        {
            selectedCategoryId = data.getLongExtra("CategoryId", 0);
            categoryText.setText(data.getStringExtra("CategoryName"));
        }
    }

    /**
     * Fills the form and the image pages from the app's ShareInParam.
     */
    private void showShareData()
    {
        titleInput.setText(shareData.title);
        contentInput.setText(shareData.content);
        // The cover goes first, so page 0 is always the cover. For example, one imageUri and two
        // sub URIs give three pages. A null imageUri is still added to the list but makes no page.
        ArrayList<String> uris = new ArrayList<>();
        uris.add(shareData.imageUri);
        uris.addAll(shareData.subImageUriList);
        for (String uri : uris)
        {
            // A URI that fails to open or decode gives a null bitmap, and that image is simply
            // left out of the pages.
            Bitmap bitmap = uri == null ? null : loadBitmap(Uri.parse(uri));
            if (bitmap != null)
            {
                ShareInItem item = new ShareInItem(null);
                item.title = shareData.title;
                item.image = bitmap;
                // Run directly rather than posted, because showShareData is already on the UI
                // thread and the pages must exist before refreshLayout.
                new PhotoAddRunnable(this, item).run();
            }
        }
    }

    Bitmap loadBitmap(Uri uri)
    {
        // try-with-resources closes the stream on every path. Any exception, such as a URI that
        // cannot be opened, is logged and turns into null.
        try (InputStream in = getContentResolver().openInputStream(uri))
        {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data that is not an image, so scaleBitmap is only
            // called on a real bitmap.
            return bitmap == null ? null : BitmapUtils.scaleBitmap(bitmap, bitmap.getWidth(), MAX_PREVIEW_SIZE);
        }
        catch (Exception e)
        {
            DebugLog.error("loadBitmap: ", e);
            return null;
        }
    }

    /**
     * Shows the circle picker or the form, and one image page per photo item.
     */
    void refreshLayout()
    {
        // The picker, its confirm button and the form switch together, so that exactly one of the
        // two panels is visible.
        circleList.setVisibility(circlePickerShown ? View.VISIBLE : View.GONE);
        findViewById(R.id.sharein_circle_confirm).setVisibility(circlePickerShown ? View.VISIBLE : View.GONE);
        findViewById(R.id.sharein_form).setVisibility(circlePickerShown ? View.GONE : View.VISIBLE);
        if (circlePickerShown)
        {
            circleList.refresh(true);
        }
        // ImagePagerAdapter matches each item to the page view that carries it as its tag.
        for (ShareInItem item : photoItems)
        {
            // findViewWithTag matches the tag with equals, so each item is added as a page only
            // once however often refreshLayout runs.
            if (pager.findViewWithTag(item) == null)
            {
                ImageView page = new ImageView(this);
                page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.setImageBitmap(item.image);
                page.setTag(item);
                pager.addView(page, new ViewPager.LayoutParams());
            }
        }
        // The adapter is told about the change only after all the new views are attached, so it
        // sees every new page.
        pagerAdapter.notifyDataSetChanged();
        updatePageIndicator();
    }

    void scrollToCurrentPage()
    {
        // Scrolls smoothly. The indicator is updated here as well, in case the page does not
        // change and so no selection event fires.
        pager.setCurrentItem(currentPage, true);
        updatePageIndicator();
    }

    void updatePageIndicator()
    {
        // With no items the indicator is blank rather than "1 / 0".
        pageIndicator.setText(photoItems.isEmpty() ? "" : (currentPage + 1) + " / " + photoItems.size());
    }

    /**
     * Publishes: logs in, uploads the images (SignInCallback), then creates the post.
     */
    void submitPost()
    {
        // Stops a second tap from starting a second set of uploads while one is running.
        if (posting)
        {
            return;
        }
        if (shareData == null)
        {
            // In the web page flow this builds shareData from the page's photos. If there are
            // none, shareData stays null and the check below shows the dialog.
            updateShareState(null, true);
        }
        // Because && binds tighter than ||, this reads: no data at all, or neither a cover nor any
        // sub image.
        if (shareData == null || shareData.imageUri == null && shareData.subImageUriList.isEmpty())
        {
            runOnUiThread(new EmptyDataDialogRunnable(this));
            return;
        }
        posting = true;
        // Clearing the results of an earlier attempt means a retry after a failure counts its
        // uploads from zero.
        coverAttachment = null;
        subPosts.clear();
        uploadedSubPostCount = 0;
        shareData.title = titleInput.getText().toString();
        shareData.content = contentInput.getText().toString();
        AccountManager.ensureLoggedIn(this, new SignInCallback(this));
    }

    /**
     * Once the web page's images are confirmed they become the post's images: each is kept as a
     * file and handed on like the app's image URIs.
     */
    void updateShareState(ShareInItem info, boolean confirmed)
    {
        // Only the first confirmed call converts anything. Once shareData exists, later calls
        // leave it alone, and so do calls with confirmed false or with no photos.
        if (!confirmed || shareData != null || photoItems.isEmpty())
        {
            return;
        }
        ShareInParam param = new ShareInParam();
        // The first item's title and summary become the post's defaults, and the user can still
        // edit them in the form.
        param.title = photoItems.get(0).title;
        param.content = photoItems.get(0).summary;
        param.extLookUrl = resultUrl;
        for (int i = 0; i < photoItems.size(); ++i)
        {
            // Files are named by position, for example sharein_0.jpg and sharein_1.jpg, at JPEG
            // quality 90.
            File file = new File(getCacheDir(), "sharein_" + i + ".jpg");
            if (photoItems.get(i).image != null && BitmapUtils.saveBitmapAsJpeg(photoItems.get(i).image, file.getPath(), 90))
            {
                // The first image that saves becomes the cover. For example, if item 0 has no
                // image, item 1's file becomes imageUri and later ones become sub images.
                if (param.imageUri == null)
                {
                    param.imageUri = Uri.fromFile(file).toString();
                }
                else
                {
                    param.subImageUriList.add(Uri.fromFile(file).toString());
                }
            }
        }
        shareData = param;
        titleInput.setText(param.title);
        contentInput.setText(param.content);
    }

    /**
     * Fades a view to alpha, then runs onEnd.
     */
    void animateView(View view, Float alpha, long duration, Runnable onEnd)
    {
        // The alpha is unboxed here, so a value must always be passed.
        view.animate().alpha(alpha).setDuration(duration).withEndAction(onEnd).start();
    }

    /**
     * Shows the progress at target and runs onDone.
     */
    void showProgressAnimation(String title, Float target, View indicator, Runnable onDone)
    {
        // The progress is shown without cancel or other listeners.
        showProgress(target, title, null, null);
        if (indicator != null)
        {
            indicator.setVisibility(View.VISIBLE);
        }
        // onDone does not wait for any animation. On the UI thread it runs straight away.
        runOnUiThread(onDone);
    }

    void stopLoading()
    {
        // Each step that exists is cancelled. Only uploadTask is cleared, while webView and
        // xmlParser are kept.
        if (webView != null)
        {
            webView.stopLoading();
        }
        if (xmlParser != null)
        {
            xmlParser.cancel();
        }
        if (uploadTask != null)
        {
            uploadTask.cancel(true);
            uploadTask = null;
        }
    }

    // ---- ShareInXmlParser.Listener

    @Override
    public void onShareInfo(ShareInItem info)
    {
        // Posted so that photoItems and the pager views are changed only on the UI thread.
        runOnUiThread(new PhotoAddRunnable(this, info));
    }

    @Override
    public void onTextInfo(ShareInXmlParser.TextInfo guide, ShareInXmlParser.TextInfo note)
    {
        // Both fields are set before the updaters are posted, so the updaters read the new text.
        guideInfo = guide;
        noteInfo = note;
        runOnUiThread(new GuideTextUpdater(this, (TextView) findViewById(R.id.sharein_guide_text)));
        runOnUiThread(new NoteTextUpdater(this, (TextView) findViewById(R.id.sharein_note_text)));
    }

    @Override
    public void onParseDone(int count)
    {
        // The page count goes to ParseDoneRunnable, which runs on the UI thread.
        runOnUiThread(new ParseDoneRunnable(this, count));
    }

    /**
     * Progress of the publishing: a value shows it; null tells that one upload finished, and once
     * the cover and every sub image are uploaded the post is created.
     */
    static void updateProgress(ShareInActivity activity, Float progress)
    {
        // A non-null value only updates the dialog, and the dialog gets a cancel listener. It
        // never starts the post.
        if (progress != null)
        {
            activity.showProgress(progress, activity.dialogTitle, new ShareInCancelClickListener(activity), null);
            return;
        }
        // The cover counts as done when there is no cover to send or its attachment has arrived.
        boolean coverDone = activity.coverUri == null || activity.coverAttachment != null;
        int subCount = 0;
        // Counts only the non-null sub URIs. For example, [a, null, b] gives 2, so the post is
        // created once uploadedSubPostCount reaches 2.
        for (String uri : activity.shareData.subImageUriList)
        {
            if (uri != null)
            {
                ++subCount;
            }
        }
        if (coverDone && activity.uploadedSubPostCount >= subCount)
        {
            // CreatePostTask runs only after every upload counted above has reported.
            new CreatePostTask(activity).execute();
        }
    }

    static void uploadImage(ShareInActivity activity, Uri uri, boolean isCover)
    {
        // isCover tells the task whether the upload is the cover or a sub image.
        new ImageUploadTask(activity, isCover).execute(uri);
    }

    static void createContestSubmission(ShareInActivity activity, Long contestId, Long postId)
    {
        // SubmitContestCallback gets contestId so the result can be matched to the contest.
        NetworkContest.createSubmission(activity.accessToken, contestId, postId).done(new SubmitContestCallback(activity, contestId));
    }
}
