/*
 * Lists the image statuses of one category, named by intent extras, in a two-column grid that is
 * filled page by page from a remote JSON status list. loadPage sends each request. Its onStart
 * calls showLoader, and a successful reply goes to handleResponse, which updates the shared paging
 * fields currentPage, pageSize and totalRecords and appends the statuses to items. Those fields
 * drive the three ways of loading more: endless scrolling fetches the next page, the floating
 * button's dialog jumps to any page, and swipe-to-refresh or the retry button start again from
 * page one. When ads are enabled, a banner chain tries three ad networks in turn.
 */
package weltarel.vid.status.app;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import android.support.v7.app.ActionBar;
import unnamed.AdConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import android.support.v7.app.AlertDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.google.android.gms.ads.AdView;
import android.support.v7.app.AppCompatActivity;
import unnamed.EndlessRecyclerListener;
import cz.msebera.android.httpclient.Header;
import unnamed.NetworkChecker;
import com.loopj.android.http.AsyncHttpResponseHandler;
import unnamed.StatusAdapter;
import unnamed.StatusJsonParser;
import unnamed.TextStatus;
import unnamed.ThemeHelper;

/**
 * A null entry at the end of items marks the loading row. showLoader adds it, handleResponse and
 * hideLoader remove it, and SpanSizeLookup lays it out across the full width.
 */
