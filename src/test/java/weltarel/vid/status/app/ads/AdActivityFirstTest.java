package weltarel.vid.status.app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import weltarel.vid.status.app.HomeActivity;
import weltarel.vid.status.app.R;

@RunWith(RobolectricTestRunner.class)
public class AdActivityFirstTest {

    @Test
    public void startButtonOpensHome_andTheAdPlaceHidesWithNoFill() {
        AdActivityFirst screen = Robolectric.buildActivity(AdActivityFirst.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.ad_place).getVisibility());

        screen.findViewById(R.id.btn_start).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backLeavesTheApp() {
        AdActivityFirst screen = Robolectric.buildActivity(AdActivityFirst.class).setup().get();

        screen.onBackPressed();

        assertTrue(screen.isFinishing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
