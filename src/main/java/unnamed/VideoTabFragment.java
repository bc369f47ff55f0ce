package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.startapp.android.publish.adsCommon.StartAppAd;

import weltarel.vid.status.app.R;
import weltarel.vid.status.app.SearchViewActivity;

/**
 * Hosts the video tabs plus a search menu. Tab selection passes LatestFragment, CategoryFragment
 * or NewVideoFragment, with container R.id.fragment, to the transaction.
 */
public class VideoTabFragment extends dt {

    LatestFragment homeFragment;
    NewVideoFragment newFragment;
    DownloadFragment downloadFragment;
    CategoryFragment categoryFragment;

    SearchView searchView;
    private TabLayout tabLayout;

    private atk adHelper;

    private com.facebook.ads.j facebookAd;

    /**
     * Indexed by tab position in the loop below. With three tabs only the first three entries are
     * applied; a fourth tab would pick up the last entry.
     */
    private int[] tabIcons = {
            R.drawable.tab_selected_home,
            R.drawable.tab_selected_category,
            R.drawable.tab_selected_new,
            R.drawable.tab_selected_download};

    public static VideoTabFragment newInstance(String sectionNumber) {

        VideoTabFragment fragment = new VideoTabFragment();
        Bundle args = new Bundle();
        args.putString("section_number", sectionNumber);
        fragment.g(args);

        return fragment;

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_video, container, false);

        d(true);

        homeFragment = new LatestFragment();
        newFragment = new NewVideoFragment();
        downloadFragment = new DownloadFragment();
        categoryFragment = new CategoryFragment();

        // Read once here and reused for the tab background below.
        int color = ColorPrefs.getColor(n());

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabsone);

        tabLayout.a(tabLayout.a().a(""));
        tabLayout.a(tabLayout.a().a(""));
        tabLayout.a(tabLayout.a().a(""));
        // Every branch calls adHelper, which is assigned only near the end of this method.
        // Selections must not reach the listener before that.
        tabLayout.setOnTabSelectedListener(new TabLayout.b() {

            @Override
            public void a(TabLayout.e tab) {

                // Index 0 and 1 have their own branches; any other index takes the last branch.
                if (tab.c() == 0) {
                    dy fragmentManager = n().g();
                    fragmentManager.a();
                    ef fragmentTransaction = fragmentManager.a();
                    fragmentTransaction.b(R.id.fragment, homeFragment);
                    fragmentTransaction.a(4097);
                    fragmentTransaction.a((String) null);
                    fragmentTransaction.c();

                    // When adHelper.a() returns false, StartApp's showAd is used instead.
                    if (adHelper.a()) {
                        adHelper.b();
                    } else
                        StartAppAd.showAd(n());

                } else if (tab.c() == 1) {

                    dy fragmentManager = n().g();
                    fragmentManager.a();
                    ef fragmentTransaction = fragmentManager.a();
                    fragmentTransaction.b(R.id.fragment, categoryFragment);
                    fragmentTransaction.a(4097);
                    // CategoryFragment is shared with the image and text hosts; "type" = "video"
                    // selects this variant. The bundle is rebuilt on each selection.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "video");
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
                    fragmentTransaction.b(R.id.fragment, newFragment);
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

        // 0 means no stored color, so the layout background stays.
        if(color != 0)
            tabLayout.setBackgroundColor(color);


        // A failure while adding the first content is ignored, so ad setup still runs and the view
        // is returned. The first content is a fresh LatestFragment, not homeFragment.
        try {
            ef fragmentTransaction = n().g().a();
            fragmentTransaction.b(R.id.fragment, new LatestFragment());
            fragmentTransaction.a(4097);
            fragmentTransaction.a((String) null);
            fragmentTransaction.c();
        } catch (Exception ignored) {

        }


        // Created even with ads off; only the calls inside the check depend on
        // AdConfig.adsEnabled.
        facebookAd = new com.facebook.ads.j(n(), AdConfig.facebookAdId);
        if (AdConfig.adsEnabled) {
            facebookAd.a();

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

        // Always assigned, since tab selection calls adHelper whether or not ads are enabled.
        adHelper = new atk(n());
        if (AdConfig.adsEnabled) {


            try {
                adHelper.a(AdConfig.adUnitId);
                adHelper.a(new atd() {
                    @Override
                    public void c() {
                        // Each c() callback triggers another request.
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
     * Builds a request with the fixed string shown and passes it to adHelper. Runs at setup and
     * after each c() callback.
     */
    private void loadTestAd() {

        atf adRequest = new atf.a().b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").a();
        adHelper.a(adRequest);
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        // Inflates menu_video before passing to super, so this fragment's items are added first.
        inflater.inflate(R.menu.menu_video, menu);

        super.a(menu, inflater);
    }


    /**
     * Returns true for every item, including ones not handled below.
     */
    @Override
    public boolean a(MenuItem item) {


        switch (item.getItemId()) {

            case R.id.menu_search:
                searchView = (SearchView) item.getActionView();


                // A new listener is set each time the search item is selected, replacing the
                // previous one.
                searchView.setOnQueryTextListener(new SearchView.c() {
                    @Override
                    public boolean a(String query) {
                        if (!searchView.c()) {
                            // The search view is iconified before SearchViewActivity starts, and
                            // the action view is collapsed on every submit.
                            searchView.setIconified(true);
                            Intent intent = new Intent(n(), SearchViewActivity.class);
                            intent.putExtra("searchtext", query.toString());
                            // SearchViewActivity reads the query under "searchtext", with "mode"
                            // fixed to "search".
                            intent.putExtra("mode", "search");
                            VideoTabFragment.this.a(intent);
                        }
                        item.collapseActionView();

                        return false;
                    }

                });

                break;

        }
        return true;
    }


}
