/*
 * Robolectric tests of the main tabbed screen. It has three tabs backed by the video, DP image and
 * text fragments, and a navigation drawer whose items switch pages, open settings or exit.
 * Pressing back opens a "more apps" dialog filled from the stub server, while other keys are left
 * alone. A fresh activity is built before each test. started() drains the shadow's queue of
 * started intents, so a test checks only what its last action caused.
 */
package weltarel.vid.status.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StatusServer;
import unnamed.DpImageTabFragment;
import unnamed.TextTabFragment;
import unnamed.VideoTabFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void openMain() {
        StatusServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * performIdentifierAction runs the menu item's action as a tap would. The idle that follows
     * runs the posted work, such as page changes and started activities.
     */
    private void pickDrawerItem(int id) {
        NavigationView drawer = (NavigationView) main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /**
     * A key no view takes, handed to the activity as the framework does (under Robolectric the
     * window's own dispatch keeps every key from the activity).
     */
    private boolean pressKey(int keyCode) {
        // The result is onKeyDown's return value, which is true only when the activity consumed
        // the key.
        return main.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /** Every screen started since the last call, in the order they were started. */
    private List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        // The queue returns the most recent intent first and null when it is empty, so inserting
        // each one at index 0 restores start order. For example, exit pops the home intent and
        // then SplashScreen, which gives [SplashScreen, home].
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            intents.add(0, i);
        }
        return intents;
    }

    @Test
    public void showsTheThreePagesWithTheirTabHosts() {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Video Status", tabs.getTabAt(0).getText());
        assertEquals("DP Images Status", tabs.getTabAt(1).getText());
        assertEquals("Text Status", tabs.getTabAt(2).getText());

        ViewPager pager = (ViewPager) main.findViewById(R.id.container);
        List<Class<?>> hosts = new ArrayList<>();
        // The fragment classes are collected and checked with contains, so the order in which the
        // pager created them does not matter.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) hosts.add(f.getClass());
        assertTrue(hosts.contains(VideoTabFragment.class));
        assertTrue(hosts.contains(DpImageTabFragment.class));
        assertTrue(hosts.contains(TextTabFragment.class));

        // The pager moves to the last page first, so that picking Home can be seen to return it to
        // page 0.
        pager.setCurrentItem(2);
        pickDrawerItem(R.id.nav_home);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void drawerOpensSettingsAndExits() {
        pickDrawerItem(R.id.nav_settings);
        assertEquals(SettingActivity.class.getName(), started().get(0).getComponent().getClassName());

        pickDrawerItem(R.id.nav_exit);
        List<Intent> exit = started();
        // Exit starts SplashScreen, then a CATEGORY_HOME intent, and finishes the activity.
        assertEquals(SplashScreen.class.getName(), exit.get(0).getComponent().getClassName());
        assertTrue(exit.get(1).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOpensTheMoreAppsDialogAndOtherKeysDoNot() throws Exception {
        // a volume key is the system's: no dialog, no request
        assertFalse(pressKey(KeyEvent.KEYCODE_VOLUME_DOWN));
        assertNull(ShadowDialog.getLatestDialog());

        pressKey(KeyEvent.KEYCODE_BACK);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = (RecyclerView) dialog.findViewById(R.id.recyclerViewMoreApp);
        // The dialog's grid is filled after a server reply, so the test waits until it has laid
        // out at least one row.
        StatusScreens.idleUntil(() -> grid.getChildCount() > 0);
        View firstApp = grid.getChildAt(0);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.LLapp).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.progressBar).getVisibility());
        assertEquals("Quotes Daily", ((TextView) firstApp.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("Example Studio", ((TextView) firstApp.findViewById(R.id.txtCompanyName)).getText().toString());
        // The size and the rating are joined with a middle dot, and the rating is followed by a
        // star operator.
        assertEquals("4.1 MB \u00b7 4.5 \u22c6", ((TextView) firstApp.findViewById(R.id.txtSizeAndRate)).getText().toString());
        ImageView icon = (ImageView) firstApp.findViewById(R.id.imgIcon);
        // The icon loads asynchronously, so the test waits until it has become a bitmap drawable.
        StatusScreens.idleUntil(() -> icon.getDrawable() instanceof BitmapDrawable);
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);

        firstApp.findViewById(R.id.llClick).performClick();
        // Tapping an app opens the market details URI for that app's package.
        assertEquals("market://details?id=example.quotes.daily", started().get(0).getDataString());

        dialog.findViewById(R.id.txtrate).performClick();
        // Rate opens the market page for this app's own package and also dismisses the dialog.
        assertEquals("market://details?id=weltarel.vid.status.app", started().get(0).getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreAppsDialogCancelsAndExits() {
        pressKey(KeyEvent.KEYCODE_BACK);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog; the activity stays open.
        dialog.findViewById(R.id.txtcancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        pressKey(KeyEvent.KEYCODE_BACK);
        // The dialog's exit takes the same path as the drawer's exit: SplashScreen, then home,
        // then finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtexit).performClick();
        List<Intent> exit = started();
        assertEquals(SplashScreen.class.getName(), exit.get(0).getComponent().getClassName());
        assertTrue(exit.get(1).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }
}
