/*
 * Shows one of three fragments in the R.id.fragment container, chosen by the selected tab of an
 * icon-only TabLayout. The fragment instances are created once in onCreate and reused on every
 * switch. The tabs are added before the listener is set, so selecting the first tab as it is added
 * fires no callback, and onCreate commits the home fragment itself at the end. The icons are
 * attached after the listener is set, one custom view per tab.
 */
package weltarel.vid.status.app.test;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import weltarel.vid.status.app.R;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import unnamed.CategoryFragment;
import unnamed.DownloadFragment;
import unnamed.LatestFragment;
import unnamed.NewVideoFragment;
import android.support.v7.app.AppCompatActivity;

public class TabActivity extends AppCompatActivity {

    NewVideoFragment newVideosFragment;
    LatestFragment homeFragment;
    CategoryFragment categoryFragment;
    DownloadFragment downloadFragment;

    private TabLayout tabLayout;

    /**
     * Indexed by tab position in the loop below, which reads one entry per tab.
     */
    private int[] tabIconIds = new int[]{R.drawable.tab_selected_home, R.drawable.categories, R.drawable.neww_video, R.drawable.download};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);

        homeFragment = new LatestFragment();
        newVideosFragment = new NewVideoFragment();
        downloadFragment = new DownloadFragment();
        categoryFragment = new CategoryFragment();


        tabLayout = (TabLayout) findViewById(R.id.tabsone);
        // Text is left empty because each tab's custom view carries its icon.
        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(""));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 shows the home fragment, 1 the category fragment, and any other
                // position the new-videos fragment.
                if (tab.getPosition() == 0) {

                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction1 = fm.beginTransaction();
                    fragmentTransaction1.replace(R.id.fragment, homeFragment);
                    fragmentTransaction1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // Every switch is put on the back stack, so Back undoes switches one at a time
                    // in the container.
                    fragmentTransaction1.addToBackStack(null);
                    fragmentTransaction1.commit();
                } else if (tab.getPosition() == 1) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction1 = fm.beginTransaction();
                    fragmentTransaction1.replace(R.id.fragment, categoryFragment);
                    fragmentTransaction1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // The category fragment is given the argument "type" = "video" each time it is
                    // selected, before the commit.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "video");
                    categoryFragment.setArguments(bundle);
                    fragmentTransaction1.addToBackStack(null);
                    fragmentTransaction1.commit();
                } else {


                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction1 = fm.beginTransaction();
                    fragmentTransaction1.replace(R.id.fragment, newVideosFragment);
                    fragmentTransaction1.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction1.addToBackStack(null);
                    fragmentTransaction1.commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab again leaves the shown fragment as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Inflated with a null parent, so layout parameters from the nav_tab root are not
            // applied until TabLayout adds the view.
            LinearLayout view = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.nav_tab, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.nav_icon);
            imageView.setImageResource(tabIconIds[i]);
            // getTabAt cannot return null here, because i stays below getTabCount().
            tabLayout.getTabAt(i).setCustomView(view);
        }

        // The selected first tab shows homeFragment from the start.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Not added to the back stack, so pressing Back from this first fragment leaves the
        // activity instead of emptying the container.
        fragmentTransaction.replace(R.id.fragment, homeFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();

    }


}
