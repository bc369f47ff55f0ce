/*
 * Lists popular image statuses in a two-column grid, requesting one JSON page at a time and
 * appending pages as the user nears the end of the list. After binding views, onCreateView fetches
 * the unpaged first page and installs handlers for endless scrolling, retry, jumping to a page and
 * swipe-refresh. Each request goes through fetchPage, whose callbacks run showLoader on start and
 * then onPageLoaded on a usable body or onLoadFailed otherwise. items is shared with the adapter
 * and the span lookup, and a trailing null stands for a page being fetched. The server's page,
 * limit and total_rec values are copied into fields that decide when paging stops.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import weltarel.vid.status.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the refresh listener itself, so a pull-down reaches onRefresh in this class.
 */
public class PopularStatusListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private StatusAdapter adapter;
    /**
     * Adapter data: parsed statuses, plus a null at the end while a further page is in flight.
     */
    private ArrayList<Object> items;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;

    private RelativeLayout loaderLayout;
    private AlertDialog pageDialog;
    private CoordinatorLayout coordinatorLayout;
    private FloatingActionButton fab;
    private NetworkChecker networkChecker;
    private SwipeRefreshLayout swipeRefresh;

    private Animation fadeInAnimation;
    private Button retryButton;

    /**
     * Passed to the adapter after each page load; nothing in this class adds to it.
     */
    private ArrayList<Integer> pageIndexes;

    /**
     * URL of the most recent request, rebuilt from baseUrl for each page.
     */
    private String currentUrl = "http://app-api.example/api/api.php?req=popularstatus&statustype=imagestatus&";
    private String extraUrl = "";
    /**
     * The trailing '&' lets "page=N" be appended as-is, e.g. baseUrl + "page=2" for the second
     * page.
     */
    private String baseUrl = "http://app-api.example/api/api.php?req=popularstatus&statustype=imagestatus&";


    private int offset = 0;
    /**
     * Filled from "limit", "page" and "total_rec" in each response; currentPage counts from 1.
     */
    private int pageSize = 0;
    private int currentPage = 1;
    private int loadCount = 0;
    private int totalRecords = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest_popular, container, false);
        this.bindViews(view);
        this.setupList();
        // The first page is fetched without a page parameter; later requests add one.
        baseUrl = "http://app-api.example/api/api.php?req=popularstatus&statustype=imagestatus&";
        currentUrl = baseUrl;
        // Offline, no fetch happens here, and the grid stays empty until the user retries or
        // refreshes.
        if(networkChecker.isNetworkAvailable()) {
            fetchPage(currentUrl);
        }
        // The endless listener's onScrollPositionChanged is left empty; only onLoadMore acts.
        recyclerView.setOnScrollListener(new EndlessRecyclerListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                // The next page is fetched only if totalRecords exceeds pageSize * currentPage.
                // Example: 30 records at 10 per page on page 3 gives 30 > 30, which is false, so
                // nothing more loads. Both values are 0 until the first response, so no page is
                // requested before then.
                if(totalRecords > (pageSize * currentPage)) {
                    // Moved ahead before building the URL; a failed load decrements it again in
                    // onLoadFailed, and a good one overwrites it with the server's page value.
                    currentPage ++;
                    currentUrl = baseUrl + "page="+currentPage;
                    if(networkChecker.isNetworkAvailable()) {
                        fetchPage(currentUrl);
                    } else {
                        Toast.makeText(getActivity(),"No Network Present",Toast.LENGTH_LONG).show();
                        // Roll back so the next scroll attempt targets the same page.
                        currentPage --;
                    }
                }
            }

            @Override
            public void onScrollPositionChanged(int position) {

            }
        });
        retryButton.setOnClickListener(new RetryClickListener());
        fab.setOnClickListener(new PageJumpListener());
        // Refresh gesture availability is decided once here from the network state at creation.
        if(networkChecker.isNetworkAvailable()){
            swipeRefresh.setEnabled(true);
        } else {
            swipeRefresh.setEnabled(false);
        }
        swipeRefresh.setOnRefreshListener(this);
        // Queued on the view so it runs after attachment and leaves the refresh spinner off.
        swipeRefresh.post(new HideRefreshTask());
        return view;
    }

    private void bindViews(View view) {
        // Created before the adapter, which is built from it; later changes to items are followed
        // by notifyDataSetChanged.
        items = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        adapter = new StatusAdapter(getActivity(), items);
        loaderLayout = (RelativeLayout) view.findViewById(R.id.rel_screen_loder);
        networkChecker = new NetworkChecker(getActivity());
        retryButton = (Button) view.findViewById(R.id.btnRefresh);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        // Visible initially; onRefresh hides it until onPageLoaded shows it again.
        fab.setVisibility(View.VISIBLE);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.main_content);
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
    }

    /**
     * Relies on bindViews having set recyclerView, adapter and loaderLayout.
     */
    private void setupList() {
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridSpanLookup());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        loaderLayout.setVisibility(View.GONE);
        pageIndexes = new ArrayList<>();
    }

    /**
     * Runs when a request starts. An empty list gets the full-screen loader; a non-empty one gets
     * a null row that spans both columns as a bottom loading indicator.
     */
    private void showLoader() {
        if(items.size() == 0) {
            loaderLayout.setVisibility(View.VISIBLE);
        } else {
            items.add(null);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reverses showLoader using the same empty-list test, updates the paging numbers, then appends
     * the statuses parsed from the response.
     */
    private void onPageLoaded(JSONObject jsonObject) {
        fab.setVisibility(View.VISIBLE);
        if(items.size() == 0) {
            loaderLayout.setVisibility(View.GONE);
        } else {
            // Drops the null placeholder that this request's showLoader appended.
            items.remove(items.size() - 1);
        }
        try {
            // Values come as strings and are parsed in order. A missing or non-numeric value
            // raises an exception that is ignored, leaving it and any later fields at their
            // previous values and skipping the adapter updates, while parsing of items still goes
            // ahead.
            currentPage = Integer.parseInt(jsonObject.getString("page"));
            totalRecords = Integer.parseInt(jsonObject.getString("total_rec"));
            pageSize = Integer.parseInt(jsonObject.getString("limit"));

            adapter.setTotalRecords(totalRecords);
            adapter.setCurrentPage(currentPage);
            adapter.setPageSize(pageSize);
        } catch (Exception exception) {
        }
        StatusJsonParser parser = new StatusJsonParser(getActivity());
        // New statuses are appended, so the grid grows page by page in the order responses arrive.
        items.addAll(parser.parseStatuses(jsonObject, currentPage,pageSize));

        adapter.notifyDataSetChanged();
        adapter.setPageNumbers(pageIndexes);
    }

    /**
     * When the list ends in the placeholder, that null is removed and currentPage is stepped back
     * to the page before the failed one. An empty list just hides the full-screen loader.
     */
    private void onLoadFailed() {
        if(items.size() == 0) {
            loaderLayout.setVisibility(View.GONE);
        } else {
            if(items.get(items.size() - 1) == null) {
                items.remove(items.size() - 1);
                currentPage --;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void fetchPage(final String url) {
        // Each fetch uses its own client instance.
        AsyncHttpClient client = new AsyncHttpClient();
        // 50000 milliseconds, i.e. 50 seconds.
        client.setTimeout(50000);
        client.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onRetry(int statusCode) {

            }

            // A body that is empty or not valid JSON is handled as a failed request.
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String message = new String(responseBody, "UTF-8");
                    if(!message.equals("")) {
                        JSONObject jsonObject = new JSONObject(message);
                        onPageLoaded(jsonObject);
                    } else {
                        onLoadFailed();
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadFailed();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Error status codes and connection problems take the same rollback path as a bad
                // body.
                onLoadFailed();
            }

            // Fires before sending, so the loading indicator exists before onPageLoaded or
            // onLoadFailed removes it.
            public void onStart() {
                showLoader();
                Log.e("REQUESTEDURL", "" + url);
            }
        });
    }

    @Override
    public void onRefresh() {
        items.clear();
        offset = 0;
        adapter.notifyDataSetChanged();
        if(networkChecker.isNetworkAvailable()){
            // reloadFirstPage also clears totalRecords and pageSize, which keeps paging and the
            // page dialog off until page 1 returns.
            reloadFirstPage();
        } else {
            Toast.makeText(getActivity(),"No Network Present",Toast.LENGTH_LONG).show();
        }
        swipeRefresh.setRefreshing(false);
        fab.setVisibility(View.INVISIBLE);
    }

    /**
     * Retry button handler; starts over at page 1 like a refresh but does not touch the spinner or
     * the page-jump button.
     */
    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if(networkChecker.isNetworkAvailable()) {
                reloadFirstPage();
            } else {
                Toast.makeText(getActivity(),"No Network Present",Toast.LENGTH_LONG).show();
            }
        }
    }

    // Null entries are loading placeholders and span both columns.
    class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            // For items [x, y, null], positions 0 and 1 share a row and position 2 spans both
            // columns.
            return items.get(position) != null ? 1 : 2;
        }
    }

    /**
     * Shows a page picker and swaps the list for the selected page.
     */
    class PageJumpListener implements View.OnClickListener {

        class PageSelectListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which counts rows from 0, so the first row loads page 1. Clearing items makes
                // the full-screen loader appear and leaves only the chosen page in the list;
                // further scrolling continues from it.
                currentUrl = baseUrl + "page=" + (which + 1);
                currentPage = (which + 1);
                Log.e("url",""+currentUrl);
                items.clear();
                offset = 0;
                adapter.notifyDataSetChanged();
                if(networkChecker.isNetworkAvailable()) {
                    fetchPage(currentUrl);
                }
                // Closed whether or not a request was made; offline the list is simply left empty.
                pageDialog.dismiss();
            }
        }

        @Override
        public void onClick(View v) {
            // totalRecords stays 0 until a page has loaded or after a reset, so the picker only
            // opens once paging numbers exist.
            if(totalRecords > 0) {
                // Ceiling of records over page size, in double to keep the fraction: 21 records at
                // 10 per page gives 3 pages.
                int totalNoOfPages = (int) Math.ceil(Double.parseDouble(""+totalRecords) / Double.parseDouble(""+pageSize));
                CharSequence pages[] = new CharSequence[totalNoOfPages];
                for(int i = 0; i < totalNoOfPages; i ++) {
                    pages[i] = "Page " + (i + 1);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(" Go to Page ");
                // The row for currentPage is preselected; after scrolling that is the most
                // recently loaded page.
                builder.setSingleChoiceItems(pages, currentPage - 1, new PageSelectListener());
                pageDialog = builder.create();
                pageDialog.show();
            }
        }
    }

    /**
     * Posted from onCreateView to make sure the refresh spinner is off.
     */
    class HideRefreshTask implements Runnable {
        @Override
        public void run() {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Puts paging and the list back to their starting state and fetches the base URL. It does not
     * check the network; callers do.
     */
    void reloadFirstPage() {
        currentPage = 1;
        totalRecords = 0;
        pageSize = 0;
        items.clear();
        offset = 0;
        adapter.notifyDataSetChanged();
        currentUrl = baseUrl;
        fetchPage(currentUrl);
    }



    /**
     * Adds nothing beyond the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


}
