package weltarel.vid.status.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.server.StatusServer;

/**
 * What the text and DP image screens' tests share. Data of stubs/server/data.txt: text category 11 "Love Quotes"
 * and image category 21 "Cute" hold 21 statuses each (ids 101-121 and 201-221, newest first: 121 and 221), 10 a page.
 */
public final class StatusScreens {

    private StatusScreens() {
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (!done.getAsBoolean()) Thread.sleep(25);
        }
        assertTrue("the screen did not get there in time", done.getAsBoolean());
    }

    /** Opens a category screen as CategoryFragment does and waits for its first page. */
    static <T extends Activity> T openCategory(Class<T> screen, String catid, String catname) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("catid", catid).putExtra("catname", catname);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        return activity;
    }

    /** Taps a row of an opened category screen and returns what it started. */
    static Intent tapRow(Activity category, int row) {
        RecyclerView list = category.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        return shadowOf(category).getNextStartedActivity();
    }

    /** Opens a viewer the way a user gets there: a tap on a row of a category screen. */
    static <T extends Activity> T openViewer(Class<? extends Activity> category, String catid, Class<T> viewer, int row)
            throws InterruptedException {
        Intent intent = tapRow(openCategory(category, catid, "Category"), row);
        T activity = Robolectric.buildActivity(viewer, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A count ("share", "downloads", "view") of a status as the server now reports it. */
    static int serverCount(String type, String category, String id, String field) {
        String url = "http://feeds.example/app/api/api.php?req=statuslist&statustype=" + type + "&category_id=" + category;
        try {
            for (int page = 1; page <= 3; page++) {
                try (InputStream in = new URL(url + "&page=" + page).openStream()) {
                    JSONArray data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        if (data.getJSONObject(i).getString("id").equals(id))
                            return Integer.parseInt(data.getJSONObject(i).getString(field));
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("status " + id + " not served");
    }

    /** Pulls to refresh an opened category screen with no network: its list empties and no row of it stays shown. */
    static void assertRefreshOfflineEmptiesTheList(Class<? extends Activity> screen, String catid) throws InterruptedException {
        Activity activity = openCategory(screen, catid, "Category");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        ((SwipeRefreshLayout.OnRefreshListener) activity).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 300);

        assertEquals("No Network Present", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("no row of the emptied list stays shown", 0, list.getChildCount());
    }

    /**
     * In a viewer showing the 9th of its 10 loaded statuses: Next to the 10th asks for page 2 while the server fails
     * (an error page, then a body that is not JSON); each time the wait dialog closes, the pager keeps its 10 and
     * Previous goes back. With the server back, Next loads page 2 and shows the 11th status.
     */
    static void failNextPageThenLoadIt(Activity viewer) throws InterruptedException {
        ViewPager pager = viewer.findViewById(R.id.pager);
        pager.setCurrentItem(8);
        for (String failure : new String[] {"error", "garbage"}) {
            StatusServer.failApi(failure);
            Dialog earlier = ShadowDialog.getLatestDialog();
            click(viewer, R.id.ibtnnext);
            idleUntil(() -> ShadowDialog.getLatestDialog() != earlier && !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(10, pager.getAdapter().getCount());
            click(viewer, R.id.ibtnpriv);
        }

        StatusServer.reset();
        click(viewer, R.id.ibtnnext);
        idleUntil(() -> pager.getAdapter().getCount() == 20 && !ShadowDialog.getLatestDialog().isShowing());
        click(viewer, R.id.ibtnnext);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
