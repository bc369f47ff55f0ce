/*
 * Runs the shared TabHostTests cases against the DP image host, passing its container, its two
 * list fragments, a "dpimage" value, the category screen and the category values "22" and "Nature"
 * that those cases expect.
 */
package unnamed;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weltarel.vid.status.app.CategoryViewDPImagesStatus;
import weltarel.vid.status.app.MainActivity_imges;
import weltarel.vid.status.app.R;

/** DpImageTabFragment in MainActivity_imges, as Home's photos button opens it. */
@RunWith(RobolectricTestRunner.class)
public class DpImageTabFragmentTest extends TabHostTests {

    public DpImageTabFragmentTest() {
        super(MainActivity_imges.class, R.id.fragmentdpimage, ImageStatusListFragment.class,
                PopularStatusListFragment.class, "dpimage", CategoryViewDPImagesStatus.class, "22", "Nature");
    }
}
