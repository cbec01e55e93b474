/*
 * Runs the app as a launch by a user would, printing each screen's visible texts and saving a PNG
 * of it under target/. It resolves the launcher activity through the package manager instead of
 * naming it, waits out the splash delay, and waits for the more-apps list to fill from
 * PromoServer. It then presses start to reach home. The server is stopped in finally even when a
 * step fails.
 */
package zenvitec.photocallerscreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import promoserver.PromoServer;
import zenvitec.photocallerscreen.Splashexitmatrixapps34.activities.SplashActivity2;
import zenvitec.photocallerscreen.activity.Activity_Home;

import static org.robolectric.Shadows.shadowOf;
import static zenvitec.photocallerscreen.Phone.app;
import static zenvitec.photocallerscreen.Phone.click;
import static zenvitec.photocallerscreen.Phone.next;
import static zenvitec.photocallerscreen.Phone.texts;
import static zenvitec.photocallerscreen.Phone.waitFor;

/**
 * The start command (README): runs the app from its launcher activity under Robolectric, with the stand-in
 * promotion server on its sample list, and prints and screenshots each screen into target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        PromoServer server = new PromoServer(app().getString(R.string.splash_server), "stubs/server/apps.json");
        try {
            Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
            // The launch intent names the activity only as a class-name string, so the class is
            // loaded by reflection. The cast is unchecked, hence the suppression.
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            show("1-splash", Robolectric.buildActivity(launcher, launch).setup().get());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            SplashActivity2 moreApps = next(SplashActivity2.class);
            final RecyclerView list = moreApps.findViewById(R.id.rv_splash);
            // The sample app list gives three rows, which must be on screen before the screenshot.
            waitFor(() -> list.getChildCount() == 3);
            show("2-more-apps", moreApps);

            click(moreApps, R.id.btn_start);
            show("3-home", next(Activity_Home.class));
        } finally {
            server.stop();
        }
    }

    static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println(activity.getClass().getSimpleName() + " shows " + texts(root));
        // The bitmap takes the decor view's laid-out size, which the w360dp-h640dp qualifier
        // fixes. Native graphics mode makes draw produce real pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The target directory must already exist, or the stream constructor throws
        // FileNotFoundException. PNG is lossless, so the quality argument of 100 has no effect.
        FileOutputStream png = new FileOutputStream("target/" + name + ".png");
        screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        System.out.println("  screenshot: target/" + name + ".png");
    }
}
