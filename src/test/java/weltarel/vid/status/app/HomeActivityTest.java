/*
 * Robolectric tests of the home screen. With no stored colour its theme resolves the default
 * primary colour, and each of its four image buttons starts its own screen. The native ad chain
 * runs to its end and leaves no ad views shown. Pressing back starts the ad screen as the start of
 * a new, cleared task.
 */
package weltarel.vid.status.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import weltarel.vid.status.app.ads.AdActivityFirst;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void inTheDefaultTheme_theFourButtonsOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TypedValue primary = new TypedValue();
        // With resolveRefs set to true, the final colour lands in data, and 0xffff5733 is the
        // primary colour of the default theme.
        home.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(0xffff5733, primary.data);

        int[] buttons = {R.id.img_video, R.id.img_photos, R.id.img_status, R.id.img_setting};
        Class<?>[] screens = {MainActivity_video.class, MainActivity_imges.class, MainActivity_txt.class,
                SettingActivity.class};
        // buttons and screens are parallel arrays, so entry i of each must belong together. Each
        // getNextStartedActivity call removes the intent from the click just made.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void nativeAdChainFallsThroughToStartAppAndHidesItsBlock() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View startUpNative = home.findViewById(R.id.start_up_native);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // setup() idles through the chain onCreate starts; start it again to watch each step.
        home.loadFacebookNativeAd();

        boolean shownForStartApp = false;
        // Tasks are run one at a time, with the StartApp block's visibility checked after each.
        // The flag records that the block was shown at some step, because by the end it is hidden
        // again. The limit of 100 tasks stops a chain that keeps posting work.
        for (int i = 0; i < 100 && !looper.isIdle(); i++) {
            looper.runOneTask();
            shownForStartApp |= startUpNative.getVisibility() == View.VISIBLE;
        }

        assertTrue(shownForStartApp);
        assertEquals(View.GONE, startUpNative.getVisibility());
        // Neither ad container received any child views.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.hscrollContainer)).getChildCount());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void backOpensTheAdScreenAsTheTasksOnlyScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.onBackPressed();

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AdActivityFirst.class.getName(), next.getComponent().getClassName());
        // Masking with flags checks that both bits are set and ignores any other flags the intent
        // carries.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, next.getFlags() & flags);
    }
}
