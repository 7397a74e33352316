/*
 * Reacts to account changes by marking the search page as needing a refresh. It reloads the page
 * data right away only when the page has been selected and is resumed.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.AccountInfoListener;
import com.renvivel.utility.DebugLog;

class PageSearchAccountListener
	implements AccountInfoListener
{

	final PageSearchFragment page;

	 PageSearchAccountListener(PageSearchFragment page)
	{
		super();
		this.page = page;
	}

	public void onAccountInfoChange(UserInfo user)
	{
		DebugLog.trace(new Object[0]);
		page.needsRefresh = true;
		if(page.hasSelected && page.isResumed()) {
			    page.loadPageData();
		}
	}
}
