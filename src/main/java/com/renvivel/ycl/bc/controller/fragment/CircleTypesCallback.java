/*
 * Receives the result of the CachedCircleTypeTask started by PageSearchFragment.loadCircleTypes,
 * casts it to a ListResult of CircleType and passes it to onCircleTypesLoaded.
 */
package com.renvivel.ycl.bc.controller.fragment;

import com.renvivel.ycl.bc.model.CircleType;
import com.renvivel.ycl.bc.model.network.NetworkCommon.ListResult;
import com.renvivel.utility.AsyncCallback;

class CircleTypesCallback extends AsyncCallback
{

    final PageSearchFragment page;

    CircleTypesCallback(PageSearchFragment page)
    {
        this.page = page;
    }

    protected void onDone(Object result)
    {
        onCircleTypesLoaded((ListResult)result);
    }

    protected void onCircleTypesLoaded(ListResult<CircleType> result)
    {
        if (result != null && result.results != null && result.results.isEmpty())
        {
        }
    }
}
