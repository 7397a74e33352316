/*
 * Builds a top bar whose panels, back button, right icons, texts and share icon are shown or
 * hidden from one bit-flag int given to applyFlags. The last applied flags are kept so
 * restoreFlags can reapply them, resetToDefault applies a default without replacing them, and
 * after lockTopBar applyFlags returns at once. Titles are inflated one view per string, and
 * setTitle and animateTitleChange act on the selected one. Registered TopBarListener providers
 * feed copyDeepLink, which puts the first non-null keyword on the clipboard.
 */
package com.renvivel.ycl.bc.controller.fragment;

import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.widgetpool.common.TintableImageView;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;

public class TopBarFragment extends Fragment {
    /**
     * Set only by lockTopBar; nothing in this class clears it.
     */
    private boolean locked;
    /**
     * The contains checks in add and remove keep each provider in the list at most once.
     */
    final ArrayList<TopBarListener> items = new ArrayList<>();//deep link 提供者
    private final ArrayList<View> titleViews = new ArrayList<>();
    private LayoutInflater inflater = null;
    private RelativeLayout titleLayout = null;
    private Animation titleAnimation = null;

    private View backgroundView = null;
    private View leftPanel = null;
    private View rightPanel = null;
    private View rightSeparator = null;
    private View leftSeparator = null;

    private ImageView backButton = null;
    private TextView leftText = null;
    private ImageView rightIcon = null;
    private ImageView rightSubIcon = null;
    private TextView rightText = null;
    private TextView rightTextButton = null;
    private TextView descText = null;
    private View shareIcon = null;

    private View editPanel = null;
    EditText titleEdit = null;
    private View editIcon = null;
    private View editLeftPadding = null;
    private View editCleanButton = null;

    int scrollOffset = 0;
    long lastClickTime = 0;
    private int selectedTitleIndex = 0;
    /**
     * Holds {flags, res, res2, titleString} from the last unlocked applyFlags call made outside
     * resetToDefault; while it is still null, restoreFlags(false) does nothing.
     */
    private int[] savedArgs = null;
    /**
     * True only while resetToDefault runs, so the default does not overwrite savedArgs.
     */
    private boolean suppressSave = false;

    /**
     * Looks up every bar view and wires clicks: the back button and left text share
     * leftClickListener, while the right icon, right text button, right text and share icon share
     * rightClickListener. Those listener fields are initialized with the instance, so they are
     * already set here.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.inflater = inflater;

        final View topBar = inflater.inflate(R.layout.bc_fragment_topbar, container, false);

        backgroundView = topBar.findViewById(R.id.top_bar_background);//取得top bar背景

        titleLayout = (RelativeLayout) topBar.findViewById(R.id.top_bar_title_layout);//上方bar layout
        titleLayout.setOnClickListener(new MultiTapClickListener(this));

        titleEdit = (EditText) topBar.findViewById(R.id.top_bar_title_edit);//上方bar編輯
        editPanel = topBar.findViewById(R.id.top_bar_edit_panel);

        editLeftPadding = topBar.findViewById(R.id.top_bar_title_edit_left_padding);
        editIcon = topBar.findViewById(R.id.top_bar_title_edit_icon);//上方bar編輯顯示icon
        editIcon.setOnClickListener(new TitleEditIconClickListener(this));

        editCleanButton = topBar.findViewById(R.id.top_bar_title_edit_clean);
        editCleanButton.setOnClickListener(new TitleEditCleanClickListener(this)); //清空字串用的

        leftPanel = topBar.findViewById(R.id.top_bar_left_panel);//top bar 左半邊
        rightPanel = topBar.findViewById(R.id.top_bar_right_panel);

        rightSeparator = topBar.findViewById(R.id.right_seperater);
        leftSeparator = topBar.findViewById(R.id.left_seperater);

        backButton = (ImageView) topBar.findViewById(R.id.top_bar_btn_back);//取得返回按鈕
        if (backButton != null) {
            backButton.setOnClickListener(leftClickListener);
        }

        leftText = (TextView) topBar.findViewById(R.id.top_bar_left_text);
        if (leftText != null) {
            leftText.setOnClickListener(leftClickListener);
        }

        rightIcon = (ImageView) topBar.findViewById(R.id.top_bar_right_icon);
        if (rightIcon != null) {
            rightIcon.setOnClickListener(rightClickListener);
        }

        rightSubIcon = (ImageView) topBar.findViewById(R.id.top_bar_right_icon_sub);
        if (rightSubIcon != null) {
            rightSubIcon.setOnClickListener(rightSubClickListener);
        }

        rightTextButton = (TextView) topBar.findViewById(R.id.top_bar_right_text_btn);
        if (rightTextButton != null) {
            rightTextButton.setOnClickListener(rightClickListener);
        }

        rightText = (TextView) topBar.findViewById(R.id.top_bar_right_text);
        if (rightText != null) {
            rightText.setOnClickListener(rightClickListener);
        }

        descText = (TextView) topBar.findViewById(R.id.top_bar_right_text_desc);//取得描述
        shareIcon = topBar.findViewById(R.id.top_bar_right_share_in_icon);
        if (shareIcon != null) {
            shareIcon.setOnClickListener(rightClickListener);
        }

        return topBar;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(new TopBarUpdateRunnable(this));
    }

    /**
     * Passes its argument as pendEdit and false as selected, so a shown edit panel gets the left
     * padding rather than the edit icon.
     */
    public View showTitleEdit(boolean selected) {
        return showTitleEditWithIcons(selected, false);
    }

