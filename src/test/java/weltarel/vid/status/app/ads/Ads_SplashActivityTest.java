package weltarel.vid.status.app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import stubs.server.StatusServer;
import unnamed.AdConfig;
import weltarel.vid.status.app.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class Ads_SplashActivityTest {

    private static final String PACKAGE = "weltarel.vid.status.app";

    private Ads_SplashActivity splash;

    @Before
    public void startServer() {
        // The splash's dots animate without end; Robolectric would run their frames for ever while idling.
        ShadowChoreographer.setPaused(true);
        StatusServer.start();
        StatusServer.reset();
    }

    @After
    public void forgetSettings() {
        StatusServer.reset();
        AdConfig.adScreenActive = "NO";
    }

    /** Launches the splash and lets the main looper run (clock included) until it opens a screen. */
    private Intent launch() throws InterruptedException {
        splash = Robolectric.buildActivity(Ads_SplashActivity.class).setup().get();
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        throw new AssertionError("the splash opened no screen");
    }

    @Test
    public void serverSaysNo_opensHomeWithTheServersIds() throws Exception {
        Intent next = launch();

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("1111_native1", AdConfig.facebookNativeId);
        assertEquals("1111_inter1", AdConfig.facebookInterstitialId);
        assertEquals("1111_banner", AdConfig.facebookBannerId);
        assertEquals("ca-app-pub-0000/native1", AdConfig.admobNativeId);
        assertEquals("ca-app-pub-0000/inter1", AdConfig.admobInterstitialId);
        assertEquals("ca-app-pub-0000/banner", AdConfig.admobBannerId);
        assertEquals("200000001", AdConfig.startAppId);
    }

    @Test
    public void serverSaysYes_opensTheAdScreen() throws Exception {
        StatusServer.setAdScreenActive(PACKAGE, "YES");
        Intent next = launch();

        assertEquals(AdActivityFirst.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void installIsCountedOnTheFirstLaunchOnly() throws Exception {
        launch();
        for (int i = 0; i < 100 && StatusServer.installCount(PACKAGE) == 0; i++) Thread.sleep(50);
        assertEquals(1, StatusServer.installCount(PACKAGE));

        launch();
        Thread.sleep(500);
        assertEquals(1, StatusServer.installCount(PACKAGE));
    }
}
