/*
 * Shows a paged feed of video statuses fetched as JSON, with pull-to-refresh, endless scrolling, a
 * scroll-to-top button and interstitial ads. loadVideos starts a request through TextApiClient,
 * and VideoListCallback parses each reply and appends its items to the videos list shared with
 * LatestAdapter. The page, total_rec and limit values from the last reply decide whether scrolling
 * near the end requests another page. While a later page loads, a null entry sits at the end of
 * the list, and the callback removes the last entry before appending. The scroll-to-top button
 * first shows whichever interstitial is loaded, and the ad's dismiss handler then does the scroll
 * and preloads the next ad.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LatestFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    FloatingActionButton scrollTopButton;
    private LatestAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ArrayList<VideoStatus> videos = new ArrayList();
    /**
     * Both values are overwritten from each reply's "page" and "total_rec" fields and feed the
     * onLoadMore check.
     */
    private int currentPage = 0, totalRecords = 0;
    /**
     * While true, loadVideos adds no null placeholder to a non-empty list. It is reset only by a
     * reply that arrives while the list is empty.
     */
    private boolean refreshing = false;
    private String currentUrl = "http://clips.example/app/api/api.php?req=statuslist&statustype=videostatus";
    private String baseUrl = "http://clips.example/app/api/api.php?req=statuslist&statustype=videostatus";
    /**
     * Items per page, as reported by the reply's "limit" field; it stays 0 until the first reply.
     */
    private int pageLimit = 0;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private InterstitialAd adManager;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    RelativeLayout loaderLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(weltarel.vid.status.app.R.layout.fragment_latest, container, false);
        loaderLayout = (RelativeLayout) view.findViewById(weltarel.vid.status.app.R.id.rel_screen_loder);
        baseUrl = "http://clips.example/app/api/api.php?req=statuslist&statustype=videostatus";
        currentUrl = "http://clips.example/app/api/api.php?req=statuslist&statustype=videostatus";
        this.recyclerView = (RecyclerView) view.findViewById(weltarel.vid.status.app.R.id.latest_recycler_view);
        this.recyclerView.setHasFixedSize(false);
        this.layoutManager = new LinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new LatestAdapter(getActivity(), this.videos);
        this.recyclerView.setAdapter(this.adapter);
        this.refreshLayout = (SwipeRefreshLayout) view.findViewById(weltarel.vid.status.app.R.id.swipe_refresh_layout);
        this.scrollTopButton = (FloatingActionButton) view.findViewById(weltarel.vid.status.app.R.id.fabGoToTop);

        this.scrollTopButton.setVisibility(View.GONE);

        this.refreshLayout.setOnRefreshListener(this);
        // Posted so it runs after the layout is attached, leaving the refresh indicator off on
        // first display.
        this.refreshLayout.post(new StopRefreshTask());

        // SNAP_TO_START brings item 0 flush with the top. The override also hides the button
        // whenever the scroller asks for its snap preference.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                scrollTopButton.setVisibility(View.GONE);
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        this.scrollTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Facebook ad takes priority, then AdMob. Only when neither is loaded does the
                // tap scroll directly; otherwise the ads' dismiss or close callbacks do the
                // scroll. adManager is assigned further down in onCreateView, before any click can
                // arrive.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                } else if (adManager.isLoaded()) {
                    adManager.show();
                } else {
                    smoothScroller.setTargetPosition(0);
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            }
        });

        // The page number given to onLoadMore is ignored; the next page comes from the server's
        // own count. For example, with total_rec 45, limit 20 and page 2, 45 > 40 requests page=3.
        // After page 3, 45 > 60 is false, so loading stops.
        this.recyclerView.setOnScrollListener(new EndlessRecyclerListener(this.layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (LatestFragment.this.totalRecords > LatestFragment.this.pageLimit * LatestFragment.this.currentPage) {
                    LatestFragment.this.currentUrl = LatestFragment.this.baseUrl + "&page=" + (LatestFragment.this.currentPage + 1);
                    LatestFragment.this.loadVideos(LatestFragment.this.currentUrl);
                }
            }


            @Override
            public void onScrollPositionChanged(int firstVisibleItemPosition) {
                // The button appears once the fourth item (index 3) or later is the first one
                // visible.
                if (firstVisibleItemPosition >= 3) {
                    LatestFragment.this.scrollTopButton.setVisibility(View.VISIBLE);
                } else {
                    LatestFragment.this.scrollTopButton.setVisibility(View.GONE);
                }
            }
        });
        // The first page is requested as soon as the view is built, using the unpaged base URL.
        this.videos.clear();
        loadVideos(this.currentUrl);
        this.adapter.notifyDataSetChanged();
        // Created even when ads are disabled, so the click handler's isAdLoaded check has an
        // object to query. It simply never loads in that case.
        this.facebookInterstitial = new com.facebook.ads.InterstitialAd(getActivity(), AdConfig.facebookInterstitialId);
        if (AdConfig.adsEnabled) {
            this.facebookInterstitial.loadAd();
            try {
                this.facebookInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // After the ad is dismissed, the list scrolls to the top as the button
                        // intended, and a fresh ad is requested for the next tap.
                        smoothScroller.setTargetPosition(0);
                        LatestFragment.this.layoutManager.startSmoothScroll(smoothScroller);
                        LatestFragment.this.facebookInterstitial.loadAd();
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    }
                });
            } catch (Exception e) {
            }
        }
        // Created unconditionally for the same reason: the click handler calls isLoaded on it even
        // when ads are disabled.
        this.adManager = new InterstitialAd(getActivity());
        if (AdConfig.adsEnabled) {
            try {
                this.adManager.setAdUnitId(AdConfig.admobInterstitialId);
                this.adManager.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Mirrors the Facebook dismiss path: scroll to the top, then preload the
                        // next AdMob ad.
                        smoothScroller.setTargetPosition(0);
                        LatestFragment.this.layoutManager.startSmoothScroll(smoothScroller);
                        LatestFragment.this.loadAdRequest();
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });
                loadAdRequest();
            } catch (Exception e) {
            }
        }
        return view;
    }

    /**
     * Builds and loads one AdMob request; it is called once at setup and again each time an ad
     * closes.
     */
    private void loadAdRequest()
    {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        this.adManager.loadAd(adRequest);
    }

    /**
     * Nothing happens when NetworkUtils reports no network, so no request is made and no loader is
     * shown. An empty list shows the full-screen loader; otherwise a placeholder row is appended
     * unless a refresh is in progress.
     */
    public void loadVideos(String requestUrl) {
        if (requestUrl != "") {
            NetworkUtils.getInstance().logDebug("Restorent", requestUrl);
            if (NetworkUtils.getInstance().isNetworkAvailable(getActivity())) {
                if (this.videos.size() == 0) {
                    this.refreshLayout.setRefreshing(false);
                    this.loaderLayout.setVisibility(View.VISIBLE);
                } else if (!this.refreshing) {
                    // A null entry shows the loading row at the end of the list
                    this.videos.add(null);
                }
                this.adapter.notifyDataSetChanged();
                TextApiClient.getInstance().fetchText(requestUrl, new VideoListCallback());
            }
        }
    }

    /**
     * Both branches end with the indicator off after this call. On success, loadVideos sees the
     * emptied list and shows the full-screen loader instead. Offline, the list is still cleared
     * and a toast is shown.
     */
    @Override
    public void onRefresh() {
        if (isNetworkAvailable()) {
            videos.clear();
            adapter.notifyDataSetChanged();
            // Resets to the unpaged URL so the refresh starts again from the first page.
            currentUrl = "http://clips.example/app/api/api.php?req=statuslist&statustype=videostatus";
            loadVideos(currentUrl);
            refreshLayout.setRefreshing(true);
            refreshing = true;
        } else {
            this.videos.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
            Toast.makeText(getActivity(), "No Network Present!!", Toast.LENGTH_SHORT).show();
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * Counts any active network as available; the connected state is not inspected.
     */
    public boolean isNetworkAvailable() {
        return ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    class StopRefreshTask implements Runnable {
        StopRefreshTask() {
        }

        @Override
        public void run() {
            LatestFragment.this.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * A reply arriving while the list is empty ends the initial or refresh load and hides the
     * loader. Otherwise the last entry, expected to be the null placeholder, is removed.
     */
    class VideoListCallback implements TextResponseListener {
        VideoListCallback() {
        }

        @Override
        public void onResponse(int statusCode, Header[] headers, String response) {
            if (LatestFragment.this.videos.size() == 0) {
                LatestFragment.this.refreshing = false;
                LatestFragment.this.refreshLayout.setRefreshing(false);
                LatestFragment.this.loaderLayout.setVisibility(View.GONE);
            } else {
                LatestFragment.this.videos.remove(LatestFragment.this.videos.size() - 1);
            }
            NetworkUtils.getInstance().logDebug("Res ", response);
            if (response != "") {
                try {
                    JSONObject jObj = new JSONObject(response);
                    // These fields arrive as strings and are parsed to ints. A missing key raises
                    // JSONException, which is printed, and parsing stops after the placeholder has
                    // already been removed.
                    LatestFragment.this.currentPage = Integer.parseInt(jObj.getString("page"));
                    LatestFragment.this.totalRecords = Integer.parseInt(jObj.getString("total_rec"));
                    LatestFragment.this.pageLimit = Integer.parseInt(jObj.getString("limit"));
                    if (jObj.has("data")) {
                        JSONArray jsonArray = new JSONArray();
                        if (jObj.has("data")) {
                            jsonArray = jObj.getJSONArray("data");
                        }
                        // Any field missing from an item defaults to an empty string. Items are
                        // collected in a sublist and appended together, so the adapter is notified
                        // once per page.
                        ArrayList<VideoStatus> subList = new ArrayList();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            VideoStatus monVideo = new VideoStatus();
                            JSONObject obj = jsonArray.getJSONObject(i);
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
                            String like = "";
                            String dislike = "";
                            if (obj.has("id")) {
                                id = obj.getString("id");
                            }
                            if (obj.has("name")) {
                                name = obj.getString("name");
                            }
                            if (obj.has("imgurl")) {
                                imgurl = obj.getString("imgurl");
                            }
                            if (obj.has("videourl")) {
                                videourl = obj.getString("videourl");
                            }
                            if (obj.has("tag")) {
                                tag = obj.getString("tag");
                            }
                            if (obj.has("downloads")) {
                                downloads = obj.getString("downloads");
                            }
                            if (obj.has("view")) {
                                view = obj.getString("view");
                            }
                            if (obj.has("share")) {
                                share = obj.getString("share");
                            }
                            if (obj.has("status")) {
                                status = obj.getString("status");
                            }
                            if (obj.has("datetime")) {
                                datetime = obj.getString("datetime");
                            }
                            if (obj.has("like")) {
                                like = obj.getString("like");
                            }
                            if (obj.has("dislike")) {
                                dislike = obj.getString("dislike");
                            }
                            monVideo.setId(id);
                            monVideo.setName(name);
                            monVideo.setImgUrl(imgurl);
                            monVideo.setVideoUrl(videourl);
                            monVideo.setTag(tag);
                            monVideo.setDownloads(downloads);
                            monVideo.setView(view);
                            monVideo.setShare(share);
                            monVideo.setStatus(status);
                            monVideo.setDatetime(datetime);
                            monVideo.setLike(like);
                            monVideo.setDislike(dislike);
                            subList.add(monVideo);
                            Log.d("SSSSSSSSSSSS", "" + imgurl);
                        }
                        LatestFragment.this.videos.addAll(subList);
                        LatestFragment.this.adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
