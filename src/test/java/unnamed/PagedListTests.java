/*
 * Shared tests for the paged status lists, run once for each subclass. Each subclass says how to
 * open its host and tab, which container holds the fragment and which RecyclerView id is the list.
 * Before each test, openList() opens the screen and waits for the ten-row first page. The tests
 * then drive scrolling, retry and pull-to-refresh, the go-to-page dialog, and offline or failing
 * loads. After each test, resetServer() restores the stub server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StatusServer;

import weltarel.vid.status.app.R;
import weltarel.vid.status.app.StatusScreens;

/**
 * The jobs the four paged status lists share (ImageStatusListFragment, PopularStatusListFragment,
 * LatestPopularFragment, StatusFeedFragment): each subclass opens its list the way a user reaches it.
 * 25 statuses, 10 a page: pages of 10, 10 and 5.
 */
public abstract class PagedListTests {

    /**
     * Set by openList() before each test and used by the tests and helpers. JUnit makes a new
     * instance for each test method, so these never carry over between tests.
     */
    protected FragmentActivity activity;
    protected Fragment fragment;
    protected RecyclerView list;

    /** Opens the host screen and the list's tab; returns the host. */
    protected abstract FragmentActivity open();

    /**
     * Id of the view that holds the list fragment. It is passed to findFragmentById, so it must
     * match the host's layout.
     */
    protected abstract int container();

    /**
     * Id of the RecyclerView inside the fragment's own view.
     */
    protected abstract int listId();

    @BeforeClass
    public static void server() {
        ListScreens.startServer();
    }

    @Before
    public void openList() throws InterruptedException {
        activity = open();
        // open() has already idled the main looper, so any tab switch has committed and the
        // container holds the list's fragment.
        fragment = ListScreens.shown(activity, container());
        list = fragment.getView().findViewById(listId());
        // Page one of the stub data is 10 statuses. Every test counts from this baseline.
        ListScreens.awaitRows(list, 10);
    }

    @Test
    public void scrollingToTheEndShowsALoadingRowThenTheNextPage() throws InterruptedException {
        List<String> shown = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Records the item count at each full data-set change. For a grid it also records
                // the span of the last item, which tells a loading row apart from a status cell.
                int last = ListScreens.count(list) - 1;
                boolean grid = list.getLayoutManager() instanceof GridLayoutManager;
                shown.add(ListScreens.count(list) + (grid ? " span " + ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup().getSpanSize(last) : ""));
            }
        });

        // Scrolling far past the end brings the last row into view. The test expects this to start
        // loading page two.
        list.scrollBy(0, 100000);
        StatusScreens.idleUntil(() -> ListScreens.count(list) == 20);

        boolean grid = list.getLayoutManager() instanceof GridLayoutManager;
        // The first change is 10 statuses plus a loading row, 11 items. In a grid that row takes 2
        // spans.
        assertEquals(grid ? "11 span 2" : "11", shown.get(0));
        // The last change is 20 statuses with the loading row gone, so the last item takes 1 span.
        assertEquals(grid ? "20 span 1" : "20", shown.get(shown.size() - 1));
    }

    @Test
    public void retryAndPullToRefreshReloadPageOne() throws InterruptedException {
        list.scrollBy(0, 100000);
        StatusScreens.idleUntil(() -> ListScreens.count(list) == 20);
        // The retry button must reload from page one, so the count drops from 20 back to 10.
        fragment.getView().findViewById(R.id.btnRefresh).performClick();
        ListScreens.awaitRows(list, 10);

        list.scrollBy(0, 100000);
        StatusScreens.idleUntil(() -> ListScreens.count(list) == 20);
        ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
        // The fragment is its own refresh listener, so the direct onRefresh call stands in for a
        // pull. The list must again fall back to page one.
        ListScreens.awaitRows(list, 10);
    }

    @Test
    public void goToPageListsEveryPageChecksTheCurrentOneAndLoadsThePickedOne() throws InterruptedException {
        fragment.getView().findViewById(R.id.fab).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView pages = dialog.getListView();
        // 25 statuses at 10 a page gives (25 + 9) / 10 = 3 pages, so the dialog offers three
        // entries.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("Page 3", pages.getAdapter().getItem(2).toString());
        // Position 0, page 1, is checked because page one is the page shown.
        assertEquals(0, pages.getCheckedItemPosition());

        // Picking position 2 must close the dialog and load page 3, which holds the last 5
        // statuses.
        shadowOf(pages).performItemClick(2);
        assertTrue(!dialog.isShowing());
        ListScreens.awaitRows(list, 5);

        fragment.getView().findViewById(R.id.fab).performClick();
        // Reopening the dialog must now check position 2, the page just loaded.
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }

    @After
    public void resetServer() {
        // Runs after each test so that state a test set on the shared stub server, as failApi
        // does, does not reach the next test.
        StatusServer.reset();
    }

    private void goOffline() {
        // A null active network makes the connectivity service report no connection to the screen.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Opens the go-to-page dialog and returns its checked position, where 0 means page 1.
     */
    private int checkedPage() {
        fragment.getView().findViewById(R.id.fab).performClick();
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition();
    }

    @Test
    public void withoutNetworkPullToRefreshEmptiesTheShownList() {
        goOffline();
        ((SwipeRefreshLayout.OnRefreshListener) fragment).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 100000);

        assertEquals("No Network Present", ShadowToast.getTextOfLatestToast());
        // Both the adapter count and the laid-out children are checked. Data cleared with stale
        // rows left on screen would fail.
        assertEquals(0, ListScreens.count(list));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void withoutNetworkTheNextPageIsNotCountedAsLoaded() {
        goOffline();
        list.scrollBy(0, 100000);

        assertEquals("No Network Present", ShadowToast.getTextOfLatestToast());
        // The offline scroll must add neither a loading row nor a page, so the count stays at 10.
        assertEquals(10, ListScreens.count(list));
        // Page 1 stays checked, so the failed page two was not recorded as the current page.
        assertEquals(0, checkedPage());
    }

    @Test
    public void aFailedNextPageTakesItsLoadingRowAwayAndKeepsPageOne() throws InterruptedException {
        List<Integer> told = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Collects the item count at each full change, in order.
                told.add(ListScreens.count(list));
            }
        });
        // Makes the stub server answer API calls with an error, so the next-page request fails.
        StatusServer.failApi("error");

        list.scrollBy(0, 100000);
        // Waits for two changes: the loading row added, then taken away.
        StatusScreens.idleUntil(() -> told.size() >= 2);

        // 11 is page one plus the loading row. 10 is after the failure removed that row and kept
        // page one.
        assertEquals("[11, 10]", told.toString());
        assertEquals(0, checkedPage());
    }
}
