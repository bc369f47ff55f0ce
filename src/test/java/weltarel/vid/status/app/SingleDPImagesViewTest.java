/*
 * Robolectric tests of the full-screen image viewer, opened from image category 21 at its first
 * image. They cover paging with buttons and swipes, and loading the next server page at the end of
 * the loaded images. They also cover liking, downloading to external storage, and sending through
 * the share chooser, Facebook, Messenger and WhatsApp intents. Before each test the stub server is
 * reset, invalid image data is set to decode to no bitmap, and FileProvider's cached roots are
 * cleared. The server's per-image download count, read with serverCount, is polled to confirm that
 * each download or share was reported.
 */
package weltarel.vid.status.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static weltarel.vid.status.app.StatusScreens.failNextPageThenLoadIt;
import static weltarel.vid.status.app.StatusScreens.idleUntil;
import static weltarel.vid.status.app.StatusScreens.openViewer;
import static weltarel.vid.status.app.StatusScreens.serverCount;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StatusServer;

/** The image viewer opened from image category 21 (stubs/server/data.txt); its first image is 221, seen 64 times. */
@RunWith(RobolectricTestRunner.class)
public class SingleDPImagesViewTest {

    /**
     * This is image 221's URL as the server lists it. It is both the argument of the page that
     * shows the image and the text of the shared links.
     */
    private static final String URL_221 = "http://media-api.example/uploads/image/cute_21.jpg";
    private final Application app = RuntimeEnvironment.getApplication();
    private SingleDPImagesView activity;

    @BeforeClass
    public static void startServer() {
        StatusServer.start();
    }

    @Before
    public void setUp() throws Exception {
        StatusServer.reset();
        // a missing or broken file decodes to no bitmap, as on a device
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // FileProvider keeps the roots it read first, but each test has its own external storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // getDeclaredField throws if the field is absent, so setup fails outright instead of
        // leaving stale roots in place.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private SingleDPImagesView open() throws InterruptedException {
        // The viewer is reached the way a user reaches it: open the category screen for "21" and
        // tap position 0.
        activity = openViewer(CategoryViewDPImagesStatus.class, "21", SingleDPImagesView.class, 0);
        return activity;
    }

