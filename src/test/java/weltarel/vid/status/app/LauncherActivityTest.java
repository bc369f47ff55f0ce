/*
 * Finds the launcher activity through the package manager's launch intent for this app, rather
 * than by naming a class. It builds that activity with Robolectric and checks that its layout
 * shows a visible dilating-dots progress view.
 */
package weltarel.vid.status.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void theManifestsLauncherActivityShowsItsLayout() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws a ClassCastException if the manifest names a class that is not an
        // Activity, which fails the test at once.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        // The splash's dots animate without end; Robolectric would run their frames for ever while idling.
        ShadowChoreographer.setPaused(true);
        // The launch intent is passed in, so the activity receives the same intent it would get
        // from the launcher.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View progress = activity.findViewById(R.id.progress);
        assertTrue(progress instanceof DilatingDotsProgressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
    }
}
