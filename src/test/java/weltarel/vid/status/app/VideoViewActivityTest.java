/*
 * Robolectric tests of the video detail screen, driven against the stub server with status 1 of
 * the video data. Each test builds the screen from an intent whose "array" extra holds a
 * VideoStatus from love1, then taps views and idles the main looper. For playback, a test fires
 * the VideoView's listeners itself. It then checks visibility, labels, started intents, toasts,
 * notifications, the saved file under external storage and the server's counts. A file at saved()
 * marks the video as downloaded, so @Before deletes it. FileProvider's static cache is cleared as
 * well, so content URIs resolve against each test's own storage.
 */
package weltarel.vid.status.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static weltarel.vid.status.app.StatusScreens.idleUntil;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import stubs.server.StatusServer;
import unnamed.AdConfig;
import unnamed.BookmarkDatabaseHelper;
import unnamed.VideoStatus;
import unnamed.VideoStatusPrefs;

/** The video screen against the stub server: status 1 ("Love Video 1", tag love) of stubs/server/data.txt. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    /**
     * Status 1's stream URL, expected both as the player's URI and as the text of every link
     * share.
     */
    private static final String VIDEO_URL = "http://media-api.example/uploads/video/love_01.mp4";

    private final Application app = RuntimeEnvironment.getApplication();
    private VideoViewActivity activity;

    @BeforeClass
    public static void startServer() {
        // Started once for the class; the reset before each test restores the counts.
        StatusServer.start();
    }

    @Before
    public void freshCountsAndNoSavedFile() throws Exception {
        StatusServer.reset();
        // Without this, a file left by an earlier download test would put the screen into its
        // downloaded state.
        saved().delete();
        // FileProvider keeps the roots it read first, but each test has its own external storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Builds status 1 as the category list would pass it. Its like count of 3 and dislike count of
     * 1 are the starting values the like test moves from.
     */
    private static VideoStatus love1() {
        VideoStatus video = new VideoStatus();
        video.setId("1");
        // The underscores are kept in the saved file's name, while the title view shows "Love
        // Video 1".
        video.setName("Love_Video_1");
        video.setImgUrl("http://media-api.example/uploads/video/thumb/love_01.jpg");
        video.setVideoUrl(VIDEO_URL);
        video.setTag("love");
        video.setStatus("1");
        video.setLike("3");
        video.setDislike("1");
        return video;
    }

    private VideoViewActivity open() {
        Intent intent = new Intent(app, VideoViewActivity.class).putExtra("array", love1());
        // setup() runs create, start and resume, so the screen is on screen when it is returned.
        activity = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        return activity;
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File saved() {
        // The path where a download of status 1 is saved and where the screen looks for an
        // existing one.
        return new File(Environment.getExternalStorageDirectory(), "Status/VidStatus/Love_Video_1.mp4");
    }

    private static File saveDownloaded() throws Exception {
        File file = saved();
        file.getParentFile().mkdirs();
        // Three bytes are enough because only the file's existence and path matter to these tests.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        return file;
    }

    /** A count of status 1 as the server now reports it. */
    private static int serverCount(String field) {
        // Video status 1 is served in category "1".
        return StatusScreens.serverCount("videostatus", "1", "1", field);
    }

    private ShadowVideoView player() {
        ViewGroup exoView = view(R.id.video_view);
        // The video_view is a ViewGroup whose first child is a platform VideoView; its shadow
        // exposes the URI set and the registered listeners.
        return shadowOf((android.widget.VideoView) exoView.getChildAt(0));
    }

    private void grantStorage() {
        // Granting at the application level makes the screen's permission check pass without a
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void opensWithTitleCountsThumbnailAndRelatedVideos() throws Exception {
        open();
        RecyclerView related = view(R.id.recyclerViewRelated);
        ImageView thumbnail = view(R.id.imageViewThumbDetails);
        // The related list and the thumbnail load off the main thread. The drawable's class name
        // shows that the image loader has finished, not just set a placeholder.
        idleUntil(() -> related.getAdapter().getItemCount() > 0 && related.getChildCount() > 0
                && thumbnail.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));

        assertEquals("Love Video 1", ((TextView) view(R.id.txtVideoTitleDetails)).getText().toString());
        assertEquals("3", ((TextView) view(R.id.txtliketext)).getText().toString());
        assertEquals("1", ((TextView) view(R.id.txtdisliketext)).getText().toString());
        // Status 1 itself is left out of the related list.
        assertEquals("the other videos tagged love", 8, related.getAdapter().getItemCount());
        assertEquals(View.GONE, view(R.id.progressBarRelatednew).getVisibility());

        // The first related row is the newest love video, status 21, and tapping it opens another
        // instance of this screen.
        related.getChildAt(0).findViewById(R.id.layoutItemClicked).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());
        VideoStatus newest = (VideoStatus) next.getSerializableExtra("array");
        assertEquals("21", newest.getId());
        assertEquals("love", newest.getTag());
    }

    @Test
    public void relatedLinkVideoOpensItsTagAndCountsADownload() throws Exception {
        VideoStatus link = love1();
        // Status "3" with a URL as its tag makes this a link video.
        link.setId("25");
        link.setStatus("3");
        link.setTag("http://clips.example/watch/funny_02.mp4");
        activity = Robolectric.buildActivity(VideoViewActivity.class,
                new Intent(app, VideoViewActivity.class).putExtra("array", link)).setup().get();
        RecyclerView related = view(R.id.recyclerViewRelated);
        idleUntil(() -> related.getAdapter().getItemCount() > 0 && related.getChildCount() > 0);
        // Status 24 is the one expected in the first related row, so its downloads count is read
        // before the tap.
        int downloads = StatusScreens.serverCount("videostatus", "3", "24", "downloads");

        related.getChildAt(0).findViewById(R.id.layoutItemClicked).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://clips.example/watch/funny_02.mp4", opened.getDataString());
        // Opening a link row counts a download of that row's status on the server, asynchronously.
        idleUntil(() -> StatusScreens.serverCount("videostatus", "3", "24", "downloads") == downloads + 1);
    }

    @Test
    public void playStreamsTheVideoCountsAViewAndBringsTheThumbnailBack() throws Exception {
        // The baseline is read before the screen opens, because playing counts a view.
        int views = serverCount("view");
        open();
        click(R.id.imgPlayIco);

        ShadowVideoView player = player();
        assertEquals(VIDEO_URL, player.getVideoURIString());
        assertEquals(View.VISIBLE, view(R.id.video_view).getVisibility());
        assertEquals(View.GONE, view(R.id.imageViewThumbDetails).getVisibility());
        // Robolectric prepares no media, so the test fires the prepared callback itself; the null
        // player is not used by the screen.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // The view is reported in the background, so this polls until the count has risen by one.
        idleUntil(() -> serverCount("view") == views + 1);

        // On completion the thumbnail and play icon come back and the video view turns INVISIBLE
        // rather than GONE.
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, view(R.id.imageViewThumbDetails).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.imgPlayIco).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.video_view).getVisibility());
    }

    @Test
    public void downloadedVideoPlaysFromTheFile() throws Exception {
        File file = saveDownloaded();
        open();
        click(R.id.imageViewThumbDetails);

        // With a saved file present, tapping the thumbnail plays the local path instead of
        // VIDEO_URL.
        assertEquals(file.getPath(), player().getVideoURIString());
    }

    @Test
    public void playbackErrorToastsAndGoesBack() {
        open();
        click(R.id.imgPlayIco);

        // The error codes 1 and 0 are arbitrary; any error makes the screen toast and finish.
        player().getOnErrorListener().onError(null, 1, 0);

        assertEquals("Failed to play video", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void likeAndDislikeSendTheirDeltasAndAreKept() throws Exception {
        open();
        TextView likes = view(R.id.txtliketext);
        TextView dislikes = view(R.id.txtdisliketext);

        // Liking sends +1, so 3 becomes 4, and the like is kept in VideoStatusPrefs.
        click(R.id.LLlike);
        idleUntil(() -> likes.getText().toString().equals("4"));
        assertTrue(VideoStatusPrefs.isLiked(app, "1"));

        // Disliking a liked video sends both deltas: dislikes go from 1 to 2 and likes back to 3.
        click(R.id.LLdislike);
        idleUntil(() -> dislikes.getText().toString().equals("2"));
        assertEquals("the like is taken back", "3", likes.getText().toString());
        assertFalse(VideoStatusPrefs.isLiked(app, "1"));
        assertTrue(VideoStatusPrefs.isDisliked(app, "1"));

        // The reopened intent still carries a dislike count of 1, yet 2 is shown, so the shown
        // count reflects the kept state.
        open();
        assertEquals("2", ((TextView) view(R.id.txtdisliketext)).getText().toString());
    }

    @Test
    public void downloadAfterAllowingStorageSavesBookmarksAndCounts() throws Exception {
        int downloads = serverCount("downloads");
        open();
        // Without storage permission the first tap only asks for it, with request code 3.
        click(R.id.imgDownloadVideoDetails);
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        grantStorage();
        activity.onRequestPermissionsResult(3, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});

        // Clicking without idling lets the test see the in-progress state before the download's
        // posted updates run.
        view(R.id.imgDownloadVideoDetails).performClick();
        assertEquals(View.VISIBLE, view(R.id.layoutProgress).getVisibility());
        assertEquals(View.GONE, view(R.id.RRsharedownload).getVisibility());
        // Once the download finishes, the open-downloaded button appears; the wait polls for that.
        idleUntil(() -> view(R.id.imgdownloadview).getVisibility() == View.VISIBLE);

        // The saved bytes must equal the stub server's media file exactly.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/media/clip.mp4")), Files.readAllBytes(saved().toPath()));
        assertTrue("the image cache folder is made too", new File(saved().getParentFile().getParentFile(), "image_catch").isDirectory());
        assertEquals(View.GONE, view(R.id.imgDownloadVideoDetails).getVisibility());
        assertEquals(View.GONE, view(R.id.layoutProgress).getVisibility());
        assertEquals(100, ((com.daimajia.numberprogressbar.NumberProgressBar) view(R.id.progressBarDownloadNumber)).getProgress());
        assertEquals("1", new BookmarkDatabaseHelper(app).getBookmarks().get(0).getId());
        // Notification id 1 carries the completion text.
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("Download complete", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(downloads + 1, serverCount("downloads"));
    }

    @Test
    public void cancelDeletesTheFileAndRestoresTheButtons() throws Exception {
        // Permission is granted before opening so the first tap starts the download at once.
        grantStorage();
        open();
        click(R.id.imgDownloadVideoDetails);

        click(R.id.imgCancelDownload);
        // The sleep lets the download thread see the cancel; the timed idle then runs the UI
        // updates it posts.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertFalse(saved().exists());
        assertEquals(View.GONE, view(R.id.layoutProgress).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.RRsharedownload).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.imgDownloadVideoDetails).getVisibility());
        assertTrue(view(R.id.imgDownloadVideoDetails).isEnabled());
    }

    @Test
    public void downloadWithoutNetworkToasts() {
        grantStorage();
        // Removing the active network before open makes the screen show textView2 when it starts.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        assertEquals(View.VISIBLE, view(R.id.textView2).getVisibility());

        click(R.id.imgDownloadVideoDetails);

        assertTrue(ShadowToast.showedToast("No Network Present"));
        assertEquals(View.GONE, view(R.id.layoutProgress).getVisibility());
        assertFalse(saved().exists());
    }

    @Test
    public void openDownloadedHandsTheFileToAPlayer() throws Exception {
        saveDownloaded();
        open();
        // A saved file makes the open-downloaded button visible as soon as the screen starts.
        assertEquals(View.VISIBLE, view(R.id.imgdownloadview).getVisibility());

        click(R.id.imgdownloadview);

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/mp4", view.getType());
        assertEquals("content", view.getData().getScheme());
        // The file is handed out as a content URI of the app's FileProvider authority, not as a
        // file path.
        assertEquals("vidstatus.com.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/Love_Video_1.mp4"));
    }

    @Test
    public void linkSharesGoThroughAChooser() {
        grantStorage();
        open();
        // The buttons and titles are paired by index.
        int[] buttons = {R.id.imgShareWhatsandroid, R.id.imgWhtasandroidAction, R.id.imgShareAction};
        String[] titles = {"Share link!", "Share link!", "choose one"};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(titles[i], chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(VIDEO_URL, send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void facebookMessengerAndHikeSendTheLinkToMessenger() {
        open();
        // All three buttons send the link straight to the same messenger package.
        for (int id : new int[] {R.id.imgFacebookAction, R.id.imgMessengerAction, R.id.imgHikeAction}) {
            click(id);
            Intent send = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("com.facebook.orca", send.getPackage());
            assertEquals(VIDEO_URL, send.getStringExtra(Intent.EXTRA_TEXT));
        }

        shadowOf(app).checkActivities(true);
        click(R.id.imgMessengerAction);
        assertEquals("Please Install Facebook Messenger", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instagramDownloadsFirstThenSharesTheFileAndCountsTheShare() throws Exception {
        int shares = serverCount("share");
        grantStorage();
        open();
        click(R.id.imgInstragramAction);

        // The file is downloaded before the share starts, so this polls until an activity has been
        // started.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("vidstatus.com.provider", stream.getAuthority());
        assertTrue(saved().exists());
        // The share is already counted on the server by the time the intent has been started.
        assertEquals(shares + 1, serverCount("share"));
    }

    @Test
    public void refusedStoragePermissionToasts() {
        open();
        // Without storage permission the share button asks for it with request code 3; refusing it
        // gives the toast.
        click(R.id.imgShareWhatsandroid);
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);

        activity.onRequestPermissionsResult(3, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});

        assertEquals("We Need Permission to this action", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotationIsHandledByTheScreenItself() {
        Intent intent = new Intent(app, VideoViewActivity.class).putExtra("array", love1());
        ActivityController<VideoViewActivity> controller = Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
        activity = controller.get();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        // Robolectric's configurationChange keeps the instance only when the activity declares it
        // handles the change itself, so the identity check tests that declaration.
        controller.configurationChange(landscape);

        assertTrue("the same screen goes on", activity == controller.get());
        // In landscape the action bar is hidden and the header fills the screen.
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view(R.id.layoutHeaderContainer).getLayoutParams().height);
    }

    @Test
    public void withAdsOffTheShareAndDownloadButtonsStillWork() throws Exception {
        grantStorage();
        saveDownloaded();
        // The flag is a static shared by all tests; the finally block turns it back on so later
        // tests see ads enabled.
        AdConfig.adsEnabled = false;
        try {
            open();
            click(R.id.imgShareAction);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(VIDEO_URL, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

            click(R.id.imgdownloadview);
            assertEquals("video/mp4", shadowOf(activity).getNextStartedActivity().getType());
        } finally {
            AdConfig.adsEnabled = true;
        }
    }

    @Test
    public void closingTheScreenTurnsTheOrientationSensorOff() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer must exist for the screen to register an orientation listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Intent intent = new Intent(app, VideoViewActivity.class).putExtra("array", love1());
        ActivityController<VideoViewActivity> controller = Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
        assertEquals("the screen follows the device's turns", 1, shadowOf(sensors).getListeners().size());

        // After pause, stop and destroy, no listener may remain registered.
        controller.pause().stop().destroy();

        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }
}
