/*
 * Runs the three-tab text section. Each tab selection replaces the content of R.id.fragmenttext
 * with LatestPopularFragment, CategoryFragment or StatusFeedFragment through the activity's
 * fragment manager and pushes a back-stack entry. It then tries an interstitial: AdMob's if one
 * has loaded, StartApp's otherwise. onCreateView builds the tabs, attaches the listener, installs
 * a fresh LatestPopularFragment as the first screen, then prepares the Facebook and AdMob
 * interstitials. With ads enabled, loadTestAd requests an AdMob ad at setup and again after each
 * one closes.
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

public class TextTabFragment extends Fragment {

    /**
     * Child screens are created anew in every onCreateView and then reused each time their tab is
     * selected; the StatusFeedFragment is held in the field named popularFragment.
     */
    LatestPopularFragment homeFragment;
    StatusFeedFragment popularFragment;
    CategoryFragment categoryFragment;

    private TabLayout tabLayout;

    private InterstitialAd adManager;
    private com.facebook.ads.InterstitialAd facebookAd;

    private int selectedTab;

    /**
     * Holds one drawable per tab, read by position in the custom-view loop; the array must be at
     * least as long as the tab count, three here.
     */
    private int[] tabIcons = {
            R.drawable.tab_selected_home,
            R.drawable.tab_selected_category,
            R.drawable.tab_selected_new};

    /**
     * Stores the section number under "section_number" in the fragment's arguments, which the
     * framework restores if the fragment is recreated.
     */
    public static TextTabFragment newInstance(String sectionNumber) {

        TextTabFragment fragment = new TextTabFragment();
        Bundle args = new Bundle();
        args.putString("section_number", sectionNumber);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_text, container, false);


        homeFragment = new LatestPopularFragment();

        popularFragment = new StatusFeedFragment();
        categoryFragment = new CategoryFragment();
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabsone);

        // Adding the first tab selects it before any listener exists, so setup fires no selection;
        // a tap on tab 0 at that point is a reselect, which the listener ignores.
        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(""));
        tabLayout.addTab(tabLayout.newTab().setText(""));


        // adManager is only assigned near the end of this method, and every branch calls it.
        // Selections must not reach the listener before then.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getPosition() == 0) {
                    selectedTab = 1;
                    // Going through the activity's fragment manager puts each replacement and its
                    // back-stack entry on the activity rather than on this fragment.
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmenttext, homeFragment);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // Each selection adds one back-stack entry, so back presses walk the tab
                    // history in reverse; the first screen's entry sits beneath them.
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
                    fragmentTransaction.replace(R.id.fragmenttext, categoryFragment);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

                    // CategoryFragment receives "type" = "text" here; the image and video hosts
                    // set "dpimage" and "video" on theirs.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "text");
                    categoryFragment.setArguments(bundle);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();

                    if (adManager.isLoaded()) {
                        adManager.show();
                    } else
                        StartAppAd.showAd(getActivity());

                } else {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragmenttext, popularFragment);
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

            // Builds a separate nav_tab view for each tab and sets its nav_icon to the tabIcons
            // entry at that position.
            LinearLayout tab = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.nav_tab, null);
            ImageView icon = (ImageView) tab.findViewById(R.id.nav_icon);
            icon.setImageResource(tabIcons[i]);
            tabLayout.getTabAt(i).setCustomView(tab);

        }

        // A value of 0 from ColorPrefs leaves the background untouched; any other value is read
        // again and set on the tab bar.
        if (ColorPrefs.getColor(getActivity()) != 0) {
            tabLayout.setBackgroundColor(ColorPrefs.getColor(getActivity()));
        }

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The first screen is a new LatestPopularFragment, not homeFragment, so choosing tab 0
        // later replaces it with a different instance.
        fragmentTransaction.replace(R.id.fragmenttext, new LatestPopularFragment());
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();



        // Always constructed, but asked to load only when ads are enabled.
        facebookAd = new com.facebook.ads.InterstitialAd(getActivity(), AdConfig.facebookInterstitialId);
        if (AdConfig.adsEnabled) {
            facebookAd.loadAd();

            // Exceptions from listener setup are swallowed, so execution continues to the AdMob
            // setup.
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
                        // Repeats the facebookAd.loadAd() call made just after construction.
                        facebookAd.loadAd();
                    }
                });
            } catch (Exception e) {
            }
        }

        // Always assigned, because every tab branch calls adManager whether ads are enabled or not.
        adManager = new InterstitialAd(getActivity());
        // When ads are disabled, no unit id is set and nothing loads, so isLoaded() stays false
        // and every selection shows a StartApp ad.
        if (AdConfig.adsEnabled) {


            try {
                // The unit id has to be in place before AdMob's loadAd, which is why it comes
                // before the first loadTestAd call.
                adManager.setAdUnitId(AdConfig.admobInterstitialId);
                adManager.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // A new request is issued from every onAdClosed() callback.
                        loadTestAd();
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });

                // A failure anywhere in this block is swallowed, leaving adManager without a
                // loaded ad and the StartApp fallback in use.
                loadTestAd();
            } catch (Exception e) {
            }
        }

        return rootView;
    }

    /**
     * Sends one request, built with the fixed string shown, through adManager. Called at setup and
     * from each onAdClosed() callback.
     */
    private void loadTestAd() {

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        // The load finishes asynchronously; until it does, isLoaded() is false and tab switches
        // use StartApp.
        adManager.loadAd(adRequest);
    }


}
