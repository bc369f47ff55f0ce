package weltarel.vid.status.app.support;

import static org.junit.Assert.assertTrue;
import static weltarel.vid.status.app.StatusScreens.idleUntil;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StatusServer;
import weltarel.vid.status.app.CategoryViewTextStatus;
import weltarel.vid.status.app.R;

/** The text category screen lists its statuses with this manager (category 11 of stubs/server/data.txt: 10 a page). */
@RunWith(RobolectricTestRunner.class)
public class SpeedyLinearLayoutManagerTest {

    @Test
    public void smoothScrollingAnimatesToTheRow() throws Exception {
        StatusServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryViewTextStatus.class)
                .putExtra("catid", "11").putExtra("catname", "Love Quotes");
        CategoryViewTextStatus activity = Robolectric.buildActivity(CategoryViewTextStatus.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0);
        SpeedyLinearLayoutManager manager = (SpeedyLinearLayoutManager) list.getLayoutManager();
        assertTrue(manager.findLastCompletelyVisibleItemPosition() < 9);

        list.smoothScrollToPosition(9);
        idleUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && manager.findLastCompletelyVisibleItemPosition() >= 9);
    }
}
