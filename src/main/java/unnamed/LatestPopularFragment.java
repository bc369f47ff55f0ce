/*
 * Shows a paged list of entries loaded as JSON from one API endpoint, in a RecyclerView with
 * endless scrolling, pull-to-refresh, a retry button and a page-picker dialog opened from the
 * floating button. Every load goes through loadPage: its onStart calls showLoader, then a
 * non-empty body that parses goes to handleResponse, while an empty body, bad JSON or an HTTP
 * failure goes to hideLoader. All these paths share items, currentPage, limit and totalRecords,
 * and the last three are refreshed from each response. showLoader must run before handleResponse
 * or hideLoader, because both remove the null footer row it appends.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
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
import weltarel.vid.status.app.support.SpeedyLinearLayoutManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LatestPopularFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private StatusListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Rows given to the adapter; during a next-page load its last entry is null, the footer row
     * added by showLoader.
     */
    private ArrayList<Object> items;
    private RelativeLayout loadingLayout;
    private NetworkChecker networkChecker;
    private Button retryButton;
    private SwipeRefreshLayout swipeRefresh;

    private FloatingActionButton fab;
    private CoordinatorLayout coordinatorLayout;


    private String currentUrl = "http://clips.example/app/api/api.php?req=statuslist&statustype=textstatus&";
    private String searchQuery = "";
    /**
     * Ends with '&', so a page request is built by appending "page=N"; the bare URL fetches the
     * first page without a page parameter.
     */
    private String baseUrl = "http://clips.example/app/api/api.php?req=statuslist&statustype=textstatus&";
    private int offset = 0;
    /**
     * Page size taken from the last response; it is 0 until one arrives, so the onLoadMore check
     * totalRecords > limit*currentPage becomes 0 > 0 and requests nothing.
     */
    private int limit = 0;
    private int currentPage = 1;
    private int loadedCount = 0;
    /**
     * Total row count reported by the server; it gates both endless loading and the page dialog.
     */
    private int totalRecords = 0;

    private AlertDialog pageDialog;

    /**
     * Passed to the adapter after each response; nothing in this class adds to it.
     */
    private ArrayList<Integer> pageNumbers;

    private Animation fadeInAnimation;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_latest_popular, container, false);

        // initViews must run first, because it creates the list, adapter and loading view that
        // setupRecycler uses.
        initViews(view);

        setupRecycler();
        baseUrl="http://clips.example/app/api/api.php?req=statuslist&statustype=textstatus&";
        currentUrl = "http://clips.example/app/api/api.php?req=statuslist&statustype=textstatus&";

        if (networkChecker.isNetworkAvailable()) {
            loadPage(currentUrl);
        }

        recyclerView.setOnScrollListener(new EndlessRecyclerListener(layoutManager) {
            @Override
            public void onScrollPositionChanged(int lastVisibleItemPosition) {

            }

            @Override
            public void onLoadMore(int current_page) {
                // Fetches the next page only while rows remain. With totalRecords 45 and limit 20,
                // page 2 gives 45 > 40 and loads page 3, and page 3 gives 45 > 60, so loading
                // stops.
                if (totalRecords > limit*currentPage) {

                    currentPage = currentPage + 1;
                    // With currentPage 3 this requests the base URL followed by page=3.
                    currentUrl = baseUrl+"page="+currentPage;
                    if (networkChecker.isNetworkAvailable()) {
                        loadPage(currentUrl);
                    }else {
                        Toast.makeText(getContext(), "No Network Present", Toast.LENGTH_LONG).show();
                        // Undoes the increment, since no request was made.
                        currentPage = currentPage - 1;
                    }
                }

                // hasMorePages is only logged and does not affect loading.
                boolean hasMorePages = false;

                // Counts from the following page: totalRecords 45, limit 20 and currentPage 3 give
                // 45 < 80, so false.
                if (totalRecords < limit * (currentPage + 1)){
                    hasMorePages = false;
                }else
                    hasMorePages = true;

                Log.d("SSSSSSSS",""+hasMorePages);
            }
        });

        retryButton.setOnClickListener(new RetryClickListener());

        fab.setOnClickListener(new PageButtonListener());

        // Checked once at creation; later network changes do not re-enable or disable
        // pull-to-refresh.
        if (networkChecker.isNetworkAvailable()){
            swipeRefresh.setEnabled(true);
        }else{
            swipeRefresh.setEnabled(false);
        }

        swipeRefresh.setOnRefreshListener(this);

        // Posted so it runs after the view is laid out, leaving the refresh spinner off at start.
        swipeRefresh.post(new RefreshRunnable());

        return view;
    }

    /**
     * Initialze the views
     *
     * @param view the parent view
     */
    private void initViews(View view) {

        items = new ArrayList<Object>();

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        // items is passed here and then changed in place, each change followed by
        // notifyDataSetChanged.
        adapter = new StatusListAdapter(getContext(), items);

        loadingLayout = (RelativeLayout) view.findViewById(R.id.rel_screen_loder);

        networkChecker = new NetworkChecker(getContext());

        retryButton = (Button) view.findViewById(R.id.btnRefresh);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setVisibility(View.VISIBLE);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.main_content);

        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
    }

    /**
     * Setup the recyclerview, with the StatusListAdapter
     */
    private void setupRecycler() {

        layoutManager = new SpeedyLinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        loadingLayout.setVisibility(View.GONE);

        pageNumbers = new ArrayList<Integer>();
    }

    private void showLoader(){
        // An empty list shows the full-screen loader; otherwise a null is appended as the footer
        // row.
        if (items.size() == 0) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            items.add(null);
        }
        adapter.notifyDataSetChanged();
    }

    private void handleResponse(JSONObject response){
        fab.setVisibility(View.VISIBLE);

        // Mirrors showLoader: an empty list means the full-screen loader was shown, otherwise the
        // last entry is taken to be the null footer and removed.
        if (items.size() == 0) {
            loadingLayout.setVisibility(View.GONE);
        } else {
            items.remove(items.size() - 1);
        }
        try {
            // The fields are read as strings and parsed in order. The first missing or non-numeric
            // one ends the block, so the fields after it and all three adapter setters keep their
            // old values.
            currentPage = Integer.parseInt(response.getString("page"));
            totalRecords = Integer.parseInt(response.getString("total_rec"));
            limit = Integer.parseInt(response.getString("limit"));
            adapter.setTotalRecords(totalRecords);
            adapter.setCurrentPage(currentPage);
            adapter.setPageSize(limit);
        }catch (Exception e){
        }

        // Uses the currentPage and limit just parsed; rows are appended, so pages accumulate until
        // a refresh or page jump clears the list.
        items.addAll(new StatusJsonParser(getContext()).parseStatuses(response,currentPage,limit));

        adapter.notifyDataSetChanged();

        adapter.setPageNumbers(pageNumbers);
    }

    /**
     * Runs only on failure. The null footer row of a failed next page is removed and its page
     * number given back.
     */
    private void hideLoader(){
        // An empty list means the full-screen loader was up, as on a first load or a page jump, so
        // currentPage is not rolled back.
        if (items.size() == 0) {
            loadingLayout.setVisibility(View.GONE);
        } else if (items.get(items.size() - 1) == null){
            items.remove(items.size() - 1);
            currentPage = currentPage - 1;
        }
        adapter.notifyDataSetChanged();
    }

    private void loadPage(String url) {

        // A fresh client for each request, with a 50000 ms (50 s) timeout.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(50000);
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoader();
                Log.e("REQUESTEDURL",""+url);
            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String response = new String(responseBody, "UTF-8");
                    // An empty body is handled as a failure.
                    if (!response.equals("")) {
                        handleResponse(new JSONObject(response));
                    } else {
                        hideLoader();
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run.
                    e.printStackTrace();
                } catch (JSONException e) {
                    // Invalid JSON is logged and handled as a failure.
                    e.printStackTrace();
                    hideLoader();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideLoader();
            }

            @Override
            public void onRetry(int i) {

            }
        });


    }

    @Override
    public void onRefresh() {
        items.clear();
        offset = 0;
        adapter.notifyDataSetChanged();
        if (networkChecker.isNetworkAvailable()) {
            reloadFirstPage();
        }
        else {
            Toast.makeText(getContext(), "No Network Present", Toast.LENGTH_LONG).show();
        }
        // The spinner stops at once; the new request's own loader shows progress instead.
        swipeRefresh.setRefreshing(false);
        // Shown again by handleResponse when the first page arrives.
        fab.setVisibility(View.INVISIBLE);
    }

    class RefreshRunnable implements Runnable {

        @Override
        public void run() {
            swipeRefresh.setRefreshing(false);
        }
    }

    void reloadFirstPage(){
        // Zeroing totalRecords and limit blocks onLoadMore and the page dialog until the new first
        // page reports real values.
        currentPage = 1;
        totalRecords = 0;
        limit = 0;

        items.clear();
        offset = 0;
        adapter.notifyDataSetChanged();

        currentUrl = baseUrl;

        loadPage(currentUrl);
    }

    //Reloads the first page when the retry button is tapped
    class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (networkChecker.isNetworkAvailable()) {
                reloadFirstPage();
            }
            else {
                Toast.makeText(getContext(), "No Network Present", Toast.LENGTH_LONG).show();
            }

        }
    }

    //Floating Action Button Click Listener
    class PageButtonListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // Before the first response totalRecords is 0, so no dialog opens.
            if (totalRecords>0) {
                // Page count rounded up: 45 records at limit 20 give ceil(2.25) = 3 rows, Page 1
                // to Page 3.
                double total_pages = Math.ceil(Double.parseDouble("" + totalRecords) / Double.parseDouble("" + limit));
                int tp = (int) total_pages;

                //Fill the CharSequence array items and create an onclick listener
                final CharSequence[] pages = new CharSequence[tp];

                for (int j = 0; j < tp; j++) {
                    pages[j] = "Page " + (j + 1);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(" Go to Page ");
                // Row currentPage - 1 starts checked, marking the page now shown.
                builder.setSingleChoiceItems(pages, currentPage - 1, new PageSelectListener());
                pageDialog = builder.create();
                pageDialog.show();
            }
        }

        class PageSelectListener implements DialogInterface.OnClickListener{

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                // which is the zero-based row, so row 0 requests page 1.
                currentUrl = baseUrl+"page="+(which+1);
                // Set before the request; the response's page value replaces it when the page
                // arrives.
                currentPage = which + 1;

                Log.e("url",""+currentUrl);

                // Clearing first makes showLoader use the full-screen loader instead of a footer
                // row.
                items.clear();
                offset = 0;
                adapter.notifyDataSetChanged();

                if (networkChecker.isNetworkAvailable()) {
                    loadPage(currentUrl);
                }

                // The dialog closes even without a network, leaving the list empty and no request
                // made.
                pageDialog.dismiss();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