    /**
     * Returns titleEdit, or null if any of the four edit views is missing. pendEdit shows or hides
     * the panel; when it is shown, selected makes either the edit icon or the left padding
     * visible, never both, and new focus and editor-action listeners are set on each call.
     */
    public View showTitleEditWithIcons(boolean pendEdit, boolean selected) {
        View returnView = null;
        if (titleEdit != null && editPanel != null && editIcon != null && editLeftPadding != null) {
            editPanel.setVisibility(pendEdit ? View.VISIBLE : View.GONE);
            if (pendEdit) {
                editIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
                editLeftPadding.setVisibility(selected ? View.GONE : View.VISIBLE);

                titleEdit.setOnFocusChangeListener(new TopBarFocusListener(this));
                titleEdit.setOnEditorActionListener(new TopBarEditorActionListener(this));
            }
            returnView = titleEdit;
        }
        return returnView;
    }

    public void setEditText(String title) {
        if (titleEdit != null)
            titleEdit.setText(title);
    }

    public void setEditHint(String hint) {
        if (titleEdit != null)
            titleEdit.setHint(hint);
    }

    /**
     * Integer.MIN_VALUE is 0x80000000, so only the left-panel bit is set: the left panel and a
     * back button with ycl_topbar_back_n show, and every other view that applyFlags handles is
     * hidden.
     */
    public void resetToDefault() {
        suppressSave = true;
        applyFlags(Integer.MIN_VALUE, R.drawable.ycl_topbar_back_n, 0, 0);
        suppressSave = false;
    }

    /**
     * Bits: 0x80000000 left panel and back button, 0x40000000 right panel, 0x20000000 right
     * separator, 0x4000000 right icon, 0x2000000 right text, 0x1000000 right text button, 0x200000
     * share icon, 0x100000 right sub-icon; the 1 bit turns the right icon 180 degrees and the 2
     * bit drops its tint. A cleared bit leaves both panels and the separator INVISIBLE, keeping
     * their space, and every other view GONE.
     */
    public void applyFlags(int flags, int res, int res2, int titleString) {
        if (locked) {
            return;
        }
        if (!suppressSave) {
            savedArgs = new int[]{flags, res, res2, titleString};
        }
        this.setViewVisibility(leftPanel, 0x80000000 & flags, View.INVISIBLE);
        this.setViewVisibility(rightPanel, 0x40000000 & flags, View.INVISIBLE);
        this.setViewVisibility(rightSeparator, 0x20000000 & flags, View.INVISIBLE);
        this.setViewVisibility(rightIcon, 0x4000000 & flags, View.INVISIBLE);
        this.setViewVisibility(rightSubIcon, 0x100000 & flags, View.GONE);
        this.setViewVisibility(rightText, 0x2000000 & flags, View.INVISIBLE);
        this.setViewVisibility(rightTextButton, 0x1000000 & flags, View.INVISIBLE);

        this.setViewVisibility(shareIcon, 0x200000 & flags, View.GONE);

        // Each child is forced GONE and then shown by its helper only if its bit is set, replacing
        // the INVISIBLE that setViewVisibility may have just given the right icon, texts and
        // button.
        backButton.setVisibility(View.GONE);//左上角返回
        this.setBackIcon(flags & 0x80000000, res);

        leftText.setVisibility(View.GONE);
        rightIcon.setVisibility(View.GONE);

        this.setRightIcon(flags & 0x4000000, res2, (flags & 1) != 0, (flags & 2) != 0);

        rightTextButton.setVisibility(View.GONE);
        rightTextButton.setSelected(true);
        this.setRightTextButton(flags & 0x1000000, titleString);

        rightText.setVisibility(View.GONE);
        this.setRightText(flags & 0x2000000, titleString);

        shareIcon.setVisibility(View.GONE);//分享
        this.setShareIconVisible(flags & 0x200000);
    }

