/*
 * Shared tests for three-tab hosts, configured through constructor arguments rather than
 * overridden methods. Each subclass passes the host activity, its fragment container, the fragment
 * classes expected on the first and third tabs, the category type, the category activity, and the
 * id and name of the second category. One test checks tab icons, the stored colour and switching
 * between tabs. The other taps a category and checks the intent that is started.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import weltarel.vid.status.app.R;

/**
 * The jobs the DP image and text tab hosts share (DpImageTabFragment, TextTabFragment): three tabs with
 * icons in the stored colour, the two lists, and the category tab opening the tapped category.
 */
public abstract class TabHostTests {

    private final Class<? extends FragmentActivity> host;
    private final int container;
    /**
     * Fragment classes expected at tab indexes 0 and 2, checked with isInstance, so subclasses of
     * them also pass.
     */
    private final Class<?> firstTab;
    private final Class<?> thirdTab;
    /**
     * Value the category tab's fragment must carry under its type argument.
     */
    private final String type;
    /**
     * Activity that tapping a category must start.
     */
    private final Class<? extends Activity> category;
    /**
     * Id and name expected in the catid and catname extras for the category at position 1.
     */
    private final String secondCategoryId;
    private final String secondCategoryName;

    TabHostTests(Class<? extends FragmentActivity> host, int container, Class<?> firstTab, Class<?> thirdTab,
                 String type, Class<? extends Activity> category, String secondCategoryId, String secondCategoryName) {
        this.host = host;
        this.container = container;
        this.firstTab = firstTab;
        this.thirdTab = thirdTab;
        this.type = type;
        this.category = category;
        this.secondCategoryId = secondCategoryId;
        this.secondCategoryName = secondCategoryName;
    }

    @BeforeClass
    public static void server() {
        ListScreens.startServer();
    }

    @Test
    public void threeTabsInTheStoredColourShowTheirLists() {
        // The colour is saved before the host starts, so the tab bar must read it while being
        // created.
        ColorPrefs.saveColor(RuntimeEnvironment.getApplication(), 0xff9e2cb3);
        FragmentActivity activity = ListScreens.open(host);

        TabLayout tabs = activity.findViewById(R.id.tabsone);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++)
            assertNotNull(((ImageView) tabs.getTabAt(i).getCustomView().findViewById(R.id.nav_icon)).getDrawable());
        // The background must be a ColorDrawable holding exactly the saved ARGB value.
        assertEquals(0xff9e2cb3, ((ColorDrawable) tabs.getBackground()).getColor());
        assertTrue(firstTab.isInstance(ListScreens.shown(activity, container)));

        ListScreens.selectTab(activity, 2);
        assertTrue(thirdTab.isInstance(ListScreens.shown(activity, container)));
        // Returning to tab 0 must bring the first fragment back, not keep the third.
        ListScreens.selectTab(activity, 0);
        assertTrue(firstTab.isInstance(ListScreens.shown(activity, container)));
    }

    @Test
    public void categoryTabOpensTheTappedCategory() throws InterruptedException {
        FragmentActivity activity = ListScreens.open(host);
        ListScreens.selectTab(activity, 1);
        // The category tab's fragment must receive the host's type in its arguments.
        assertEquals(type, ListScreens.shown(activity, container).getArguments().getString("type"));
        RecyclerView grid = ListScreens.shown(activity, container).getView().findViewById(R.id.category_recycler_view);
        // The stub data has three categories of each type, so the grid must hold three items.
        ListScreens.awaitRows(grid, 3);

        // Position 1 is the second category, whose id and name the subclass supplies.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgcategory).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(category.getName(), started.getComponent().getClassName());
        assertEquals(secondCategoryId, started.getStringExtra("catid"));
        assertEquals(secondCategoryName, started.getStringExtra("catname"));
    }
}
