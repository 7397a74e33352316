import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.renvivel.appnav.Globals;
import com.renvivel.stub.server.AppServer;
import com.renvivel.ycl.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program (the host's part, no more): the app-server stand-in on 127.0.0.1, the app's
 * server setting pointed at it, then the launcher SplashActivity through Robolectric. It lets the
 * splash route onward, prints which Activity shows and saves a screenshot to target/.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp
{
    private AppServer server;

    @Before
    public void startServer() throws Exception
    {
        server = new AppServer().start(0);
        // The server setting, as the developer page's server switch stores it.
        Globals.getAppPreferences().edit().putString("BC_Server_Mode", server.getBaseUrl()).commit();
        Globals.serverMode = server.getBaseUrl();
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    @Test
    public void start() throws Exception
    {
        // The user has granted what the splash asks for.
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Started: " + splash.getClass().getName() + " against " + server.getBaseUrl());

        Activity shown = splash;
        for (int i = 0; i < 100 && shown == splash; i++)
        {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            android.content.Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next != null)
            {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                shown = Robolectric.buildActivity(cls, next).setup().get();
            }
        }
        System.out.println("Showing: " + shown.getClass().getName());
        save(shown, new File("target/start-screen.png"));
    }

    private static void save(Activity activity, File file) throws Exception
    {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView().getRootView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        if (root.getWidth() == 0)
        {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A screen has no see-through pixels: a video surface before its first frame (left clear here) shows dark.
        bitmap.setHasAlpha(false);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file))
        {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