    /**
     * The right side gets titleString2; then the back button is hidden and titleString goes to the
     * left text when 0x2000000 is set, the bit that also shows the right text. savedArgs keeps
     * only the applyFlags part, so restoreFlags brings back no left text.
     */
    public void applyFlagsWithText(int flags, int res, int res2, int titleString, int titleString2) {
        this.applyFlags(flags, res, res2, titleString2);
        backButton.setVisibility(View.GONE);
        this.setLeftText(flags & 0x2000000, titleString);
    }

    /**
     * True applies the default; false reapplies the saved call, or does nothing if none was saved.
     */
    public void restoreFlags(boolean cleanState) {
        if (cleanState) {
            this.resetToDefault();
        } else if (savedArgs != null) {
            this.applyFlags(savedArgs[0], savedArgs[1], savedArgs[2], savedArgs[3]);
        }
    }

    public void setDescText(final String text) {
        if (text == null) {
            descText.setVisibility(View.GONE);
        } else {
            descText.setText(text);
            descText.setVisibility(View.VISIBLE);
        }
    }

    public void setDescSelected(boolean isSelect) {
        if (descText != null)
            descText.setSelected(isSelect);
    }

    /**
     * Pads both sides of the title layout by the visible right panel's width, else the visible
     * left panel's, else 0, keeping the title centred; a visible 48 px right panel gives 48 on
     * each side even if the left panel is wider.
     */
    final void updatePadding() {
        final int padding;
        if (rightPanel != null && rightPanel.getVisibility() == View.VISIBLE) {
            padding = rightPanel.getWidth();
        } else if (leftPanel != null && leftPanel.getVisibility() == View.VISIBLE) {
            padding = leftPanel.getWidth();
        } else {
            padding = 0;
        }
        if (titleLayout != null)
            titleLayout.setPadding(padding, 0, padding, 0);
    }

    private void setBackIcon(int flag, int res) {//設定返回按鈕的狀態與圖示
        if (backButton != null && flag != 0) {
            backButton.setVisibility(View.VISIBLE);
            if (res != 0)
                backButton.setImageResource(res);
        }
    }

    private void setLeftText(int flag, int res) {
        if (leftText != null && flag != 0) {
            leftText.setVisibility(View.VISIBLE);
            leftText.setText(res);
        }
    }

    /**
     * Rotation and tint removal apply only when res is non-zero, and the filter is cleared only on
     * a TintableImageView.
     */
    private void setRightIcon(int flag, int res, boolean needRotate, boolean noTint) {
        if (rightIcon != null && flag != 0) {
            rightIcon.setVisibility(View.VISIBLE);
            if (res != 0) {
                rightIcon.setImageResource(res);
                rightIcon.setRotation(needRotate ? 180 : 0);
                if (noTint && rightIcon instanceof TintableImageView) {
                    ((TintableImageView) rightIcon).setColorFilter((ColorStateList) null);
                }
            }
        }
    }

