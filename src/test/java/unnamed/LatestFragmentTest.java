/*
 * Opens the video host against the test server before each test and waits for the first ten rows
 * of its Latest tab. Then it checks newest-first order and paging: a loading row appears at the
 * end, then the next page replaces it. It also checks pull-to-refresh with and without a network,
 * the go-to-top button, and that a tap opens the video with its data.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import weltarel.vid.status.app.MainActivity_video;
import weltarel.vid.status.app.R;
import weltarel.vid.status.app.StatusScreens;
import weltarel.vid.status.app.VideoViewActivity;

/** The Latest tab: the first thing MainActivity_video shows. */
@RunWith(RobolectricTestRunner.class)
public class LatestFragmentTest {

    private MainActivity_video activity;
    private RecyclerView list;

    @BeforeClass
    public static void server() {
        ListScreens.startServer();
    }

    @Before
    public void openLatest() throws InterruptedException {
        activity = ListScreens.open(MainActivity_video.class);
        list = activity.findViewById(R.id.latest_recycler_view);
        // The first page has ten rows, so waiting for them means the first load is done.
        ListScreens.awaitRows(list, 10);
    }

    private String title(int row) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txtVideoTitle)).getText().toString();
    }

    private LatestFragment fragment() {
        return (LatestFragment) ListScreens.shown(activity, R.id.fragment);
    }

    @Test
    public void showsTheNewestVideosFirst() {
        // The server's newest video is listed first.
        assertEquals("Funny Video 2", title(0));
        assertEquals("Funny Video 1", title(1));
    }

    @Test
    public void scrollingToTheEndShowsALoadingRowThenAddsTheNextPage() throws InterruptedException {
        // Scrolling far past the end makes the list ask for another page, and a null loading entry
        // goes in first.
        list.scrollBy(0, 100000);
        // Ten videos plus the loading row make eleven entries.
        assertEquals(11, ListScreens.count(list));
        list.scrollToPosition(10);
        ListScreens.layoutNow(list);
        // Only the loading row's layout has a progressBar, so finding one at position 10 proves
        // that row is the loading one.
        assertNotNull(list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.progressBar));

        // The second page brings ten more videos and removes the loading row, so the count is
        // exactly twenty.
        StatusScreens.idleUntil(() -> ListScreens.count(list) == 20);
        list.scrollToPosition(10);
        ListScreens.layoutNow(list);
        // Position 10 is the first video of page two.
        assertEquals("Love Video 15", title(10));
    }

    @Test
    public void pullToRefreshReloadsThePageOne() throws InterruptedException {
        list.scrollBy(0, 100000);
        StatusScreens.idleUntil(() -> ListScreens.count(list) == 20);

        // onRefresh is called directly, the same call a swipe on the refresh layout makes.
        fragment().onRefresh();
        // A refresh starts again from page one, so the list shrinks back to ten rows.
        ListScreens.awaitRows(list, 10);
        assertEquals("Funny Video 2", title(0));
    }

    @Test
    public void withoutNetworkRefreshClearsTheListAndSaysSo() {
        // With no active network info, the screen treats the device as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        fragment().onRefresh();
        shadowOf(Looper.getMainLooper()).idle();

        // Offline, a refresh empties the list instead of keeping stale rows.
        assertEquals(0, ListScreens.count(list));
        assertEquals("No Network Present!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goToTopButtonShowsFromTheFourthRowAndScrollsBack() {
        View top = activity.findViewById(R.id.fabGoToTop);
        // At the top of the list the button is hidden.
        assertEquals(View.GONE, top.getVisibility());
        list.scrollBy(0, 100000);
        assertEquals(View.VISIBLE, top.getVisibility());

        top.performClick();
        // The button scrolls smoothly, so the loop steps the main looper by 16 ms frames, up to
        // 200 of them (about 3.2 seconds), until the first row is at the top.
        for (int i = 0; i < 200 && ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() != 0; i++)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void tappingARowOpensTheVideo() {
        // Row 1 is the second newest video, "Funny Video 1".
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layoutItemClicked).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
        VideoStatus video = (VideoStatus) started.getSerializableExtra("array");
        // The whole VideoStatus goes to the player in the "array" extra, so its id, name and video
        // URL come through intact.
        assertEquals("24", video.getId());
        assertEquals("Funny Video 1", video.getName());
        assertTrue(video.getVideoUrl().endsWith("/uploads/video/funny_01.mp4"));
    }
}
