/*
 * Robolectric tests of the text-status category screen for category 11, run against the stub
 * status server. Each test opens the screen through StatusScreens.openCategory, which waits for
 * the first page. The tests then read rows from its recycler view, scroll to pull in later pages,
 * and reset the list by swipe refresh and by the refresh button. They also tap a row to inspect
 * the intent that opens the text viewer. The server is started once for the whole class, and every
 * test shares it.
 */
package weltarel.vid.status.app;

import static org.junit.Assert.assertEquals;
import static weltarel.vid.status.app.StatusScreens.assertRefreshOfflineEmptiesTheList;
import static weltarel.vid.status.app.StatusScreens.idleUntil;
import static weltarel.vid.status.app.StatusScreens.openCategory;
import static weltarel.vid.status.app.StatusScreens.tapRow;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StatusServer;
import unnamed.TextStatus;

/** Text category 11 "Love Quotes" of stubs/server/data.txt: 21 texts, 10 a page, newest (id 121) first. */
@RunWith(RobolectricTestRunner.class)
public class CategoryViewTextStatusTest {

    @BeforeClass
    public static void startServer() {
        // @BeforeClass runs this once before the first test, so every test in the class talks to
        // the same running server.
        StatusServer.start();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this throws
     * a NullPointerException unless the caller has scrolled to the row or waited for it first.
     */
    private static String rowText(RecyclerView list, int row) {
        TextView text = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txtStatusText);
        return text.getText().toString();
    }

    @Test
    public void opensWithItsTextsAndItsToolbarHidden() throws Exception {
        CategoryViewTextStatus activity = openCategory(CategoryViewTextStatus.class, "11", "Love Quotes");
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // the code sets its toolbar (the screen would fail without one) and then hides it
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar).getVisibility());
        // Rows 0 and 1 are the two newest texts, because the list starts with id 121 and counts
        // down.
        assertEquals("To love and be loved is to feel the sun from both sides.", rowText(list, 0));
        assertEquals("Loved you yesterday, love you still, always have, always will.", rowText(list, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.rel_screen_loder).getVisibility());
    }

    @Test
    public void scrollingLoadsTheNextPagesAndRefreshStartsOver() throws Exception {
        CategoryViewTextStatus activity = openCategory(CategoryViewTextStatus.class, "11", "Love Quotes");
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // The lambda scrolls each time idleUntil evaluates it, so every poll pushes the list to
        // its end and triggers the next page. It stops only at 21 rows (10 + 10 + 1, all three
        // pages), with row 20 bound and showing the oldest text.
        idleUntil(() -> {
            list.scrollBy(0, 100000);
            return list.getAdapter().getItemCount() == 21 && list.findViewHolderForAdapterPosition(20) != null
                    && rowText(list, 20).equals("Love is not about how much you say I love you, but how much you prove it.");
        });

        // A swipe refresh drops every loaded page and fetches page 1 again, so the count falls
        // from 21 back to exactly 10.
        activity.onRefresh();
        idleUntil(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals("To love and be loved is to feel the sun from both sides.", rowText(list, 0));
        // Scrolling again proves that paging restarted from page 1: page 2 brings the count to at
        // least 20.
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() >= 20);

        // The refresh button takes the same reset path as the swipe and ends with the same 10
        // rows.
        activity.findViewById(R.id.btnRefresh).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        assertEquals("To love and be loved is to feel the sun from both sides.", rowText(list, 0));
    }

    @Test
    public void tappingATextOpensTheViewerAtIt() throws Exception {
        CategoryViewTextStatus activity = openCategory(CategoryViewTextStatus.class, "11", "Love Quotes");

        // tapRow taps the third row (index 2) and returns the intent that the tap started.
        Intent intent = tapRow(activity, 2);
        assertEquals(SingleTextStatusView.class.getName(), intent.getComponent().getClassName());
        ArrayList<?> statuses = (ArrayList<?>) intent.getSerializableExtra("arraystatus");
        // Only the loaded page goes to the viewer, so the list has 10 items, and item 2 is id 119
        // (121, 120, 119).
        assertEquals(10, statuses.size());
        assertEquals("119", ((TextStatus) statuses.get(2)).getId());
        assertEquals(2, intent.getIntExtra("position", -1));
        // The paging state goes along with the list so the viewer can fetch more: total 21,
        // current page 1, page size 10, category "11".
        assertEquals(21, intent.getIntExtra("total_rec", -1));
        assertEquals(1, intent.getIntExtra("page", -1));
        assertEquals(10, intent.getIntExtra("limit", -1));
        assertEquals("11", intent.getStringExtra("categoryID"));
    }

    @Test
    public void refreshWithoutNetworkEmptiesTheShownList() throws Exception {
        // This uses the shared offline-refresh check from StatusScreens for category "11".
        assertRefreshOfflineEmptiesTheList(CategoryViewTextStatus.class, "11");
    }
}
