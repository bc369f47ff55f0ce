/*
 * Shows the text statuses of one category, named by intent extras, as a single-column list loaded
 * page by page from a remote JSON status list. Each request goes through loadPage. Its onStart
 * calls showLoader, and the parsed reply reaches handleResponse, which refreshes the shared paging
 * fields currentPage, pageSize and totalRecords and appends the statuses to items. Scrolling to
 * the end fetches the next page, the floating button's dialog jumps to a chosen page, and
 * swipe-to-refresh or retry reload from page one. When ads are enabled, a banner chain falls back
 * through three ad networks.
 */
package weltarel.vid.status.app;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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

import weltarel.vid.status.app.support.SpeedyLinearLayoutManager;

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
import unnamed.StatusJsonParser;
import unnamed.TextStatus;
import unnamed.StatusListAdapter;
import unnamed.ThemeHelper;

/**
 * A trailing null in items stands for the loading row. showLoader appends it, and handleResponse
 * or hideLoader take it off again.
 */
public class CategoryViewTextStatus extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private StatusListAdapter adapter;
    private RecyclerView recyclerView;

    private RelativeLayout loaderLayout;
    private NetworkChecker networkHelper;
    private Button refreshButton;
    private LinearLayoutManager layoutManager;
    private Animation fadeInAnimation;
    private CoordinatorLayout mainContent;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds all loaded statuses in load order. It is created in bindViews, given to the adapter
     * there, and every change here is followed by adapter.notifyDataSetChanged().
     */
    private ArrayList<Object> items;
    private FloatingActionButton fab;
    private AlertDialog dialog;


    /**
     * Holds the latest request address. onCreate adds the category, and later it becomes baseUrl
     * with or without a page parameter.
     */
    private String url = "http://feeds.example/app/api/api.php?req=statuslist&statustype=textstatus&";
    private String query = "";
    private String categoryId = "";
    private String categoryName = "";

    private int currentPosition = 0;
    /**
     * These paging values come from the last reply's limit, page and total_rec. Their starting
     * values 0, 1 and 0 (also set by resetAndReload) make onLoadMore skip loading and make the
     * page dialog do nothing.
     */
    private int pageSize = 0;
    private int currentPage = 1;
    private int reserved = 0;
    private int totalRecords = 0;

    /**
     * The trailing '&' lets "page=N" be appended directly. resetAndReload sends it without a page
     * parameter.
     */
    private String baseUrl = "http://feeds.example/app/api/api.php?req=statuslist&statustype=textstatus&";


    /**
     * Created empty in setupRecycler and handed unchanged to the adapter after each reply; nothing
     * in this class fills it.
     */
    private ArrayList<Integer> pageList;
    private SharedPreferences preferences;
    private int theme;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView, so whatever ThemeHelper applies is set before the layout
        // is inflated.
        applyTheme();

        setContentView(R.layout.activity_category_view_text_status);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The bar is hidden right away, so the title and up-arrow settings made further down are
        // not visible while it stays hidden.
        actionBar.hide();

        // The Facebook banner is tried first in banner_container2. The StartApp banner is hidden
        // whenever a Facebook or AdMob banner loads.
        if (AdConfig.adsEnabled) {
            final com.facebook.ads.AdView adView2 = new com.facebook.ads.AdView(this, AdConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer2 = (LinearLayout) findViewById(R.id.banner_container2);
            adContainer2.addView(adView2);
            adView2.loadAd();
            final Banner startAppBanner2 = (Banner) findViewById(R.id.startAppBanner2);

            // If adView2 reports adError, a AdMob AdView for admobBannerId goes into the same
            // container. If that one fails as well and a StartApp id is set, the StartApp banner
            // is shown and the container hidden.
            adView2.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    final LinearLayout adContainer2 = (LinearLayout) findViewById(R.id.banner_container2);
                    final AdView mAdView = new AdView(CategoryViewTextStatus.this);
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
                            // With no StartApp id configured, nothing changes after the AdMob
                            // failure.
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

        // Views are bound before the extras are read; neither bindViews nor setupRecycler needs
        // categoryId.
        bindViews();
        setupRecycler();
        // Missing extras leave categoryId and categoryName empty, so category_id is sent with no
        // value.
        if (getIntent().getExtras() != null)
            if (getIntent().getExtras().containsKey("catid"))
                categoryId = getIntent().getExtras().getString("catid");

        if (getIntent().getExtras() != null)
            if (getIntent().getExtras().containsKey("catname"))
                categoryName = getIntent().getExtras().getString("catname");


        actionBar.setTitle(categoryName);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Both addresses are rebuilt once categoryId is known; the field initialisers have no
        // category_id.
        baseUrl = "http://feeds.example/app/api/api.php?req=statuslist&statustype=textstatus&category_id=" + categoryId + "&";
        url = "http://feeds.example/app/api/api.php?req=statuslist&statustype=textstatus&category_id=" + categoryId + "&";

        // Offline at start means no request, and the list stays empty until a refresh or retry.
        if (networkHelper.isNetworkAvailable())
            loadPage(url);

        recyclerView.setOnScrollListener(new EndlessRecyclerListener(layoutManager) {
            @Override
            public void onScrollPositionChanged(int position) {
            }

            @Override
            public void onLoadMore(int page) {
                // Loads the next page only while records remain. Example: total_rec 30 and limit
                // 10 at page 1 gives 30 > 10, so page 2 is requested. At page 3, 30 > 30 is false
                // and scrolling stops loading. The page argument is ignored in favour of
                // currentPage, which a later reply overwrites with its own page value.
                if (totalRecords > (pageSize * currentPage)) {
                    currentPage = currentPage + 1;

                    url = baseUrl + "page=" + currentPage;
                    if (networkHelper.isNetworkAvailable())
                        loadPage(url);
                    else
                        Toast.makeText(CategoryViewTextStatus.this, "No Network Present", Toast.LENGTH_LONG).show();
                }
            }
        });
        refreshButton.setOnClickListener(new RetryClickListener());

        // The button opens the page dialog. It is hidden in bindViews until the first reply
        // arrives.
        fab.setOnClickListener(new PageDialogClickListener());
        //refresh

        if (networkHelper.isNetworkAvailable())
            swipeRefreshLayout.setEnabled(true);
        else
            swipeRefreshLayout.setEnabled(false);

        // Refresh goes to onRefresh. The enabled state above only reflects connectivity at creation.
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posted to the layout's queue, so the spinner is switched off after the current
        // main-thread work.
        swipeRefreshLayout.post(new RefreshRunnable());
    }

    private void bindViews() {
        // items is created before the adapter, which is built around this list.
        items = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new StatusListAdapter(this, items);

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
        // A single-column list, so the null loading row needs no span handling and simply takes
        // one row.
        layoutManager = new SpeedyLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loaderLayout.setVisibility(View.GONE);
        pageList = new ArrayList<>();
    }

    /**
     * Runs in each request's onStart. An empty list shows the full-screen loader; otherwise a null
     * is appended as a loading row at the bottom.
     */
    private void showLoader() {
        if (items.size() == 0) {
            loaderLayout.setVisibility(View.VISIBLE);

        } else
            items.add(null);

        adapter.notifyDataSetChanged();

    }

    /**
     * Reverses showLoader. An empty list means the full-screen loader was used, so it is hidden;
     * otherwise the last entry, the null row, is removed before new statuses are added.
     */
    private void handleResponse(JSONObject response) {
        fab.setVisibility(View.VISIBLE);
        if (items.size() == 0) {
            loaderLayout.setVisibility(View.GONE);

        } else
            items.remove(items.size() - 1);

        try {
            // The fields are parsed one after another, so an error partway keeps the earlier ones.
            // For example, a non-integer limit still updates currentPage and totalRecords, but not
            // pageSize or the adapter.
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
        // The new statuses are added after those already shown. The list is cleared only by a page
        // jump, a refresh or resetAndReload.
        ArrayList<TextStatus> data = parser.parseStatuses(response, currentPage, pageSize);
        items.addAll(data);
        adapter.notifyDataSetChanged();
        adapter.setPageNumbers(pageList);
    }


    /**
     * An empty list only hides the full-screen loader. Otherwise the trailing loading row is
     * dropped, however many entries there are.
     */
    private void hideLoader() {
        // Used when no statuses arrive. The null check keeps a real status from being removed.
        if (items.size() == 0) {
            loaderLayout.setVisibility(View.GONE);
        } else if (items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each call creates a new client with a 50-second timeout. onStart shows the loader, and the
     * request ends in handleResponse or hideLoader.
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
                    // An empty body is ignored. Encoding errors are only printed; a body that is not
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
                // A failed request only clears the loading indicator. The paging fields are left
                // as onLoadMore or the dialog set them.
                hideLoader();
            }
        });
    }

    class PageDialogClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // totalRecords is 0 until the first reply, so the dialog cannot open before then.
            if (totalRecords > 0) {

                // Rounds up: 30 records at 10 per page gives 3 pages, and 31 records gives
                // ceil(3.1) = 4.
                int pageCount = (int) Math.ceil(Double.parseDouble("" + totalRecords) / Double.parseDouble("" + pageSize));
                CharSequence pages[] = new CharSequence[pageCount];
                for (int i = 0; i < pageCount; i++) {
                    pages[i] = "Page " + (i + 1);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(CategoryViewTextStatus.this);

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
         * which counts rows from zero, so picking row 0 loads page=1. Clearing items first makes
         * showLoader use the full-screen loader for the chosen page.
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
                // Uses the activity's dialog field, because the parameter named dialog shadows it.
                CategoryViewTextStatus.this.dialog.dismiss();
            }

        }
    }

    class RetryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // A retry always starts again from page one, not from the failed request.
            if (networkHelper.isNetworkAvailable())
                resetAndReload();
            else
                Toast.makeText(CategoryViewTextStatus.this, "No Network Present", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        // The list is emptied before the network check, so an offline refresh shows an empty list
        // with a toast.
        items.clear();
        currentPosition = 0;
        adapter.notifyDataSetChanged();
        if (networkHelper.isNetworkAvailable()) {
            resetAndReload();
        } else {

            Toast.makeText(CategoryViewTextStatus.this, "No Network Present", Toast.LENGTH_LONG).show();
        }

        // The spinner stops immediately; the empty list makes the reload show the full-screen
        // loader instead.
        swipeRefreshLayout.setRefreshing(false);
        // Stays INVISIBLE until the next handleResponse makes it visible again.
        fab.setVisibility(View.INVISIBLE);


    }

    void resetAndReload() {
        // Resets paging to its starting state, so scrolling and the dialog stay inactive until the
        // reply comes, then loads baseUrl with no page parameter.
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

    public void applyTheme() {
        preferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        // Reads THEME from the private VALUES preferences. If it was never stored, the default is
        // 1 here, while the image list defaults to 3.
        theme = preferences.getInt("THEME", 1);
        ThemeHelper.applyTheme(this,theme);
    }


}
