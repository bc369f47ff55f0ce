/*
 * Checks that the video host's third tab lists the newest videos first. It opens
 * MainActivity_video, selects tab index 2, waits for a full first page and reads the title bound
 * in row 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weltarel.vid.status.app.MainActivity_video;
import weltarel.vid.status.app.R;

@RunWith(RobolectricTestRunner.class)
public class NewVideoFragmentTest {

    @BeforeClass
    public static void server() {
        ListScreens.startServer();
    }

    @Test
    public void theNewTabListsTheNewestVideos() throws InterruptedException {
        MainActivity_video activity = ListScreens.open(MainActivity_video.class);
        // Index 2 is the third tab. selectTab idles the looper, so the fragment transaction has
        // committed before the cast below.
        ListScreens.selectTab(activity, 2);

        NewVideoFragment shown = (NewVideoFragment) ListScreens.shown(activity, R.id.fragment);
        RecyclerView list = shown.getView().findViewById(R.id.latest_recycler_view);
        // Ten rows is one full page of the stub data, so this waits for page one to arrive and be
        // laid out.
        ListScreens.awaitRows(list, 10);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtVideoTitle);
        assertEquals("Funny Video 2", first.getText().toString());
    }
}
