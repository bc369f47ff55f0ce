/*
 * Drives the four-tab video section and its search action. onCreateView builds tabs with icons and
 * attaches a listener that swaps a child screen into the container, then shows an AdMob
 * interstitial if one has loaded or a StartApp ad otherwise. It then installs a fresh
 * LatestFragment and prepares the Facebook and AdMob interstitials. The options menu is inflated
 * from menu_video, and selecting menu_search attaches a query listener that hands a submitted
 * query to SearchViewActivity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import weltarel.vid.status.app.R;
import weltarel.vid.status.app.SearchViewActivity;

/**
 * Hosts the video tabs plus a search menu. Tab selection passes LatestFragment, CategoryFragment,
 * NewVideoFragment or DownloadFragment, with container R.id.fragment, to the transaction.
 */
public class VideoTabFragment extends Fragment {

    /**
     * Created once per onCreateView and reused each time their tab is chosen, so a tab keeps the
     * same screen instance until the view is rebuilt.
     */
    LatestFragment homeFragment;
    NewVideoFragment newFragment;
    DownloadFragment downloadFragment;
    CategoryFragment categoryFragment;

    /**
     * Set from the search item's action view in onOptionsItemSelected; the query listener reads
     * it.
     */
    SearchView searchView;
    private TabLayout tabLayout;

    private InterstitialAd adManager;

    private com.facebook.ads.InterstitialAd facebookAd;

    /**
     * Indexed by tab position in the loop below, one entry for each of the four tabs.
     */
    private int[] tabIcons = {
            R.drawable.tab_selected_home,
            R.drawable.tab_selected_category,
            R.drawable.tab_selected_new,
            R.drawable.tab_selected_download};

    /**
     * Keeps the section number in the arguments Bundle under "section_number", which the framework
     * carries across recreation.
     */
    public static VideoTabFragment newInstance(String sectionNumber) {

        VideoTabFragment fragment = new VideoTabFragment();
        Bundle args = new Bundle();
        args.putString("section_number", sectionNumber);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_video, container, false);

        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, and its menu items never appear.
        setHasOptionsMenu(true);

        homeFragment = new LatestFragment();
        newFragment = new NewVideoFragment();
        downloadFragment = new DownloadFragment();
        categoryFragment = new CategoryFragment();

