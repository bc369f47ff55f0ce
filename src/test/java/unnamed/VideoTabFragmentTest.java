/*
 * Checks the four-tab video host. It covers the tab icons, the stored colour and the fragment
 * behind each tab. It checks that the toolbar search hands its query to SearchViewActivity. It
 * also checks that both back paths start HomeActivity, with different task flags.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weltarel.vid.status.app.HomeActivity;
import weltarel.vid.status.app.MainActivity_video;
import weltarel.vid.status.app.R;
import weltarel.vid.status.app.SearchViewActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoTabFragmentTest {

    @BeforeClass
    public static void server() {
        ListScreens.startServer();
    }

    @Test
    public void fourTabsInTheStoredColourShowLatestCategoryNewAndLibrary() {
        // The colour is saved before the activity is built, so the tab bar picks it up on
        // creation.
        ColorPrefs.saveColor(RuntimeEnvironment.getApplication(), 0xff4cb050);
        MainActivity_video activity = ListScreens.open(MainActivity_video.class);

        TabLayout tabs = activity.findViewById(R.id.tabsone);
        // Each of the four tabs must have a custom view whose nav_icon holds a drawable.
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++)
            assertNotNull(((ImageView) tabs.getTabAt(i).getCustomView().findViewById(R.id.nav_icon)).getDrawable());
        assertEquals(0xff4cb050, ((ColorDrawable) tabs.getBackground()).getColor());
        assertTrue(ListScreens.shown(activity, R.id.fragment) instanceof LatestFragment);

        ListScreens.selectTab(activity, 1);
        // Tab 1 is identified only by the type argument video that its fragment receives.
        assertEquals("video", ListScreens.shown(activity, R.id.fragment).getArguments().getString("type"));
        ListScreens.selectTab(activity, 2);
        assertTrue(ListScreens.shown(activity, R.id.fragment) instanceof NewVideoFragment);
        ListScreens.selectTab(activity, 3);
        assertTrue(ListScreens.shown(activity, R.id.fragment) instanceof DownloadFragment);
        // Switching to the library tab also changes the activity title.
        assertEquals("Library", activity.getTitle().toString());
    }

    @Test
    public void searchSubmitsTheQueryToSearchViewActivity() {
        MainActivity_video activity = ListScreens.open(MainActivity_video.class);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);

        // Expands the search action first, so its SearchView exists before a query is set.
        toolbar.getMenu().performIdentifierAction(R.id.menu_search, 0);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // Passing true submits the query. Idling then lets the started activity be recorded.
        search.setQuery("love", true);
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("love", started.getStringExtra("searchtext"));
        // After a submit, the search view must be collapsed back to its icon.
        assertTrue(search.isIconified());
    }

    @Test
    public void backClearsTheTaskForHomeAndTheBackKeyOpensHome() {
        MainActivity_video activity = ListScreens.open(MainActivity_video.class);

        activity.onBackPressed();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // onBackPressed must set both NEW_TASK and CLEAR_TASK. The mask ignores any other flags.
        assertEquals(clear, back.getFlags() & clear);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent key = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), key.getComponent().getClassName());
        // The back key starts Home without either flag, so the two back paths differ.
        assertEquals(0, key.getFlags() & clear);

        // other keys keep their usual handling and open nothing
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // getNextStartedActivity consumes each intent it returns, so null here means the volume
        // key started nothing new.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
