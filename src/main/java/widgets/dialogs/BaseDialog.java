/*
 * Base for dialogs whose body is one inflated layout. The constructor picks a fullscreen or
 * non-fullscreen theme and drops the title bar. onCreate then inflates the subclass's getLayoutId
 * layout, installs it as the content view and passes it to onViewInflated for subclass wiring.
 */
package widgets.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.renvivel.appnav.R;

public abstract class BaseDialog extends Dialog {

    protected abstract int getLayoutId();

    private Activity activity;
    private View contentView;

    public BaseDialog(Context context, boolean fullscreen) {
        super(context, fullscreen ? R.style.FullScreenDialogFragment : R.style.NonFullScreenDialogFragment);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The cast throws ClassCastException when the given Context is not an Activity.
        this.activity = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent();
    }

    private void inflateContent() {
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null, false);
        setContentView(contentView);
        onViewInflated(contentView);
    }

    protected void onViewInflated(View contentView) {
    }

    protected View getContentView() {
        return contentView;
    }

}
