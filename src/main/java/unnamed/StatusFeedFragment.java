/*
 * Shows a paged, endlessly scrolling list of popular text statuses from a remote API, with swipe
 * refresh, a refresh button and a page picker. Each fetch goes through fetchPage, which calls
 * showLoader when the request starts. The loader or footer is later removed by parseResponse on
 * success or by hideLoader on failure. The paging fields currentPage, pageSize and totalRecords
 * come from each response, and they decide whether scrolling requests the next page and how many
 * pages the picker lists.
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

public class StatusFeedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private RelativeLayout loaderLayout;
    private StatusListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ArrayList<Object> items;
    private NetworkChecker networkChecker;
    private Button refreshButton;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Holds the URL of the latest request; baseUrl ends with "&" so that "page=N" can be appended
     * to it.
     */
    private String url = "http://feed.example/app/api/api.php?req=popularstatus&statustype=textstatus&";
    private String pendingUrl = "";
    private String baseUrl = "http://feed.example/app/api/api.php?req=popularstatus&statustype=textstatus&";
    private ArrayList<Integer> pageNumbers;
    private int offset = 0;
    private int pageSize = 0;
    /**
     * Starts at 1; it is raised before a next-page request and lowered again by hideLoader or
     * onLoadMore if that request cannot go ahead.
     */
    private int currentPage = 1;
    private int loadedCount = 0;
    /**
     * Zero until the first response, so onLoadMore and the page picker stay idle until then.
     */
    private int totalRecords = 0;
    private FloatingActionButton fab;
    private Animation fadeAnimation;
    private CoordinatorLayout coordinatorLayout;
    private AlertDialog pageDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_latest_popular, container, false);
        initViews(view);
        setupRecycler();

        baseUrl = "http://feed.example/app/api/api.php?req=popularstatus&statustype=textstatus&";
        url = "http://feed.example/app/api/api.php?req=popularstatus&statustype=textstatus&";

        // The first request uses the base URL with no page parameter, and parseResponse takes the
        // page number from the reply.
        if (networkChecker.isNetworkAvailable())
            fetchPage(url);

        recyclerView.setOnScrollListener(new EndlessRecyclerListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // Loads another page only while records remain; with 45 records and a page size of
                // 20, page 2 gives 45 > 40 and page 3 is fetched, then page 3 gives 45 > 60,
                // false, and loading stops.
                if (totalRecords > pageSize * currentPage) {
                    currentPage = currentPage + 1;
                    url = baseUrl + "page=" + currentPage;
                    if (networkChecker.isNetworkAvailable()) {
                        fetchPage(url);
                    }else {
                        Toast.makeText(getActivity(), "No Network Present", Toast.LENGTH_LONG).show();
                        // The page number raised above is given back so that a later scroll asks
                        // for the same page again.
                        currentPage = currentPage - 1;
                    }
                }
            }

            @Override
            public void onScrollPositionChanged(int scrollPosition) {
            }
        });

        refreshButton.setOnClickListener(new RefreshClickListener());
        fab.setOnClickListener(new PageSelectListener());

        // Swipe refresh is allowed only if a network was present when the view was created.
        if (networkChecker.isNetworkAvailable())
            swipeRefresh.setEnabled(true);
        else
            swipeRefresh.setEnabled(false);

        swipeRefresh.setOnRefreshListener(this);
        // Posted so it runs after layout and makes sure the swipe spinner starts hidden.
        swipeRefresh.post(new StopRefreshTask());
        return view;
    }

    private void initViews(View view) {
        items = new ArrayList<>();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        adapter = new StatusListAdapter(getActivity(), items);
        loaderLayout = (RelativeLayout) view.findViewById(R.id.rel_screen_loder);
        networkChecker = new NetworkChecker(getActivity());
        refreshButton = (Button) view.findViewById(R.id.btnRefresh);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setVisibility(fab.VISIBLE);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.main_content);
        fadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
    }

    private void setupRecycler() {
        layoutManager = new SpeedyLinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The full-screen loader starts hidden; showLoader reveals it once a request starts on an
        // empty list.
        loaderLayout.setVisibility(loaderLayout.GONE);
        pageNumbers = new ArrayList<>();
    }

    // Shows the full-screen loader on an empty list, otherwise appends a null footer item
    private void showLoader() {
        if (items.size() == 0) {
            loaderLayout.setVisibility(loaderLayout.VISIBLE);
        } else {
            items.add(null);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Mirrors showLoader: it hides the full-screen loader if the list is empty, or drops the
     * trailing null footer otherwise. It then updates the paging state and appends the parsed
     * statuses.
     */
    private void parseResponse(JSONObject jsonObject) {
        fab.setVisibility(fab.VISIBLE);
        if (items.size() == 0) {
            loaderLayout.setVisibility(loaderLayout.GONE);
        } else {
            items.remove(items.size() - 1);
        }

        try {
            // The values are read in the order page, total_rec, limit. If one is missing or not
            // numeric, the exception is swallowed: values already read stay set and the rest keep
            // their previous values.
            currentPage = Integer.parseInt(jsonObject.getString("page"));
            totalRecords = Integer.parseInt(jsonObject.getString("total_rec"));
            pageSize = Integer.parseInt(jsonObject.getString("limit"));
            adapter.setTotalRecords(totalRecords);
            adapter.setCurrentPage(currentPage);
            adapter.setPageSize(pageSize);
        }catch (Exception ex ){

        }
        StatusJsonParser parser = new StatusJsonParser(getActivity());
        // The parser gets the page number and page size from this response (or the earlier values
        // kept above), and its items are appended after those already shown.
        items.addAll(parser.parseStatuses(jsonObject,currentPage,pageSize));
        adapter.notifyDataSetChanged();
        adapter.setPageNumbers(pageNumbers);
    }

    /**
     * On failure the null footer of a failed next page is removed and its page number given back.
     */
    private void hideLoader() {
        if (items.size() == 0) {
            loaderLayout.setVisibility(loaderLayout.GONE);
        } else if (items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            currentPage = currentPage - 1;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * showLoader runs in onStart. An empty body or invalid JSON undoes it as a failure does.
     */
    private void fetchPage(String url ) {
        // A new client is made for each request, so requests do not share settings or state.
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds, so this is 50 seconds.
        client.setTimeout(50000);
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                showLoader();
                Log.e("REQUESTEDURL", "" + url);
            }

            @Override
            public void onRetry(int statusCode) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is decoded as UTF-8; an empty body counts as a failure, so the
                    // loader or footer is removed.
                    String response = new String(responseBody, "UTF-8");
                    if (response.equals("")) {
                        hideLoader();
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    parseResponse(jsonObject);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideLoader();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                hideLoader();
            }
        });

    }


    /**
     * Clears the list and reloads from the first page; the full-screen loader shows progress,
     * because the swipe spinner is stopped at once.
     */
    @Override
    public void onRefresh() {
        items.clear();
        offset = 0;
        adapter.notifyDataSetChanged();
        if (networkChecker.isNetworkAvailable()) {
            resetAndLoad();
        }
        else {
            Toast.makeText(getActivity(), "No Network Present", Toast.LENGTH_LONG).show();
        }
        swipeRefresh.setRefreshing(false);
        // The button stays hidden until parseResponse shows it again when a page arrives.
        fab.setVisibility(fab.INVISIBLE);
    }

    class PageSelectListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            final CharSequence[] pages;
            if (totalRecords > 0) {
                // Number of pages, rounded up; 45 records with a page size of 20 gives ceil(2.25)
                // = 3 entries, "Page 1" to "Page 3".
                int maxCount = (int) Math.ceil(Double.parseDouble(totalRecords + "") / Double.parseDouble(pageSize + ""));
                pages = new CharSequence[maxCount];
                for ( int i = 0; i < maxCount; i ++ ){
                    pages[ i ] = "Page " + (i + 1);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle(" Go to Page ");

                PageChoiceListener pageChoiceListener = new PageChoiceListener();
                // The current page is pre-selected; the dialog index is zero-based, so page 1 is
                // index 0.
                builder.setSingleChoiceItems(pages, currentPage - 1, pageChoiceListener);

                pageDialog = builder.create();
                pageDialog.show();
            }
        }

        class PageChoiceListener implements DialogInterface.OnClickListener{

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The picked index is zero-based, so index 2 requests "page=3".
                url = baseUrl + "page=" + ( which + 1 );
                // This holds the picked page until parseResponse replaces it with the
                // response's "page" value.
                currentPage = which + 1;
                Log.e("url", "" + url);
                // Emptying the list makes showLoader use the full-screen loader for the chosen
                // page instead of a footer.
                items.clear();
                offset = 0;
                adapter.notifyDataSetChanged();
                if (networkChecker.isNetworkAvailable()) {
                    fetchPage(url);
                }
                // The dialog closes even when no network is present and nothing was fetched.
                pageDialog.dismiss();
            }
        }
    }

    /**
     * Resets the paging state so onLoadMore stays idle until the first response gives fresh
     * totals, then fetches the base URL without a page parameter.
     */
    void resetAndLoad(){
        currentPage = 1;
        totalRecords = 0;
        pageSize = 0;
        items.clear();
        offset = 0;
        adapter.notifyDataSetChanged();
        url = baseUrl;
        fetchPage(url);
    }

    /**
     * Does the same reset and reload as a swipe refresh, or shows a toast when there is no
     * network.
     */
    class RefreshClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if (networkChecker.isNetworkAvailable())
                resetAndLoad();
            else
                Toast.makeText(getActivity(), "No Network Present", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posted from onCreateView to hide the swipe spinner after layout.
     */
    class StopRefreshTask implements Runnable{
        @Override
        public void run() {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
