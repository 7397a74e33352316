/*
 * ArrayAdapter that renders Look items in a caller-chosen row layout, setting the title to the
 * look's name and the image to its cover URL. Rows are reused when a recycled view is passed and
 * inflated otherwise.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvivel.ycl.bc.model.Look;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

public class LookAdapter extends ArrayAdapter<Look> {

	private int layoutRes;
	private int titleId;
	private int imageId;
	private LayoutInflater inflater;

	public LookAdapter(Context context, int layout, int title_id, int image_id)
	{
		super(context, 0);

		layoutRes = layout;
		titleId = title_id;
		imageId = image_id;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convert_view, ViewGroup parent)
	{
		if (convert_view == null)
		{
			convert_view = inflater.inflate(layoutRes, parent, false);
		}

		Look look = getItem(position);
		TextView title = (TextView) convert_view.findViewById(titleId);

		if (title != null)
		{
			title.setText(look.name);
		}

		// Unlike the title, the image view is used without a null check, so the row layout must
		// contain a UICImageView with imageId.
		UICImageView image = (UICImageView) convert_view.findViewById(imageId);
		image.setImageURI(look.cover);
		return convert_view;
	}
}
