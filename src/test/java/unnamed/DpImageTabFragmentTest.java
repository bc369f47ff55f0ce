package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weltarel.vid.status.app.CategoryViewDPImagesStatus;
import weltarel.vid.status.app.MainActivity_imges;
import weltarel.vid.status.app.R;

@RunWith(RobolectricTestRunner.class)
public class DpImageTabFragmentTest {

    @BeforeClass
    public static void server() {
        ListScreens.startServer();
    }

    @Test
    public void threeTabsInTheStoredColourShowTheirLists() {
        ColorPrefs.saveColor(RuntimeEnvironment.getApplication(), 0xff9e2cb3);
        MainActivity_imges activity = ListScreens.open(MainActivity_imges.class);

        TabLayout tabs = activity.findViewById(R.id.tabsone);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++)
            assertNotNull(((ImageView) tabs.getTabAt(i).getCustomView().findViewById(R.id.nav_icon)).getDrawable());
        assertEquals(0xff9e2cb3, ((ColorDrawable) tabs.getBackground()).getColor());
        assertTrue(ListScreens.shown(activity, R.id.fragmentdpimage) instanceof ImageStatusListFragment);

        ListScreens.selectTab(activity, 2);
        assertTrue(ListScreens.shown(activity, R.id.fragmentdpimage) instanceof PopularStatusListFragment);
        ListScreens.selectTab(activity, 0);
        assertTrue(ListScreens.shown(activity, R.id.fragmentdpimage) instanceof ImageStatusListFragment);
    }

    @Test
    public void categoryTabOpensTheTappedCategory() throws InterruptedException {
        MainActivity_imges activity = ListScreens.open(MainActivity_imges.class);
        ListScreens.selectTab(activity, 1);
        assertEquals("dpimage", ListScreens.shown(activity, R.id.fragmentdpimage).getArguments().getString("type"));
        RecyclerView grid = ListScreens.shown(activity, R.id.fragmentdpimage).getView().findViewById(R.id.category_recycler_view);
        ListScreens.awaitRows(grid, 3);

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgcategory).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryViewDPImagesStatus.class.getName(), started.getComponent().getClassName());
        assertEquals("22", started.getStringExtra("catid"));
        assertEquals("Nature", started.getStringExtra("catname"));
    }
}
