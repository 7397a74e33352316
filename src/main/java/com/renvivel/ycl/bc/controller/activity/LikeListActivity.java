/*
 * Lists the users who liked a target, one page at a time. onCreate reads the target from the
 * intent, sets up a ListView with a tappable load-more footer and an empty view, and requests the
 * first page. refreshList asks the server for PAGE_SIZE entries starting at loadedCount, and
 * LikeListLoadTask receives each page. appendItems adds creators to the adapter, which draws each
 * row and opens that user's page on a tap.
 */
package com.renvivel.ycl.bc.controller.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivel.appnav.BaseYclActivity;
import com.renvivel.appnav.R;
import com.renvivel.ycl.bc.model.Creator;
import com.renvivel.ycl.bc.model.network.NetworkPost;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.widgetpool.common.UICImageView;

import java.util.List;

/**
 * Who liked a target (a post): extras "ListLikeTargetType" and "ListLikeTargetId". Pages of 20,
 * the next one loaded from the load-more row.
 */
public class LikeListActivity extends BaseYclActivity
{
	static final int PAGE_SIZE = 20;

	String targetType;
	long targetId;
	/**
	 * How many creators the list holds, across pages (see LikeListLoadTask).
	 */
	int loadedCount;
	View loadMoreView;
	ListView listView;
	ArrayAdapter<Creator> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bc_activity_like_list);
		setTopBarTitle(R.string.ycl_like_list_title);

		targetType = getIntent().getStringExtra("ListLikeTargetType");
		// A missing id extra reads as 0.
		targetId = getIntent().getLongExtra("ListLikeTargetId", 0);

		listView = (ListView) findViewById(R.id.bc_list_view);
		// The footer is inflated with listView as its parent but not attached, so it gets list
		// layout params, and addFooterView then adds it.
		loadMoreView = LayoutInflater.from(this).inflate(R.layout.bc_view_footer_no_bottom_padding, listView, false);
		loadMoreView.setOnClickListener(new LikeListRefreshClickListener(this));
		listView.addFooterView(loadMoreView);
		// While the adapter holds no creators, the empty view shows in place of the list, and
		// tapping it goes to LikeListEmptyClickListener.
		listView.setEmptyView(findViewById(R.id.like_list_empty));
		findViewById(R.id.like_list_empty).setOnClickListener(new LikeListEmptyClickListener(this));
		adapter = new CreatorAdapter();
		listView.setAdapter(adapter);
		// The first page is requested with loadedCount still 0.
		refreshList();
	}

	/**
	 * Asks for the next page after the creators already shown.
	 */
	void refreshList()
	{
		// loadedCount is the offset of the request: with 20 creators loaded, the next call asks
		// for entries 20 to 39. This method does not change loadedCount.
		NetworkPost.listLike(targetType, targetId, AccountManager.getUserId(), loadedCount, PAGE_SIZE).done(new LikeListLoadTask(this));
	}

	void appendItems(List<Creator> creators)
	{
		adapter.addAll(creators);
	}

	private class CreatorAdapter extends ArrayAdapter<Creator>
	{
		CreatorAdapter()
		{
			// Resource id 0 is passed because getView inflates its own row layout and never uses
			// ArrayAdapter's default row view.
			super(LikeListActivity.this, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.bc_view_item_user_list, parent, false);
			Creator creator = getItem(position);
			((UICImageView) view.findViewById(R.id.user_avatar)).setImageURI(creator.avatar);
			((TextView) view.findViewById(R.id.display_name)).setText(creator.displayName == null ? "" : creator.displayName);
			// A new listener is set on every bind, so a recycled row opens the user it now shows
			// rather than the one it showed before.
			view.setOnClickListener(new LikeListUserClickListener(LikeListActivity.this, creator.userId));
			return view;
		}
	}
}
