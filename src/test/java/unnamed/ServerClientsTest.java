/*
 * Calls the app's HTTP clients and JSON parser against the stub server and checks the answers. It
 * covers sorted and paged status lists, a like and its undo, view counting, and a video download
 * to external storage. Callbacks arrive through the main looper, so await() alternates idling that
 * looper with short sleeps until an answer is set. text() parses a raw string body, while json()
 * receives an already parsed object.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StatusServer;

/** The app's HTTP clients against the stub server, as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class ServerClientsTest {

    @BeforeClass
    public static void startServer() {
        StatusServer.start();
    }

    /**
     * Polls at most 400 times, idling the main looper and sleeping 25 ms while the answer is still
     * empty, which is about 10 seconds of sleeps in all. No answer fails the test instead of
     * returning null.
     */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        for (int i = 0; i < 400 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (answer.get() == null) Thread.sleep(25);
        }
        assertNotNull("no answer from the stub server", answer.get());
        return answer.get();
    }

    private static JSONObject text(String url) throws Exception {
        AtomicReference<String> body = new AtomicReference<>();
        // The callback only stores the raw body. It becomes a JSONObject after await() returns it
        // on the test thread.
        TextApiClient.getInstance().fetchText(url, (code, headers, response) -> body.set(response));
        return new JSONObject(await(body));
    }

    private static JSONObject json(String url) throws Exception {
        AtomicReference<JSONObject> body = new AtomicReference<>();
        JsonApiClient.getInstance().fetchJson(url, (code, headers, response) -> body.set(response));
        return await(body);
    }

    /**
     * Scans the page's data array for the given id and returns that status's view count, which the
     * server sends as a string. A missing id fails the test.
     */
    private static int viewsOf(String id, JSONObject page) throws Exception {
        JSONArray data = page.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            if (data.getJSONObject(i).getString("id").equals(id)) return Integer.parseInt(data.getJSONObject(i).getString("view"));
        }
        throw new AssertionError("status " + id + " not in the page");
    }

    @Test
    public void categoryPageComesInTheAskedOrder() throws Exception {
        // With shorting=POD the test expects the page ordered by downloads, highest first, as the
        // loop below checks.
        JSONObject page = text("http://backend.example/status/api/api.php?req=statuslist&statustype=videostatus&category_id=1&shorting=POD");

        assertEquals("1", page.getString("page"));
        // Category 1 holds 21 video statuses, so page 1 at a limit of 10 is full.
        assertEquals("21", page.getString("total_rec"));
        assertEquals("10", page.getString("limit"));
        JSONArray data = page.getJSONArray("data");
        assertEquals(10, data.length());
        for (int i = 0; i < data.length(); i++) {
            assertEquals("1", data.getJSONObject(i).getString("category_id"));
            // Each adjacent pair must not rise in downloads. Equal counts pass.
            if (i > 0) assertTrue("most downloaded first",
                    Integer.parseInt(data.getJSONObject(i - 1).getString("downloads")) >= Integer.parseInt(data.getJSONObject(i).getString("downloads")));
        }
    }

    @Test
    public void textCategoryPagesToTheLast() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String baseUrl = "http://feeds.example/app/api/api.php?req=statuslist&statustype=textstatus&category_id=11&";
        JSONObject first = text(baseUrl);
        int limit = Integer.parseInt(first.getString("limit"));
        int total = Integer.parseInt(first.getString("total_rec"));
        // Ceiling division. For 21 records at 10 a page, (21 + 10 - 1) / 10 = 3.
        int lastPage = (total + limit - 1) / limit;

        JSONObject last = text(baseUrl + "page=" + lastPage);
        // Page and limit go to the parser so it can number each status. On page 3 at limit 10, the
        // single oldest status gets count 21.
        ArrayList<TextStatus> newest = new StatusJsonParser(context).parseStatuses(first, 1, limit);
        ArrayList<TextStatus> oldest = new StatusJsonParser(context).parseStatuses(last, lastPage, limit);

        assertEquals(3, lastPage);
        assertEquals(String.valueOf(lastPage), last.getString("current_page"));
        assertEquals(10, newest.size());
        // Newest first: id 121 opens page 1, and id 101 stands alone on page 3.
        assertEquals("121", newest.get(0).getId());
        assertEquals(1, oldest.size());
        assertEquals("101", oldest.get(0).getId());
        assertEquals("21", oldest.get(0).getSCount());
        assertTrue(oldest.get(0).getTextStatus().startsWith("Love is not about"));
    }

    @Test
    public void likeAndItsUndo() throws Exception {
        // like=1 adds a like and like=-1 takes it back. The dislike count must not move between
        // the two.
        JSONObject liked = json("http://videofeed.example/api/api.php?req=statuslike&id=5&like=1&dislike=0");
        JSONObject undone = json("http://videofeed.example/api/api.php?req=statuslike&id=5&like=-1&dislike=0");

        assertEquals("1", liked.getString("sucess"));
        // The undo must leave the like count exactly one below the liked count.
        assertEquals(Integer.parseInt(liked.getString("like_count")) - 1, Integer.parseInt(undone.getString("like_count")));
        assertEquals(liked.getString("dislike_count"), undone.getString("dislike_count"));
    }

    @Test
    public void viewIsCounted() throws Exception {
        String search = "http://media-api.example/app/api/api.php?req=searchstatus&statustype=videostatus&tag=romantic";
        // Video 7's view count is read through the search endpoint before and after the view ping.
        int before = viewsOf("7", text(search));
        AtomicReference<JSONObject> ping = new AtomicReference<>();
        // The ping goes through JsonApiLoader, a different client from the JsonApiClient that
        // json() uses.
        JsonApiLoader.getInstance().fetchJson("http://videofeed.example/api/api.php?req=viewstatus&statustype=videostatus&id=7",
                (code, headers, response) -> ping.set(response));

        assertEquals("1", await(ping).getString("sucess"));
        // One ping must add exactly one view.
        assertEquals(before + 1, viewsOf("7", text(search)));
    }

    @Test
    public void downloadsAServedVideoIntoVidStatus() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        VideoStatus video = new VideoStatus();
        video.setId("3");
        video.setName("Love Video 3");
        List<Integer> progress = new ArrayList<>();
        AtomicReference<String> completed = new AtomicReference<>();
        // The callback is set through a static method. It is cleared in finally, so even a failed
        // wait leaves no listener behind for later tests.
        StatusDownloader.setCallback(new StatusDownloader.DownloadCallback() {
            @Override
            public void onDownloadProgress(String fileId, String fileName, int percent) {
                progress.add(percent);
            }

            @Override
            public void onDownloadComplete(String fileId, String fileName) {
                completed.set(fileId);
            }
        });
        try {
            StatusDownloader.getInstance().startDownload(context, "3", "http://media-api.example/uploads/video/love_03.mp4", "Love Video 3.mp4", video);
            // Waits for completion reported with file id 3, the id passed to startDownload.
            assertEquals("3", await(completed));
        } finally {
            StatusDownloader.setCallback(null);
        }

        // The saved file is expected under Status/VidStatus on external storage, named by the
        // file-name argument.
        File saved = new File(Environment.getExternalStorageDirectory(), "Status/VidStatus/Love Video 3.mp4");
        // The saved length must equal the size of the media file the stub server serves.
        assertEquals(Files.size(Paths.get("stubs/server/media/clip.mp4")), saved.length());
        assertTrue(progress.size() > 0);
        // Progress may arrive in several reports, but the last must be 100.
        assertEquals(100, (int) progress.get(progress.size() - 1));
        // The download must also be recorded under status id 3 with a positive download id.
        assertTrue(VideoStatusPrefs.getDownloadId(context, "3") > 0);
    }
}