public class CategoryViewDPImagesStatus extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private StatusAdapter adapter;

    private RecyclerView recyclerView;

    private RelativeLayout loaderLayout;
    private NetworkChecker networkHelper;
    private Button refreshButton;
    private GridLayoutManager gridLayoutManager;
    private FloatingActionButton fab;
    private Animation fadeInAnimation;
    private CoordinatorLayout mainContent;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the statuses of every loaded page in load order. It is created in bindViews and handed
     * to the adapter there, and each change to it here is followed by
     * adapter.notifyDataSetChanged().
     */
    private ArrayList<Object> items;

    private AlertDialog dialog;


    /**
     * Holds the address of the latest request. onCreate rebuilds it with the category, and later
     * it is baseUrl with or without a page parameter.
     */
    private String url = "http://feeds.example/app/api/api.php?req=statuslist&statustype=imagestatus&";
    private String query = "";
    private String categoryId = "";
    private String categoryName = "";

    private int currentPosition = 0;
    /**
     * These are the paging values from the last parsed reply: limit, page and total_rec. Before
     * any reply, and after resetAndReload, they are 0, 1 and 0. With those values onLoadMore
     * requests nothing (0 > 0 * 1 is false) and the page dialog does nothing.
     */
    private int pageSize = 0;
    private int currentPage = 1;
    private int reserved = 0;
    private int totalRecords = 0;

    /**
     * Ends in '&', so "page=N" can be appended directly. resetAndReload requests it with no page
     * parameter at all.
     */
    private String baseUrl = "http://feeds.example/app/api/api.php?req=statuslist&statustype=imagestatus&";


    /**
     * Created empty in setupRecycler and passed unchanged to the adapter after each reply. Nothing
     * in this class adds to it.
     */
    private ArrayList<Integer> pageList;

    private SharedPreferences preferences;
    private int theme;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever ThemeHelper applies is in place before the
        // layout is inflated.
        applyTheme();

        setContentView(R.layout.activity_category_view_dpimages_status);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The Facebook banner is tried first in banner_container2. The StartApp banner from the
        // layout is hidden whenever a Facebook or AdMob banner loads.
        if (AdConfig.adsEnabled) {
            final com.facebook.ads.AdView adView2 = new com.facebook.ads.AdView(this, AdConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer2 = (LinearLayout) findViewById(R.id.banner_container2);
            adContainer2.addView(adView2);
            adView2.loadAd();
            final Banner startAppBanner2 = (Banner) findViewById(R.id.startAppBanner2);

            // When adView2 reports adError, a AdMob AdView for admobBannerId is loaded into the same
            // container. The StartApp banner stays hidden unless that second banner fails too.
            adView2.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    final LinearLayout adContainer2 = (LinearLayout) findViewById(R.id.banner_container2);
                    final AdView mAdView = new AdView(CategoryViewDPImagesStatus.this);
                    mAdView.setAdSize(AdSize.BANNER);
                    mAdView.setAdUnitId(AdConfig.admobBannerId);
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    mAdView.loadAd(adRequest);
                    adContainer2.addView(mAdView);
                    startAppBanner2.hideBanner();
                    mAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            startAppBanner2.hideBanner();
                            adContainer2.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // An empty startAppId means there is no StartApp fallback, so the
                            // failed container is left as it is.
                            if (!AdConfig.startAppId.equals("")) {
                                startAppBanner2.showBanner();
                                adContainer2.setVisibility(View.GONE);
                            }
                        }

                    });
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    startAppBanner2.hideBanner();
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });

        }

        // If either extra is missing, its field stays empty. The title is then blank, and
        // category_id is sent with no value.
        if (getIntent().getExtras() != null)
            if (getIntent().getExtras().containsKey("catid"))
                categoryId = getIntent().getExtras().getString("catid");

        if (getIntent().getExtras() != null)
            if (getIntent().getExtras().containsKey("catname"))
                categoryName = getIntent().getExtras().getString("catname");


        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(categoryName);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The up arrow closes this activity with finish() instead of navigating to a parent
        // screen.
        toolbar.setNavigationOnClickListener(new NavigationClickListener());

        // bindViews must come first: setupRecycler uses the recyclerView, adapter and loaderLayout
        // it creates, and the network checks below use networkHelper.
        bindViews();
        setupRecycler();

        // Both addresses are rebuilt here because categoryId is only known at this point; the
        // field initialisers have no category_id.
        baseUrl = "http://feeds.example/app/api/api.php?req=statuslist&statustype=imagestatus&category_id=" + categoryId + "&";
        url = "http://feeds.example/app/api/api.php?req=statuslist&statustype=imagestatus&category_id=" + categoryId + "&";

        // With no network at start nothing is requested, and the list stays empty until a refresh
        // or retry.
        if (networkHelper.isNetworkAvailable())
            loadPage(url);

        recyclerView.setOnScrollListener(new EndlessRecyclerListener(gridLayoutManager) {
            @Override
            public void onScrollPositionChanged(int position) {
            }

            @Override
            public void onLoadMore(int page) {
                // Requests another page only while records remain beyond those already paged.
                // Example: total_rec 45 and limit 10 after page 2 gives 45 > 20, so page 3 is
                // requested. After page 5, 45 > 50 is false and scrolling loads nothing more. The
                // listener's page argument is not used. currentPage is advanced before the reply,
                // and handleResponse later overwrites it with the reply's page.
                if (totalRecords > (pageSize * currentPage)) {
                    currentPage = currentPage + 1;

                    url = baseUrl + "page=" + currentPage;
                    if (networkHelper.isNetworkAvailable())
                        loadPage(url);
                    else
                        Toast.makeText(CategoryViewDPImagesStatus.this, "No Network Present", Toast.LENGTH_LONG).show();
                }
            }
        });
        refreshButton.setOnClickListener(new RetryClickListener());

        // The button opens the go-to-page dialog. bindViews hides it, and it appears with the
        // first reply.
        fab.setOnClickListener(new PageDialogClickListener());
        //refresh

        if (networkHelper.isNetworkAvailable())
            swipeRefreshLayout.setEnabled(true);
        else
            swipeRefreshLayout.setEnabled(false);

        // Refresh is handled by onRefresh. The enabled state set above reflects connectivity at creation
        // only.
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted to the layout's message queue, so turning the spinner off happens after the
        // current main-thread work.
        swipeRefreshLayout.post(new RefreshRunnable());
    }

    class NavigationClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }
    private void bindViews() {
        // items must exist before the adapter, because the adapter is constructed around this
        // list.
        items = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new StatusAdapter(this, items);

        loaderLayout = (RelativeLayout) findViewById(R.id.rel_screen_loder);
        networkHelper = new NetworkChecker(this);
        refreshButton = (Button) findViewById(R.id.btnRefresh);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        mainContent = (CoordinatorLayout) findViewById(R.id.main_content);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);

    }

    private void setupRecycler() {
        // Two columns; SpanSizeLookup widens the null loading row across both.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new SpanSizeLookup());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // Stays hidden until showLoader finds the list empty.
        loaderLayout.setVisibility(View.GONE);
        pageList = new ArrayList<>();
    }

    /**
     * Called from each request's onStart. With no statuses yet, the full-screen loader is shown.
     * Otherwise a null is appended, so a loading row appears at the bottom until handleResponse or
     * hideLoader takes it away.
     */
    private void showLoader() {
        if (items.size() == 0) {
            loaderLayout.setVisibility(View.VISIBLE);

        } else
            items.add(null);

        adapter.notifyDataSetChanged();

    }

    /**
     * Undoes showLoader. With an empty list it hides the full-screen loader; otherwise it drops
     * the last entry, which is the null row showLoader appended for this request.
     */
    private void handleResponse(JSONObject response) {
        fab.setVisibility(View.VISIBLE);
        if (items.size() == 0) {
            loaderLayout.setVisibility(View.GONE);

        } else
            items.remove(items.size() - 1);

        try {
            // The three fields are parsed in order, so a failure partway through keeps the fields
            // already set. For example, a non-integer total_rec still updates currentPage, but it
            // leaves totalRecords, pageSize and the adapter untouched.
            currentPage = Integer.parseInt(response.getString("page"));
            totalRecords = Integer.parseInt(response.getString("total_rec"));
            pageSize = Integer.parseInt(response.getString("limit"));
            adapter.setTotalRecords(totalRecords);
            adapter.setCurrentPage(currentPage);
            adapter.setPageSize(pageSize);

        } catch (Exception e) {
            // missing or malformed paging fields keep the previous values
        }

        StatusJsonParser parser = new StatusJsonParser(this);
        // The parsed statuses are appended, so pages accumulate in load order. Only page jumps,
        // refresh and resetAndReload clear the list.
        ArrayList<TextStatus> data = parser.parseStatuses(response, currentPage, pageSize);
        items.addAll(data);
        adapter.notifyDataSetChanged();
        adapter.setPageNumbers(pageList);
    }


    /**
     * With an empty list, only the full-screen loader is hidden. Otherwise the trailing loading
     * row is removed, whatever the list's length.
     */
    private void hideLoader() {
        // Used where no new statuses arrive. The null check means only the loading row is removed,
        // never a real status.
        if (items.size() == 0) {
            loaderLayout.setVisibility(View.GONE);
        } else if (items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each call builds its own client with a 50-second timeout. The callbacks show the loader on
     * start and end with either handleResponse or hideLoader.
     */
    private void loadPage(final String url) {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(50000);

        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoader();
                Log.e("REQUESTEDURL", "" + url);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String data = new String(responseBody, "UTF-8");
                    // An empty body is skipped. Encoding errors are only printed; a body that is not
                    // JSON undoes the loader.
                    if (!data.equals("")) {
                        handleResponse(new JSONObject(data));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoader();
                }
            }

            @Override
            public void onRetry(int statusCode) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On a network or HTTP failure only the loading indicator is removed. The paging
                // fields keep whatever onLoadMore or the dialog last set.
                hideLoader();
            }
        });
    }

    class PageDialogClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Before the first reply totalRecords is 0, so a click does nothing.
            if (totalRecords > 0) {

                // The page count rounds up: 45 records at 10 per page gives ceil(4.5) = 5 entries,
                // "Page 1" to "Page 5".
                int pageCount = (int) Math.ceil(Double.parseDouble("" + totalRecords) / Double.parseDouble("" + pageSize));
                CharSequence pages[] = new CharSequence[pageCount];
                for (int i = 0; i < pageCount; i++) {
                    pages[i] = "Page " + (i + 1);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(CategoryViewDPImagesStatus.this);

                // Set the dialog title
                builder.setTitle(" Go to Page ");
                // Specify the page list, the checked page,
                // and the listener that receives the selected page
                builder.setSingleChoiceItems(pages, currentPage - 1, new PageSelectListener());

                dialog = builder.create();
                dialog.show();

            }
        }

        /**
         * which is the zero-based row, so picking row 2 requests page=3. items is cleared first,
         * so showLoader shows the full-screen loader for the new page instead of a loading row.
         */
        class PageSelectListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                url = baseUrl + "page=" + (which + 1);
                currentPage = which + 1;
                Log.e("url", "" + url);
                items.clear();
                currentPosition = 0;
                adapter.notifyDataSetChanged();
                if (networkHelper.isNetworkAvailable())
                    loadPage(url);
                // Dismisses through the activity's field, because the dialog parameter here
                // shadows it.
                CategoryViewDPImagesStatus.this.dialog.dismiss();
            }

        }
    }

    class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A retry starts over from page one; it does not repeat the last request.
            if (networkHelper.isNetworkAvailable())
                resetAndReload();
            else
                Toast.makeText(CategoryViewDPImagesStatus.this, "No Network Present", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        // The list is cleared even when offline, so an offline refresh leaves an empty list and a
        // toast.
        items.clear();
        currentPosition = 0;
        adapter.notifyDataSetChanged();
        if (networkHelper.isNetworkAvailable()) {
            resetAndReload();
        } else {

            Toast.makeText(CategoryViewDPImagesStatus.this, "No Network Present", Toast.LENGTH_LONG).show();
        }

        // The spinner stops at once. Because the list is now empty, the reload's progress is shown
        // by the full-screen loader instead.
        swipeRefreshLayout.setRefreshing(false);
        // Stays INVISIBLE until handleResponse shows it again with the new data.
        fab.setVisibility(View.INVISIBLE);


    }

    void resetAndReload() {
        // Restores the starting paging values (page 1, nothing known), so onLoadMore and the
        // dialog stay inactive until the reply arrives. It then requests baseUrl with no page
        // parameter.
        currentPage = 1;
        totalRecords = 0;
        pageSize = 0;
        items.clear();
        currentPosition = 0;
        adapter.notifyDataSetChanged();
        url = baseUrl;

        loadPage(url);
    }

    class RefreshRunnable implements Runnable {

        @Override
        public void run() {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            // A status takes one of the two columns, and the null row takes both. With 10
            // statuses, the loading row at position 10 fills a whole row by itself.
            return (items.get(position) != null ? 1 : 2);
        }
    }


    public void applyTheme() {
        preferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        // Reads THEME from the private VALUES preferences. If it was never stored, the default
        // here is 3; the text list uses 1.
        theme = preferences.getInt("THEME", 3);
        ThemeHelper.applyTheme(this,theme);
    }
}
