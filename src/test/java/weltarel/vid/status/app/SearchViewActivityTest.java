/*
 * Robolectric tests of the video search results screen. Each test builds the activity with the
 * query in "searchtext" and the mode "search", then waits for the stub server's matching videos to
 * fill the list in pages of 10. The tests check the toolbar title, the row titles, paging to the
 * end, the toast for a search with no matches, and that an ampersand stays part of the query.
 */
package weltarel.vid.status.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static weltarel.vid.status.app.StatusScreens.idleUntil;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StatusServer;

/** Searches of stubs/server/data.txt's videos: "romantic" tags 8, "love" names or tags 21 (pages of 10). */
@RunWith(RobolectricTestRunner.class)
public class SearchViewActivityTest {

    private SearchViewActivity activity;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() {
        StatusServer.start();
    }

    /**
     * Each call builds a new activity and replaces both fields, so awaitRows and titleOf always
     * act on the latest search.
     */
    private void search(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchViewActivity.class)
                .putExtra("searchtext", text).putExtra("mode", "search");
        activity = Robolectric.buildActivity(SearchViewActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.search_recycler_view);
    }

    /**
     * The count must match exactly and the last row must have video view type 1, so this keeps
     * polling while a page is still arriving.
     */
    private void awaitRows(int rows) throws InterruptedException {
        // the last row must be a video, not the loading row that stands there while a page loads
        idleUntil(() -> list.getAdapter().getItemCount() == rows && list.getAdapter().getItemViewType(rows - 1) == 1
                && activity.findViewById(R.id.rel_screen_loder).getVisibility() == View.GONE);
    }

    /**
     * The row is scrolled into view and then polled in 20 ms steps, at most 10 times, until it is
     * bound; an unbound row throws a NullPointerException.
     */
    private String titleOf(int position) {
        list.scrollToPosition(position);
        for (int i = 0; i < 10 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        TextView title = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtVideoTitle);
        return title.getText().toString();
    }

    @Test
    public void showsTheQueryAsTitleAndTheMatchingVideos() throws Exception {
        search("romantic");
        assertEquals("romantic", activity.getSupportActionBar().getTitle().toString());

        awaitRows(8);
        // The 8 "romantic" matches come newest first, from Love Video 20 at row 0 down to Love
        // Video 2 at row 7.
        assertEquals("Love Video 20", titleOf(0));
        assertEquals("Love Video 2", titleOf(7));
    }

    @Test
    public void scrollingToTheEndFetchesTheNextPages() throws Exception {
        search("love");
        awaitRows(10);

        // Each scroll to the end fetches one more page: 10, then 20, then 21 rows, with the oldest
        // video last.
        list.scrollBy(0, 100000);
        awaitRows(20);
        list.scrollBy(0, 100000);
        awaitRows(21);

        assertEquals("Love Video 1", titleOf(20));
    }

    @Test
    public void aQueryWithNoMatchToasts() throws Exception {
        search("zebra");
        // The test waits for any toast to appear and only then checks its text.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("No record found modified your search criteria", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aQueryWithAnAmpersandIsSearchedWhole() throws Exception {
        // sent as it was typed, the "&" would cut the query to "love " and list love's 21 videos
        search("love & friends");
        // The toolbar title shows the whole query, ampersand included.
        assertEquals("love & friends", activity.getSupportActionBar().getTitle().toString());
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("No record found modified your search criteria", ShadowToast.getTextOfLatestToast());
        // The toast together with the empty list shows that the query matched nothing, rather than
        // listing love's videos.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
