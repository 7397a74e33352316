/*
 * Drives the app's main screen end to end under Robolectric against the server held by a
 * StandInSession. Each test signs a user in, seeds users, lives, follows, posts or balances on
 * that server, starts the app from SplashActivity and waits until the screen shows the expected
 * texts. signIn must run first in every test, since it creates the session that stop() shuts down
 * and that the helpers reach through. Screen content is checked through texts(), which collects
 * the visible TextView strings under a view, while waitFor polls each condition until the
 * asynchronous loads catch up.
 */
package com.renvivel.ycl.bc.controller.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.activity.CameraActivity;
import com.renvivel.ycl.activity.SplashActivity;
import com.renvivel.ycl.bc.controller.fragment.PageLiveFragment;
import com.renvivel.ycl.bc.controller.fragment.PageLiveProfileFragment;
import com.renvivel.ycl.bc.controller.fragment.PageSearchFragment;
import com.renvivel.ycl.bc.controller.fragment.TabMode;
import com.renvivel.ycl.bc.model.Live;
import com.renvivel.ycl.bc.model.PostBase;
import com.renvivel.ycl.bc.model.network.NetworkFile;
import com.renvivel.ycl.bc.model.network.NetworkPost;
import com.renvivel.ycl.bc.model.network.NetworkLive;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.widgetpool.common.CLMultiColumnListView;
import com.renvivel.ycl.utility.LiveSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The main screen, reached from the start by a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Created by signIn for each test; holds the server and the signed-in user's id that the
     * helpers and assertions read.
     */
    private StandInSession session;

    @After
    public void stop() {
        // LiveSession and the live tab's mode are static, so they outlive the activity; clearing
        // them here keeps a live left on air, or a follow mode chosen by one test, from changing
        // what the next test starts with.
        LiveSession.live = null;
        LiveSession.liveActive = false;
        // The live tab's mode is kept for the process, as the app leaves it.
        PageLiveFragment.currentTabMode = TabMode.RECOMMEND_MODE;
        // Comes after the static resets and relies on signIn having set the session.
        session.stop();
    }

    @Test
    public void bottomBarSwitchesTabs() throws Exception {
        signIn("Mia");
        MainActivity main = startFromSplash();
        // The live fragment is the one shown first after the splash, and the discover button
        // brings it back at the end.
        waitFor(() -> main.getCurrentFragment() instanceof PageLiveFragment);
        main.findViewById(R.id.bottom_bar_tab_search).performClick();
        waitFor(() -> main.getCurrentFragment() instanceof PageSearchFragment);
        main.findViewById(R.id.bottom_bar_tab_me).performClick();
        waitFor(() -> main.getCurrentFragment() instanceof PageLiveProfileFragment);
        main.findViewById(R.id.bottom_bar_tab_discover).performClick();
        waitFor(() -> main.getCurrentFragment() instanceof PageLiveFragment);
    }

    @Test
    public void liveTabListsLivesUnderRecommendAndFollow() throws Exception {
        // Ann is followed and Bob is not, so the recommend list shows both titles and the follow
        // list only Ann's.
        String me = signIn("Mia");
        long ann = addUser("Ann");
        createLive(ann, "Ann live");
        createLive(addUser("Bob"), "Bob live");
        NetworkUser.followUser(me, ann).get();
        MainActivity main = startFromSplash();
        waitFor(() -> main.getCurrentFragment() instanceof PageLiveFragment && texts(main.getCurrentFragment().getView()).containsAll(List.of("Ann live", "Bob live")));
        // Switches the live fragment to its follow mode; the wait requires both that Bob's live
        // leaves and that Ann's stays.
        main.findViewById(R.id.bc_home_following).performClick();
        waitFor(() -> !texts(main.getCurrentFragment().getView()).contains("Bob live")
                && texts(main.getCurrentFragment().getView()).contains("Ann live"));
    }

    @Test
    public void startingOnTheFollowTabListsFollowedLives() throws Exception {
        String me = signIn("Mia");
        long ann = addUser("Ann");
        createLive(ann, "Ann live");
        createLive(addUser("Bob"), "Bob live");
        NetworkUser.followUser(me, ann).get();
        // Copies the intent the splash routed with and adds the TabMode extra, so a second
        // MainActivity starts straight in follow mode.
        Intent intent = new Intent(startFromSplash().getIntent()).putExtra("TabMode", TabMode.FOLLOW_MODE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> main.getCurrentFragment() instanceof PageLiveFragment && texts(main.getCurrentFragment().getView()).contains("Ann live"));
        // Checked only once Ann's live is shown, so the follow list has loaded rather than still
        // being empty.
        assertFalse(texts(main.getCurrentFragment().getView()).contains("Bob live"));
    }

    @Test
    public void pullToRefreshShowsNewLives() throws Exception {
        signIn("Mia");
        createLive(addUser("Ann"), "Ann live");
        MainActivity main = startFromSplash();
        waitFor(() -> main.getCurrentFragment() instanceof PageLiveFragment && texts(main.getCurrentFragment().getView()).contains("Ann live"));
        // Created after the first load, so Bob's live can only appear through a refresh.
        createLive(addUser("Bob"), "Bob live");
        // The pull gesture ends in the layout's refresh listener.
        SwipeRefreshLayout pull = (SwipeRefreshLayout) main.getCurrentFragment().getView().findViewById(R.id.bc_pull_to_refresh_layout);
        // The listener sits in SwipeRefreshLayout's private mListener field and is read by
        // reflection; if the support library renamed that field, getDeclaredField would throw
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitFor(() -> texts(main.getCurrentFragment().getView()).containsAll(List.of("Ann live", "Bob live")));
    }

    @Test
    public void liveTabOfflineShowsTheLivesLastLoaded() throws Exception {
        signIn("Mia");
        long ann = addUser("Ann");
        Live live = createLive(ann, "Ann live");
        MainActivity main = startFromSplash();
        waitFor(() -> main.getCurrentFragment() instanceof PageLiveFragment && texts(main.getCurrentFragment().getView()).contains("Ann live"));
        // The live ends meanwhile; offline, the list still shows what it last loaded.
        NetworkLive.stopLive(session.server.users.issueToken(ann), live.liveId).get();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the ConnectivityManager shadow reports no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A new MainActivity from the same intent has to load its list again, so the ended live's
        // title can only come from what was loaded before.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        waitFor(() -> offline.getCurrentFragment() instanceof PageLiveFragment && texts(offline.getCurrentFragment().getView()).contains("Ann live"));
    }

    @Test
    public void networkLossIsToldAndReturnReloadsLives() throws Exception {
        signIn("Mia");
        MainActivity main = startFromSplash();
        waitFor(() -> main.getCurrentFragment() instanceof PageLiveFragment);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored after the outage.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Setting the network alone tells the app nothing; the connectivity broadcast is what
        // makes the activity react.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> main.getString(R.string.ycl_server_connect_fail).equals(ShadowToast.getTextOfLatestToast()));
        // Created while offline, so it can only be shown by the reload that follows the network's
        // return.
        createLive(addUser("Ann"), "Ann live");
        shadowOf(connectivity).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> texts(main.getCurrentFragment().getView()).contains("Ann live"));
    }

    @Test
    public void discoverShowsBannerUsersAndLooks() throws Exception {
        signIn("Mia");
        long ann = addUser("Ann");
        createLive(ann, "Ann live");
        // A post with an extLookUrl counts as a look; the next one has none.
        publish(ann, "Ann look", "ymk://action_makeupcam?guid=SN7");
        publish(ann, "Ann selfie", null);
        MainActivity main = startFromSplash();
        main.findViewById(R.id.bottom_bar_tab_search).performClick();
        // Waits for Ann in the user list and for her look title together.
        waitFor(() -> main.getCurrentFragment() instanceof PageSearchFragment
                && texts(main.getCurrentFragment().getView()).containsAll(List.of("Ann", "Ann look")));
        // A post that is no look is not listed among the looks.
        assertFalse(texts(main.getCurrentFragment().getView()).contains("Ann selfie"));
        ViewPager banner = (ViewPager) main.getCurrentFragment().getView().findViewById(R.id.view_pager);
        // Only checks that the banner pager has at least one page.
        assertTrue(banner.getAdapter().getCount() > 0);
        // The trending users: Ann and the user herself.
        assertEquals(2, ((RecyclerView) main.getCurrentFragment().getView().findViewById(R.id.bc_search_trending_tag)).getAdapter().getItemCount());

        // A tap on the look opens its page.
        CLMultiColumnListView looks = (CLMultiColumnListView) main.getCurrentFragment().getView().findViewById(R.id.bc_list_view);
        // The click goes to the position just after the list's header views, which is the first
        // look; its item view comes from the adapter's getView at index 0.
        looks.getListView().performItemClick(looks.getAdapter().getView(0, null, looks.getListView()), looks.getHeaderViewsCount(), 0);
        // The tap only records the LookDetailActivity intent on the shadow; the test builds the
        // activity from that intent itself.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LookDetailActivity.class.getName(), intent.getComponent().getClassName());
        LookDetailActivity look = Robolectric.buildActivity(LookDetailActivity.class, intent).setup().get();
        // ownerId is filled once the look loads, and it must be Ann's id.
        waitFor(() -> look.ownerId == ann);
    }

    @Test
    public void searchFindsUserByPartOfName() throws Exception {
        signIn("Mia");
        addUser("Annabel");
        addUser("Bob");
        // The query nab is a substring of Annabel (letters three to five) and of no part of Bob.
        SearchListActivity search = openSearch(startFromSplash(), "nab");
        String fail = search.getString(R.string.ycl_search_fail);
        waitFor(() -> texts(search.findViewById(R.id.container)).contains("Annabel"));
        List<String> shown = texts(search.findViewById(R.id.container));
        assertFalse(shown.contains("Bob"));
        // Once the match is shown, neither the other user nor the no-match message may appear.
        assertFalse(shown.contains(fail));
        // Deleting a selection inside the typed text keeps the letters around it.
        EditText input = (EditText) search.findViewById(R.id.search_input);
        input.setText("abcdefgh");
        input.setSelection(1, 6);
        // With the selection 1 to 6 on abcdefgh, delete(1, 6) removes bcdef, leaving a and gh:
        // agh. Idling the main looper lets any watchers on the field run before the check.
        input.getText().delete(1, 6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("agh", input.getText().toString());
    }

    @Test
    public void searchSaysSoWhenNoUserMatches() throws Exception {
        signIn("Mia");
        addUser("Annabel");
        SearchListActivity search = openSearch(startFromSplash(), "xyz");
        // The no-match text is read from the ycl_search_fail resource through the activity, so the
        // check follows the resources.
        waitFor(() -> texts(search.findViewById(R.id.container)).contains(search.getString(R.string.ycl_search_fail)));
        assertFalse(texts(search.findViewById(R.id.container)).contains("Annabel"));
    }

    @Test
    public void mePageShowsCountsAndDiamonds() throws Exception {
        // Ann and Bob each follow Mia with their own tokens, and Mia follows Ann, which gives
        // Followers 2 and Following 1.
        String me = signIn("Mia");
        long ann = addUser("Ann");
        NetworkUser.followUser(session.server.users.issueToken(ann), session.userId).get();
        NetworkUser.followUser(session.server.users.issueToken(addUser("Bob")), session.userId).get();
        NetworkUser.followUser(me, ann).get();
        // The diamond figure is the gold left: 100 gold, the amount the exchange tests expect a
        // new user to hold, less 30 gives 70. The points are shown as added.
        session.server.payments.spendGold(session.userId, 30);
        session.server.payments.addPoints(session.userId, 250);
        MainActivity main = startFromSplash();
        main.findViewById(R.id.bottom_bar_tab_me).performClick();
        waitFor(() -> main.getCurrentFragment() instanceof PageLiveProfileFragment
                && texts(main.getCurrentFragment().getView()).containsAll(List.of("\u2666 70 diamonds", "Followers 2", "Following 1")));
        // Checked after the wait, so the name and points must already be there once the counts
        // have loaded.
        assertTrue(texts(main.getCurrentFragment().getView()).containsAll(List.of("Mia", "\u2605 250 points")));
    }

    @Test
    public void leavingTheCameraOnAirShowsThePanelWhichResumesAndStops() throws Exception {
        String me = signIn("Mia");
        // Created with Mia's token, so she is the live's anchor.
        Live live = NetworkLive.createLive(me, "Mia live", 0, null, "android").get();
        // The prepare page opens the camera with the live it created.
        PrepareLiveActivity prepare = Robolectric.buildActivity(PrepareLiveActivity.class).setup().get();
        // openBroadcaster only records the camera intent; the test reads it from the prepare
        // shadow below.
        prepare.openBroadcaster(live);
        Application app = RuntimeEnvironment.getApplication();
        // Granted before CameraActivity is built, so its setup finds the camera, storage and audio
        // permissions held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Registers one camera for each facing value, 0 and 1, which Android defines as back and
        // front.
        for (int facing = 0; facing < 2; facing++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, shadowOf(prepare).getNextStartedActivity()).setup();
        // CameraActivity starts another activity first; answering it with RESULT_OK lets the
        // camera screen go on.
        Intent benchmark = shadowOf(camera.get()).getNextStartedActivity();
        shadowOf(camera.get()).receiveResult(benchmark, Activity.RESULT_OK, null);
        // On the air after the record button's count down; then the user leaves the camera screen.
        camera.get().findViewById(R.id.videoRecBtn).performClick();
        // Moves the main clock four seconds ahead so that the count down after the record button
        // completes.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // A heartbeat on the server shows the broadcast went on air before the screen is left.
        waitFor(() -> session.server.broadcasts.heartbeatCount(live.liveId) > 0);
        camera.pause().stop();

        MainActivity main = startFromSplash();
        View panel = main.findViewById(R.id.main_live_active_panel);
        // The panel for an active live must come up on the new main screen.
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.main_live_resume).performClick();
        Intent resume = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), resume.getComponent().getClassName());
        // Resuming targets the same live: the camera intent's data is the live's push address.
        assertEquals(live.pushAddr, resume.getData());
        main.findViewById(R.id.main_live_stop).performClick();
        // The panel hides at once on stop, while the server's update is waited for below.
        assertEquals(View.GONE, panel.getVisibility());
        // The live's stored status must become 2 after the stop.
        waitFor(() -> Integer.valueOf(2).equals(session.server.broadcasts.get(live.liveId).get("status")));
    }

    @Test
    public void mainScreenSendsThePushClientId() throws Exception {
        signIn("Mia");
        startFromSplash();
        // The client id is read from the push SDK the same way the app reads it.
        String clientId = PushManager.getInstance().getClientid(RuntimeEnvironment.getApplication());
        // The server's push device map must link that client id to the user's id.
        waitFor(() -> Long.valueOf(session.userId).equals(session.server.pushDevices.devices().get(clientId)));
        // needsInit turns false once the app has set up the push device info.
        waitFor(() -> !Globals.getInstance().getPushDeviceInfo().needsInit());
    }

    /** Opens search from the discover tab and searches the text as the keyboard's search key does. */
    private SearchListActivity openSearch(MainActivity main, String text) throws Exception {
        // Needs a signed-in MainActivity; the open-search button exists only in the search
        // fragment's view, so that tab must be shown first.
        main.findViewById(R.id.bottom_bar_tab_search).performClick();
        waitFor(() -> main.getCurrentFragment() instanceof PageSearchFragment);
        main.getCurrentFragment().getView().findViewById(R.id.ycl_btn_open_discover_search).performClick();
        // The start of the search screen is read from the application's record of started
        // activities.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), intent.getComponent().getClassName());
        SearchListActivity search = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
        EditText input = (EditText) search.findViewById(R.id.search_input);
        input.setText(text);
        // The search runs through the field's editor action, not through a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    /** A user whose profile is complete, as the server holds it. */
    private long addUser(String name) {
        // Every profile field is filled, so the user counts as complete; the avatar URL is the
        // server's base URL with the name in the path. Returns the new user's id.
        return session.server.users.addUser(Map.of("displayName", name, "gender", "Female", "region", "zh_CN", "userType", "Normal",
                "avatarUrl", session.server.getBaseUrl() + "/avatar/" + name + ".png"));
    }

    private Live createLive(long anchor, String title) throws Exception {
        // Creates the live with the anchor's own token and waits on the returned future.
        return NetworkLive.createLive(session.server.users.issueToken(anchor), title, 0, null, "android").get();
    }

    private void publish(long user, String title, String extLookUrl) throws Exception {
        // The upload and the post both use this user's token, so the post is theirs.
        String token = session.server.users.issueToken(user);
        PostBase.PostAttachmentFile file = new PostBase.PostAttachmentFile();
        // Uploads three bytes as the cover file and keeps only the returned file id.
        file.fileId = NetworkFile.uploadFile(token, NetworkFile.FileType.PostCover, new byte[] {1, 2, 3}, "image/jpeg", "{}", "look.jpg").get().fileId;
        file.fileType = "PostCover";
        file.metadata = "{}";
        PostBase post = new PostBase();
        post.title = title;
        post.extLookUrl = extLookUrl;
        post.attachments = new PostBase.PostAttachments();
        // List.of is immutable, so the files go into an ArrayList copy.
        post.attachments.files = new ArrayList<>(List.of(file));
        // get() waits until the post exists before the test opens any screen.
        NetworkPost.createPosts(token, post, null, null, null, null).get();
    }

    /** Signs in a new user whose profile is complete; returns the token. */
    private String signIn(String name) throws Exception {
        // Each call creates a new session, so this must be a test's first step and must run only
        // once.
        session = new StandInSession();
        session.userId = addUser(name);
        String token = session.server.users.issueToken(session.userId);
        // Stores the token together with the server's info for the user, so the app starts signed
        // in and the splash routes to MainActivity.
        AccountManager.updateAccount(token, NetworkUser.userInfo(session.userId, session.userId, token).get(), false).get();
        return token;
    }

    /** The texts of the TextViews shown under the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also checks every ancestor's visibility, so texts inside hidden groups are left
        // out, and an EditText counts as a TextView. A null view matches neither branch and gives
        // an empty list.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Children are walked depth first in index order, so the list follows the layout
            // order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Starts the app and opens the screen the splash routes to. */
    private MainActivity startFromSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the splash does not stop to ask for them.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // The splash's controller is not kept; only the activity it starts is used.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] next = new Intent[1];
        // The splash stays for its delay before it routes on.
        waitFor(() -> {
            // Each poll moves the main clock 100 ms on, so the splash's delay runs out after
            // enough polls.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        // Only a signed-in user is routed to MainActivity; any other target fails here.
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }
}
