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
 * Hosts three tabs. Selecting one passes one of three child fragments, with container
 * R.id.fragmentdpimage, to the transaction and then runs the ad code.
 */
public class DpImageTabFragment extends dt {

    ImageStatusListFragment homeFragment;
    PopularStatusListFragment newFragment;
    CategoryFragment categoryFragment;
    private TabLayout tabLayout;

    private atk adHelper;
    private com.facebook.ads.j facebookAd;

    private int selectedTab;

    /**
     * Order follows tab index: the loop below gives tabIcons[i] to tab i, so this array needs at
     * least as many entries as there are tabs.
     */
    private int[] tabIcons = {
            R.drawable.tab_selected_home,
            R.drawable.tab_selected_category,
            R.drawable.tab_selected_new};

    public static DpImageTabFragment newInstance(String sectionNumber) {

        DpImageTabFragment fragment = new DpImageTabFragment();
        Bundle args = new Bundle();
        args.putString("section_number", sectionNumber);
        fragment.g(args);

        return fragment;

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_image, container, false);

        // Created once per view creation and reused on every later selection of their tab.
        homeFragment = new ImageStatusListFragment();
        newFragment = new PopularStatusListFragment();
        categoryFragment = new CategoryFragment();

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabsone);

        tabLayout.a(tabLayout.a().a(""));
        tabLayout.a(tabLayout.a().a(""));
        tabLayout.a(tabLayout.a().a(""));

        // The listener reads adHelper, which is only assigned near the end of this method. It
        // relies on no selection reaching it before that assignment.
        tabLayout.setOnTabSelectedListener(new TabLayout.b() {

            @Override
            public void a(TabLayout.e tab) {

                // Index 0 and 1 have their own branches; every other index falls to the last
                // branch.
                if (tab.c() == 0) {
                    dy fragmentManager = n().g();
                    fragmentManager.a();
                    ef fragmentTransaction = fragmentManager.a();
                    fragmentTransaction.b(R.id.fragmentdpimage, homeFragment);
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
                    fragmentTransaction.b(R.id.fragmentdpimage, categoryFragment);
                    fragmentTransaction.a(4097);


                    // CategoryFragment is also hosted by the text and video tabs; only this "type"
                    // value, "dpimage", sets it apart here. A new bundle is built on each
                    // selection.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "dpimage");
                    categoryFragment.g(bundle);

                    fragmentTransaction.a((String) null);
                    fragmentTransaction.c();

                    if (adHelper.a()) {
                        adHelper.b();
                    } else
                        StartAppAd.showAd(n());

                } else {
                    selectedTab = 3;
                    dy fragmentManager = n().g();
                    fragmentManager.a();
                    ef fragmentTransaction = fragmentManager.a();
                    fragmentTransaction.b(R.id.fragmentdpimage, newFragment);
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

        // A stored color of 0 counts as none, and the layout's own background stays.
        if (ColorPrefs.getColor(n()) != 0) {
            tabLayout.setBackgroundColor(ColorPrefs.getColor(n()));
        }

        // The first content is a fresh ImageStatusListFragment, not homeFragment. A later tab-0
        // selection therefore passes a different instance.
        ef fragmentTransaction = n().g().a();
        fragmentTransaction.b(R.id.fragmentdpimage, new ImageStatusListFragment());
        fragmentTransaction.a(4097);
        fragmentTransaction.a((String) null);
        fragmentTransaction.c();


        // Created even with ads off; only the calls inside the check depend on
        // AdConfig.adsEnabled.
        facebookAd = new com.facebook.ads.j(n(), AdConfig.facebookAdId);
        if (AdConfig.adsEnabled) {
            facebookAd.a();

            // Any exception here is swallowed, so setup goes on and the view is still returned.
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
                        // Repeats the facebookAd.a() call made right after construction.
                        facebookAd.a();
                    }
                });
            } catch (Exception e) {
            }
        }

        // Assigned whether or not ads are enabled, because the tab listener calls adHelper on
        // every selection.
        adHelper = new atk(n());
        if (AdConfig.adsEnabled) {

            try {
                adHelper.a(AdConfig.adUnitId);
                adHelper.a(new atd() {
                    @Override
                    public void c() {
                        // Each c() callback issues a new request through loadTestAd.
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
     * Builds one request with the fixed string shown and hands it to adHelper. Runs once at setup
     * and again from every c() callback.
     */
    private void loadTestAd() {

        atf adRequest = new atf.a().b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").a();
        adHelper.a(adRequest);
    }


}