        int color = ColorPrefs.getColor(getActivity());

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabsone);

        // Adding the first tab selects it while no listener is attached, so setup triggers no
        // selection; tapping that tab afterwards is a reselect, which is ignored.
        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(""));
        // Every branch calls adManager, which is assigned only near the end of this method.
        // Selections must not reach the listener before that.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Index 0, 1 and 3 have their own branches; any other index takes the last branch.
                if (tab.getPosition() == 0) {
                    // The activity's fragment manager owns these transactions, so the back-stack
                    // entries belong to the activity.
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment, homeFragment);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // Back presses undo the switches one at a time; for example, choosing tab 3
                    // then tab 1 leaves two entries above the first screen.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                    // When adManager.isLoaded() returns false, StartApp's showAd is used instead.
                    if (adManager.isLoaded()) {
                        adManager.show();
                    } else
                        StartAppAd.showAd(getActivity());

                } else if (tab.getPosition() == 1) {

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment, categoryFragment);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // CategoryFragment is told "type" = "video" here; the image and text hosts
                    // pass "dpimage" and "text".
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "video");
                    categoryFragment.setArguments(bundle);

                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                    if (adManager.isLoaded()) {
                        adManager.show();
                    } else
                        StartAppAd.showAd(getActivity());

                } else if (tab.getPosition() == 3) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment, downloadFragment);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                    if (adManager.isLoaded()) {
                        adManager.show();
                    } else
                        StartAppAd.showAd(getActivity());

                } else {
                    // With four tabs, only position 2, the third icon, reaches this branch and
                    // shows newFragment.
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment, newFragment);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                    if (adManager.isLoaded()) {
                        adManager.show();
                    } else
                        StartAppAd.showAd(getActivity());


                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }


        });


        // Each of the four tabs gets its own nav_tab view, whose nav_icon uses the tabIcons entry
        // at the same index.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            LinearLayout tab = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.nav_tab, null);
            ImageView icon = (ImageView) tab.findViewById(R.id.nav_icon);
            icon.setImageResource(tabIcons[i]);
            tabLayout.getTabAt(i).setCustomView(tab);

        }

        // A color of 0 leaves the tab bar with the layout's background.
        if(color != 0)
            tabLayout.setBackgroundColor(color);


        // Any exception while installing the first screen is ignored, so onCreateView still goes
        // on to set up ads and return its view.
        try {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // A new LatestFragment separate from homeFragment, so selecting tab 0 later swaps in
            // another instance; this entry also goes on the back stack.
            fragmentTransaction.replace(R.id.fragment, new LatestFragment());
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } catch (Exception ignored) {

        }


        // Constructed whatever the ads setting, but a load is requested only with ads enabled.
        facebookAd = new com.facebook.ads.InterstitialAd(getActivity(), AdConfig.facebookInterstitialId);
        if (AdConfig.adsEnabled) {
            facebookAd.loadAd();

            // Exceptions from attaching the listener are dropped, so the AdMob setup below still
            // runs.
            try {
                facebookAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // Repeats the facebookAd.loadAd() call made right after construction.
                        facebookAd.loadAd();
                    }
                });
            } catch (Exception e) {
            }
        }

        // Always assigned, since tab selection calls adManager whether or not ads are enabled.
        adManager = new InterstitialAd(getActivity());
        // With ads off, adManager has no unit id and never loads, so isLoaded() is false on every
        // selection and StartApp handles each one.
        if (AdConfig.adsEnabled) {


            try {
                // AdMob needs the unit id set before loadAd, so it comes before the first
                // loadTestAd call.
                adManager.setAdUnitId(AdConfig.admobInterstitialId);
                adManager.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Each onAdClosed() callback triggers another request.
                        loadTestAd();
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });

                // A throw anywhere in this block is swallowed, leaving adManager unloaded and
                // StartApp as the fallback.
                loadTestAd();
            } catch (Exception e) {
            }
        }

        return rootView;
    }


    /**
     * Builds a request with the fixed string shown and passes it to adManager. Runs at setup and
     * after each onAdClosed() callback.
     */
    private void loadTestAd() {

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        // Loading is asynchronous; until the ad arrives, isLoaded() is false and tab changes use
        // StartApp.
        adManager.loadAd(adRequest);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the items of menu_video to the options menu before the superclass call.
        inflater.inflate(R.menu.menu_video, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Only menu_search is handled, but the method returns true for every item, reporting each
        // one as consumed.
        switch (item.getItemId()) {

            case R.id.menu_search:
                // The cast requires the item's action view to be the support SearchView. The query
                // listener is attached again on each selection of the item, replacing the previous
                // one.
                searchView = (SearchView) item.getActionView();


                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        // Runs only while the view is expanded: it collapses the view to its icon
                        // and starts SearchViewActivity, so submitting "dance" sends searchtext
                        // "dance" and mode "search".
                        if (!searchView.isIconified()) {
                            searchView.setIconified(true);
                            Intent intent = new Intent(getActivity(), SearchViewActivity.class);
                            intent.putExtra("searchtext", query.toString());
                            intent.putExtra("mode", "search");
                            VideoTabFragment.this.startActivity(intent);
                        }
                        // Collapses the item's action view whether or not an activity was started.
                        item.collapseActionView();

                        // Returning false lets SearchView also run its default submit handling.
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Text changes are not acted on; returning false leaves them to
                        // SearchView's default handling.
                        return false;
                    }

                });

                break;

        }
        return true;
    }


}
