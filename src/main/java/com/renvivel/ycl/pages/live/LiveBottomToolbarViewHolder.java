/*
 * Sets up the bottom toolbar of a live room. The constructor first lets the base class set up
 * rootView, then looks up each button and the try-look views from it. It shows the subset of
 * controls that belongs to the given Mode and then attaches one listener object to each button;
 * each listener is constructed with this holder. Most click handlers are empty protected hooks for
 * subclasses; the collect handler toggles its own label. bindTryLookItem fills the try-look panel
 * from a TemplateEffect.
 */
package com.renvivel.ycl.pages.live;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;
import com.renvivel.ycl.template.TemplateEffect;
import com.renvivel.ycl.template.UIDataType.SourceType;

public class LiveBottomToolbarViewHolder extends BottomToolbarView
{

    private final View publicChatButton;
    private final View shareButton, giftButton;
    private final View editButton, tryButton;
    private final View cameraSettingButton, closeButton;
    private final View tryLookContainer, tryLookItemContainer, tryLookCollectContainer;
    private final TextView tryLookNameText, tryLookCollectText, makeupText;
    private final UICImageView makeupImage;

    public enum Mode
    {
        LIVE_AUDIENCE,
        LIVE_BROADCASTER,
        LIVE_MAKEUP
    }

    protected LiveBottomToolbarViewHolder(Context context, View view, Mode mode)
    {
        // The base constructor must run first, because every lookup below reads rootView, which
        // this class does not declare.
        super(context,view);
        publicChatButton = rootView.findViewById(R.id.live_public_chat);
        shareButton = rootView.findViewById(R.id.live_share);
        giftButton = rootView.findViewById(R.id.live_gift);
        editButton = rootView.findViewById(R.id.live_edit);
        tryButton = rootView.findViewById(R.id.live_try);
        cameraSettingButton = rootView.findViewById(R.id.live_camera_setting);
        closeButton = rootView.findViewById(R.id.live_close);

        tryLookContainer = rootView.findViewById(R.id.try_look_container);
        tryLookItemContainer = rootView.findViewById(R.id.try_look_item_container);
        tryLookCollectContainer = rootView.findViewById(R.id.try_look_collect_container);
        tryLookNameText = (TextView) rootView.findViewById(R.id.try_look_name);
        tryLookCollectText = (TextView) rootView.findViewById(R.id.try_look_collect_text);

        makeupText = (TextView) rootView.findViewById(R.id.makeup_text);
        makeupImage = (UICImageView) rootView.findViewById(R.id.makeup_image);

        // Views are only ever switched on or off here; anything a branch doesn't touch keeps the
        // visibility set in the layout. A null mode matches no branch and reaches the exception.
        if (mode == Mode.LIVE_AUDIENCE)
        {
            tryButton.setVisibility(View.VISIBLE);
            giftButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        }
        else if (mode == Mode.LIVE_BROADCASTER)
        {
            editButton.setVisibility(View.VISIBLE);
            cameraSettingButton.setVisibility(View.VISIBLE);
        }
        else if (mode == Mode.LIVE_MAKEUP)
        {
            // INVISIBLE rather than GONE, so the chat and close buttons still take up their space
            // in the layout.
            publicChatButton.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.INVISIBLE);
            tryLookContainer.setVisibility(View.VISIBLE);
        }
        else
            throw new IllegalArgumentException("Mode not supported!");

        // Listeners are bound for every button in every mode, including buttons that stay hidden.
        bindClickListeners();
    }

    private void bindClickListeners()
    {
        publicChatButton.setOnClickListener(new PublicChatClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        giftButton.setOnClickListener(new GiftClickListener(this));
        editButton.setOnClickListener(new EditClickListener(this));
        tryButton.setOnClickListener(new TryClickListener(this));
        cameraSettingButton.setOnClickListener(new CameraSettingClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));

        tryLookCollectContainer.setOnClickListener(new CollectClickListener(this));
    }

    /**
     * Empty hook, like the other on...Clicked methods except onCollectClicked; subclasses override
     * the ones they need.
     */
    protected void onPublicChatClicked(View view)
    {

    }

    protected void onShareClicked(View view)
    {

    }

    protected void onEditClicked(View view)
    {

    }

    protected void onTryClicked(View view)
    {

    }

    protected void onCameraSettingClicked(View view)
    {

    }

    protected void onGiftClicked(View view)
    {

    }

    protected void onCloseClicked(View view)
    {

    }

    protected void onCollectClicked(View view)
    {
        // The collect state lives only in the view's selected flag. The label is chosen after the
        // toggle: going from unselected to selected shows the "uncollect" string.
        view.setSelected(!view.isSelected());
        tryLookCollectText.setText(view.isSelected() ? R.string.ycl_look_uncollect
                : R.string.ycl_look_collect);
    }

    /**
     * The same effect name fills both the makeup label and the try-look name. The collect area is
     * hidden (GONE, so it collapses) for DEFAULT-source effects and shown for any other source
     * type.
     */
    protected void bindTryLookItem(TemplateEffect templateEffect)
    {
        makeupImage.setImageURI(Uri.parse(templateEffect.getImageUrl()));
        makeupText.setText(templateEffect.getName());

        tryLookNameText.setText(templateEffect.getName());
        tryLookCollectContainer.setVisibility(templateEffect.getSourceType() == SourceType.DEFAULT ? View.GONE
                : View.VISIBLE);
    }

}
