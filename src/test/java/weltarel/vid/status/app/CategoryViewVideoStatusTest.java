/*
 * Robolectric tests of the video category screen for category 1 ("Love"), run against the stub
 * server. Before each test the server is reset and the screen is opened with the "catid" and
 * "catname" extras, then the test waits for a first page of 10 video rows. A row is identified by
 * tapping it and reading the VideoStatus from the VideoViewActivity intent that the tap starts.
 * The sort buttons switch between download-count and date orders, which shows in toasts, labels,
 * text colours and the first row. Scrolling to the end appends later pages in the current order.
 */
package weltarel.vid.status.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static weltarel.vid.status.app.StatusScreens.idleUntil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StatusServer;
import unnamed.VideoStatus;

/** Category 1 ("Love", 21 videos, pages of 10) of stubs/server/data.txt. */
@RunWith(RobolectricTestRunner.class)
public class CategoryViewVideoStatusTest {

    private CategoryViewVideoStatus activity;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() {
        StatusServer.start();
    }

    @Before
    public void openLove() throws Exception {
        StatusServer.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryViewVideoStatus.class)
                .putExtra("catid", "1").putExtra("catname", "Love");
        activity = Robolectric.buildActivity(CategoryViewVideoStatus.class, intent).setup().get();
        list = activity.findViewById(R.id.category_recycler_view);
        // Each test starts only after a full first page is shown and the loader is hidden.
        awaitRows(10);
    }

    /**
     * The count must match exactly, so awaitRows(20) keeps polling until page 2 has arrived, not
     * just while it is loading. View type 1 is the video row.
     */
    private void awaitRows(int rows) throws InterruptedException {
        // the last row must be a video, not the loading row that stands there while a page loads
        idleUntil(() -> list.getAdapter().getItemCount() == rows && list.getAdapter().getItemViewType(rows - 1) == 1
                && activity.findViewById(R.id.rel_screen_loder).getVisibility() == View.GONE);
    }

    /** Taps a row and returns the video it opens. */
    private VideoStatus rowOf(int position) {
        // scrollToPosition only requests a layout. The loop idles the main looper in 20 ms steps,
        // at most 10 times (200 ms), until the row is bound; if it never is, the next line throws
        // a NullPointerException.
        list.scrollToPosition(position);
        for (int i = 0; i < 10 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        item.findViewById(R.id.layoutItemClicked).performClick();
        // getNextStartedActivity removes the intent it returns, so each rowOf call reads only the
        // activity its own tap started.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), opened.getComponent().getClassName());
        return (VideoStatus) opened.getSerializableExtra("array");
    }

    /**
     * Every sort tap reloads from page 1, so tap waits for exactly 10 rows again.
     */
    private void tap(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        awaitRows(10);
    }

    @Test
    public void opensWithTheCategoryNameAndPageOneOnce() throws Exception {
        // The test sleeps in real time and then idles, so any second page-1 request has time to
        // land. A count of exactly 10 rather than 20 shows that page 1 was added only once.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals("Love", activity.getSupportActionBar().getTitle().toString());
        assertEquals("page 1 once", 10, list.getAdapter().getItemCount());
        assertEquals("newest first", "21", rowOf(0).getId());
        assertEquals("New to Old", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sortButtonsCycleThroughTheOrders() throws Exception {
        TextView popular = activity.findViewById(R.id.txtSortDownload);
        TextView byDate = activity.findViewById(R.id.txtSortNewAndOld);

        tap(R.id.layoutSortByDownload);
        assertEquals("Most popular", ShadowToast.getTextOfLatestToast());
        // The first tap sorts by downloads, most first: id 13 has 96 downloads. The second tap
        // reverses this, and id 21 with 4 downloads comes first.
        assertEquals("96 downloads", "13", rowOf(0).getId());
        // The active sort label is drawn dark (#152227) and the inactive one grey (#9fa4a6).
        assertEquals(Color.parseColor("#152227"), popular.getCurrentTextColor());
        assertEquals(Color.parseColor("#9fa4a6"), byDate.getCurrentTextColor());

        tap(R.id.layoutSortByDownload);
        assertEquals("Least popular", ShadowToast.getTextOfLatestToast());
        assertEquals("4 downloads", "21", rowOf(0).getId());
        // A scaleY of -1 means the download arrow is flipped to show the ascending order.
        assertEquals(-1f, activity.findViewById(R.id.imgArrowDownload).getScaleY(), 0f);

        // Moving from the popularity sort to date gives "Old to New", so id 1 is first. Tapping
        // date again switches back to "New to Old" with id 21 first.
        tap(R.id.layoutSortByNewAndOld);
        assertEquals("Old to New", ShadowToast.getTextOfLatestToast());
        assertEquals("Old to New", byDate.getText().toString());
        assertEquals("1", rowOf(0).getId());
        assertEquals(Color.parseColor("#9fa4a6"), popular.getCurrentTextColor());

        tap(R.id.layoutSortByNewAndOld);
        assertEquals("New to Old", byDate.getText().toString());
        assertEquals("21", rowOf(0).getId());
    }

    @Test
    public void aSortTappedWhileAPageLoadsShowsOnlyTheNewOrder() throws Exception {
        // The two taps come one after the other with no wait, so the second order's request is
        // sent while the first is still pending.
        activity.findViewById(R.id.layoutSortByDownload).performClick();
        activity.findViewById(R.id.layoutSortByNewAndOld).performClick();
        awaitRows(10);
        // the reply for "Most popular" comes too, after or before the one for "Old to New"
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The list shows exactly one page, with id 1 first: it is the "Old to New" page alone, not
        // the two replies combined and not the popularity order.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("1", rowOf(0).getId());
    }

    @Test
    public void scrollingToTheEndAddsTheLaterPagesInTheSameOrder() throws Exception {
        // "Old to New" makes the ids run 1 to 21 upward, so the page boundaries are easy to check:
        // row 9 is id 10, row 10 is id 11, and row 20 is id 21.
        tap(R.id.layoutSortByNewAndOld);

        list.scrollBy(0, 100000);
        awaitRows(20);
        assertEquals("10", rowOf(9).getId());
        assertEquals("11", rowOf(10).getId());

        list.scrollBy(0, 100000);
        awaitRows(21);
        assertEquals("21", rowOf(20).getId());
    }

    @Test
    public void backArrowCloses() {
        // The back arrow is the toolbar's ImageButton child and has no id here, so the loop clicks
        // every ImageButton it finds.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }

        assertTrue(activity.isFinishing());
    }
}
