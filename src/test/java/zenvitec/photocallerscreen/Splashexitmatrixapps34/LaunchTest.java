/*
 * Robolectric tests of the splash and more-apps flow against a PromoServer that serves a sample
 * app list at the app's splash_server address. Each test starts the server in startServer and
 * stops it in stopServer. The first test reads the tokens the server recorded to check that two
 * launches send only one. The others check the served list, its click handling, and the start
 * button with the server up or down.
 */
package zenvitec.photocallerscreen.Splashexitmatrixapps34;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import promoserver.PromoServer;
import zenvitec.photocallerscreen.R;
import zenvitec.photocallerscreen.Splashexitmatrixapps34.activities.SplashActivity2;
import zenvitec.photocallerscreen.Splashexitmatrixapps34.activities.SplashScreen;
import zenvitec.photocallerscreen.activity.Activity_Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zenvitec.photocallerscreen.Phone.app;
import static zenvitec.photocallerscreen.Phone.click;
import static zenvitec.photocallerscreen.Phone.idle;
import static zenvitec.photocallerscreen.Phone.next;
import static zenvitec.photocallerscreen.Phone.open;
import static zenvitec.photocallerscreen.Phone.texts;
import static zenvitec.photocallerscreen.Phone.waitFor;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Set to null by a test that stops the server early, which stopServer checks for.
     */
    PromoServer server;

    @Before
    public void startServer() throws Exception {
        // Listens at the address the app reads from its splash_server string, so the app reaches
        // it unchanged.
        server = new PromoServer(app().getString(R.string.splash_server), "stubs/server/apps.json");
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void launchSendsTheTokenOnceAndOpensMoreAppsAfterFiveSeconds() throws Exception {
        open(SplashScreen.class);
        // The token is sent from a background task, so the looper is driven until the server has
        // recorded it.
        waitFor(() -> server.getTokens().size() == 1);
        // The splash moves on only after its five-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        next(SplashActivity2.class);

        // The second launch must wait the same five seconds: after four seconds nothing has
        // started, and one second more opens the more-apps screen.
        open(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(app()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(SplashActivity2.class);
        // Gives any second token, sent in the background, time to reach the server before the test
        // checks that the list holds only the first.
        Thread.sleep(300);
        assertEquals("[Photo Caller Screen]", server.getTokens().toString());
    }

    @Test
    public void moreAppsListsTheServedAppsAndOpensTheirLinks() throws Exception {
        final SplashActivity2 moreApps = open(SplashActivity2.class);
        final RecyclerView list = moreApps.findViewById(R.id.rv_splash);
        // Three rows, one per app in the sample list, once the download and binding have finished.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("[Photo Gallery Lock, Install]", texts(list.getChildAt(0)).toString());
        assertEquals("[Flash on Call, Install]", texts(list.getChildAt(2)).toString());

        // The middle row opens its store link with a view intent.
        list.getChildAt(1).performClick();
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=zenvitec.callrecorder", view.getDataString());

        // With activity checking on, an intent that no activity can handle is not started, so the
        // app falls back to a toast.
        shadowOf(app()).checkActivities(true);
        list.getChildAt(1).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        click(moreApps, R.id.btn_start);
        next(Activity_Home.class);
        assertTrue(moreApps.isFinishing());
    }

    @Test
    public void withTheServerDownTheListIsEmptyAndStartStillWorks() throws Exception {
        // Stopping the server and clearing the field makes stopServer skip it, and the app's
        // request then finds nothing listening.
        server.stop();
        server = null;
        SplashActivity2 moreApps = open(SplashActivity2.class);
        // Real time lets the failed request return, then idle delivers its result to the main
        // thread.
        Thread.sleep(500);
        idle();
        assertEquals(0, ((RecyclerView) moreApps.findViewById(R.id.rv_splash)).getAdapter().getItemCount());
        click(moreApps, R.id.btn_start);
        next(Activity_Home.class);
    }

    @Test
    public void backOnHomeOpensMoreApps() {
        Activity_Home home = open(Activity_Home.class);
        // Back on home starts the more-apps screen and finishes home.
        home.onBackPressed();
        next(SplashActivity2.class);
        assertTrue(home.isFinishing());
    }
}
