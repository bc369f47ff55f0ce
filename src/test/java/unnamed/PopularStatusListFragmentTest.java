/*
 * Runs the shared paged-list tests against the DP image host's third tab. open() starts
 * MainActivity_imges and selects tab index 2 before the list is looked up in the fragmentdpimage
 * container.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weltarel.vid.status.app.MainActivity_imges;
import weltarel.vid.status.app.R;

/** PopularStatusListFragment, the DP image host's third tab. */
@RunWith(RobolectricTestRunner.class)
public class PopularStatusListFragmentTest extends PagedListTests {

    @Override
    protected FragmentActivity open() {
        MainActivity_imges host = ListScreens.open(MainActivity_imges.class);
        // selectTab idles the looper, so the third tab's fragment is in place when the host is
        // returned.
        ListScreens.selectTab(host, 2);
        return host;
    }

    @Override
    protected int container() {
        return R.id.fragmentdpimage;
    }

    @Override
    protected int listId() {
        return R.id.recycler_view;
    }
}
