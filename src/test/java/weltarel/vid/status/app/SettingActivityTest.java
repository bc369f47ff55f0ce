/*
 * Robolectric tests of the settings screen and its theme colour choice. A colour saved through
 * ColorPrefs before the screen opens shows in its swatch, and the toolbar's up button finishes the
 * screen. Picking a colour in the theme dialog stores a theme index and that colour, finishes
 * settings and starts the home screen. That home screen's theme then resolves the chosen colour as
 * its primary colour.
 */
package weltarel.vid.status.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ColorPrefs;
import unnamed.ThemeDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void showsTitleAndStoredColour_andUpCloses() {
        // The colour is saved before the activity is built, so the screen reads it while it is
        // being created.
        ColorPrefs.saveColor(RuntimeEnvironment.getApplication(), 0xff009788);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        Toolbar toolbar = (Toolbar) settings.findViewById(R.id.toolbar);
        assertEquals("Settings", toolbar.getTitle());
        View swatch = settings.findViewById(R.id.view2);
        // The swatch background is a ColorDrawable holding the stored ARGB value exactly.
        assertEquals(0xff009788, ((ColorDrawable) swatch.getBackground()).getColor());

        // The up arrow is the toolbar's ImageButton child, so the loop clicks every ImageButton it
        // finds.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(settings.isFinishing());
    }

    @Test
    public void choosingAColourStoresItAndReopensHomeInThatTheme() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.LLtheme).performClick();
        // Idling lets the dialog fragment's transaction commit, so it can then be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager()
                .findFragmentByTag("fragment_color_chooser");
        assertTrue(dialog instanceof ThemeDialogFragment);

        // Tapping view6 stores index 6 under "THEME" in the "VALUES" preferences and the colour
        // 0xff5c6bc0 through ColorPrefs.
        dialog.getView().findViewById(R.id.view6).performClick();

        assertEquals(6, settings.getSharedPreferences("VALUES", 0).getInt("THEME", 0));
        assertEquals(0xff5c6bc0, ColorPrefs.getColor(settings));
        assertTrue(settings.isFinishing());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home is built from the intent settings started, so its theme reflects the stored choice
        // when it is created.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TypedValue primary = new TypedValue();
        home.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(0xff5c6bc0, primary.data);
    }
}
