package com.renvivel.ycl.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.controller.activity.DeepLinkActivity;
import com.renvivel.ycl.bc.controller.activity.LiveEndActivity;
import com.renvivel.ycl.bc.controller.activity.UserActivity;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.model.network.NetworkUser;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.network.SimpleDbCache;
import com.renvivel.ycl.pages.live.LiveRoomInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Future;

/**
 * A signed-in viewer opens, through its deep link, a live that another user created on the
 * stand-in: chat both ways, hearts, gifts, bullets, the user card, moderation, the live end page
 * and the replay.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAudienceActivityTest {
    /**
     * Set by createLive; its server's users, lives and payments hold the state that the assertions
     * read.
     */
    private StandInSession session;
    /**
     * Set at the end of createLive, so roomIntent and nextStarted only work after it has run; its
     * shadow records started screens and popups.
     */
    private Application app;
    private long anchor;
    private String anchorToken;
    /**
     * Parsed from the createLive reply; chatBarKeepsItsInputAfterAnotherRoomWasOpenedOnTop
     * overwrites it with a second live so that roomIntent opens that one.
     */
    private long liveId;

    /**
     * The app keeps its account in memory across tests, so each test must sign out here before the
     * next builds a fresh StandInSession.
     */
    @After
    public void stop() {
        session.stop();
    }

    /** A POST to the stand-in as another client would send it; returns the reply's body. */
    private String post(String operation, String... params) throws Exception {
        // Params alternate name and value, and only the values are URL-encoded; for example
        // post("x", "token", "t", "title", "Lipstick night") sends token=t&title=Lipstick+night.
        // An odd count throws at params[i + 1].
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        return request(session.server.getBaseUrl() + "/service/V2/" + operation, body.toString());
    }

    /**
     * A null body sends a GET; otherwise setDoOutput turns the connection into a POST. Any status
     * other than 200 yields null rather than an exception.
     */
    private static String request(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reads the whole reply before decoding, so a multi-byte UTF-8 character split across
            // reads is still decoded whole.
            in.transferTo(bytes);
            return bytes.toString("UTF-8");
        }
    }

    /**
     * Depth-first search of the view tree for a TextView whose text contains the substring;
     * visibility is not checked, so a hidden view still counts.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Signs in a viewer with a name and an avatar, lets another user create a live on the
     * stand-in and opens it through its deep link, as a notification or a shared link does.
     */
    private LiveAudienceActivity openLive() throws Exception {
        createLive();
        return openCreatedLive();
    }

    private LiveAudienceActivity openCreatedLive() throws Exception {
        return Robolectric.buildActivity(LiveAudienceActivity.class, roomIntent()).setup().get();
    }

    /** The room's screen as the deep link of the live in liveId starts it. */
    private Intent roomIntent() throws Exception {
        // Only create() is run: the deep-link screen's routing alone starts the room. The room's
        // intent is taken from that start rather than built by hand, so the tests also cover how
        // the link maps to liveId.
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(app, DeepLinkActivity.class)
                .putExtra("DeepLink", "ybc://live/" + liveId).putExtra("jumpToMain", false)).create();
        return nextStarted(LiveAudienceActivity.class);
    }

    private void createLive() throws Exception {
        // The viewer is created and its token stored by the app's own account code.
        session = new StandInSession().signIn("13800000081");
        String token = AccountManager.getAccountToken();
        // The name is set through the app's network call, then written back into the account, so
        // that the viewer's own chat lines carry that name as their prefix.
        UserInfo me = NetworkUser.updateUser(token, "Mia", null, 81L, null, null, null, null, null, null, null, null, null, null, null).get().userInfo;
        AccountManager.updateAccount(token, me, false).get();

        anchor = session.server.users.createUser("phone", "13800000082");
        anchorToken = session.server.users.issueToken(anchor);
        // The anchor's display name is what the chat, the user card and the gift lines show for
        // the anchor.
        post("user/updateUser", "token", anchorToken, "displayName", "Ann", "gender", "Female");
        String live = post("live/createLive", "token", anchorToken, "title", "Lipstick night");
        // The greedy leading group makes the regex match the last "liveId" in the reply; for
        // {"liveId":42,...} it yields "42". With no match, replaceAll returns the whole reply and
        // parseLong throws.
        liveId = Long.parseLong(live.replaceAll("(?s).*\"liveId\":(\\d+).*", "$1"));

        app = RuntimeEnvironment.getApplication();
        // Granted before any room opens, since the room's screen is started without a prompt here.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The array lets the lambda keep the intent it polled. getNextStartedActivity removes what it
     * returns, so each started screen is seen only once.
     */
    private Intent nextStarted(Class<?> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private void anchorSays(String text) throws Exception {
        post("message/sendMsg", "token", anchorToken, "roomId", String.valueOf(liveId), "type", "message",
                "data", "{\"userId\":\"" + anchor + "\",\"name\":\"Ann\",\"avname\":\"\",\"text\":\"" + text + "\",\"saveTimestamp\":" + System.currentTimeMillis() + "}");
    }

    private static void type(LiveAudienceActivity activity, String text) {
        // The chat bar is opened first, so the input and send button are reached as a user reaches
        // them.
        activity.findViewById(R.id.live_public_chat).performClick();
        ((TextView) activity.findViewById(R.id.message_edit_text)).setText(text);
        activity.findViewById(R.id.send_message_btn).performClick();
    }

    @Test
    public void chatLinesGoBothWays() throws Exception {
        LiveAudienceActivity activity = openLive();
        TextView player = (TextView) activity.findViewById(R.id.player_state_view);
        // Waits until the player reports ready, so the room has joined before the chat checks.
        waitFor(() -> player.getText().toString().endsWith("playbackState=ready"));
        View chat = activity.findViewById(R.id.chat_container);
        // chat lines are held back for 2.3 s after a notice (here the room's welcome)
        waitFor(() -> shows(chat, "Welcome!"));
        Thread.sleep(2400);
        // the viewer's line goes out once the room is joined; no sign-in screen follows it
        type(activity, "Hi Ann");
        // The "me" log counting exactly one entry shows that the line was sent once. The null
        // check that follows shows no sign-in screen was started.
        waitFor(() -> session.server.lives.logSize(liveId, "me") == 1);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertTrue(shows(chat, "Mia: Hi Ann"));

        anchorSays("Welcome all");
        waitFor(() -> shows(chat, "Ann: Welcome all"));
        // a gift from the room is a chat line of its own
        post("live/buyGift", "token", anchorToken, "liveId", String.valueOf(liveId), "giftId", "2");
        waitFor(() -> shows(chat, "Ann: sent a Rose"));
    }

    @Test
    public void chatBarKeepsItsInputAfterAnotherRoomWasOpenedOnTop() throws Exception {
        createLive();
        // The controller is kept so this first room can be paused, stopped and resumed around the
        // second.
        ActivityController<LiveAudienceActivity> room = Robolectric.buildActivity(LiveAudienceActivity.class, roomIntent()).setup();
        TextView input = (TextView) room.get().findViewById(R.id.message_edit_text);
        View send = room.get().findViewById(R.id.send_message_btn);
        input.setText("ok");
        // Any non-empty input enables send, so this sets the starting state that the final check
        // reverses.
        assertTrue(send.isEnabled());
        String other = session.server.users.issueToken(session.server.users.createUser("phone", "13800000084"));
        post("user/updateUser", "token", other, "displayName", "Bo", "gender", "Female");
        String live = post("live/createLive", "token", other, "title", "Blush hour");
        liveId = Long.parseLong(live.replaceAll("(?s).*\"liveId\":(\\d+).*", "$1"));
        room.pause().stop();
        // The second room runs its whole life from setup to destroy while the first is stopped.
        Robolectric.buildActivity(LiveAudienceActivity.class, roomIntent()).setup().pause().stop().destroy();
        room.restart().start().resume();
        // back in the first room, its own send button follows its own input
        input.setText("");
        // Fails if the first room's button no longer follows its own input after the other room
        // came and went.
        assertFalse(send.isEnabled());
    }

    @Test
    public void heartAndGiftReachTheRoom() throws Exception {
        LiveAudienceActivity activity = openLive();
        View hearts = activity.findViewById(R.id.unit_flying_heart);
        // A single touch down on the heart area is enough to log one heart on the room's "lo" log.
        hearts.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        waitFor(() -> session.server.lives.logSize(liveId, "lo") == 1);

        activity.findViewById(R.id.live_gift).performClick();
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Position 1 in the grid is the gift whose banner reads "Rose"; the adapter's view is
        // built just for the click.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        activity.findViewById(R.id.send_btn).performClick();
        // The viewer starts with 100 gold and a rose costs 2, so one rose leaves 98. The burst
        // then leaves 96 and the later single rose leaves 94.
        waitFor(() -> session.server.lives.gold(session.userId) == 98);
        // the anchor's poll of the room's log gets the gift; the viewer sees its banner
        String gift = request(session.server.getBaseUrl() + "/msg/" + liveId + "/hi/0", null);
        assertTrue(gift, gift.contains("\"giftId\":\"2\""));
        waitFor(() -> shows(activity.findViewById(R.id.paid_text_container), "Rose"));
        // a second tap within the countdown sends one more rose, shown as X2 in the room
        View burst = activity.findViewById(R.id.burst_send);
        waitFor(burst::isShown);
        burst.performClick();
        waitFor(() -> session.server.lives.logSize(liveId, "hi") >= 2);
        assertEquals(96, session.server.lives.gold(session.userId));
        // Entry 1 is the burst: its amount 2 is the running count the room shows as X2.
        String second = request(session.server.getBaseUrl() + "/msg/" + liveId + "/hi/1", null);
        assertTrue(second, second.contains("\"amount\":2"));
        // once the countdown ends, a single rose again costs one rose
        waitFor(() -> !burst.isShown());
        activity.findViewById(R.id.send_btn).performClick();
        waitFor(() -> session.server.lives.gold(session.userId) == 94);
        // switching to a lipstick within the countdown: the viewer's own banner counts as the room does
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        activity.findViewById(R.id.send_btn).performClick();
        // Entries 0 to 3 are the rose, the burst, the single rose after the countdown and the
        // lipstick, so the lipstick is at index 3.
        waitFor(() -> session.server.lives.logSize(liveId, "hi") >= 4);
        String lipstick = request(session.server.getBaseUrl() + "/msg/" + liveId + "/hi/3", null);
        String amount = lipstick.replaceAll("(?s).*\"amount\":(\\d+).*", "$1");
        View banner1 = activity.findViewById(R.id.gift_message_1), banner2 = activity.findViewById(R.id.gift_message_2);
        waitFor(() -> shows(banner1, "Lipstick") || shows(banner2, "Lipstick"));
        // The banner may land in either slot, so whichever slot shows the lipstick is the one
        // compared.
        View banner = shows(banner1, "Lipstick") ? banner1 : banner2;
        // The viewer's own banner must show X followed by the amount the room logged for the
        // lipstick.
        assertEquals("X" + amount, ((TextView) banner.findViewById(R.id.gift_total_text)).getText().toString());
    }

    @Test
    public void giftShortOfGoldOffersRecharge() throws Exception {
        LiveAudienceActivity activity = openLive();
        // 100 − 99 leaves 1 gold, less than the 2 that a rose costs.
        session.server.payments.spendGold(session.userId, 99);
        // the app knows the balance as its Me tab last fetched it
        Future<?> balance = SimpleDbCache.getInstance().fetchDiamond();
        waitFor(balance::isDone);
        activity.findViewById(R.id.live_gift).performClick();
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        activity.findViewById(R.id.send_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.ycl_insufficient_gold_buy_gift_dialog_message)));
        // The balance still at 1 shows that no purchase went through alongside the recharge
        // dialog.
        assertEquals(1, session.server.lives.gold(session.userId));
    }

    @Test
    public void userCardFollowsTheAnchor() throws Exception {
        LiveAudienceActivity activity = openLive();
        ViewGroup chat = (ViewGroup) activity.findViewById(R.id.chat_container);
        waitFor(() -> shows(chat, "Welcome!"));
        Thread.sleep(2400);
        anchorSays("Welcome all");
        waitFor(() -> shows(chat, "Ann: Welcome all"));
        // Every chat row holding the anchor's line is tapped, since the row's position among the
        // notices is not fixed.
        for (int i = 0; i < chat.getChildCount(); i++) {
            if (shows(chat.getChildAt(i), "Ann: Welcome all")) {
                chat.getChildAt(i).performClick();
            }
        }
        PopupWindow[] card = new PopupWindow[1];
        waitFor(() -> (card[0] = shadowOf(app).getLatestPopupWindow()) != null);
        assertTrue(shows(card[0].getContentView(), "Ann"));
        card[0].getContentView().findViewById(R.id.bottom_option_follow_text).performClick();
        waitFor(() -> Boolean.TRUE.equals(session.server.users.userView(anchor, session.userId).get("isFollowed")));
    }

    @Test
    public void emptyChatLineIsNotSent() throws Exception {
        LiveAudienceActivity activity = openLive();
        TextView input = (TextView) activity.findViewById(R.id.message_edit_text);
        activity.findViewById(R.id.live_public_chat).performClick();
        // Whitespace-only input counts as empty.
        input.setText("  ");
        assertFalse(activity.findViewById(R.id.send_message_btn).isEnabled());
        // a line over the 96-byte limit warns; the warning goes with the text
        View warning = activity.findViewById(R.id.message_bar_warning);
        // 97 ASCII characters are 97 bytes, one over the limit.
        input.setText("a".repeat(97));
        assertEquals(View.VISIBLE, warning.getVisibility());
        // the keyboard's send key with nothing typed
        input.setText("");
        assertEquals(View.INVISIBLE, warning.getVisibility());
        // The send key with empty input must send nothing; the exact count of 1 below proves that
        // only "ok" went out.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        type(activity, "ok");
        waitFor(() -> session.server.lives.logSize(liveId, "me") == 1);
        String line = request(session.server.getBaseUrl() + "/msg/" + liveId + "/me/0", null);
        assertTrue(line, line.contains("\"text\":\"ok\""));
    }

    @Test
    public void roomOpenedAgainPlaysWithOneGiftPanel() throws Exception {
        createLive();
        Intent started = roomIntent();
        ActivityController<LiveAudienceActivity> controller = Robolectric.buildActivity(LiveAudienceActivity.class, started).setup();
        TextView player = (TextView) controller.get().findViewById(R.id.player_state_view);
        waitFor(() -> player.getText().toString().endsWith("playbackState=ready"));
        // the room's link is opened again while watching, as a notification does
        controller.pause().newIntent(started).resume();
        // The player stays prepared across the new intent, rather than being torn down and
        // rebuilt.
        assertTrue(LiveAudienceActivity.getLivePlayer().isPrepared());
        waitFor(() -> player.getText().toString().endsWith("playbackState=ready"));
        // Exactly one fragment in the gift slot shows that the re-delivered intent did not add a
        // second gift panel.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.gift_fragment).count());
    }

    @Test
    public void liveEndPageShowsTheFigures() throws Exception {
        openLive();
        // The anchor stopping the live is what makes the viewer's room start the live end page.
        post("live/stopLive", "token", anchorToken, "liveId", String.valueOf(liveId));
        Intent end = nextStarted(LiveEndActivity.class);
        LiveEndActivity page = Robolectric.buildActivity(LiveEndActivity.class, end).setup().get();
        TextView summary = (TextView) page.findViewById(R.id.summery_text);
        // The viewer who opened the room is its only viewer, which gives "1 viewers".
        waitFor(() -> summary.getText().toString().equals("1 viewers"));
        TextView follow = (TextView) page.findViewById(R.id.follow_btn);
        waitFor(() -> follow.getVisibility() == View.VISIBLE);
        assertEquals("Follow", follow.getText().toString());
        follow.performClick();
        waitFor(() -> Boolean.TRUE.equals(session.server.users.userView(anchor, session.userId).get("isFollowed")));
        waitFor(() -> follow.getText().toString().equals(page.getString(R.string.ycl_end_live_followed)));
        // no WeChat here: sharing says so
        page.findViewById(R.id.share_we_chat).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.ycl_look_share_wechat_no_avliible)));
    }

    @Test
    public void paidBulletCostsGold() throws Exception {
        LiveAudienceActivity activity = openLive();
        activity.findViewById(R.id.live_public_chat).performClick();
        // Switches the chat bar to a paid bullet before typing.
        activity.findViewById(R.id.message_type_btn).performClick();
        type(activity, "Love it");
        // A bullet costs 1 gold (100 to 99) and is logged on the same "hi" log as gifts.
        waitFor(() -> session.server.lives.gold(session.userId) == 99 && session.server.lives.logSize(liveId, "hi") == 1);
        waitFor(() -> shows(activity.findViewById(R.id.paid_text_container), "Love it"));
    }

    @Test
    public void anchorsPageOpensTheLiveOnAirAndTheEndedOnesReplay() throws Exception {
        createLive();
        UserActivity page = Robolectric.buildActivity(UserActivity.class, new Intent(app, UserActivity.class).putExtra("UserId", anchor)).setup().get();
        ListView lives = (ListView) page.findViewById(R.id.user_live_list);
        waitFor(() -> lives.getAdapter() != null && lives.getAdapter().getCount() == 1);
        View row = lives.getAdapter().getView(0, null, lives);
        // Checks only the shape of the time, year-month-day hour:minute, not its value.
        assertTrue(((TextView) row.findViewById(R.id.live_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // on the air, the row has no replay; the page's live entry opens the room
        lives.performItemClick(row, 0, 0);
        View entry = page.findViewById(R.id.user_live_entry);
        waitFor(entry::isShown);
        entry.performClick();
        assertEquals(liveId, LiveRoomInfo.fromIntent(nextStarted(LiveAudienceActivity.class)).liveId.longValue());

        post("live/stopLive", "token", anchorToken, "liveId", String.valueOf(liveId));
        // A fresh page is built so that the list is fetched again after the stop.
        page = Robolectric.buildActivity(UserActivity.class, new Intent(app, UserActivity.class).putExtra("UserId", anchor)).setup().get();
        ListView ended = (ListView) page.findViewById(R.id.user_live_list);
        waitFor(() -> ended.getAdapter() != null && ended.getAdapter().getCount() == 1);
        ended.performItemClick(ended.getAdapter().getView(0, null, ended), 0, 0);
        LiveReplayActivity replay = Robolectric.buildActivity(LiveReplayActivity.class, nextStarted(LiveReplayActivity.class)).setup().get();
        TextView state = (TextView) replay.findViewById(R.id.player_state_view);
        waitFor(() -> state.getText().toString().endsWith("playbackState=ready"));
    }

    @Test
    public void managerMutesAViewerFromTheAudienceRow() throws Exception {
        createLive();
        long other = session.server.users.createUser("phone", "13800000083");
        String otherToken = session.server.users.issueToken(other);
        post("user/updateUser", "token", otherToken, "displayName", "Bea", "gender", "Female");
        post("live/joinLive", "token", otherToken, "liveId", String.valueOf(liveId));
        // The anchor gives the viewer manager rights for this live before the room opens, so the
        // audience card shows the manage options.
        post("live/livemgr", "token", anchorToken, "mgruid", String.valueOf(session.userId), "liveid", String.valueOf(liveId), "type", "1");
        LiveAudienceActivity activity = openCreatedLive();
        RecyclerView audience = (RecyclerView) activity.findViewById(R.id.audience_list);
        // The other user joined before the viewer, and row 0 must be that user, as the check for
        // their name below confirms.
        waitFor(() -> audience.getChildCount() >= 1);
        audience.getChildAt(0).performClick();
        PopupWindow[] popup = new PopupWindow[1];
        waitFor(() -> (popup[0] = shadowOf(app).getLatestPopupWindow()) != null);
        assertTrue(shows(popup[0].getContentView(), "Bea"));
        // a manager's card offers the manage menu, whose box mutes the user
        popup[0].getContentView().findViewById(R.id.ycl_btn_shutup).performClick();
        // The manage menu is a second popup, so this waits until a popup other than the card is
        // the latest.
        waitFor(() -> shadowOf(app).getLatestPopupWindow() != popup[0]);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ycl_btn_shutup).performClick();
        waitFor(() -> isMuted(other));
    }

    /**
     * Wraps the checked exception in an AssertionError so that the BooleanSupplier passed to
     * waitFor can call it.
     */
    private boolean isMuted(long user) {
        try {
            return post("live/isshutup", "token", anchorToken, "userid", String.valueOf(user), "liveid", String.valueOf(liveId)).contains("\"isshutup\":1");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
