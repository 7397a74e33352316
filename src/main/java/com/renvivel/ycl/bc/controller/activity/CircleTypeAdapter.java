/*
 * ArrayAdapter that renders CircleType items in a caller-chosen row layout, filling an optional
 * title TextView with the type name and an optional UICImageView with its image URL. The layout
 * and the two child view ids are given at construction; getView reuses a recycled row when one is
 * passed and inflates a new one otherwise.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renvivel.ycl.bc.model.CircleType;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

public class CircleTypeAdapter extends ArrayAdapter<CircleType> {

	private int layoutRes;
	private int titleId;
	private int imageId;
	private LayoutInflater inflater;

	public CircleTypeAdapter(Context context, int layout, int title_id, int image_id)
	{
		// Resource 0 is passed because getView is overridden and inflates layoutRes itself.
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
			// attachToRoot is false since the list attaches the row itself; parent is still passed
			// so the row's layout params are resolved against it.
			convert_view = inflater.inflate(layoutRes, parent, false);
		}

		CircleType circleType = getItem(position);
		TextView title = (TextView) convert_view.findViewById(titleId);

		if (title != null)
		{
			title.setText(circleType.circleTypeName);
		}

		UICImageView image = (UICImageView) convert_view.findViewById(imageId);

		if (image != null)
		{
			image.setImageURI(circleType.imgUrl);
		}
		return convert_view;
	}
}
