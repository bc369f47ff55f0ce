/*
 * Checks the image category screen against category 21 of the stub data. It covers the title, a
 * two-column grid with loaded images, paging by scrolling, and refresh and retry restarting at
 * page one. It also checks the intent a tapped image sends to SingleDPImagesView, and that an
 * offline refresh empties the grid. The StatusScreens helpers open the category, tap rows and wait
 * on the looper.
 */
package weltarel.vid.status.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static weltarel.vid.status.app.StatusScreens.assertRefreshOfflineEmptiesTheList;
import static weltarel.vid.status.app.StatusScreens.idleUntil;
import static weltarel.vid.status.app.StatusScreens.openCategory;
import static weltarel.vid.status.app.StatusScreens.tapRow;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StatusServer;
import unnamed.TextStatus;

/** Image category 21 "Cute" of stubs/server/data.txt: 21 images, 10 a page, newest (id 221) first. */
@RunWith(RobolectricTestRunner.class)
public class CategoryViewDPImagesStatusTest {

    @BeforeClass
    public static void startServer() {
        StatusServer.start();
    }

    /**
     * The viewer intent carries the loaded statuses as a serializable list under arraystatus. Its
     * elements are cast to TextStatus where they are read.
     */
    private static ArrayList<?> statuses(Intent intent) {
        return (ArrayList<?>) intent.getSerializableExtra("arraystatus");
    }

    @Test
    public void opensWithTheCategoryTitleAndItsImagesInTwoColumns() throws Exception {
        CategoryViewDPImagesStatus activity = openCategory(CategoryViewDPImagesStatus.class, "21", "Cute");
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        assertEquals("Cute", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        View first = list.getChildAt(0), second = list.getChildAt(1);
        // Equal tops mean the first two cells share a row of the two-span grid.
        assertEquals("side by side", first.getTop(), second.getTop());
        assertNotNull(((ImageView) first.findViewById(R.id.imgDpImage)).getDrawable());
        // The full-screen loader must be hidden once page one is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.rel_screen_loder).getVisibility());
    }

    @Test
    public void scrollingLoadsTheNextPagesAndRefreshStartsOver() throws Exception {
        CategoryViewDPImagesStatus activity = openCategory(CategoryViewDPImagesStatus.class, "21", "Cute");
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // Scrolls again on every poll so each arriving page can trigger the next. It stops when
        // all 21 images are loaded and row 20 is bound with view type 1.
        idleUntil(() -> {
            list.scrollBy(0, 100000);
            return list.getAdapter().getItemCount() == 21 && list.findViewHolderForAdapterPosition(20) != null
                    && list.getAdapter().getItemViewType(20) == 1;
        });
        Intent last = tapRow(activity, 20);
        // Ids run from 221 down to 201, so index 20 holds 201.
        assertEquals("201", ((TextStatus) statuses(last).get(20)).getId());
        // The last image is on page 3: index 20 at 10 a page falls in the third page.
        assertEquals(3, last.getIntExtra("page", -1));

        // onRefresh is called directly on the activity, and page one of 10 must replace the 21
        // items.
        activity.onRefresh();
        idleUntil(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        list.scrollBy(0, 100000);
        // At least 20 is accepted, since a later page may also have arrived by the time the wait
        // checks.
        idleUntil(() -> list.getAdapter().getItemCount() >= 20);

        activity.findViewById(R.id.btnRefresh).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        // After retry, the first row is again the newest image, id 221.
        assertEquals("221", ((TextStatus) statuses(tapRow(activity, 0)).get(0)).getId());
    }

    @Test
    public void tappingAnImageOpensTheViewerAtIt() throws Exception {
        CategoryViewDPImagesStatus activity = openCategory(CategoryViewDPImagesStatus.class, "21", "Cute");

        Intent intent = tapRow(activity, 3);
        assertEquals(SingleDPImagesView.class.getName(), intent.getComponent().getClassName());
        // Only the 10 statuses loaded so far are passed, along with total_rec, page and limit.
        assertEquals(10, statuses(intent).size());
        // Newest first, so position 3 is 221 - 3 = 218.
        assertEquals("218", ((TextStatus) statuses(intent).get(3)).getId());
        assertEquals(3, intent.getIntExtra("position", -1));
        assertEquals(21, intent.getIntExtra("total_rec", -1));
        assertEquals(1, intent.getIntExtra("page", -1));
        assertEquals(10, intent.getIntExtra("limit", -1));
        assertEquals("21", intent.getStringExtra("categoryID"));
    }

    @Test
    public void refreshWithoutNetworkEmptiesTheShownGrid() throws Exception {
        // The shared helper opens category 21, refreshes without a network and checks that the
        // grid empties.
        assertRefreshOfflineEmptiesTheList(CategoryViewDPImagesStatus.class, "21");
    }
}
