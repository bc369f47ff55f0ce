/*
 * Runs the three-tab host tests for MainActivity_txt. The first tab is LatestPopularFragment and
 * the third is StatusFeedFragment. Category 12, Motivation, opens CategoryViewTextStatus.
 */
package unnamed;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import weltarel.vid.status.app.CategoryViewTextStatus;
import weltarel.vid.status.app.MainActivity_txt;
import weltarel.vid.status.app.R;

/** TextTabFragment in MainActivity_txt, as Home's status button opens it. */
@RunWith(RobolectricTestRunner.class)
public class TextTabFragmentTest extends TabHostTests {

    public TextTabFragmentTest() {
        super(MainActivity_txt.class, R.id.fragmenttext, LatestPopularFragment.class,
                StatusFeedFragment.class, "text", CategoryViewTextStatus.class, "12", "Motivation");
    }
}
