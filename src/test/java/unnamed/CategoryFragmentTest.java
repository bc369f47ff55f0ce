/*
 * Opens the video host against the test server started once for the class, switches to its
 * Category tab and waits for the grid to fill. It then checks the two-column layout, reads one
 * cell and taps its image, and finally checks that the tapped category's id and name go to
 * CategoryViewVideoStatus.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weltarel.vid.status.app.CategoryViewVideoStatus;
import weltarel.vid.status.app.MainActivity_video;
import weltarel.vid.status.app.R;

/** The Category tab of the video host (the image and text hosts' tests tap their own grids). */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @BeforeClass
    public static void server() {
        // The server starts once for all tests in the class, before any screen opens.
        ListScreens.startServer();
    }

    @Test
    public void videoCategoryGridOpensTheTappedCategory() throws InterruptedException {
        MainActivity_video activity = ListScreens.open(MainActivity_video.class);
        // Tab index 1 is the Category tab.
        ListScreens.selectTab(activity, 1);
        RecyclerView grid = ListScreens.shown(activity, R.id.fragment).getView().findViewById(R.id.category_recycler_view);
        ListScreens.awaitRows(grid, 3);

        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The second cell from the server's list is the "Sad" category, whose id is "2".
        RecyclerView.ViewHolder sad = grid.findViewHolderForAdapterPosition(1);
        assertEquals("Sad", ((TextView) sad.itemView.findViewById(R.id.textCategoryName)).getText().toString());
        // The click is sent to the image view, so the test depends on the listener sitting there
        // rather than on the whole cell.
        sad.itemView.findViewById(R.id.imgcategory).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryViewVideoStatus.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("catid"));
        assertEquals("Sad", started.getStringExtra("catname"));
    }
}
