/*
 * Robolectric tests of the splash screen: it waits about a second, opens the home screen and
 * uploads any stored push token to the stub server under the device's ANDROID_ID. runSplash sets
 * that id, builds the splash and polls until it starts an activity. The tests then check the
 * server for a token under that id.
 */
package weltarel.vid.status.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StatusServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private Application app;

    /**
     * The server is started before every test here, not once per class.
     */
    @Before
    public void startServer() {
        StatusServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the splash until its 1 s timer opens the next screen. */
    private Intent runSplash(String deviceId) throws InterruptedException {
        // The server records the token under this id, so each test uses its own id and sees only
        // its own upload.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The loop gives up after 200 rounds of idling and sleeping 25 ms, about five seconds of
        // real time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(25);
        }
        throw new AssertionError("the splash opened no screen");
    }

    @Test
    public void uploadsTheStoredPushToken_thenOpensHome() throws Exception {
        // The token is stored under "regId" in the preferences file the splash is expected to
        // read.
        app.getSharedPreferences("ah_firebase_videostatustext", 0).edit().putString("regId", "token-42").commit();

        Intent next = runSplash("device-with-token");

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The upload is asynchronous and may finish after the home screen is started, so this
        // polls for up to 100 × 50 ms.
        for (int i = 0; i < 100 && StatusServer.token("device-with-token") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("token-42", StatusServer.token("device-with-token"));
    }

    @Test
    public void withoutATokenUploadsNothing() throws Exception {
        runSplash("device-without-token");
        // The pause gives any upload time to arrive before absence is checked.
        Thread.sleep(300);

        assertNull(StatusServer.token("device-without-token"));
    }
}
