/*
 * Checks that BookmarkDatabaseHelper stores videos and returns them in the order inserted, and
 * that deleting by id removes only that record, using Robolectric's application context for the
 * database.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkDatabaseHelperTest {

    private static VideoStatus video(String id, String name) {
        VideoStatus video = new VideoStatus();
        video.setId(id);
        video.setName(name);
        video.setVideoUrl("http://videofeed.example/media/" + id + ".mp4");
        return video;
    }

    @Test
    public void insertedVideosAreListedUntilDeleted() {
        BookmarkDatabaseHelper db = new BookmarkDatabaseHelper(RuntimeEnvironment.getApplication());
        db.insertBookmark(video("11", "Sunrise"));
        db.insertBookmark(video("12", "Rain"));

        ArrayList<VideoStatus> listed = db.getBookmarks();
        assertEquals(2, listed.size());
        // The first inserted video comes back first, with its URL kept as written.
        assertEquals("Sunrise", listed.get(0).getName());
        assertEquals("http://videofeed.example/media/11.mp4", listed.get(0).getVideoUrl());

        // Deletion takes the id as a string, the same value set with setId.
        db.deleteBookmark("11");

        listed = db.getBookmarks();
        assertEquals(1, listed.size());
        assertEquals("12", listed.get(0).getId());
    }
}
