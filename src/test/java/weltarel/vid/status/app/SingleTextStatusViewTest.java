/*
 * Robolectric tests of the single-text viewer against the stub status server. The server is
 * started once for the class and reset before each test, so counts start from the data file. Each
 * test opens the viewer the way a user does, by tapping a row of text category 11 through
 * StatusScreens.openViewer. It then drives the buttons or the pager and idles the main looper so
 * posted work runs. Finally it checks the position and like labels, the text of the visible page,
 * the started intents, toasts, the clipboard, shared preferences or the server's counts.
 */
package weltarel.vid.status.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static weltarel.vid.status.app.StatusScreens.failNextPageThenLoadIt;
import static weltarel.vid.status.app.StatusScreens.idleUntil;
import static weltarel.vid.status.app.StatusScreens.openViewer;
import static weltarel.vid.status.app.StatusScreens.serverCount;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StatusServer;

/** The text viewer opened from text category 11 (stubs/server/data.txt); its first text is 121, seen 15 times. */
@RunWith(RobolectricTestRunner.class)
public class SingleTextStatusViewTest {

    /**
     * Status 121 is the newest of category 11, so row 0 opens on it. The share and copy tests
     * expect exactly this string.
     */
    private static final String TEXT_121 = "To love and be loved is to feel the sun from both sides.";
    /**
     * The Robolectric application, used for shared preferences, the clipboard and the application
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; every helper below reads it, so each test must call open before using them.
     */
    private SingleTextStatusView activity;

    @BeforeClass
    public static void startServer() {
        StatusServer.start();
    }

    @Before
    public void freshCounts() {
        // Restores the server's counts and any failure mode set by an earlier test, so like and
        // share numbers start at the data file's values.
        StatusServer.reset();
    }

    private SingleTextStatusView open(int row) throws InterruptedException {
        // The category screen is opened with catid "11", and the viewer is built from the intent
        // the tapped row started.
        activity = openViewer(CategoryViewTextStatus.class, "11", SingleTextStatusView.class, row);
        return activity;
    }

    private String label(int id) {
        // Assumes the id names a TextView; any other view would throw a ClassCastException here.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread (page changes, toasts, dialogs)
        // before the test asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.pager);
    }

