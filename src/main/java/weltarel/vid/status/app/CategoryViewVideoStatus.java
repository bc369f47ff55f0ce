/*
 * Shows a paged, re-sortable list of video statuses for the category named in the launching
 * intent, with a banner ad on top. onCreate applies the saved theme, sets up a fallback chain of
 * banner ads, wires the list and two sort toggles, and then calls applySortOrder, which makes the
 * first request. Each sort change clears the list, rebuilds the request URL with the chosen sort
 * field and calls loadVideos, while scrolling calls loadVideos again with the next page number.
 * loadVideos shows a full-screen loader when the list is empty, or else appends a null placeholder
 * row, and VideoListResponseHandler undoes that step, records the paging totals and appends the
 * parsed items. A counter that each sort change bumps lets the handler ignore replies that belong
 * to an earlier order.
 */
package weltarel.vid.status.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import cz.msebera.android.httpclient.Header;
import unnamed.BackgroundHelper;
import unnamed.LatestAdapter;
import unnamed.AdConfig;
import unnamed.VideoStatus;
import unnamed.EndlessRecyclerListener;
import unnamed.NetworkUtils;
import unnamed.ThemeHelper;
import unnamed.TextApiClient;
import unnamed.TextResponseListener;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class CategoryViewVideoStatus extends AppCompatActivity {

	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private LatestAdapter adapter;
	private SharedPreferences prefs;
	private int theme;
	private String listUrl="http://backend.example/status/api/api.php?req=statuslist&statustype=videostatus";
	private String categoryId="";
	private String categoryName="";
	private String baseListUrl="http://backend.example/status/api/api.php?req=statuslist&statustype=videostatus";
	/**
	 * pageLimit, totalRecords and currentPage are copied from each parsed reply and stay 0 until
	 * the first one arrives, so onLoadMore's check (0 > 0) fails and no page is requested early.
	 */
	private int pageLimit=0;
	/**
	 * Handed to LatestAdapter at creation; every change below is followed by notifyDataSetChanged.
	 * A trailing null entry marks a page request that is still in flight.
	 */
	private ArrayList<VideoStatus> items = new ArrayList<>();
	private String sortField="created_at";
	private String sortDirection="desc";
	private int currentPage=0;
	private RelativeLayout loaderLayout;
	/**
	 * sortMode holds one of the four SORT_ constants. The two last* fields remember each toggle's
	 * latest choice, so a tap flips that toggle's direction. lastDownloadSortMode starts at 0, so
	 * the first tap on the download toggle picks most popular.
	 */
	private int sortMode;
	private int lastNewOldSortMode;
	private int SORT_OLD_TO_NEW=2;
	private int SORT_NEW_TO_OLD=1;
	private int SORT_LEAST_POPULAR=4;
	private int SORT_MOST_POPULAR=3;
	private int lastDownloadSortMode;
	private int totalRecords=0;
	// Counts the sort orders picked, so a reply for an order left since can be told apart.
	private int sortRequest=0;
	TextView sortDownloadText, sortNewAndOldText;
	ImageView arrowDownload, arrowNewAndOld;
    LinearLayout sortDownloadLayout, sortNewAndOldLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTheme();
		setContentView(R.layout.activity_category_view_video_status);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		//Banner Code Integrate
		if (AdConfig.adsEnabled) {
			final AdView fbBanner = new AdView(CategoryViewVideoStatus.this, AdConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			// Find the Ad Container
			final LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container2);
			// Add the ad view to your activity layout
			adContainer.addView(fbBanner);
			// Request an ad
			fbBanner.loadAd();
			final Banner banner = (Banner) findViewById(R.id.startAppBanner2);

			// The onError callback adds a second AdMob AdView to the same container and hides the
			// StartApp banner. That ad's own listener then decides which banner stays visible.
			fbBanner.setAdListener(new com.facebook.ads.AdListener() {
				@Override
				public void onError(Ad ad,
						AdError adError) {
					final LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container2);
					final com.google.android.gms.ads.AdView bannerAd = new com.google.android.gms.ads.AdView(CategoryViewVideoStatus.this);
					bannerAd.setAdSize(AdSize.BANNER);
					bannerAd.setAdUnitId(AdConfig.admobBannerId);
					AdRequest adRequest=new AdRequest.Builder().build();
					bannerAd.loadAd(adRequest);
					adContainer.addView(bannerAd);
					banner.hideBanner();
					bannerAd.setAdListener(new AdListener() {
						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							banner.hideBanner();
							adContainer.setVisibility(View.VISIBLE);

						}
						@Override
						public void onAdFailedToLoad(int errorCode) {
							super.onAdFailedToLoad(errorCode);
							// When startAppId is empty, the StartApp banner is never shown and the
							// container keeps its current visibility.
							if (!AdConfig.startAppId.equals("")) {
								banner.showBanner();
								adContainer.setVisibility(View.GONE);
							}
						}});


				}

				@Override
				public void onAdLoaded(Ad ad) {
					banner.hideBanner();
				}


				@Override
				public void onAdClicked(Ad ad) {

				}

				@Override
				public void onLoggingImpression(Ad ad) {

				}
			});

		}
		// Either extra may be missing, so categoryId and categoryName keep their "" defaults,
		// which gives an empty title and an empty category_id value in the URL.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("catid")) {
			categoryId = getIntent().getExtras().getString("catid");
		}
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("catname")) {
			categoryName = getIntent().getExtras().getString("catname");
		}
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(categoryName);
		actionBar.setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new NavigationClickListener());
		loaderLayout=(RelativeLayout) findViewById(R.id.rel_screen_loder);
		baseListUrl="http://backend.example/status/api/api.php?req=statuslist&statustype=videostatus&category_id=" + categoryId;
		listUrl="http://backend.example/status/api/api.php?req=statuslist&statustype=videostatus&category_id=" +categoryId;
		recyclerView = (RecyclerView) findViewById(R.id.category_recycler_view);
		recyclerView.setHasFixedSize(false);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new LatestAdapter(CategoryViewVideoStatus.this, items);
		recyclerView.setAdapter(adapter);
		recyclerView.setOnScrollListener(new EndlessRecyclerListener(layoutManager) {
			@Override
			public void onLoadMore(int currentPage) {
				// The parameter shadows the field, so the outer currentPage from the last reply is
				// used. Example: total_rec 45, limit 20, page 2 gives 45 > 40, so page 3 is
				// requested. After page 3, 45 > 60 fails and loading stops.
				if(totalRecords>pageLimit * CategoryViewVideoStatus.this.currentPage){
					// baseListUrl already carries the current sort field, so every later page
					// keeps the order that was chosen.
					listUrl=baseListUrl+"&page="+(CategoryViewVideoStatus.this.currentPage + 1);
					loadVideos(listUrl);
				}

			}
			@Override
			public void onScrollPositionChanged(int firstVisibleItem) {
			}
		});
		adapter.notifyDataSetChanged();

		// New to old is the starting order. applySortOrder at the end of onCreate applies it and
		// makes the first request.
		sortMode=SORT_NEW_TO_OLD;
		lastNewOldSortMode=SORT_NEW_TO_OLD;
		sortDownloadLayout = (LinearLayout) findViewById(R.id.layoutSortByDownload);
		sortNewAndOldLayout = (LinearLayout) findViewById(R.id.layoutSortByNewAndOld);

		sortDownloadText = (TextView) findViewById(R.id.txtSortDownload);
		sortNewAndOldText = (TextView) findViewById(R.id.txtSortNewAndOld);

		arrowDownload = (ImageView) findViewById(R.id.imgArrowDownload);
		arrowNewAndOld = (ImageView) findViewById(R.id.imgArrowNewAndOld);
		sortDownloadLayout.setBackgroundResource(BackgroundHelper.getBackgroundResource(CategoryViewVideoStatus.this));
		sortNewAndOldLayout.setBackgroundResource(BackgroundHelper.getBackgroundResource(CategoryViewVideoStatus.this));
		applySortOrder();
		sortDownloadLayout.setOnClickListener(new SortDownloadClickListener(this));
		sortNewAndOldLayout.setOnClickListener(new SortNewOldClickListener(this));
	
	}
	private void applySortOrder() {
		// Both labels are first reset to the unselected colour, and then only the active toggle's
		// label and arrow are highlighted.
		int sortTextColor = Color.parseColor("#152227");
		int unSortTextColor = Color.parseColor("#9fa4a6");
		sortDownloadText.setTextColor(unSortTextColor);
		sortNewAndOldText.setTextColor(unSortTextColor);
		if(sortMode==SORT_MOST_POPULAR){
			sortDownloadText.setTextColor(sortTextColor);
			arrowDownload.setColorFilter(sortTextColor);
			// A scaleY of 1 or -1 flips the same arrow image to show descending or ascending
			// order.
			arrowDownload.setScaleY(1);
			sortNewAndOldText.setTextColor(unSortTextColor);
			arrowNewAndOld.setColorFilter(unSortTextColor);
			sortField="POD";
			sortDirection="desc";
			Toast.makeText(CategoryViewVideoStatus.this, "Most popular", Toast.LENGTH_SHORT).show();
		}
	else if(sortMode==SORT_LEAST_POPULAR){
			sortDownloadText.setTextColor(sortTextColor);
			arrowDownload.setColorFilter(sortTextColor);
			arrowDownload.setScaleY(-1);
			sortNewAndOldText.setTextColor(unSortTextColor);
			arrowNewAndOld.setColorFilter(unSortTextColor);
			sortField="POA";
			sortDirection="asc";
			Toast.makeText(CategoryViewVideoStatus.this, "Least popular", Toast.LENGTH_SHORT).show();
		}
		else if(sortMode==SORT_NEW_TO_OLD){
			sortNewAndOldText.setText("New to Old");
			sortNewAndOldText.setTextColor(sortTextColor);
			arrowNewAndOld.setColorFilter(sortTextColor);
			arrowNewAndOld.setScaleY(1);
			sortDownloadText.setTextColor(unSortTextColor);
			arrowDownload.setColorFilter(unSortTextColor);

			sortField="NO";
			sortDirection="desc";
			Toast.makeText(CategoryViewVideoStatus.this, "New to Old", Toast.LENGTH_SHORT).show();
		}
		else if(sortMode==SORT_OLD_TO_NEW){
			sortNewAndOldText.setText("Old to New");
			sortNewAndOldText.setTextColor(sortTextColor);
			arrowNewAndOld.setColorFilter(sortTextColor);
			arrowNewAndOld.setScaleY(-1);
			sortDownloadText.setTextColor(unSortTextColor);
			arrowDownload.setColorFilter(unSortTextColor);
			sortField="ON";
			sortDirection="asc";
			Toast.makeText(CategoryViewVideoStatus.this, "Old to New", Toast.LENGTH_SHORT).show();
		}
		// The list is cleared before the load, so loadVideos takes its empty-list branch and shows
		// the full-screen loader instead of appending a placeholder row.
		items.clear();
		adapter.notifyDataSetChanged();
		Log.d("fffffffff",""+sortField);
		// Both URLs are rebuilt, because onLoadMore appends its page parameter to baseListUrl.
		// Otherwise later pages would keep the old sort field.
		listUrl="http://backend.example/status/api/api.php?req=statuslist&statustype=videostatus&category_id=" + categoryId+"&shorting="+sortField;
		baseListUrl="http://backend.example/status/api/api.php?req=statuslist&statustype=videostatus&category_id=" + categoryId+"&shorting="+sortField;
		// The counter must be bumped before loadVideos creates the new handler, so that handler
		// captures the new value and older handlers no longer match it.
		sortRequest++;
		loadVideos(listUrl);
	}

	class SortNewOldClickListener implements View.OnClickListener {
		final CategoryViewVideoStatus activity;

		SortNewOldClickListener(CategoryViewVideoStatus activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Flips between the two directions. Starting from new to old, the first tap gives old
			// to new and the next tap gives new to old. The download toggle's last choice is not
			// touched.
			if (lastNewOldSortMode==SORT_NEW_TO_OLD) {
				sortMode= SORT_OLD_TO_NEW;
			} else {
				sortMode= SORT_NEW_TO_OLD;
			}
			lastNewOldSortMode=sortMode;
			applySortOrder();
		}

	}

	class SortDownloadClickListener implements View.OnClickListener {
		final CategoryViewVideoStatus activity;

		SortDownloadClickListener(CategoryViewVideoStatus activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Example: a value of 0 or least popular gives most popular, and most popular gives
			// least popular. lastNewOldSortMode keeps its value, so returning to that toggle flips
			// from where it was left.
			if (lastDownloadSortMode== SORT_MOST_POPULAR) {
				sortMode=SORT_LEAST_POPULAR;
			} else {
				sortMode=SORT_MOST_POPULAR;
			}
			lastDownloadSortMode=sortMode;
			applySortOrder();

		}
	}
	class NavigationClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Closes this screen when the toolbar's up arrow is tapped.
			finish();
		}
	}
	/**
	 * Loads a page of video statuses from the given URL.
	 * @param itemUrl the list URL to request
	 */
	public void loadVideos(String itemUrl) {
		// With an empty URL or no network, nothing happens: no loader, no placeholder row and no
		// request.
		if(itemUrl!=""){
			NetworkUtils.getInstance().logDebug("Restorent", itemUrl);
			if (NetworkUtils.getInstance().isNetworkAvailable(CategoryViewVideoStatus.this)) {
				// An empty list means a first page, so the full-screen loader is shown. Otherwise
				// a null row is appended for a next page, and onResponse removes it again.
				if(items.size()==0){
					loaderLayout.setVisibility(View.VISIBLE);
				}else{
					items.add(null);
				}
				adapter.notifyDataSetChanged();
				TextApiClient.getInstance().fetchText(itemUrl, new VideoListResponseHandler());
			}
		}
	}

	/**
	 * Response handler for status List.
	 *
	 */
	class VideoListResponseHandler implements TextResponseListener {
		/**
		 * Captured when loadVideos creates the handler, so the value identifies the sort order
		 * that was in effect when the request was sent.
		 */
		final int sortRequest=CategoryViewVideoStatus.this.sortRequest;

		@Override
		public void onResponse(int statusCode, Header[] headers, String content) {
			// A reply for an order left since: applySortOrder has cleared the list and its loading
			// row, so it is dropped rather than taking a row of the new order or adding its own.
			if(sortRequest!=CategoryViewVideoStatus.this.sortRequest){
				return;
			}
			// Reverses whichever step loadVideos took. Either the loader is hidden, or the
			// trailing null row is dropped.
			if(items.size()==0){
				loaderLayout.setVisibility(View.GONE);
			}else{
				items.remove(items.size()-1);
			}
			NetworkUtils.getInstance().logDebug("Res ", content);
			// An empty reply adds nothing, but the loader or placeholder row has already been
			// removed above.
			if (!content.equals("")) {
				try {
					JSONObject object = new JSONObject(content);
					// page, total_rec and limit are read as strings and parsed as integers. If any
					// key is missing, getString throws a JSONException, which is caught below, so
					// no items are added from that reply.
					currentPage=Integer.parseInt(object.getString("page"));
					totalRecords=Integer.parseInt(object.getString("total_rec"));
					pageLimit=Integer.parseInt(object.getString("limit"));
					if (object.has("data")) {
						JSONArray temp_data = new JSONArray();
						if (object.has("data"))
							temp_data = object.getJSONArray("data");
						ArrayList<VideoStatus> list = new ArrayList<VideoStatus>();
						for (int i = 0; i < temp_data.length(); i++) {
							VideoStatus vstatus = new VideoStatus();
							JSONObject levelobj = temp_data.getJSONObject(i);
							String id="";
							String name="";
							String imgurl="";
							String videourl="";
							String tag="";
							String downloads="";
							String view="";
							String share="";
							String status="";
							String date="";
							// Each field falls back to "" when its key is absent, so a partial
							// entry still becomes a row.
							if (levelobj.has("id")) {
								id = levelobj.getString("id");
							}
							if (levelobj.has("name")) {
								name = levelobj.getString("name");
							}
							if (levelobj.has("imgurl")) {
								imgurl = levelobj.getString("imgurl");
							}
							if (levelobj.has("videourl")) {
								videourl = levelobj.getString("videourl");
							}
							if (levelobj.has("tag")) {
								tag = levelobj.getString("tag");
							}
							if (levelobj.has("downloads")) {
								downloads = levelobj.getString("downloads");
							}
							if (levelobj.has("view")) {
								view = levelobj.getString("view");
							}
							if (levelobj.has("share")) {
								share = levelobj.getString("share");
							}
							if (levelobj.has("status")) {
								status = levelobj.getString("status");
							}
							if (levelobj.has("datetime")) {
								date = levelobj.getString("datetime");
							}
							vstatus.setId(id);
							vstatus.setName(name);
							vstatus.setImgUrl(imgurl);
							vstatus.setVideoUrl(videourl);
							vstatus.setTag(tag);
							vstatus.setDownloads(downloads);
							vstatus.setView(view);
							vstatus.setShare(share);
							vstatus.setStatus(status);
							vstatus.setDatetime(date);
							list.add(vstatus);
						}
						// New items go after the existing ones, so pages are appended in the order
						// their replies arrive.
						items.addAll(list);
						adapter.notifyDataSetChanged();
						// Only fires when the list is still empty after appending, that is, when a
						// first page for this order returned no entries.
						if(items.isEmpty()){
							Toast.makeText(CategoryViewVideoStatus.this, "No record found",Toast.LENGTH_SHORT).show();
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	}
	public void applyTheme() {
		// Reads the THEME int from the private VALUES preferences, defaulting to 3. onCreate calls
		// this before setContentView, so whatever ThemeHelper sets is in place when the layout is
		// inflated.
		prefs = getSharedPreferences("VALUES",
				Context.MODE_PRIVATE);
		theme = prefs.getInt("THEME", 3);
		ThemeHelper.applyTheme(this, theme);
	}

}
