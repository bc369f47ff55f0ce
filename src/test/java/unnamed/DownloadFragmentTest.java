/*
 * Tests the Library tab of the video host against the test server. Before each test, the same
 * video is written as a bookmark record and as an empty .mp4 file under Status/VidStatus for ids
 * 3, 7 and 12, in that order. The tab then opens and the test waits for three rows. The tests
 * check that the list runs newest first and that a tap plays the video. They also cover a delete
 * confirmed or refused, and sharing to WhatsApp with and without an app to receive it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import weltarel.vid.status.app.MainActivity_video;
import weltarel.vid.status.app.R;
import weltarel.vid.status.app.StatusScreens;
import weltarel.vid.status.app.VideoViewActivity;

/** The Library tab: videos saved by downloads (bookmark rows and files under Status/VidStatus). */
@RunWith(RobolectricTestRunner.class)
public class DownloadFragmentTest {

    private MainActivity_video activity;
    private RecyclerView list;
    /**
     * External storage belongs to each test, so this folder is empty when a test starts.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Status/VidStatus");

    @BeforeClass
    public static void server() {
        ListScreens.startServer();
    }

    /** Saves three videos as a finished download does, oldest first, then opens the Library tab. */
    @Before
    public void openLibrary() throws Exception {
        // FileProvider keeps the storage roots it read first for the whole JVM, and Robolectric gives each test
        // another external storage folder: let it read them again.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it can only be reached by reflection and has to be
        // made accessible first.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Records and files are written before the screen opens, so the first load already finds
        // them.
        BookmarkDatabaseHelper db = new BookmarkDatabaseHelper(RuntimeEnvironment.getApplication());
        folder.mkdirs();
        for (String n : new String[] {"3", "7", "12"}) {
            VideoStatus video = new VideoStatus();
            video.setId(n);
            video.setName("Love Video " + n);
            video.setImgUrl("http://media-api.example/uploads/video/thumb/love_" + n + ".jpg");
            video.setVideoUrl("http://media-api.example/uploads/video/love_" + n + ".mp4");
            db.insertBookmark(video);
            // The file name is the video name plus ".mp4", which is how the tab finds a saved
            // file; createNewFile returns false if it already exists, and the test fails on that.
            assertTrue(new File(folder, "Love Video " + n + ".mp4").createNewFile());
        }
        activity = ListScreens.open(MainActivity_video.class);
        ListScreens.selectTab(activity, 3);
        list = ListScreens.shown(activity, R.id.fragment).getView().findViewById(R.id.download_recycler_view);
        // The rows come in after an asynchronous load, so the test runs the main looper until all
        // three are laid out.
        StatusScreens.idleUntil(() -> list.getChildCount() == 3);
    }

    /**
     * Reads a view from a laid-out row; it throws a NullPointerException if that position has no
     * holder yet.
     */
    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsTheSavedVideosNewestFirst() {
        // Inserted as 3, 7, 12, the videos list in reverse, so "12" is at the top and "3" at the
        // bottom.
        assertEquals("Love Video 12", ((TextView) row(0, R.id.txtVideoTitle)).getText().toString());
        assertEquals("Love Video 3", ((TextView) row(2, R.id.txtVideoTitle)).getText().toString());
    }

    @Test
    public void tappingARowPlaysTheVideo() {
        // Row 1 holds the middle video, id "7".
        row(1, R.id.layoutItemClicked).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", ((VideoStatus) started.getSerializableExtra("array")).getId());
    }

    @Test
    public void deleteAsksAndOnYesRemovesRowRecordAndFile() {
        row(0, R.id.imgDeleteVideo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The removal is finished on the main looper, so it is run before the list, database and
        // folder are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getAdapter().getItemCount());
        ArrayList<VideoStatus> saved = new BookmarkDatabaseHelper(activity).getBookmarks();
        assertEquals(2, saved.size());
        // The remaining records keep their inserted order, 3 then 7, in the database even though
        // the screen reverses them.
        assertEquals("3", saved.get(0).getId());
        assertEquals("7", saved.get(1).getId());
        // Only the tapped video's file goes; the others stay on disk.
        assertFalse(new File(folder, "Love Video 12.mp4").exists());
        assertTrue(new File(folder, "Love Video 7.mp4").exists());
    }

    @Test
    public void deleteAnsweredNoKeepsEverything() {
        row(0, R.id.imgDeleteVideo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Refusing leaves all three rows in place.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(new File(folder, "Love Video 12.mp4").exists());
    }

    @Test
    public void shareHandsTheSavedFileToWhatsApp() {
        row(0, R.id.imgShareWhatsappListItem).performClick();

        Intent shared = shadowOf(activity).getNextStartedActivity();
        // Setting the package sends the share straight to WhatsApp instead of through a chooser.
        assertEquals("com.whatsapp", shared.getPackage());
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a FileProvider content URI whose last segment is the saved file's name.
        assertEquals("Love Video 12.mp4", stream.getLastPathSegment());
    }

    @Test
    public void shareWithoutWhatsAppSaysSo() {
        // With checkActivities on, Robolectric makes startActivity throw ActivityNotFoundException
        // when nothing resolves the intent, which stands for WhatsApp not being installed; the
        // finally block turns it off again even if the click throws.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            row(0, R.id.imgShareWhatsappListItem).performClick();
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }

        // Nothing is started, and the screen tells the user with a toast instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }
}
