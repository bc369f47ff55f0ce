/*
 * Shows three icon tabs above a container and, on each selection, swaps a child list screen into
 * R.id.fragmentdpimage through the activity's fragment manager and back stack. After every switch
 * it shows the AdMob interstitial in adManager if one has loaded, and a StartApp ad otherwise.
 * onCreateView builds the tabs and their listener, installs the first screen, then prepares the
 * Facebook and AdMob interstitials. With ads enabled, each closed AdMob ad leads to a fresh load
 * through loadTestAd.
 */
package unnamed;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import weltarel.vid.status.app.R;

public class DpImageTabFragment extends Fragment {

    /**
     * One instance of each child screen is created per onCreateView and reused on every selection
     * of its tab.
     */
    ImageStatusListFragment homeFragment;
    PopularStatusListFragment popularFragment;
    CategoryFragment categoryFragment;
    private TabLayout tabLayout;

    private InterstitialAd adManager;
    private com.facebook.ads.InterstitialAd facebookAd;

    private int selectedTab;

    /**
     * Indexed by tab position when the custom tab views are built; its three entries match the
     * three tabs, and a fourth tab would make tabIcons[i] throw ArrayIndexOutOfBoundsException.
     */
    private int[] tabIcons = {
            R.drawable.tab_selected_home,
            R.drawable.tab_selected_category,
            R.drawable.tab_selected_new};

    /**
     * Puts the section number in the arguments Bundle under "section_number", where the framework
     * keeps it across recreation of the fragment.
     */
    public static DpImageTabFragment newInstance(String sectionNumber) {

        DpImageTabFragment fragment = new DpImageTabFragment();
        Bundle args = new Bundle();
        args.putString("section_number", sectionNumber);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_image, container, false);

        homeFragment = new ImageStatusListFragment();
        popularFragment = new PopularStatusListFragment();
        categoryFragment = new CategoryFragment();

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabsone);

        // The first tab added becomes selected while no listener is set, so no selection callback
        // runs during setup; tapping tab 0 before any other tab counts as a reselect, which does
        // nothing.
        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(""));

        // The listener reads adManager, which is only assigned near the end of this method. It
        // relies on no selection reaching it before that assignment.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getPosition() == 0) {
                    // The activity's fragment manager is used, not a child one, so these
                    // replacements and their back-stack entries belong to the activity.
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentdpimage, homeFragment);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // Each selection pushes one back-stack entry; after choosing tab 1 then tab 2,
                    // two back presses return to the first screen.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                    // When adManager.isLoaded() returns false, StartApp's showAd runs instead.
                    if (adManager.isLoaded()) {
                        adManager.show();
                    } else
                        StartAppAd.showAd(getActivity());

                } else if (tab.getPosition() == 1) {
                    selectedTab = 2;
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentdpimage, categoryFragment);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);


                    // The "type" value is "dpimage" here, while the text and video hosts pass
                    // "text" and "video" to their CategoryFragment.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "dpimage");
                    categoryFragment.setArguments(bundle);

                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                    if (adManager.isLoaded()) {
                        adManager.show();
                    } else
                        StartAppAd.showAd(getActivity());

                } else {
                    selectedTab = 3;
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmentdpimage, popularFragment);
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


        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            // Each tab gets its own inflated nav_tab view, whose nav_icon shows the drawable for
            // that position.
            LinearLayout tab = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.nav_tab, null);
            ImageView icon = (ImageView) tab.findViewById(R.id.nav_icon);
            icon.setImageResource(tabIcons[i]);
            tabLayout.getTabAt(i).setCustomView(tab);

        }

        // A stored color of 0 is skipped, leaving the layout's own background; any other value is
        // fetched a second time and applied.
        if (ColorPrefs.getColor(getActivity()) != 0) {
            tabLayout.setBackgroundColor(ColorPrefs.getColor(getActivity()));
        }

        // The first screen is a new ImageStatusListFragment separate from homeFragment, so
        // selecting tab 0 later swaps in a different instance. It also goes on the back stack, so
        // a back press reverses it like any tab switch.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragmentdpimage, new ImageStatusListFragment());
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();


        // The Facebook interstitial is constructed even when ads are disabled, but a load is
        // requested only when they are enabled.
        facebookAd = new com.facebook.ads.InterstitialAd(getActivity(), AdConfig.facebookInterstitialId);
        if (AdConfig.adsEnabled) {
            facebookAd.loadAd();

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

        // Assigned whether or not ads are enabled, because the tab listener calls adManager on
        // every selection.
        adManager = new InterstitialAd(getActivity());
        // With ads disabled, adManager gets no unit id and never loads, so isLoaded() stays false
        // and every tab selection falls back to StartApp.
        if (AdConfig.adsEnabled) {

            try {
                // AdMob requires the unit id before loadAd, so it is set before the first
                // loadTestAd call.
                adManager.setAdUnitId(AdConfig.admobInterstitialId);
                adManager.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Each onAdClosed() callback issues a new request through loadTestAd.
                        loadTestAd();
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });

                // If any step here throws, the exception is swallowed and adManager stays
                // unloaded, leaving StartApp as the fallback.
                loadTestAd();
            } catch (Exception e) {
            }
        }

        return rootView;
    }


    /**
     * Builds one request with the fixed string shown and hands it to adManager. Runs once at setup
     * and again from every onAdClosed() callback.
     */
    private void loadTestAd() {

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        // loadAd completes asynchronously, so isLoaded() reports false until the ad arrives, and
        // selections made in the meantime use StartApp.
        adManager.loadAd(adRequest);
    }


}
