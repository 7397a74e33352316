/*
 * Shows one of four user gallery pages inside a GalleryFragment, picked from an intent extra. The
 * Page enum gives each page its title, row layout, view ids, column count, and factories for its
 * adapter and item click listener; getPage and getGalleryUserId expose the chosen page and user id
 * to package code. On the makeup page, an intent carrying three URIs starts a chain: load the
 * template from the content zip, rename that file to a .zip name, upload it, and hand the result
 * to UploadFileTask. The top bar buttons move the makeup adapter between editMode 1 and 2,
 * removing or appending a placeholder look whose id is 4.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.renvivel.utility.ContextUtils;
import com.renvivel.utility.DebugLog;
import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.controller.fragment.TopBarFragment;
import com.renvivel.ycl.bc.model.FileMetadata;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.Look;
import com.renvivel.ycl.bc.model.network.NetworkFile;
import com.renvivel.ycl.bc.model.network.NetworkFile.FileType;
import com.renvivel.ycl.bc.model.network.NetworkFile.UploadFile;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.network.NetworkManager.TaskPriority;
import com.renvivel.ycl.network.downloader.template.TemplateDownloadTask;
import com.renvivel.ycl.template.TemplateManager;
import com.renvivel.ycl.template.UIDataType.SourceType;
import com.pf.common.utility.ActivityCallbacks;
import com.pf.common.utility.Liveness;

import java.io.File;
import java.util.ArrayList;

import widgets.dialogs.MessageButton;
import widgets.dialogs.SimpleMessageDialog.LayoutType;
import widgets.dialogs.SimpleMessageDialogBuilder;
import widgets.dialogs.WaitingCursorDialog;

public class UserGalleryActivity extends BaseYclActivity
{
    /**
     * Intent extra key read by initPageFromIntent; its value is cast to Page, and when it is
     * absent the page stays MAKEUP.
     */
    public static String PAGE_KEY = "PAGE";

    /**
     * loadTemplateFromUri does nothing unless this flag, copied from DebugLog.DEBUG, is true; the
     * rename and upload in handleIntent run either way.
     */
    private static final boolean localMode = DebugLog.DEBUG;

    /**
     * Lives in R.id.fragment_main_panel; after recreation the restored instance is reused.
     */
    private GalleryFragment pageFragment;
    private Page page = Page.MAKEUP;
    /**
     * Read from the "UserId" extra, or -1 when the extra is missing.
     */
    private Long userId;

    /**
     * Shown when the upload chain starts; handleIntent and uploadLook dismiss it on each early
     * failure they detect.
     */
    WaitingCursorDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        {
            setContentView(R.layout.bc_activity_user_gallery);
        }

        // Must run before the page checks below, since it sets page and attaches the fragment.
        initPageFromIntent();

        if (page != null)
        {
            // Only the makeup page gets the custom top bar and reads the upload extras; other
            // pages only take their title from titleRes.
            if (page  == Page.MAKEUP)
            {
                setupMakeupTopBar();

                handleIntent(getIntent());
            }
            else
            {
                setTopBarTitle(page.titleRes);
            }
        }
    }

    private void handleIntent(Intent intent)
    {
        if (intent != null)
        {
            String title = intent.getStringExtra("TITLE");
            Uri userPhotoUri = intent.getParcelableExtra("URI_USER_PHOTO");
            Uri detailsUri = intent.getParcelableExtra("URI_DETAILS");
            Uri contentUri = intent.getParcelableExtra("URI_CONTENT_ZIP");
            String id = intent.getStringExtra("ID");

            // All three URIs are required; if any one is missing, the whole chain is skipped
            // without a message.
            if (userPhotoUri != null && detailsUri != null && contentUri != null)
            {
                progressDialog = new WaitingCursorDialog(this, true);
                progressDialog.show();

                // Template loading starts from the file's original path, before the rename below
                // moves it.
                loadTemplateFromUri(contentUri, id);

                // rename file
                String path = ContextUtils.getFilePath(this, contentUri);
                File imageFile = new File(path);
                if (imageFile.exists())
                {
                    // Only the text before the first dot is kept: "look.v2.tmp" splits into look,
                    // v2 and tmp, so the file becomes "look.zip" in the same directory.
                    String[] params = imageFile.getName().split("\\.");
                    File newFile = new File(imageFile.getParent() + "/" + params[0] + ".zip");
                    if (imageFile.renameTo(newFile))
                    {
                        // detailsUri goes into uploadLook's contentUri parameter, and the photo
                        // URI is passed as a string.
                        uploadLook(newFile.getPath(), title, id, detailsUri, userPhotoUri.toString());
                    }
                    else
                    {
                        // A failed rename closes the dialog and uploads nothing.
                        progressDialog.dismiss();
                    }
                }
                else
                {
                    progressDialog.dismiss();
                }
            }
        }
    }

    /**
     * A content URI is resolved to a file path and unzipped into a sibling directory named by the
     * first part from ContextUtils.splitFileName, then "makeup_template.xml" is loaded from it as
     * a CUSTOM source. Any other scheme is fetched by a TemplateDownloadTask at the highest
     * priority, with the result going to GalleryResultCallback.
     */
    void loadTemplateFromUri(Uri contentUri, String id)
    {
        if (localMode)
        {
            if (ContentResolver.SCHEME_CONTENT.equals(contentUri.getScheme()))
            {
                String path = ContextUtils.getFilePath(this, contentUri);
                File srcFile = new File(path);
                String[] arOfString = ContextUtils.splitFileName(TemplateDownloadTask.getFileName(path));
                File cachedFileLoc = new File(srcFile.getParentFile() + File.separator + arOfString[0]);
                TemplateDownloadTask.unzip(cachedFileLoc, srcFile);
                TemplateManager.loadTemplate(cachedFileLoc.getAbsolutePath() + File.separator, "makeup_template.xml", SourceType.CUSTOM);
            }
            else
            {
                // The task receives the liveness of this activity along with a callback that holds
                // the activity.
                final Liveness liveness = ActivityCallbacks.activityLiveness(this);
                final GalleryResultCallback download_callback = new GalleryResultCallback(this);

                // The 19.0 passed here matches the version=19.0 written into share links by
                // buildShareLookUrl.
                new TemplateDownloadTask(id, contentUri.toString(), 19.0F, liveness, download_callback).execute(TaskPriority.HIGHEST_TASK_PRIORITY);
            }
        }
    }

    /**
     * The upload carries an empty FileMetadata, sent as its string form. When openFileForUpload
     * returns null, the dialog is closed and no request is made; on success UploadFileTask gets
     * the details URI, title, id and photo URI.
     */
    void uploadLook(String path, String title, String id, Uri contentUri, String userPhotoUri)
    {
        FileMetadata metadata = new FileMetadata();
        UploadFile upload = NetworkFile.openFileForUpload(path, metadata);
        if (upload != null)
        {
            NetworkFile.uploadFile(AccountManager.getAccountToken(), FileType.LookEffect, upload.fileBean, upload.mimeType, metadata.toString(), upload.name)
                .then(new UploadFileTask(this, contentUri, title, id, userPhotoUri));
        }
        else if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    /**
     * fullEditedUrl becomes the main image. Only when shareUri is non-null are the original image,
     * a look link and lookTypeId 1 added, and in that case originImageUri must be non-null;
     * otherwise a plain post with an empty sub-image list is opened.
     */
    void shareLook(Uri shareUri, Uri originImageUri, String title, String shareSN, String fullEditedUrl)
    {
        ShareInActivity.ShareInParam shareParam = new ShareInActivity.ShareInParam();
        shareParam.title = title;
        shareParam.content = "my makeup";
        shareParam.imageUri = fullEditedUrl;
        shareParam.subImageUriList = new ArrayList<>();
        shareParam.postType = "YCL_LOOK";

        if (shareUri != null)
        {
            shareParam.subImageUriList.add(originImageUri.toString());
            shareParam.extLookUrl = buildShareLookUrl(shareUri, shareSN);
            shareParam.lookTypeId = 1L;
        }

        ActivityLauncher2.openShareIn(this, null, shareParam);
    }

    String buildShareLookUrl(Uri downloadUri, String serialNumber)
    {
        // Only the download URI is encoded, not the serial number; for example, a URI string "a
        // b/c" is written as "a%20b%2Fc".
        return "ymk://action_getShareLook/?version=19.0&guid=" + serialNumber + "&downloadurl=" + Uri.encode(downloadUri.toString());
    }

    /**
     * Used on create and by enterEditMode (editMode 2): back and edit icons plus the makeup title.
     */
    private void setupMakeupTopBar()
    {
        TopBarFragment topBar = getTopBarFragment();
        if (topBar != null)
        {
            topBar.addDeepLinkProvider(this);
            topBar.applyFlags(-1006632958, R.drawable.ycl_topbar_back_n, R.drawable.ycl_topbar_edit_n, 0);
            topBar.setTitle(getResources().getString(R.string.ycl_user_profile_my_makeup));
        }
    }

    /**
     * Used by exitEditMode (editMode 1): text buttons for cancel and confirm, with the same title.
     */
    private void setupCollectionTopBar()
    {
        TopBarFragment topBar = getTopBarFragment();
        if (topBar != null)
        {
            topBar.addDeepLinkProvider(this);
            topBar.applyFlagsWithText(-1040187392, 0, 0, R.string.ycl_dialog_cancel, R.string.ycl_dialog_confirm);
            topBar.setTitle(getResources().getString(R.string.ycl_user_profile_my_makeup));
        }
    }

    /**
     * Precondition: the adapter holds at least one item, since the last item is read without a
     * bounds check.
     */
    public void exitEditMode(MakeupLookAdapter makeupAdapter)
    {
        setupCollectionTopBar();
        makeupAdapter.editMode = 1;
        // [NOTE] last item is fake
        Look look = makeupAdapter.getItem(makeupAdapter.getCount() - 1);
        // The last item is removed only if it has id 4, so a real look in the last slot is left in
        // place.
        if (look.id == 4)
        {
            makeupAdapter.remove(look);
        }
    }

    /**
     * Appends one placeholder look per call, so it always ends up last, which is where
     * exitEditMode looks for it.
     */
    public void enterEditMode(MakeupLookAdapter makeupAdapter)
    {
        setupMakeupTopBar();
        makeupAdapter.editMode = 2;
        Look look = new Look();
        look.id = 4l;
        makeupAdapter.add(look);
    }

    /**
     * Only acts on the makeup page. In editMode 2 it switches to mode 1 only when there is more
     * than one item; with just the placeholder (count 1) nothing happens. In any other mode it
     * enables the right button and switches to mode 2.
     */
    @Override
    public void onRightBtnClick(View view)
    {
        if (page != Page.MAKEUP)
            return;

        if (pageFragment != null && pageFragment.galleryAdapter != null)
        {
            MakeupLookAdapter makeupAdapter = (MakeupLookAdapter) pageFragment.galleryAdapter;
            if (makeupAdapter != null)
            {
                if (makeupAdapter.editMode == 2)
                {
                    if (makeupAdapter.getCount() > 1)
                    {
                        pageFragment.rightButton.setEnabled(false);
                        exitEditMode(makeupAdapter);
                    }
                }
                else
                {
                    pageFragment.rightButton.setEnabled(true);
                    enterEditMode(makeupAdapter);
                }
            }
        }
    }

    /**
     * On the makeup page, editMode 1 returns to mode 2 instead of leaving, and if the fragment or
     * its adapter is null the click does nothing; every other page goes back directly.
     */
    @Override
    public void onLeftBtnClick()
    {
        if (page == Page.MAKEUP)
        {
            if (pageFragment != null && pageFragment.galleryAdapter != null)
            {
                MakeupLookAdapter makeupAdapter = (MakeupLookAdapter) pageFragment.galleryAdapter;
                if (makeupAdapter != null)
                {
                    if (makeupAdapter.editMode == 1)
                    {
                        enterEditMode(makeupAdapter);
                    }
                    else
                    {
                        goBack();
                    }
                }
            }
        }
        else
        {
            goBack();
        }
    }

    private void initPageFromIntent()
    {
        userId = getIntent().getLongExtra("UserId", -1L);
        Page p = (Page) getIntent().getSerializableExtra(PAGE_KEY);
        page = (p != null) ? p : page;
        // After recreation, the restored fragment is reused instead of adding another one.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_main_panel) instanceof GalleryFragment)
        {
            pageFragment = (GalleryFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_main_panel);
            return;
        }
        // FragmentTransaction.commit is asynchronous, so the fragment is attached after onCreate
        // returns.
        pageFragment = new GalleryFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_main_panel, pageFragment).commit();
    }

    final Page getPage()
    {
        return page;
    }

    final Long getGalleryUserId()
    {
        return userId;
    }

    /**
     * MAKEUP and COLLECTION use three columns, LIVE one and USERLIVE two. The live pages use the
     * seven-argument constructor to add time and viewer-count view ids. Each constant's
     * createViewHolder casts its argument without a check, so it expects an adapter made by the
     * same constant's createAdapter.
     */
    public enum Page
    {
        MAKEUP(R.string.ycl_user_profile_my_makeup, R.layout.bc_view_item_category_search, R.id.sharein_category_text, R.id.search_category_img, 3)
        {
            @Override
            UserGalleryAdapter<Look> createAdapter(Activity activity)
            {
                return new MakeupLookAdapter(activity, this);
            }

            @Override
            AdapterItemClickListener<?> createViewHolder(UserGalleryAdapter<?> adapter)
            {
                return new LookItemClickListener((UserGalleryAdapter<Look>) adapter);
            }
        },
        COLLECTION(R.string.ycl_user_profile_my_collection, R.layout.bc_view_item_category_search, R.id.sharein_category_text, R.id.search_category_img, 3)
        {
            @Override
            UserGalleryAdapter<Look> createAdapter(Activity activity)
            {
                return new LikedLookAdapter(activity, this);
            }

            @Override
            AdapterItemClickListener<?> createViewHolder(UserGalleryAdapter<?> adapter)
            {
                return new LookItemClickListener((UserGalleryAdapter<Look>) adapter);
            }
        },

        LIVE(R.string.ycl_user_profile_my_live, R.layout.ycl_view_item_my_live, R.id.my_live_text, R.id.live_time, R.id.live_total_users, R.id.my_live_thumbnail, 1)
        {
            @Override
            UserGalleryAdapter<Live> createAdapter(Activity activity)
            {
                return new LiveItemAdapter(activity, this);
            }

            @Override
            AdapterItemClickListener<?> createViewHolder(UserGalleryAdapter<?> adapter)
            {
                return new GalleryLiveItemClickListener((UserGalleryAdapter<Live>) adapter);
            }
        },

        USERLIVE(R.string.ycl_user_profile_playback_live, R.layout.ycl_view_item_user_live_more, R.id.user_live_text, R.id.live_time, R.id.live_total_users, R.id.user_live_thumbnail, 2)
        {
            @Override
            UserGalleryAdapter<Live> createAdapter(Activity activity)
            {
                return new LiveItemAdapter(activity, this);
            }

            @Override
            AdapterItemClickListener<?> createViewHolder(UserGalleryAdapter<?> adapter)
            {
                return new GalleryLiveItemClickListener((UserGalleryAdapter<Live>) adapter);
            }
        },

        ;

        final int titleRes;
        final int layoutRes;
        final int textRes;
        final int imageRes;
        final int columnNumber;

        final int timeTextRes;
        final int totalUserRes;

        /**
         * Pages built this way have no time or viewer-count views, so those ids are 0.
         */
        Page(int titleRes, int layoutRes, int textRes, int imageRes, int columnNumber)
        {
            this.titleRes = titleRes;
            this.layoutRes = layoutRes;
            this.textRes = textRes;
            this.imageRes = imageRes;
            this.columnNumber = columnNumber;

            this.timeTextRes = 0;
            this.totalUserRes = 0;
        }

        /**
         * The argument order differs from the field order: imageRes comes sixth, after the time
         * and viewer-count ids.
         */
        Page(int titleRes, int layoutRes, int textRes, int timeTextRes, int totalUserRes, int imageRes, int columnNumber)
        {
            this.titleRes = titleRes;
            this.layoutRes = layoutRes;
            this.textRes = textRes;
            this.imageRes = imageRes;
            this.columnNumber = columnNumber;
            this.timeTextRes = timeTextRes;
            this.totalUserRes = totalUserRes;
        }

        abstract UserGalleryAdapter<?> createAdapter(Activity activity);

        abstract AdapterItemClickListener<?> createViewHolder(UserGalleryAdapter<?> adapter);
    }

    /**
     * Builds a dialog in the vertical button layout with the warning title and the given message.
     * The cancel button has no listener, and the confirm button runs onConfirmClickListener.
     */
    static void showConfirmDialog(Context context, String message, View.OnClickListener onConfirmClickListener)
    {
        MessageButton negativeBtn = new MessageButton(Globals.getInstance().getString(R.string.ycl_dialog_cancel), null, true, MessageButton.highlightTextColor);
        MessageButton postiveBtn = new MessageButton(Globals.getInstance().getString(R.string.ycl_dialog_confirm), onConfirmClickListener, true, MessageButton.highlightTextColor);

        new SimpleMessageDialogBuilder(context, false).setLayoutType(LayoutType.LAYOUT_TYPE_VERTICAL_BUTTON).setPositiveButton(negativeBtn).setNegativeButton(postiveBtn)
            .setTitle(Globals.getInstance().getString(R.string.ycl_user_warning), MessageButton.defaultTextColor).setMessage(message, MessageButton.defaultTextColor).build().show();
    }
}