    /** The text on the page the pager shows. */
    private String shownText() {
        // The pager also keeps neighbouring pages alive as fragments, so the page on screen is
        // picked out by its user-visible hint.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) return ((TextView) page.getView().findViewById(R.id.txtSMS)).getText().toString();
        }
        // Reached when no fragment is marked visible, for example before the pager has shown a
        // page.
        throw new AssertionError("no page shown");
    }

    private Intent started() {
        // Each call consumes the intent, so successive calls return the activities in the order
        // they were started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void prevNextAndSwipesMoveThroughTheTexts() throws Exception {
        open(0);
        assertEquals(TEXT_121, shownText());
        // Positions are 1-based: pager item 0 is shown as "1". The total of 21 is the category's
        // size, not the 10 loaded so far.
        assertEquals("1", label(R.id.txtpos));
        assertEquals("21", label(R.id.txttotal));
        assertEquals("15 Liked", label(R.id.txtlike));

        click(R.id.ibtnnext);
        assertEquals(1, pager().getCurrentItem());
        assertEquals("2", label(R.id.txtpos));
        assertEquals("Loved you yesterday, love you still, always have, always will.", shownText());
        assertEquals("51 Liked", label(R.id.txtlike));

        click(R.id.ibtnpriv);
        assertEquals("1", label(R.id.txtpos));
        assertEquals(TEXT_121, shownText());

        // Setting the item stands in for a swipe. The idle lets the page-change handling update
        // the labels, so item 4 reads "5".
        pager().setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", label(R.id.txtpos));
        assertEquals("You make my heart smile.", shownText());
    }

    @Test
    public void reachingTheLastLoadedTextLoadsTheNextPage() throws Exception {
        open(0);
        // Item 8 is the 9th of the 10 statuses from page 1.
        pager().setCurrentItem(8);
        assertEquals(10, pager().getAdapter().getCount());

        // Next moves to item 9, the last loaded one, which asks for page 2. The load finishes off
        // the main thread, so the wait polls until there are 20 items and the wait dialog is gone.
        click(R.id.ibtnnext);
        idleUntil(() -> pager().getAdapter().getCount() == 20 && !ShadowDialog.getLatestDialog().isShowing());
        // The second Next reaches item 10, the first of page 2, shown as "11".
        click(R.id.ibtnnext);
        assertEquals("11", label(R.id.txtpos));
        // the appended page is page 2 of category 11 (111 down to 102), not of the latest list
        assertEquals("21", label(R.id.txttotal));
        assertEquals("Love does not make the world go round, it makes the ride worthwhile.", shownText());
        // Item 18 is the 19th loaded text, status 103 (121 minus 18).
        pager().setCurrentItem(18);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Every love story is beautiful, but ours is my favourite.", shownText());
    }

    @Test
    public void aFailedNextPageClosesTheWaitDialogAndTheNextSwipeLoadsThatPage() throws Exception {
        // The helper leaves the pager on item 10 after two failed page loads and one that
        // succeeds.
        failNextPageThenLoadIt(open(0));
        assertEquals("11", label(R.id.txtpos));
        assertEquals("Love does not make the world go round, it makes the ride worthwhile.", shownText());
    }

    @Test
    public void likeTogglesTheCountTheIconAndTheStoredState() throws Exception {
        open(0);
        ImageButton like = activity.findViewById(R.id.ibtnlike);

        // The first tap likes 121: 15 becomes 16, and the key "LIKED" plus the id is stored as 1.
        click(R.id.ibtnlike);
        assertEquals("16 likes", label(R.id.txtlike));
        assertEquals("Thanks for Liked this Status", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_liked, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals(1, app.getSharedPreferences("Chutkule", Context.MODE_PRIVATE).getInt("LIKED121", 0));

        click(R.id.ibtnlike);
        assertEquals("15 likes", label(R.id.txtlike));
        assertEquals(R.drawable.ic_like, shadowOf(like.getDrawable()).getCreatedFromResId());
        // The default of -1 makes this check require the key to be written as 0, not removed.
        assertEquals(0, app.getSharedPreferences("Chutkule", Context.MODE_PRIVATE).getInt("LIKED121", -1));
    }

    /** Waits for the server to have counted a share of 121 (one at a time, as a user taps). */
    private void shareCounted(int count) throws InterruptedException {
        // Reporting a share is asynchronous, so this polls the server. Exact counts require each
        // tap to be counted before the next one.
        idleUntil(() -> serverCount("textstatus", "11", "121", "share") == count);
    }

    @Test
    public void sharesHandOnTheTextAndTheServerCountsThem() throws Exception {
        // The baseline is read from the server before any tap, so each later check is relative to
        // it.
        int shares = serverCount("textstatus", "11", "121", "share");
        open(0);

        // The general share wraps an ACTION_SEND carrying the text in a chooser titled "Share
        // via".
        click(R.id.ibtnengigernalshare);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(TEXT_121, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        shareCounted(shares + 1);

        click(R.id.ibtnengwhatsup);
        assertEquals(TEXT_121, ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        shareCounted(shares + 2);

        // The messenger and the next button address their app's package directly instead of going
        // through a chooser.
        click(R.id.ibtnengimessanger);
        Intent messenger = started();
        assertEquals("com.facebook.orca", messenger.getPackage());
        assertEquals(TEXT_121, messenger.getStringExtra(Intent.EXTRA_TEXT));
        shareCounted(shares + 3);

        click(R.id.ibthike);
        Intent hike = started();
        assertEquals("com.bsb.hike", hike.getPackage());
        assertEquals(TEXT_121, hike.getStringExtra(Intent.EXTRA_TEXT));
        shareCounted(shares + 4);
    }

    @Test
    public void messengerAndHikeMissingToast() throws Exception {
        open(0);
        // With activity checks on, Robolectric's startActivity throws when nothing resolves the
        // intent, so the screen's missing-app toasts are reached.
        shadowOf(app).checkActivities(true);

        click(R.id.ibtnengimessanger);
        assertEquals("Please Install Facebook Messenger", ShadowToast.getTextOfLatestToast());
        click(R.id.ibthike);
        assertEquals("Please Install Hike Messenger", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() throws Exception {
        open(0);

        click(R.id.ibtnengcopy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT_121, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied Status Succesfully", ShadowToast.getTextOfLatestToast());
        // Copying leaves the viewer open.
        assertFalse(activity.isFinishing());
    }
}
