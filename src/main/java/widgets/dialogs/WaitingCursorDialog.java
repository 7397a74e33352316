/*
 * Non-cancelable dialog that shows a waiting circle only after a delay. Each onStart applies the
 * background color, hides the circle and reschedules ShowCursorRunnable through Globals with
 * delayMillis. onStop removes the pending task. The views it changes come from onViewInflated,
 * which BaseDialog calls from onCreate before onStart.
 */
package widgets.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.appnav.R;

public class WaitingCursorDialog extends BaseDialog {

    View waitingCircle;
    private View backgroundView;

    private long delayMillis = 0L;
    private int backgroundColor = Color.TRANSPARENT;
    private Runnable showCursorTask = new ShowCursorRunnable(this);

    public WaitingCursorDialog(Context context, boolean fullScreen) {
        super(context, fullScreen);
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.waiting_cursor_dialog;
    }

    @Override
    protected void onViewInflated(final View view) {
        backgroundView = view.findViewById(R.id.backgroundView);
        waitingCircle = view.findViewById(R.id.waitingCircle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        backgroundView.setBackgroundColor(backgroundColor);
        waitingCircle.setVisibility(View.INVISIBLE);
        // Removing the task first keeps a restart from leaving two pending tasks.
        Globals.removeCallbacks(showCursorTask);
        Globals.postDelayed(showCursorTask, delayMillis);
    }

    @Override
    protected void onStop() {
        Globals.removeCallbacks(showCursorTask);
        super.onStop();
    }

}