    private void setRightText(int flag, int res) {
        if (rightText != null && flag != 0) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(res);
        }
    }

    private void setRightTextButton(int flag, int res) {
        if (rightTextButton != null && flag != 0) {
            rightTextButton.setVisibility(View.VISIBLE);
            rightTextButton.setText(res);
        }
    }

    private void setShareIconVisible(int flag) {
        shareIcon.setVisibility((shareIcon != null && flag != 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * flag is a masked bit, so any non-zero value counts as set; 0x80000000 & flags is negative
     * when set, which is why the test is != 0 and not > 0.
     */
    private void setViewVisibility(View view, int flag, int visibility) {
        if (view != null) {
            view.setVisibility((flag != 0) ? View.VISIBLE : visibility);
        }
    }

    public void setRightTextButtonText(int res) {
        if (rightTextButton != null) {
            rightTextButton.setText(res);
        }
    }

    public void setRightTextButtonEnabled(boolean valid) {
        if (rightTextButton != null) {
            rightTextButton.setEnabled(valid);
        }
    }

    public View getShareIcon() {//分享的按鈕
        return shareIcon;
    }

    /**
     * Keeps the buttons as they are now: later applyFlags calls leave them.
     */
    public void lockTopBar() {
        // resetToDefault and restoreFlags also run through applyFlags, so they stop changing the
        // bar as well.
        locked = true;
    }

    /**
     * A null title is ignored; with no title views yet one is created, otherwise the view at
     * selectedTitleIndex gets the text.
     */
    public void setTitle(final String title) {
        if (title != null) {
            if (titleViews.isEmpty()) {
                setTitles(new String[]{title});
            } else {
                final View target = titleViews.get(selectedTitleIndex);
                if (target instanceof TextView) {
                    ((TextView) target).setText(title);
                }
            }
        }
    }

    /**
     * True shrinks the selected title from full size to 0 about its centre and false grows it
     * back; each takes 75 ms and holds its end state, and any running title animation is cancelled
     * first.
     */
    public void animateTitleChange(boolean first) {
        if (!titleViews.isEmpty()) {
            final View target = titleViews.get(selectedTitleIndex);
            if (target != null) {
                if (titleAnimation != null) {
                    titleAnimation.cancel();
                }

                if (first) {
                    titleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                } else {
                    titleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                }
                titleAnimation.setDuration(75);
                titleAnimation.setFillAfter(true);
                target.startAnimation(titleAnimation);
            }
        }
    }

    /**
     * Replaces all title views with one inflated EmojiconTextView per string, in array order; an
     * empty array leaves none. It needs onCreateView to have run first, for the saved inflater and
     * titleLayout.
     */
    public void setTitles(final String[] titles) {
        titleLayout.removeAllViews();//全部清空

        titleViews.clear();

        for (String title : titles) {
            final EmojiconTextView titleText = (EmojiconTextView) inflater.inflate(R.layout.bc_view_item_topbar_title, titleLayout, false);
            titleText.setText(title);
            titleLayout.addView(titleText);
            titleViews.add(titleText);
        }
    }

    public synchronized void addDeepLinkProvider(final TopBarListener deeplink) {//新增一個deepLinkProvider
        if (!items.contains(deeplink)) {
            items.add(deeplink);
        }
    }

    public synchronized void removeDeepLinkProvider(final TopBarListener deeplink) {
        if (items.contains(deeplink)) {
            items.remove(deeplink);
        }
    }

    /**
     * Asks each provider in order for formatKeyword(null) and copies the first non-null result to
     * the clipboard as plain text with a toast, then stops; the result is false in every case.
     */
    final boolean copyDeepLink() {
        for (final TopBarListener item : items) {
            String text = item.formatKeyword(null);
            if (text != null) {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                final ClipData toClipboard = ClipData.newPlainText(null, text);
                cm.setPrimaryClip(toClipboard);
                Globals.showToast((CharSequence) ("Copy DeepLink to Clipboard: " + text));
                break;
            }
        }

        return false;
    }

    private View.OnClickListener leftClickListener = new TopBarLeftClickListener(this);

    private View.OnClickListener rightClickListener = new TopBarRightClickListener(this);

    private View.OnClickListener rightSubClickListener = new TopBarRightSubClickListener(this);
}
