/*
 * Shows the signed-in user's circles in a single-choice ListView, reloads them from the server on
 * refresh, and keeps at most one selected circle in selectedCircles. A CircleAdapter acts as both
 * adapter and item click listener. A CircleChangeHandler is added to
 * CallbackRegistry.circleCallbacks, and each of these receives this list. setCircleSelected checks
 * the matching row, stores the selection through a background task unless in pick mode, and
 * reports it to the event listener. Static helpers draw letter avatars and load circle icons.
 */
package com.renvivel.ycl.bc.widgetpool.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ListView;

import com.renvivel.appnav.Globals;
import com.renvivel.ycl.bc.model.CircleBasic;
import com.renvivel.ycl.bc.model.network.NetworkCircle;
import com.renvivel.ycl.bc.utility.AccountManager;
import com.renvivel.ycl.bc.utility.Callback;
import com.renvivel.ycl.bc.utility.CallbackRegistry;
import com.renvivel.utility.BackgroundTask;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeSet;

public class CircleList extends ListView {
    protected static final int[] AVATAR_COLORS = {0xFF7FC789, 0xFF93C2CC, 0xFFC4A8A4, 0xFFCFB4D5, 0xFFDEC092, 0xFFF2A9BB, 0xFFFEC576, 0xFFFFA59B};
    boolean pickMode = false;
    ArrayList<CircleBasic> circles = new ArrayList<CircleBasic>();
    /**
     * Ordering and equality of selected circles come from the comparator, not from CircleBasic
     * itself.
     */
    TreeSet<CircleBasic> selectedCircles = new TreeSet<CircleBasic>(new CircleIdComparator(this));
    private Callback circleChangeListener = new CircleChangeHandler(this);
    CircleEventListener eventListener = null;
    CircleAdapter adapter = new CircleAdapter(this);


    public CircleList(Context context) {
        super(context);
        init();
    }

    public CircleList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The handler is registered with a shared static registry at construction.
        CallbackRegistry.circleCallbacks.addCallback(circleChangeListener);
        setAdapter(adapter);
        setOnItemClickListener(adapter);
    }

    public void setPickMode(boolean isPick) {
        pickMode = isPick;
        // In pick mode the list uses CHOICE_MODE_NONE, so the setItemChecked calls in
        // setCircleSelected have no effect there.
        setChoiceMode(pickMode ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_SINGLE);
    }

    public void refresh(boolean needDBQuery) {
        Long userId = AccountManager.getUserId();
        // Without a user id, only the error is reported; no request is made.
        if (userId == null) {
            if (eventListener != null) {
                // no signed-in user
                eventListener.onError(32769);
            }
        } else {
            // A full reload empties the circles and the selection before the server reply; the
            // same flag goes on to the load callback.
            if (needDBQuery) {
                circles.clear();
                selectedCircles.clear();
                adapter.refresh();
            }

            if(Globals.networkHelper != null)
                Globals.networkHelper.beginRequest();

            // query the circles from server.
            NetworkCircle.listCircleByUser(userId, userId).done(new CircleListLoadCallback(this, needDBQuery));
        }
    }

    public static BackgroundTask<?, ?, ArrayList<Long>> listCircleIds() {
        return new ListCirclesTask().execute(null);
    }

    public static BackgroundTask<?, ?, Void> saveCircleSelection(TreeSet<CircleBasic> circles) {
        return new SaveSelectionTask().execute(circles);
    }

    final void setCircleSelected(CircleBasic circle) {
        if (circle == null) {
            return;
        }
        // Row 0 is checked first; in single-choice mode a later match replaces it, so row 0 stays
        // checked when no circle id matches.
        setItemChecked(0, true);
        for (int i = 0; i < circles.size(); i++) {
            // Ids are compared null-safely; two null ids count as equal.
            if (circles.get(i).id == null ? circle.id == null : circles.get(i).id.equals(circle.id)) {
                setItemChecked(i, true);
                break;
            }
        }
        selectedCircles.clear();
        selectedCircles.add(circle);
        if (!pickMode) {
            // The selection is stored only outside pick mode.
            saveCircleSelection(selectedCircles);
        }

        if (eventListener != null) {
            eventListener.onCirclesSelected(selectedCircles);
        }
    }

    static Bitmap createIconBitmap(String nameOfIconInput) {
        char nameOfIcon = ' ';
        // A null or empty name draws a space, whose code 32 % 8 = 0 picks the first color.
        if (nameOfIconInput != null && nameOfIconInput.length() > 0) {
            nameOfIcon = nameOfIconInput.toUpperCase(Locale.US).charAt(0);
        }
        // The color comes from the uppercased first character; e.g. "anna" gives 'A' = 65, 65 % 8
        // = 1, so the second color.
        final int color = AVATAR_COLORS[((int) nameOfIcon) % AVATAR_COLORS.length];
        // An 80x80 bitmap with a circle of radius 40 centered at (40, 40), and the letter centered
        // at x = 40 with its baseline at y = 53.
        Bitmap bmp = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(color);
        canvas.drawCircle(40, 40, 40, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(40);
        canvas.drawText(Character.toString(nameOfIcon), 0, 1, 40, 53, paint);
        return bmp;
    }

    public static void loadCircleIcon(UICImageView iconView, CircleBasic circle) {
        if (circle.iconUrl == null) {
            if (circle.iconBmp == null) {
                // The generated avatar is cached on the circle, so it is drawn once per
                // CircleBasic object.
                circle.iconBmp = createIconBitmap(circle.circleName);
            }
            iconView.setImageURI(null);
            iconView.showBitmap(circle.iconBmp);
        } else {
            // With a URL the image is loaded by the view, and an AvatarLoadListener built from the
            // circle and view is attached.
            iconView.setImageURI(circle.iconUrl);
            iconView.setImageLoadingListener(new AvatarLoadListener(circle, iconView));
        }
    }

    public void setEventListener(CircleEventListener listener) {
        eventListener = listener;
    }
}
