package w;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.renvivel.appnav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StateDrawableViewTest {
    @Test
    public void attributesBecomeStateBackground() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.stateDisabled, "#ff0000")
                .addAttribute(R.attr.stateDefault, "#00ff00")
                .build();
        StateDrawableView view = new StateDrawableView(RuntimeEnvironment.getApplication(), attrs);
        StateListDrawable background = (StateListDrawable) view.getBackground();
        assertEquals(2, background.getStateCount());
        assertArrayEquals(new int[]{-android.R.attr.state_enabled}, background.getStateSet(0));
        assertArrayEquals(new int[]{}, background.getStateSet(1));
    }
}
