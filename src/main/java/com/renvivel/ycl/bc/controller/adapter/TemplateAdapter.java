/*
 * RecyclerView adapter listing look templates as thumbnail tiles. reloadItems fills the list from
 * UIDataType, custom templates first and defaults after. onBindViewHolder loads each thumbnail
 * through ImageLoader and marks the selected tile as activated. Selection is a single index kept
 * here, and setSelectedPosition redraws both the old and the new tile. Lookups by position and by
 * template GUID fall back to the first item for unknown values.
 */
package com.renvivel.ycl.bc.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivel.appnav.R;
import com.renvivel.ycl.template.TemplateEffect;
import com.renvivel.ycl.template.UIDataType;

import java.util.LinkedList;
import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared across instances; thumbnails are cached both in memory and on disk.
     */
    private static final DisplayImageOptions thumbOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

    private final List<LookItem> items = new LinkedList<>();
    /**
     * -1 means nothing is selected, so no tile is activated until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private Context context;

    public TemplateAdapter(final Context context) {
        this.context = context;
        // false: no observer can be attached yet while the constructor runs, so there is nothing
        // to notify.
        this.reloadItems(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ycl_view_item_makeup, parent, false);
        return new MakeupViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LookItem item = getItem(position);
        MakeupViewHolder viewHolder = ((MakeupViewHolder) holder);

        // Set on every bind because a recycled holder may still carry another row's activated
        // state.
        viewHolder.itemView.setActivated(position == selectedPosition);

        // only reload the image when the holder shows a different item
        if (! viewHolder.text.getText().toString().equals(item.getTitle())) {

            // The item's description is passed as the image URI.
            ImageLoader.getInstance().displayImage(item.getDescription(), viewHolder.image, thumbOptions);
            viewHolder.text.setText(item.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    private void reloadItems(boolean notify) {
        this.items.clear();
        // Custom templates for EDIT mode are added first, then defaults for ALL and LIVE. Keys
        // whose template lookup returns null are skipped, so the list can be shorter than the key
        // count.
        List<String> defaultKeys = UIDataType.getInstance()
                .getTemplateKeys(UIDataType.SourceType.DEFAULT, UIDataType.SupportMode.ALL, UIDataType.SupportMode.LIVE);

        for (String key : UIDataType.getInstance().getTemplateKeys(UIDataType.SourceType.CUSTOM, UIDataType.SupportMode.EDIT)) {

            final TemplateEffect customTemplate = UIDataType.getInstance().getTemplate(key);
            if (customTemplate != null) {
                this.items.add(new TemplateLookItem(customTemplate));
            }
        }
        for (String key : defaultKeys) {
            final TemplateEffect defaultTemplate = UIDataType.getInstance().getTemplate(key);
            if (defaultTemplate != null) {
                this.items.add(new TemplateLookItem(defaultTemplate));
            }
        }

        if (notify) {
            this.notifyDataSetChanged();
        }
    }

    public LookItem getItem(int position) {
        // An empty list gives null. Any position outside 0..size-1 falls back to the first item;
        // for example, with three items getItem(5) and getItem(-1) both return item 0.
        return this.items.isEmpty() ? null : position >= 0 && position < this.items.size() ? this.items.get(position) : this.items.get(0);
    }

    /**
     * The look's GUID (the live's lookId); falls back to the default template's when there are no
     * items.
     */
    public String getItemName(int position) {
        final LookItem item = this.getItem(position);
        return item == null ? TemplateEffect.DEFAULT.getGuid() : item.getTemplate().getGuid();
    }

    /**
     * Linear search by template GUID. An unmatched name, or an empty list, also yields 0, the same
     * as a match at the first item.
     */
    public int indexOf(String name) {
        int i = 0;
        for (i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).getTemplate().getGuid().equals(name)) {
                return i;
            }
        }

        return 0;
    }

    public void setSelectedPosition(int position) {
        int originSelect = this.selectedPosition;
        this.selectedPosition = position;

        // Both the old and the new tile are rebound so the activated flag moves from one to the
        // other.
        this.notifyItemChanged(originSelect);
        this.notifyItemChanged(position);
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }
}