    private String label(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The test idles after the click, so UI updates posted by the click are done before any
     * assertion.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.pager);
    }

    /** The image URL of the page the pager shows. */
    private String shownImage() {
        // Each pager fragment carries its image URL under "section_number", and the one whose
        // user-visible hint is true is the page on screen.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) return page.getArguments().getString("section_number");
        }
        throw new AssertionError("no page shown");
    }

    private Intent started() {
        // This removes the next started intent from the queue and returns null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static File saved() {
        // This is where a downloaded image 221 is expected to be saved.
        return new File(Environment.getExternalStorageDirectory(), "Status/DP Images/cute_21.jpg");
    }

    /** An installed app that takes shared JPEG images. */
    private void installImageApp(String packageName, String activityName) {
        // The ResolveInfo answers ACTION_SEND with type image/jpeg, so a query for image share
        // targets finds this package.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = packageName;
        target.activityInfo.name = activityName;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), target);
    }

    private void downloadsCounted(int count) throws InterruptedException {
        // The poll needs the exact value, so one report too many or too few keeps it waiting.
        idleUntil(() -> serverCount("imagestatus", "21", "221", "downloads") == count);
    }

    @Test
    public void prevNextAndSwipesMoveThroughTheImages() throws Exception {
        open();
        assertEquals(URL_221, shownImage());
        // The position is 1-based, the total is the category's 21 images, and the label shows
        // image 221's count of 64.
        assertEquals("1", label(R.id.txtpos));
        assertEquals("21", label(R.id.txttotal));
        assertEquals("64 Liked", label(R.id.txtlike));

        // Next moves to image 220 (cute_20), at position 2, whose label shows 11.
        click(R.id.ibtnnext);
        assertEquals("2", label(R.id.txtpos));
        assertEquals("http://media-api.example/uploads/image/cute_20.jpg", shownImage());
        assertEquals("11 Liked", label(R.id.txtlike));

        click(R.id.ibtnpriv);
        assertEquals("1", label(R.id.txtpos));
        assertEquals(URL_221, shownImage());

        // Pager index 4 shows as position 5, and the image is cute_17 (21 - 4).
        pager().setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", label(R.id.txtpos));
        assertEquals("http://media-api.example/uploads/image/cute_17.jpg", shownImage());
    }

    @Test
    public void aFailedNextPageClosesTheWaitDialogAndTheNextSwipeLoadsThatPage() throws Exception {
        // After the helper's failed load and retry, the viewer stands on the first image of page
        // 2: position 11, cute_11.
        failNextPageThenLoadIt(open());
        assertEquals("11", label(R.id.txtpos));
        assertEquals("http://media-api.example/uploads/image/cute_11.jpg", shownImage());
    }

    @Test
    public void reachingTheLastLoadedImageLoadsTheNextPage() throws Exception {
        open();
        // Index 8 is the ninth of the 10 loaded images. Next moves to index 9, the last one
        // loaded, and that starts the page-2 load; the test waits for 20 pages and for the wait
        // dialog to close.
        pager().setCurrentItem(8);
        assertEquals(10, pager().getAdapter().getCount());

        click(R.id.ibtnnext);
        idleUntil(() -> pager().getAdapter().getCount() == 20 && !ShadowDialog.getLatestDialog().isShowing());
        click(R.id.ibtnnext);
        assertEquals("11", label(R.id.txtpos));
        // the appended page is page 2 of category 21 (211 down to 202), not of the latest list
        assertEquals("21", label(R.id.txttotal));
        assertEquals("http://media-api.example/uploads/image/cute_11.jpg", shownImage());
        // Index 18 holds image 203 (221 - 18), so the URL ends in cute_03.
        pager().setCurrentItem(18);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://media-api.example/uploads/image/cute_03.jpg", shownImage());
    }

    @Test
    public void likeTogglesTheCountTheIconAndTheStoredState() throws Exception {
        open();
        ImageButton like = activity.findViewById(R.id.ibtnlike);

        // A like adds one to the count (64 to 65), swaps the icon, toasts, and stores 1 under
        // LIKED221.
        click(R.id.ibtnlike);
        assertEquals("65 likes", label(R.id.txtlike));
        assertEquals("Thanks for Liked this Status", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_liked, shadowOf(like.getDrawable()).getCreatedFromResId());
        assertEquals(1, app.getSharedPreferences("Chutkule", Context.MODE_PRIVATE).getInt("LIKED221", 0));

        click(R.id.ibtnlike);
        assertEquals("64 likes", label(R.id.txtlike));
        assertEquals(R.drawable.ic_like, shadowOf(like.getDrawable()).getCreatedFromResId());
        // Because the default passed to getInt is -1, reading 0 proves that unliking wrote the key
        // and did not just leave it absent.
        assertEquals(0, app.getSharedPreferences("Chutkule", Context.MODE_PRIVATE).getInt("LIKED221", -1));
    }

    @Test
    public void downloadSavesTheImageSwapsTheButtonsAndIsCounted() throws Exception {
        // The baseline count is read first, so the check that follows is relative to it.
        int downloads = serverCount("imagestatus", "21", "221", "downloads");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        View download = activity.findViewById(R.id.imgdownload), downloaded = activity.findViewById(R.id.imgdownloadview);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertEquals(View.INVISIBLE, downloaded.getVisibility());

        click(R.id.imgdownload);
        idleUntil(() -> downloaded.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, download.getVisibility());
        // The saved file must hold exactly the bytes of the stub server's photo.jpg. The cache
        // folder, image_catch, is made beside "DP Images", under "Status".
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/media/photo.jpg")), Files.readAllBytes(saved().toPath()));
        assertTrue("the image cache folder is made too", new File(saved().getParentFile().getParentFile(), "image_catch").isDirectory());
        downloadsCounted(downloads + 1);
    }

    @Test
    public void downloadWithoutStoragePermissionAsksForIt() throws Exception {
        open();

        click(R.id.imgdownload);
        // Without the storage permission, the click requests it with request code 3 and saves no
        // file.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(saved().exists());
    }

    @Test
    public void shareAndFacebookSendTheSavedImage() throws Exception {
        int downloads = serverCount("imagestatus", "21", "221", "downloads");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A share target registered under Facebook's package gives the Facebook button an app to
        // send to.
        installImageApp("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
        open();

        click(R.id.ibtnengigernalshare);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = started();
        assertEquals("Share images...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The stream is a content URI from the app's FileProvider, and the space in "DP Images" is
        // encoded as %20.
        assertEquals("content://vidstatus.com.provider/status/DP%20Images/cute_21.jpg",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        downloadsCounted(downloads + 1);

        // The Facebook send reports one more download, so the count has now risen by two since the
        // baseline.
        click(R.id.ibfacebook);
        chooser = started();
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent toFacebook = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", toFacebook.getPackage());
        assertEquals("content://vidstatus.com.provider/status/DP%20Images/cute_21.jpg",
                toFacebook.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        downloadsCounted(downloads + 2);
    }

    @Test
    public void facebookWithOnlyOtherImageAppsSaysToInstallIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only a different image app can take the share, so Facebook is not found among the
        // targets.
        installImageApp("com.example.gallery", "com.example.gallery.ShareActivity");
        open();

        click(R.id.ibfacebook);
        // The image is still downloaded first; then the test waits for the "downloaded" button to
        // appear.
        idleUntil(() -> activity.findViewById(R.id.imgdownloadview).getVisibility() == View.VISIBLE);
        assertEquals("Please Install Facebook", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void messengerAndWhatsAppSendTheImageLink() throws Exception {
        int downloads = serverCount("imagestatus", "21", "221", "downloads");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();

        // The Messenger click records a permission request with code 3 and also starts the
        // Messenger intent.
        click(R.id.ibtnengimessanger);
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        started(); // the permission request, made after the link went out
        Intent messenger = started();
        // The Messenger intent is aimed at the com.facebook.orca package and carries the image URL
        // as text, not the file.
        assertEquals("com.facebook.orca", messenger.getPackage());
        assertEquals(URL_221, messenger.getStringExtra(Intent.EXTRA_TEXT));

        // WhatsApp gets a "Share link!" chooser whose inner intent carries the same URL.
        click(R.id.ibtnengwhatsup);
        Intent chooser = started();
        assertEquals("Share link!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(URL_221, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // After both link shares together, the count is one above the baseline.
        downloadsCounted(downloads + 1);
    }
}
