/*
 * Runs the shared paged-list tests against the text host's third tab. open() starts
 * MainActivity_txt and selects tab index 2. The list is then found in the same fragmenttext
 * container the first tab uses.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weltarel.vid.status.app.MainActivity_txt;
import weltarel.vid.status.app.R;

/** StatusFeedFragment, the text host's third tab. */
@RunWith(RobolectricTestRunner.class)
public class StatusFeedFragmentTest extends PagedListTests {

    @Override
    protected FragmentActivity open() {
        MainActivity_txt host = ListScreens.open(MainActivity_txt.class);
        ListScreens.selectTab(host, 2);
        return host;
    }

    @Override
    protected int container() {
        return R.id.fragmenttext;
    }

    @Override
    protected int listId() {
        return R.id.recycler_view;
    }
}
