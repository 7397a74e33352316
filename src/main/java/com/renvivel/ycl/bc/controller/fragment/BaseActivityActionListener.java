package com.renvivel.ycl.bc.controller.fragment;

import android.view.View;

import com.renvivel.appnav.BaseActivity;
import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

class BaseActivityActionListener implements View.OnClickListener
{
    final PageDeveloperFragment fragment;

    BaseActivityActionListener(PageDeveloperFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * The preset server modes, then the app server address in use or stored and the address last
     * used, if they are none of them.
     */
    static String[] serverChoices()
    {
        List<String> servers = new ArrayList<>();
        for (NetworkManager.BC_SERVER_MODE mode : NetworkManager.BC_SERVER_MODE.values())
            servers.add(mode.toString());
        for (String server : new String[]{Globals.getServerMode(), Globals.getWebServer(), Globals.getServerAddress()})
            if (server != null && !servers.contains(server))
                servers.add(server);
        return servers.toArray(new String[0]);
    }

    @Override
    public void onClick(View v)
    {
        // Assumes the host activity is a BaseActivity; any other host throws ClassCastException at
        // this cast.
        BaseActivity baseActivity = (BaseActivity)fragment.getActivity();
        baseActivity.showWebServerChoice(serverChoices());
    }
}
