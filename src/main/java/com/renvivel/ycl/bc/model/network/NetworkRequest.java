package com.renvivel.ycl.bc.model.network;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.NetworkStats;

/**
 * The request stage of one operation of NetworkPost, NetworkContest, NetworkEvent and
 * NetworkCircle: takes its URL from the init reply, or reports E_NOT_INITIALIZED when the server
 * gave none, and adds the parameters. send() chains it with the POST and a parser.
 */
abstract class NetworkRequest extends BackgroundTask<NetworkManager, Void, NetworkStats>
{
    @Override
    protected NetworkStats doInBackground(NetworkManager manager)
    {
        String url = url(NetworkManager.initResponse);
        if (url == null)
        {
            reportError(NetworkManager.NetworkErrorCode.E_NOT_INITIALIZED.getValue());
            return null;
        }
        NetworkStats stats = new NetworkStats(url);
        addParams(stats);
        return stats;
    }

    abstract String url(Key.Init.Response response);

    abstract void addParams(NetworkStats stats);

    /**
     * The reply parsed as a type.
     */
    <T> BackgroundTask<?, ?, T> send(final Class<T> type)
    {
        return post().then(new BackgroundTask<String, Void, T>()
        {
            @Override
            protected T doInBackground(String reply)
            {
                if (reply == null)
                {
                    reportError(NetworkManager.NetworkErrorCode.E_EMPTY_RESPONSE.getValue());
                    return null;
                }
                return type == Void.class ? null : Model.parseFromJSON(type, reply);
            }
        });
    }

    /**
     * The reply parsed as one page of a list of type.
     */
    <T extends Model> BackgroundTask<?, ?, NetworkCommon.ListResult<T>> sendList(final Class<T> type)
    {
        return post().then(new BackgroundTask<String, Void, NetworkCommon.ListResult<T>>()
        {
            @Override
            protected NetworkCommon.ListResult<T> doInBackground(String reply)
            {
                if (reply == null)
                {
                    reportError(NetworkManager.NetworkErrorCode.E_EMPTY_RESPONSE.getValue());
                    return null;
                }
                return new NetworkCommon.ListResult<>(type, reply);
            }
        });
    }

    private BackgroundTask<?, ?, String> post()
    {
        return NetworkManager.instance(NetworkManager.LIMITED_TASK_EXECUTOR).then(this).then(NetworkManager.sendPost());
    }
}
