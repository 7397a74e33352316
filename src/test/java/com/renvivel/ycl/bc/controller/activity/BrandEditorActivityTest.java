/*
 * Runs the brand flow across four screens: the user's own page, the brand editor, the brand choice
 * grid, and back to the editor with the choice's result. Two LiveBrand users are added on the
 * server first. The saved interest brands are read back from the server after saving and again
 * after deleting. layout() is called before each tap because RecyclerView children exist only
 * after a layout pass.
 */
package com.renvivel.ycl.bc.controller.activity;

import static com.renvivel.ycl.StandInSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvivel.appnav.ActivityLauncher2;
import com.renvivel.appnav.R;
import com.renvivel.ycl.StandInSession;
import com.renvivel.ycl.bc.model.UserInfo;
import com.renvivel.ycl.bc.utility.BrandUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * From one's own page: the brand row's add item opens the brand editor, its add row the brand
 * choice; two brands chosen and saved, then one deleted in the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandEditorActivityTest {
    private StandInSession session;

    @After
    public void stop() {
        session.stop();
    }

    /**
     * Reads the signed-in user's own interest brand ids from the server. The assertions compare
     * them as ordered lists.
     */
    private List<Long> savedBrands() throws Exception {
        return BrandUtils.listInterestBrandIds(session.userId, session.userId, null).get();
    }

    /**
     * Measures and lays out the whole window at exactly 480 by 800 pixels, so RecyclerViews bind
     * and attach their rows before getChildAt is used.
     */
    private static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    @Test
    public void chooseTwoBrandsThenDeleteOne() throws Exception {
        session = new StandInSession().signIn("13800000062");
        long first = session.server.users.addUser(Map.of("displayName", "Rouge", "userType", "LiveBrand"));
        long second = session.server.users.addUser(Map.of("displayName", "Lumi", "userType", "LiveBrand"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher2.openUser(host, session.userId);
        UserActivity page = Robolectric.buildActivity(UserActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // With no brands saved yet, the page's brand list holds a single item, the add item tapped
        // below.
        waitFor(() -> page.brandList.getAdapter() != null && page.brandList.getAdapter().getItemCount() == 1);
        layout(page);
        page.brandList.getChildAt(0).performClick();

        BrandEditorActivity editor = Robolectric.buildActivity(BrandEditorActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView editorList = (RecyclerView) editor.findViewById(R.id.recycler_view);
        waitFor(() -> { layout(editor); return editorList.getChildCount() == 1; });
        editorList.getChildAt(0).performClick();

        Intent choiceIntent = shadowOf(editor).getNextStartedActivity();
        BrandChoiceActivity choice = Robolectric.buildActivity(BrandChoiceActivity.class, choiceIntent).setup().get();
        RecyclerView grid = (RecyclerView) choice.findViewById(R.id.recycler_view);
        // Polls with a fresh layout each time, since the grid's rows appear only after the two
        // brands load and another pass lays them out.
        waitFor(() -> { layout(choice); return grid.getChildCount() == 2; });
        grid.getChildAt(0).performClick();
        // a tap soon after another is dropped (the activity's click throttler)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(choice);
        grid.getChildAt(1).performClick();
        choice.findViewById(R.id.top_bar_right_text_btn).performClick();
        waitFor(choice::isFinishing);
        assertEquals(List.of(first, second), savedBrands());

        // Delivers RESULT_OK to the editor as if the choice screen had returned.
        shadowOf(editor).receiveResult(choiceIntent, Activity.RESULT_OK, new Intent());
        // the editor shows a new fragment, which loads the saved brands
        waitFor(() -> { layout(editor); return ((RecyclerView) editor.findViewById(R.id.recycler_view)).getChildCount() == 3; });
        ((RecyclerView) editor.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.brand_delete).performClick();
        // Deleting the first row leaves only the second brand. savedBrands throws checked
        // exceptions, so a failed read counts as not yet.
        waitFor(() -> { try { return List.of(second).equals(savedBrands()); } catch (Exception e) { return false; } });
    }
}
