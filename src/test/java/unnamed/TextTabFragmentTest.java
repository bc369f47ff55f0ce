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

import weltarel.vid.status.app.CategoryViewTextStatus;
import weltarel.vid.status.app.MainActivity_txt;
import weltarel.vid.status.app.R;

@RunWith(RobolectricTestRunner.class)
public class TextTabFragmentTest {

    @BeforeClass
    public static void server() {
        ListScreens.startServer();
    }

    @Test
    public void threeTabsInTheStoredColourShowTheirLists() {
        ColorPrefs.saveColor(RuntimeEnvironment.getApplication(), 0xff9e2cb3);
        MainActivity_txt activity = ListScreens.open(MainActivity_txt.class);

        TabLayout tabs = activity.findViewById(R.id.tabsone);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++)
            assertNotNull(((ImageView) tabs.getTabAt(i).getCustomView().findViewById(R.id.nav_icon)).getDrawable());
        assertEquals(0xff9e2cb3, ((ColorDrawable) tabs.getBackground()).getColor());
        assertTrue(ListScreens.shown(activity, R.id.fragmenttext) instanceof LatestPopularFragment);

        ListScreens.selectTab(activity, 2);
        assertTrue(ListScreens.shown(activity, R.id.fragmenttext) instanceof StatusFeedFragment);
        ListScreens.selectTab(activity, 0);
        assertTrue(ListScreens.shown(activity, R.id.fragmenttext) instanceof LatestPopularFragment);
    }

    @Test
    public void categoryTabOpensTheTappedCategory() throws InterruptedException {
        MainActivity_txt activity = ListScreens.open(MainActivity_txt.class);
        ListScreens.selectTab(activity, 1);
        assertEquals("text", ListScreens.shown(activity, R.id.fragmenttext).getArguments().getString("type"));
        RecyclerView grid = ListScreens.shown(activity, R.id.fragmenttext).getView().findViewById(R.id.category_recycler_view);
        ListScreens.awaitRows(grid, 3);

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgcategory).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryViewTextStatus.class.getName(), started.getComponent().getClassName());
        assertEquals("12", started.getStringExtra("catid"));
        assertEquals("Motivation", started.getStringExtra("catname"));
    }
}
