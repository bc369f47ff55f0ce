/*
 * Shows video-status search results for the text passed in the launching intent's "searchtext"
 * extra, fetching them page by page from a remote search endpoint. onCreate builds the list and a
 * scroll listener, loadPage starts each request, and SearchResultListener parses the JSON reply
 * into VideoStatus items. Those items are appended to the items list that the adapter displays.
 * The page, totalRecords and limit fields are overwritten by every reply and decide whether
 * scrolling may ask for another page. A null entry at the end of items marks a page in flight and
 * is removed when its reply arrives.
 */
package weltarel.vid.status.app;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import unnamed.EndlessRecyclerListener;
import cz.msebera.android.httpclient.Header;
import unnamed.LatestAdapter;
import unnamed.NetworkUtils;
import unnamed.TextApiClient;
import unnamed.TextResponseListener;
import unnamed.ThemeHelper;
import unnamed.VideoStatus;

public class SearchViewActivity extends AppCompatActivity{
    private SharedPreferences prefs;
    private int theme;
    /**
     * url holds the address of the most recent request and baseUrl the query without a page
     * number; onCreate replaces both with versions that carry the encoded search tag.
     */
    private String url = "http://media-api.example/app/api/api.php?req=searchstatus&statustype=videostatus";
    private String baseUrl = "http://media-api.example/app/api/api.php?req=searchstatus&statustype=videostatus";
    /**
     * page, totalRecords and limit come from the last server reply; until the first reply
     * totalRecords is 0, so onLoadMore asks for nothing.
     */
    private int page ;
    private int totalRecords ;
    private int limit = 0;
    private RecyclerView recyclerView;
    private LatestAdapter adapter;
    /**
     * Backing list shared with the adapter; it may hold a trailing null while a further page
     * loads.
     */
    private ArrayList<VideoStatus> items = new ArrayList<VideoStatus>();
    private LinearLayoutManager layoutManager;
    RelativeLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be applied before setContentView so the layout inflates with it.
        applyTheme();
        setContentView(R.layout.activity_search_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getIntent().getStringExtra("searchtext"));
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new NavigationClickListener());
        loadingLayout = (RelativeLayout)findViewById(R.id.rel_screen_loder);
        // The search text is URI-encoded so spaces and symbols survive as a single tag parameter;
        // the same text is the toolbar title.
        baseUrl ="http://media-api.example/app/api/api.php?req=searchstatus&statustype=videostatus&tag="+Uri.encode(getIntent().getStringExtra("searchtext"));
        url = "http://media-api.example/app/api/api.php?req=searchstatus&statustype=videostatus&tag="+Uri.encode(getIntent().getStringExtra("searchtext"));
        recyclerView = (RecyclerView) findViewById(R.id.search_recycler_view);
        recyclerView.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LatestAdapter(this, items);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new EndlessRecyclerListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Request the next page only while more records remain on the server
                if (totalRecords > limit * page) {
                    // Example: with total_rec 45 and limit 20, after page 2 arrives 45 > 40, so
                    // page 3 is requested; after page 3, 45 > 60 fails and scrolling stops
                    // loading. The page number is appended to baseUrl, so earlier page parameters
                    // never pile up.
                    url = baseUrl+"&page=" + (page + 1);
                    loadPage(url);
                }
            }

            @Override
            public void onScrollPositionChanged(int positionXY) {

            }
        });
        // The first request has no page parameter, and the list is still empty, so loadPage shows
        // the full-screen loader instead of a placeholder row.
        loadPage(url);
        adapter.notifyDataSetChanged();
    }

    /**
     * Starts an asynchronous fetch of str; when the device reports no network nothing happens, so
     * no loader or placeholder appears.
     */
    public void loadPage(String str) {
        if (str != "") {
            NetworkUtils.getInstance().logDebug("Restorent", str);
            if (NetworkUtils.getInstance().isNetworkAvailable(SearchViewActivity.this)) {
                // An empty list means nothing is on screen yet, so the full-screen loader is shown
                // rather than a row in the list.
                if (items.size() == 0) {
                    loadingLayout.setVisibility(View.VISIBLE);
                } else {
                    // Placeholder row shown while the next page loads
                    items.add(null);
                }
                adapter.notifyDataSetChanged();
                // The reply arrives in SearchResultListener, which undoes whichever loading
                // indicator was chosen above.
                TextApiClient.getInstance().fetchText(str, new SearchResultListener());
            }
        }
    }

    public void applyTheme() {
        // Reads the saved theme number from the VALUES preferences, defaulting to 3 when none is
        // stored.
        prefs = getSharedPreferences("VALUES", MODE_PRIVATE);
        theme = prefs.getInt("THEME", 3);
        ThemeHelper.applyTheme(this, theme);
    }

    class NavigationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    /**
     * Parses one page of results. The loader or placeholder is removed before any parsing, so it
     * disappears even for an empty or malformed reply.
     */
    class SearchResultListener implements TextResponseListener {
        @Override
        public void onResponse(int responseCode, Header[] headers, String response) {

            if (items.size() == 0) {
                loadingLayout.setVisibility(View.GONE);

            } else {
                // Drops the trailing null placeholder that loadPage added for this request.
                items.remove(items.size() - 1);
            }

            NetworkUtils.getInstance().logDebug("Res ", response);
            if (!response.equals("")) {
                try {
                    JSONObject jobj = new JSONObject(response);
                    // The paging numbers arrive as strings and are parsed before the data array,
                    // so they update even when the reply holds no data key.
                    page = Integer.parseInt(jobj.getString("page"));
                    totalRecords = Integer.parseInt(jobj.getString("total_rec"));
                    limit = Integer.parseInt(jobj.getString("limit"));
                    if (jobj.has("data")) {
                        JSONArray arr = new JSONArray();
                        if (jobj.has("data")) {
                            arr = jobj.getJSONArray("data");
                        }
                        // Items are collected in a temporary list and appended in one call, so the
                        // adapter is notified once per page.
                        ArrayList<VideoStatus> tmpItems = new ArrayList<VideoStatus>();
                        // Each entry becomes one VideoStatus; any field the entry lacks stays an
                        // empty string rather than causing an error.
                        for (int x = 0; x < arr.length(); x++) {
                            VideoStatus item = new VideoStatus();
                            JSONObject c = arr.getJSONObject(x);
                            String id = "";
                            String name = "";
                            String imgurl = "";
                            String videourl = "";
                            String tag = "";
                            String downloads = "";
                            String view = "";
                            String share = "";
                            String status = "";
                            String datetime = "";



                            if (c.has("id")) {
                                id = c.getString("id");
                            }
                            if (c.has("name")) {
                                name = c.getString("name");
                            }
                            if (c.has("imgurl")) {
                                imgurl = c.getString("imgurl");
                            }
                            if (c.has("videourl")) {
                                videourl = c.getString("videourl");
                            }
                            if (c.has("tag")) {
                                tag = c.getString("tag");
                            }
                            if (c.has("downloads")) {
                                downloads = c.getString("downloads");
                            }
                            if (c.has("view")) {
                                view = c.getString("view");
                            }
                            if (c.has("share")) {
                                share = c.getString("share");
                            }
                            if (c.has("status")) {
                                status = c.getString("status");
                            }
                            if (c.has("datetime")) {
                                datetime = c.getString("datetime");
                            }

                            item.setId(id);
                            item.setName(name);
                            item.setImgUrl(imgurl);
                            item.setVideoUrl(videourl);
                            item.setTag(tag);
                            item.setDownloads(downloads);
                            item.setView(view);
                            item.setShare(share);
                            item.setStatus(status);
                            item.setDatetime(datetime);
                            tmpItems.add(item);

                        }
                        items.addAll(tmpItems);
                        adapter.notifyDataSetChanged();
                        // An empty list at this point means no page so far has returned any entry,
                        // since later pages only add to existing items.
                        if(items.isEmpty()){
                            Toast.makeText(SearchViewActivity.this, "No record found modified your search criteria", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; items already shown stay, and paging
                    // values parsed before the failure are kept.
                    e.printStackTrace();
                }

            }


        }

    }
}
