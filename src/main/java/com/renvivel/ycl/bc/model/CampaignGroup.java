/*
 * Fetches campaign groups from the network, keeps them in a static cache and finds one by name.
 * listGroup returns the cache at once if it is non-empty. Otherwise it queues a task in
 * listGroupListeners, and only the first queued caller starts NetworkCampaign.listGroup. When that
 * request finishes, fails or is cancelled, each queued task runs and reads listGroupCache. An
 * account listener, registered on the first fetch, clears the cache so the next call fetches
 * again.
 */
package com.renvivel.ycl.bc.model;

import com.renvivel.model.Model;
import com.renvivel.utility.BackgroundTask;
import com.renvivel.utility.AsyncCallback;
import com.renvivel.ycl.bc.model.network.NetworkCommon;
import com.renvivel.ycl.bc.model.network.NetworkCampaign;
import com.renvivel.ycl.bc.utility.AccountInfoListener;
import com.renvivel.ycl.bc.utility.AccountManager;

import java.util.ArrayList;

public class CampaignGroup extends Model {
    public long id;
    public long rotationPeriod;
    public String name;
    public ArrayList<Campaign> campaigns;

    private static final int LIST_GROUP_LIMIT = 20;

    /**
     * Tasks waiting for the request in flight. Its monitor also guards the registration flag and
     * the dispatch in onDone.
     */
    static final ArrayList<BackgroundTask<?, ?, ArrayList<CampaignGroup>>> listGroupListeners = new ArrayList<BackgroundTask<?, ?, ArrayList<CampaignGroup>>>();

    /**
     * Volatile so the value set in the network callback is seen by readers outside the lock. It is
     * null until a fetch succeeds and again after any account change.
     */
    static volatile ArrayList<CampaignGroup> listGroupCache;

    private static boolean mOnAccountInfoChangeRegisteted = false;


    private static AccountInfoListener mOnAccountInfoChangeListener = new AccountInfoListener() {
        @Override
        public void onAccountInfoChange(UserInfo userInfo) {
            CampaignGroup.listGroupCache = null;
        }
    };

    public static BackgroundTask<?, ?, CampaignGroup> queryCampaignGroupByName(final String groupName) {
        return listGroup().then(new BackgroundTask<ArrayList<CampaignGroup>, Void, CampaignGroup>() {

            @Override
            public CampaignGroup doInBackground(ArrayList<CampaignGroup> result) {
                // Null when no groups could be fetched, so the lookup yields null. When several
                // groups share a name, the first one wins.
                if (result != null)
                    for (CampaignGroup campaignGroup : result) {
                        if (campaignGroup.name.equals(groupName.toString())) return campaignGroup;
                    }
                return null;
            }
        });
    }

    public static BackgroundTask<?, ?, ArrayList<CampaignGroup>> listGroup() {
        // The cache is read once into a local, so an account change clearing it cannot null the
        // list between the check and the return.
        final ArrayList<CampaignGroup> cached = listGroupCache;
        if (cached != null && !cached.isEmpty()) {
            return new BackgroundTask<Void, Void, ArrayList<CampaignGroup>>() {

                @Override
                protected ArrayList<CampaignGroup> doInBackground(Void param) {
                    return cached;
                }

            }.execute(null);
        }

        synchronized (listGroupListeners) {
            // The flag is guarded by the lock, so the listener is added only once.
            if (!mOnAccountInfoChangeRegisteted) {
                mOnAccountInfoChangeRegisteted = true;
                AccountManager.addAccountListener(mOnAccountInfoChangeListener);
            }

            BackgroundTask<Void, Void, ArrayList<CampaignGroup>> task = new BackgroundTask<Void, Void, ArrayList<CampaignGroup>>() {

                @Override
                protected ArrayList<CampaignGroup> doInBackground(Void param) {
                    // The cache is read when the task runs, after onDone. A failed request leaves
                    // the cache unchanged, and this returns whatever it holds.
                    return listGroupCache;
                }
            };
            listGroupListeners.add(task);

            // only the first waiting listener starts the network request
            if (listGroupListeners.size() == 1) {
                // Requests offset 0 with limit 20. No further pages are requested.
                NetworkCampaign.listGroup(0, LIST_GROUP_LIMIT).done(new AsyncCallback<NetworkCommon.ListResult<CampaignGroup>>() {
                    @Override
                    protected void onDone(NetworkCommon.ListResult<CampaignGroup> result) {
                        if (result != null) listGroupCache = result.results;

                        synchronized (listGroupListeners) {
                            // Running and clearing the tasks under the same lock means a caller
                            // blocked meanwhile adds its task to an empty list. It then starts a
                            // new request rather than being dropped.
                            for (BackgroundTask<?, ?, ArrayList<CampaignGroup>> task : listGroupListeners) {
                                task.execute(null);
                            }
                            listGroupListeners.clear();
                        }
                    }

                    @Override
                    public void onError(int error) {
                        super.onError(error);
                        // Failure still goes through onDone, so the queued tasks run instead of
                        // waiting forever.
                        onDone(null);
                    }

                    @Override
                    public void onCancelled() {
                        super.onCancelled();
                        // Cancellation is reported as an error and so also ends in onDone(null).
                        onError(-2147483643);
                    }
                });
            }

            // The task is returned unexecuted and runs only when the shared request completes.
            return task;
        }
    }
}
