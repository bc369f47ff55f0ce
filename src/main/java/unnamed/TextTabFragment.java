package unnamed;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.startapp.android.publish.adsCommon.StartAppAd;

import weltarel.vid.status.app.R;

/**
 * Hosts three tabs. Selecting one passes LatestPopularFragment, CategoryFragment or
 * StatusFeedFragment, with container R.id.fragmenttext, to the transaction and then runs the ad
 * code.
 */
public class TextTabFragment extends dt {

    LatestPopularFragment homeFragment;
    StatusFeedFragment newFragment;
    CategoryFragment categoryFragment;

    private TabLayout tabLayout;

    private atk adHelper;
    private com.facebook.ads.j facebookAd;

    private int selectedTab;

    /**
     * The loop below gives tabIcons[i] to tab i, so the entry order must match tab order and cover
     * every tab.
     */
    private int[] tabIcons = {
            R.drawable.tab_selected_home,
            R.drawable.tab_selected_category,
            R.drawable.tab_selected_new};

    public static TextTabFragment newInstance(String sectionNumber) {

        TextTabFragment fragment = new TextTabFragment();
        Bundle args = new Bundle();
        args.putString("section_number", sectionNumber);
        fragment.g(args);

        return fragment;

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_text, container, false);


        // Made once per view creation; each tab selection reuses the same instance.
        homeFragment = new LatestPopularFragment();

        newFragment = new StatusFeedFragment();
        categoryFragment = new CategoryFragment();
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabsone);

        tabLayout.a(tabLayout.a().a(""));
        tabLayout.a(tabLayout.a().a(""));
        tabLayout.a(tabLayout.a().a(""));


        // adHelper is only assigned near the end of this method, and every branch calls it.
        // Selections must not reach the listener before then.
        tabLayout.setOnTabSelectedListener(new TabLayout.b() {

            @Override
            public void a(TabLayout.e tab) {

                // Indexes 0 and 1 have their own branches; any other index lands in the last one.
                if (tab.c() == 0) {
                    selectedTab = 1;
                    dy fragmentManager = n().g();
                    fragmentManager.a();
                    ef fragmentTransaction = fragmentManager.a();
                    fragmentTransaction.b(R.id.fragmenttext, homeFragment);
                    fragmentTransaction.a(4097);
                    fragmentTransaction.a((String) null);
                    fragmentTransaction.c();

                    // When adHelper.a() returns false, StartApp's showAd runs instead.
                    if (adHelper.a()) {
                        adHelper.b();
                    } else
                        StartAppAd.showAd(n());
                } else if (tab.c() == 1) {
                    selectedTab = 2;
                    dy fragmentManager = n().g();
                    fragmentManager.a();
                    ef fragmentTransaction = fragmentManager.a();
                    fragmentTransaction.b(R.id.fragmenttext, categoryFragment);
                    fragmentTransaction.a(4097);

                    // The same CategoryFragment class serves the image and video hosts; "type" =
                    // "text" is what differs here. The bundle is rebuilt on each selection.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "text");
                    categoryFragment.g(bundle);
                    fragmentTransaction.a((String) null);
                    fragmentTransaction.c();

                    if (adHelper.a()) {
                        adHelper.b();
                    } else
                        StartAppAd.showAd(n());

                } else {
                    dy fragmentManager = n().g();
                    fragmentManager.a();
                    ef fragmentTransaction = fragmentManager.a();
                    fragmentTransaction.b(R.id.fragmenttext, newFragment);
                    fragmentTransaction.a(4097);
                    fragmentTransaction.a((String) null);
                    fragmentTransaction.c();

                    if (adHelper.a()) {
                        adHelper.b();
                    } else
                        StartAppAd.showAd(n());


                }

            }

            @Override
            public void b(TabLayout.e tab) {
            }

            @Override
            public void c(TabLayout.e tab) {
            }


        });


        for (int i = 0; i < tabLayout.getTabCount(); i++) {

            LinearLayout tab = (LinearLayout) LayoutInflater.from(n()).inflate(R.layout.nav_tab, null);
            ImageView icon = (ImageView) tab.findViewById(R.id.nav_icon);
            icon.setImageResource(tabIcons[i]);
            tabLayout.a(i).a(tab);

        }

        // 0 is treated as no stored color, keeping the layout background.
        if (ColorPrefs.getColor(n()) != 0) {
            tabLayout.setBackgroundColor(ColorPrefs.getColor(n()));
        }

        // Starts with a new LatestPopularFragment rather than homeFragment, so the first tab-0
        // selection passes a different instance.
        ef fragmentTransaction = n().g().a();
        fragmentTransaction.b(R.id.fragmenttext, new LatestPopularFragment());
        fragmentTransaction.a(4097);
        fragmentTransaction.a((String) null);
        fragmentTransaction.c();



        // Constructed regardless of AdConfig.adsEnabled; only the calls inside the check depend on
        // it.
        facebookAd = new com.facebook.ads.j(n(), AdConfig.facebookAdId);
        if (AdConfig.adsEnabled) {
            facebookAd.a();

            // Exceptions are swallowed so the view is still returned.
            try {
                facebookAd.a(new com.facebook.ads.l() {
                    @Override
                    public void a(com.facebook.ads.b ad, com.facebook.ads.d error) {
                    }

                    @Override
                    public void a(com.facebook.ads.b ad) {
                    }

                    @Override
                    public void b(com.facebook.ads.b ad) {
                    }

                    @Override
                    public void c(com.facebook.ads.b ad) {
                    }

                    @Override
                    public void d(com.facebook.ads.b ad) {
                    }

                    @Override
                    public void e(com.facebook.ads.b ad) {
                        // Repeats the facebookAd.a() call made just after construction.
                        facebookAd.a();
                    }
                });
            } catch (Exception e) {
            }
        }

        // Always assigned, because every tab branch calls adHelper whether ads are enabled or not.
        adHelper = new atk(n());
        if (AdConfig.adsEnabled) {


            try {
                adHelper.a(AdConfig.adUnitId);
                adHelper.a(new atd() {
                    @Override
                    public void c() {
                        // A new request is issued from every c() callback.
                        loadTestAd();
                    }

                    @Override
                    public void b() {
                    }
                });

                loadTestAd();
            } catch (Exception e) {
            }
        }

        return rootView;
    }

    /**
     * Sends one request, built with the fixed string shown, through adHelper. Called at setup and
     * from each c() callback.
     */
    private void loadTestAd() {

        atf adRequest = new atf.a().b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").a();
        adHelper.a(adRequest);
    }


}
