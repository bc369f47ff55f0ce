package weltarel.vid.status.app.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StatusServer;
import unnamed.CategoryFragment;
import unnamed.LatestFragment;
import unnamed.NewVideoFragment;
import weltarel.vid.status.app.R;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    @Test
    public void tabsShowLatestVideoCategoriesAndNewVideos() {
        StatusServer.start();
        TabActivity screen = Robolectric.buildActivity(TabActivity.class).setup().get();
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tabsone);
        assertEquals(3, tabs.getTabCount());
        // the selected first tab shows the latest videos from the start
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertSame(screen.homeFragment, shown);

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        shown = screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertSame(CategoryFragment.class, shown.getClass());
        assertEquals("video", shown.getArguments().getString("type"));

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        shown = screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertSame(NewVideoFragment.class, shown.getClass());

        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        shown = screen.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertSame(LatestFragment.class, shown.getClass());
    }
}
