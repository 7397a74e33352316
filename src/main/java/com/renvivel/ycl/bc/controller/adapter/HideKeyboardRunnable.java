/*
 * Delayed task posted by UserListAdapter.hideKeyboardLater; it only calls the adapter's
 * hideKeyboard().
 */
package com.renvivel.ycl.bc.controller.adapter;

class HideKeyboardRunnable implements  Runnable
{

    final UserListAdapter adapter;

    HideKeyboardRunnable(UserListAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void run()
    {
        adapter.hideKeyboard();
    }
}
