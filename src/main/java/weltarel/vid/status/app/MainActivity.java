/*
 * Hosts the main screen: a ViewPager holding three tab fragments (video, DP image and text status)
 * linked to a TabLayout, plus a navigation drawer whose items switch to the first tab, open
 * settings or leave. With the drawer closed, Back goes through onKeyDown to a dialog. That dialog
 * fetches a JSON list of other apps over HTTP into a three-column grid and offers exit, rate and
 * cancel actions. showMoreAppsDialog must run before MoreAppsCallback fires, because it creates
 * the list, adapter and views that the callback fills. Each exit path starts SplashScreen and then
 * the Home intent before finishing.
 */
package weltarel.vid.status.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import unnamed.DpImageTabFragment;
import android.support.v4.app.FragmentManager;
import com.squareup.picasso.Picasso;
import com.loopj.android.http.AsyncHttpClient;
import cz.msebera.android.httpclient.Header;
import com.loopj.android.http.AsyncHttpResponseHandler;
import unnamed.TextTabFragment;
import unnamed.ThemeHelper;
import unnamed.VideoTabFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.ActionBarDrawerToggle;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Supplies the three tab fragments and their titles; created once in onCreate.
     */
    private MainPagerAdapter pagerAdapter;
    /**
     * Set from the newest dialog in showMoreAppsDialog and toggled by MoreAppsCallback; null until
     * that dialog has opened once.
     */
    private ProgressBar progressBar;
    /**
     * Rows of the more-apps grid. MoreAppsAdapter holds this same list object, so MoreAppsCallback
     * fills it in place and then calls notifyDataSetChanged. Each showMoreAppsDialog call replaces
     * it with a new list.
     */
    private ArrayList<AppInfo> apps;
    /**
     * Grid section of the dialog. MoreAppsCallback hides it when the parsed list is empty and
     * shows it otherwise.
     */
    RelativeLayout moreAppsLayout;
    private ViewPager viewPager;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private SharedPreferences preferences;
    /**
     * Theme index read by applyTheme; 3 when nothing is stored under THEME.
     */
    private int theme;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever ThemeHelper applies is in place before the
        // layout is inflated.
        applyTheme();
        setContentView(R.layout.activity_main);
        Toolbar toolbar =(Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setTitle("");

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tab labels come from MainPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // With only three pages, a limit of 4 keeps every page's fragment attached: from page 0
        // the farthest page is 2 away, well inside the limit, so switching tabs never tears one
        // down.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setOnPageChangeListener(new PageChangeListener());


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Matches the toolbar's drawer icon to the drawer's current open or closed state.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer item taps come back to onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    public void onBackPressed(){
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the Back press, and the screen stays.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // SplashScreen is started first and the Home intent second, so Home is the later start
            // request.
            startActivity(new Intent(getApplicationContext(), SplashScreen.class));
            startActivity(i);
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Position 0 is the Video Status tab, as built in MainPagerAdapter.getItem.
        if (id == R.id.nav_home) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        }else if(id == R.id.nav_exit){
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(new Intent(getApplicationContext(), SplashScreen.class));
            startActivity(i);
            // The drawer is still open here, because it is closed only after this branch, so this
            // call just closes the drawer; finish then ends the activity.
            onBackPressed();
            finish();
        }


        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Runs after every item, including ids matched by no branch; returning true marks the
        // tapped item as selected.
        drawer.closeDrawer(Gravity.START);
        return true;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    /**
     * Registered in onCreate; all three callbacks are empty, so page changes trigger nothing here.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {

        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Builds tab fragments on demand for the ViewPager. FragmentPagerAdapter keeps each fragment
     * it has created, and it asks getItem only for positions below getCount.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must equal the number of cases in getItem and getPageTitle; a larger count would
            // hand a null fragment to the ViewPager.
            return 3;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = VideoTabFragment.newInstance("VideoFragment");
                    break;
                case 1:
                    fragment = DpImageTabFragment.newInstance("PopularFragment");
                    break;
                case 2:
                    fragment = TextTabFragment.newInstance("TextStatusFragment");
                    break;
            }
            return fragment;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Example: position 1 returns "DP Images Status", which setupWithViewPager shows as
            // the second tab label; any position outside 0 to 2 returns null.
            String title = null;
            switch (position) {
                case 0:
                    title = "Video Status";
                    break;
                case 1:
                    title = "DP Images Status";
                    break;
                case 2:
                    title = "Text Status";
                    break;
            }
            return title;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back closes the drawer or asks about leaving; other keys keep their usual handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            // With the drawer closed, Back opens the more-apps dialog instead of leaving; leaving
            // then goes through the dialog's exit text.
            showMoreAppsDialog();
        }
        return false;
    }

    /**
     * Reads the saved theme index from the private "VALUES" preferences, defaulting to 3, and
     * hands it to ThemeHelper. The other three activities read the same file and key, so one saved
     * choice reaches all of them.
     */
    public void applyTheme() {
        preferences = getSharedPreferences("VALUES", Context.MODE_PRIVATE);
        theme = preferences.getInt("THEME", 3);
        ThemeHelper.applyTheme(this, theme);
    }

    /**
     * Builds and shows a new dialog on each call and rebinds progressBar, recyclerView,
     * moreAppsLayout, apps and adapter to it. Because of that, any response, even one from an
     * earlier request, updates the dialog opened last.
     */
    void showMoreAppsDialog() {

        Rect r = new Rect();
        View v = getWindow().getDecorView();
        v.getWindowVisibleDisplayFrame(r);

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = getLayoutInflater().inflate(R.layout.dialog_layout, null);
        builder.setView(view);
        final TextView exitText = (TextView) view.findViewById(R.id.txtexit);
        final TextView rateText = (TextView) view.findViewById(R.id.txtrate);
        TextView cancelText = (TextView) view.findViewById(R.id.txtcancel);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewMoreApp);
        moreAppsLayout = (RelativeLayout)view.findViewById(R.id.LLapp);

        this.recyclerView.setVisibility(View.VISIBLE);
        this.recyclerView.setHasFixedSize(true);
        // Three columns: for example, seven apps fill rows of 3, 3 and 1.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // apps must exist before loadMoreApps, because MoreAppsCallback.onStart clears it.
        apps = new ArrayList<>();
        adapter = new MoreAppsAdapter((apps));
        this.recyclerView.setAdapter(adapter);
        // The request starts before the dialog is created; its callbacks arrive later and reach
        // the views through the fields set above.
        loadMoreApps("http://api.example/api/api.php?req=moreapp");

        // dialog is final so the rate and cancel listeners below can dismiss it.
        final AlertDialog dialog = builder.create();

        exitText.setOnClickListener(new ExitClickListener());
        rateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent =new Intent(Intent.ACTION_VIEW);
                // Opens the store details page for this app's own package name.
                intent.setData(Uri.parse("market://details?id="+getPackageName()));
                startActivity(intent);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Follows the same exit sequence as the drawer's exit item, then ends this activity as
     * onBackPressed does, without starting the screens a second time.
     */
    class ExitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(new Intent(getApplicationContext(), SplashScreen.class));
            startActivity(i);
            // MainActivity.super reaches the inherited onBackPressed, bypassing MainActivity's own
            // override.
            MainActivity.super.onBackPressed();
            finish();
        }
    }

    /**
     * Each call creates a fresh client and sends one GET, whose results go to a new
     * MoreAppsCallback.
     */
    void loadMoreApps(String URL) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.get(URL, new MoreAppsCallback());
    }

    /**
     * Reports through the shared fields apps, progressBar, moreAppsLayout and adapter, which
     * showMoreAppsDialog must have set first.
     */
    class MoreAppsCallback extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            // Emptying the list here drops rows from any earlier response before the new one
            // lands.
            apps.clear();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onRetry(int i) {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // Cleared again because overlapping requests share this list; without this, a second
            // response would append its rows to those of the first.
            apps.clear();
            progressBar.setVisibility(View.GONE);
            String responseText = null;
            try {
                // The catch below exists because this constructor declares a checked exception;
                // UTF-8 is a charset that every Java platform supports.
                responseText = new String(responseBody, "UTF-8");
                if (responseText != null) {
                    try {
                        JSONObject obj = new JSONObject(responseText);
                        // Expects a top-level object holding a "data" array. Every entry needs all
                        // seven string keys. A missing key throws, stops the loop, keeps the
                        // earlier entries and the catch below shows them.
                        JSONArray array = obj.getJSONArray("data");
                        // With an empty "data" array the loop body never runs, and moreAppsLayout
                        // is hidden after it.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject dataObj = array.getJSONObject(i);
                            apps.add(new AppInfo(dataObj.getString("name"),
                                    dataObj.getString("url"),
                                    dataObj.getString("package"),
                                    dataObj.getString("rate"),
                                    dataObj.getString("devname"),
                                    dataObj.getString("size"),
                                    dataObj.getString("img")));

                        }
                        if(apps.isEmpty()){
                            moreAppsLayout.setVisibility(View.GONE);
                        }else {
                            moreAppsLayout.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();

                    } catch (Exception e) {
                        // After a parse failure, moreAppsLayout keeps its previous visibility. The
                        // grid shows the rows added before the throw, or none if the body was not
                        // a JSON object holding a "data" array.
                        adapter.notifyDataSetChanged();

                    }
                }
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // On failure only the spinner hides: apps stays as onStart emptied it, and
            // moreAppsLayout keeps its visibility.
            progressBar.setVisibility(View.GONE);
        }


    }

    /**
     * Binds AppInfo rows to the grid. It reads the list it was given, so its contents follow every
     * change made to that list.
     */
    public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder> {

        private ArrayList<AppInfo> appList;

        public MoreAppsAdapter(ArrayList<AppInfo> appsList) {
            this.appList = appsList;
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_more_app_list_exit, viewGroup, false);
            return new AppViewHolder(view);
        }


        @Override
        public void onBindViewHolder(AppViewHolder viewHolder, int i) {
            final AppInfo app = appList.get(i);
            viewHolder.nameText.setText(app.getName());
            viewHolder.companyText.setText(app.getDeveloperName());
            String str = " \u00b7 ";
            // Example: size "12 MB" and rate "4.5" give "12 MB · 4.5 ⋆".
            viewHolder.sizeRateText.setText(app.getSize() + str + app.getRate() + " \u22c6");
            // Picasso shows the dark card color until the icon from imageUrl loads, then sets the
            // icon into the reused ImageView.
            Picasso.with(getApplicationContext()).load(app.getImageUrl()).placeholder(R.color.cardview_dark_background).into(viewHolder.icon);
            // A new listener is set on each bind because holders are reused; the old listener
            // would open the previous row's app.
            viewHolder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the store details page for the tapped entry's package.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())));
                }
            });
        }

        @Override
        public int getItemCount() {
            return appList.size();
        }

        /**
         * Looks up the row's five views once at creation, so binding needs no findViewById calls.
         */
        public class AppViewHolder extends RecyclerView.ViewHolder {

            private ImageView icon;
            private TextView nameText;
            private TextView companyText;
            private TextView sizeRateText;
            private LinearLayout clickLayout;

            public AppViewHolder(View view) {
                super(view);
                icon = (ImageView) view.findViewById(R.id.imgIcon);
                nameText = (TextView) view.findViewById(R.id.txtAppName);
                companyText = (TextView) view.findViewById(R.id.txtCompanyName);
                sizeRateText = (TextView) view.findViewById(R.id.txtSizeAndRate);
                clickLayout = (LinearLayout) view.findViewById(R.id.llClick);

            }
        }
    }



    /**
     * One more-apps entry, built from a "data" item in MoreAppsCallback.onSuccess.
     */
    class AppInfo {
        String name;
        String url;
        String packageName;
        String rate;
        String developerName;
        String size;
        String imageUrl;


        /**
         * All seven parameters are Strings, in the JSON key order name, url, package, rate,
         * devname, size, img. Swapping two arguments at the call site would still compile.
         */
        public AppInfo(String name, String url, String packageName, String rate, String developerName, String size, String imageUrl) {
            this.name = name;
            this.url = url;
            this.packageName = packageName;
            this.rate = rate;
            this.developerName = developerName;
            this.size = size;
            this.imageUrl = imageUrl;

        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getRate() {
            return rate;
        }

        public String getDeveloperName() {
            return developerName;
        }

        public String getSize() {
            return size;
        }

    }
}
