/*
 * Shows text statuses one per page in a swipeable pager, starting from a list, page counters and a
 * position passed in the launching intent. The status list is the single source of truth: the
 * pager adapter reads it, the position field tracks the selected page, and swiping onto the last
 * loaded status fetches the next server page and appends it. The bottom bar shares, copies or
 * likes the status at the current position. It also reports each share to the backend and then
 * shows an interstitial ad. Banner and interstitial ads are set up only when ads are enabled in
 * the ad config.
 */
package weltarel.vid.status.app;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import unnamed.AdConfig;
import unnamed.TextStatus;
import unnamed.NetworkUtils;
import unnamed.StatusJsonParser;
import unnamed.ThemeHelper;
import unnamed.JsonApiLoader;
import unnamed.JsonResponseCallback;
import unnamed.AppPrefs;
import unnamed.SingleTextFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

public class SingleTextStatusView extends AppCompatActivity implements View.OnClickListener {

	/**
	 * Backs both the pager and every button action; it only grows, as fetched pages are appended
	 * to the end.
	 */
	private ArrayList<TextStatus> statusList;
	private StatusPagerAdapter pagerAdapter;
    private InterstitialAd adManager;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private ViewPager viewPager;
    private ImageButton previousButton, favouriteButton, likeButton, nextButton;
    private TextView likesView, positionView, totalView;
    private ImageButton shareButton, whatsappButton, messengerButton, copyButton;
    /**
     * Holds one flag per status under the key "LIKED" plus its id: 1 means liked on this device,
     * and an absent key or 0 means not liked.
     */
    private AppPrefs likeStore;

    private ProgressDialog progressDialog;
    private ImageButton hikeButton;
    private int theme;
    private SharedPreferences preferences;

    /**
     * Rebuilt from baseUrl and the page number before each page request.
     */
    private String pageUrl = "http://status-backend.example/app/api/api.php?req=statuslist&statustype=textstatus&";
    private String categoryId = "0";
    /**
     * Gains a category suffix once in onCreate when the intent carries a category id; later page
     * URLs are built from it.
     */
    private String baseUrl = "http://status-backend.example/app/api/api.php?req=statuslist&statustype=textstatus&";
    /**
     * Seeded from the intent extras and then overwritten by every page response; pageLimit times
     * currentPage is the number of statuses that should already be loaded.
     */
    private int pageLimit = 0;
    private int currentPage = 0;
    /**
     * Index of the shown status in statusList; PageChangeListener keeps it in step with the pager,
     * and every button action reads it.
     */
    private int position = 0;
    private int totalRecords = 0;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The theme must be applied before setContentView so that the inflated views pick it up.
        applyTheme();
        setContentView(R.layout.activity_single_text_status_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

		// Banner fallback chain: the Facebook banner comes first, AdMob is tried if it errors, and
		// the StartApp banner is shown only if AdMob also fails and a StartApp id is configured.
		if (AdConfig.adsEnabled) {
			final com.facebook.ads.AdView fbBanner = new com.facebook.ads.AdView(this, AdConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
			LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container7);
			bannerContainer.addView(fbBanner);

			fbBanner.loadAd();

			final Banner startAppBanner = (Banner) findViewById(R.id.startAppBanner7);

			fbBanner.setAdListener(new com.facebook.ads.AdListener() {

				@Override
				public void onError(com.facebook.ads.Ad ad,
						com.facebook.ads.AdError adError) {
					// Facebook banner failed: fall back to an AdMob banner
					final LinearLayout bannerContainer = (LinearLayout) findViewById(R.id.banner_container7);
					AdView admobBanner = new AdView(SingleTextStatusView.this);
					admobBanner.setAdSize(AdSize.BANNER);
					admobBanner.setAdUnitId(AdConfig.admobBannerId);
					AdRequest adRequest = new AdRequest.Builder().build();
					admobBanner.loadAd(adRequest);
					bannerContainer.addView(admobBanner);

					// Hides StartApp while the AdMob banner is still loading, so two banners never
					// show at once.
					startAppBanner.hideBanner();

					admobBanner.setAdListener(new AdListener() {

						@Override
						public void onAdLoaded() {

							super.onAdLoaded();
							startAppBanner.hideBanner();
							bannerContainer.setVisibility(View.VISIBLE);
						}

						@Override
						public void onAdFailedToLoad(int errorCode) {
							super.onAdFailedToLoad(errorCode);
							if (!AdConfig.startAppId.equals("")) {
								startAppBanner.showBanner();
								bannerContainer.setVisibility(View.GONE);
							}
						}
					});

				}

				@Override
				public void onAdLoaded(com.facebook.ads.Ad ad) {

					startAppBanner.hideBanner();
				}

				@Override
				public void onAdClicked(com.facebook.ads.Ad ad) {

				}

				@Override
				public void onLoggingImpression(com.facebook.ads.Ad ad) {

				}
			});
		}

        // Created even when ads are off, but it is only loaded when they are on.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, AdConfig.facebookInterstitialId);
		if (AdConfig.adsEnabled) {
			facebookInterstitial.loadAd();
			try {
				facebookInterstitial.setAdListener(new InterstitialAdListener() {

					@Override
					public void onAdLoaded(com.facebook.ads.Ad ad) {
					}

					@Override
					public void onError(com.facebook.ads.Ad ad,
							com.facebook.ads.AdError adError) {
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
						// Loads the next ad as soon as one is dismissed, so another is ready for
						// the next time.
						facebookInterstitial.loadAd();
					}

				});
			} catch (Exception e) {
			}
		}


        adManager = new InterstitialAd(this);

		if (AdConfig.adsEnabled) {
			try {
				adManager.setAdUnitId(AdConfig.admobInterstitialId);
				adManager.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						// Loading again on close keeps an ad ready; the share buttons check
						// isLoaded before calling show.
						loadAd();
					}

					@Override
					public void onAdLoaded() {

					}
				});
				loadAd();
			} catch (Exception e) {
			}
		}

        // initViews builds the list and already shows the status at index 0; the extras read below
        // may then move to another index.
        initViews();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
    	actionBar.setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new BackClickListener());

        if(this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("total_rec")){
            totalRecords = this.getIntent().getExtras().getInt("total_rec");
        }
        if(this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("page")){
            currentPage = this.getIntent().getExtras().getInt("page");
        }
        if(this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("limit")){
            pageLimit=this.getIntent().getExtras().getInt("limit");
        }
        if(this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("categoryID")){
            categoryId = this.getIntent().getExtras().getString("categoryID");
            // For example, with categoryID "5" a later request for page 3 becomes the base URL
            // plus "category_id=5&page=3".
            baseUrl = baseUrl + "category_id=" + categoryId;
        }
        if(this.getIntent().getExtras() != null && this.getIntent().getExtras().containsKey("position")){
            position = this.getIntent().getExtras().getInt("position");
            // Redraws the counters and like icon for the chosen index, replacing what initViews
            // drew for index 0.
            showStatus(statusList.get(position));
        }
        viewPager.setCurrentItem(position);
        // The listener is added only after the initial jump, so opening at a position does not
        // trigger a page fetch.
        viewPager.addOnPageChangeListener(new PageChangeListener());
	}

    /**
     * Requests a new AdMob interstitial; it is called once at start and again each time an ad
     * closes.
     */
    private void loadAd() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
		adManager.loadAd(adRequest);
	}

    private void initViews(){
//        Showing and Loading Statuses
        likeStore = new AppPrefs(this);
        statusList = new ArrayList<TextStatus>();
        pagerAdapter = new StatusPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager)findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        // The launching intent must carry an ArrayList of TextStatus under "arraystatus"; without
        // it, addAll receives null and throws.
        statusList.addAll((ArrayList<TextStatus>) getIntent().getSerializableExtra("arraystatus"));
        pagerAdapter.notifyDataSetChanged();

//        Initialising buttons, views, etc...
        previousButton = (ImageButton) findViewById(R.id.ibtnpriv);
        favouriteButton = (ImageButton) findViewById(R.id.ibtnfavourite);
        likeButton = (ImageButton) findViewById(R.id.ibtnlike);
        nextButton = (ImageButton) findViewById(R.id.ibtnnext);
        shareButton = (ImageButton) findViewById(R.id.ibtnengigernalshare);
        whatsappButton = (ImageButton) findViewById(R.id.ibtnengwhatsup);
        messengerButton = (ImageButton) findViewById(R.id.ibtnengimessanger);
        copyButton = (ImageButton) findViewById(R.id.ibtnengcopy);
        hikeButton = (ImageButton) findViewById(R.id.ibthike);
        likesView = (TextView) findViewById(R.id.txtlike);
        positionView = (TextView) findViewById(R.id.txtpos);
        totalView = (TextView) findViewById(R.id.txttotal);

//        Setting Button Click Listeners
        previousButton.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        messengerButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        hikeButton.setOnClickListener(this);

        //Initialising The Values
        showStatus(statusList.get(position));
    }
    /**
     * Created at the start of every page request; it cannot be cancelled, so the user cannot act
     * until the response or onFinish dismisses it.
     */
    private void showProgress(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    /**
     * Runs only after StatusFetchHandler.onStart, which created the dialog that is checked here.
     */
    private void handlePageResponse(JSONObject pageResponse){

        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        try {
            // If any of the three counters is missing or not numeric, the rest are skipped and the
            // earlier values remain.
            currentPage = Integer.parseInt(pageResponse.getString("current_page"));
            totalRecords = Integer.parseInt(pageResponse.getString("total_quotes"));
            pageLimit = Integer.parseInt(pageResponse.getString("quote_par_page"));
        } catch (Exception ignored) {}

        StatusJsonParser parser = new StatusJsonParser(this);
        // The parser gets the page number and page size along with the JSON, and its statuses are
        // appended after those already loaded.
        statusList.addAll(parser.parseStatuses(pageResponse, currentPage, pageLimit));

        // The adapter's count follows statusList.size(), so the pager sees the new pages only
        // after this notification.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Asynchronous: the handler's callbacks, not this method, update the list and the dialog.
     */
    void fetchPage(String url){
        AsyncHttpClient client = new AsyncHttpClient();
        Log.d("RequestedURL",""+url);
        client.get(url,new StatusFetchHandler());
    }

    @Override
    public void onClick(View view) {
        // Read once for the like case, which changes this object; the share cases read the list
        // again through position.
        TextStatus status = statusList.get(position);
        switch (view.getId()){
            case R.id.ibthike:
				// Rendering the HTML through a TextView gives plain text, so the shared message
				// carries no tags.
				TextView text = new TextView(SingleTextStatusView.this);
				text.setText(Html.fromHtml(statusList.get(position)
						.getTextStatus()));

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text.getText()
						.toString());
                sendIntent.setType("text/plain");
                // Pinning the package sends the text straight to that app; if it is not installed,
                // startActivity throws ActivityNotFoundException, and the toast below is shown
                // instead.
                sendIntent.setPackage("com.bsb.hike");
                try {
                    startActivity(sendIntent);

                }
                catch (ActivityNotFoundException activityNotFoundException) {
                    Toast.makeText(getApplicationContext(),"Please Install Hike Messenger", Toast.LENGTH_LONG).show();
                }

				// The share is reported even when the target app was missing; this case shows no
				// interstitial.
				reportShare("http://status-backend.example/app/api/api.php?req=sharestatus&statustype=textstatus&id="
                        + statusList.get(position).getId());
                break;
            case R.id.ibtnengcopy:
				TextView text1 = new TextView(SingleTextStatusView.this);
				text1.setText(text1.getText().toString());
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(text1.getText().toString());
				} else {
					// From Honeycomb on, the clip holds the status HTML rendered as styled text.
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					android.content.ClipData clip = android.content.ClipData.newPlainText("label", Html.fromHtml(statusList.get(position).getTextStatus()));
					clipboard.setPrimaryClip(clip);
				}
                Toast toast = Toast.makeText(getApplicationContext(),"Copied Status Succesfully", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
				reportShare("http://status-backend.example/app/api/api.php?req=sharestatus&statustype=textstatus&id="+ statusList.get(position).getId());
				// Shows the AdMob interstitial when one has loaded, and otherwise a StartApp ad.
				if (adManager.isLoaded()) {
					adManager.show();
				} else {
					StartAppAd.showAd(SingleTextStatusView.this);
				}
                break;
            case R.id.ibtnengigernalshare:
                TextView text2 = new TextView(SingleTextStatusView.this);
				text2.setText(Html.fromHtml(statusList.get(position)
						.getTextStatus()));

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text2.getText()
						.toString());
                shareIntent.setType("text/plain");
                // A chooser lets the user pick any app that accepts text, so no
                // ActivityNotFoundException handling is needed here.
                startActivity(Intent.createChooser(shareIntent,"Share via"));
                reportShare("http://status-backend.example/app/api/api.php?req=sharestatus&statustype=textstatus&id="+ statusList.get(position).getId());
				if (adManager.isLoaded()) {
					adManager.show();
				} else {
					StartAppAd.showAd(SingleTextStatusView.this);
				}
                break;
            case R.id.ibtnengimessanger:

				TextView text3 = new TextView(SingleTextStatusView.this);
				text3.setText(Html.fromHtml(statusList.get(position)
						.getTextStatus()));

				Intent messIntent = new Intent();
				messIntent.setAction(Intent.ACTION_SEND);
				messIntent.putExtra(Intent.EXTRA_TEXT, text3.getText()
						.toString());
				messIntent.setType("text/plain");
				messIntent.setPackage("com.facebook.orca");
				try {
					startActivity(messIntent);
				} catch (ActivityNotFoundException activityNotFoundException) {
					Toast.makeText(getApplicationContext(),
							"Please Install Facebook Messenger",
							Toast.LENGTH_LONG).show();
				}
				reportShare("http://status-backend.example/app/api/api.php?req=sharestatus&statustype=textstatus&id="
                        + statusList.get(position).getId());
				if (adManager.isLoaded()) {
					adManager.show();
				} else {
					StartAppAd.showAd(SingleTextStatusView.this);
				}

                break;
            case R.id.ibtnengwhatsup:

				TextView text4 = new TextView(SingleTextStatusView.this);
				text4.setText(Html.fromHtml(statusList.get(position)
						.getTextStatus()));

                Intent whatupIntent = new Intent();
                whatupIntent.setAction(Intent.ACTION_SEND);
                whatupIntent.putExtra(Intent.EXTRA_TEXT, text4.getText()
						.toString());
                whatupIntent.setType("text/plain");
                // Despite the button, this opens the general chooser rather than a fixed package.
                startActivity(Intent.createChooser(whatupIntent,"Share via"));
                reportShare("http://status-backend.example/app/api/api.php?req=sharestatus&statustype=textstatus&id="+ statusList.get(position).getId());
				if (adManager.isLoaded()) {
					adManager.show();
				} else {
					StartAppAd.showAd(SingleTextStatusView.this);
				}
                break;

            case R.id.ibtnlike:
                // Toggles the stored like flag; only a new like is sent to the server, and an
                // unlike changes the count only on this device.
                if(likeStore.getInt("LIKED"+status.getId(),0) == 0){

                    likeButton.setImageResource(R.drawable.ic_liked);

                    likeStore.setInt("LIKED"+status.getId(),1);
                    // A throwaway WebView issues the request to the view endpoint, and its
                    // response is never read.
                    new WebView(getApplicationContext()).loadUrl("http://status-backend.example/app/api/api.php?req=viewstatus&id="+status.getId());
					// The view count is kept as a string and must parse as an integer: for
					// example, "12" becomes "13 likes", and the object is updated below to "13".
					likesView.setText((Integer.parseInt(status.getView()
							.toString()) + 1) + " likes");
                    Toast likeToast = Toast.makeText(getApplicationContext(),"Thanks for Liked this Status", Toast.LENGTH_LONG);
                    likeToast.setGravity(Gravity.CENTER, 0, 0);
                    likeToast.show();
                    status.setView(""+ (Integer.parseInt(status.getView().toString()) + 1));
                    // Stores the changed object back so the count survives paging away and back.
                    statusList.set(position, status);

                }

                else{
                    likeStore.setInt("LIKED" + status.getId(), 0);

                    likeButton.setImageResource(R.drawable.ic_like);

					likesView.setText((Integer.parseInt(status.getView()
							.toString()) - 1) + " likes");

					status.setView(""
							+ (Integer.parseInt(status.getView()
									.toString()) - 1));
					statusList.set(position, status);
				}
                // Redraws the icon from the stored flag, so it matches whichever branch ran.
                updateLikeButton(status.getId());
                break;

            case R.id.ibtnnext:
                // The new page's listener updates position, and showStatus then reads the list at
                // that index.
                if(position <= statusList.size()-1){
                    viewPager.setCurrentItem(position+1);
                    showStatus(statusList.get(position));
                }

                break;
            case R.id.ibtnpriv:
                if(position > 0){
                    viewPager.setCurrentItem(position-1);
                    showStatus(statusList.get(position));
                }

                break;
            default :
                break;
        }
    }
    void showStatus(TextStatus status){
        totalView.setText(""+totalRecords);
        // The counter shows the status's own count field rather than its index in statusList.
        positionView.setText(""+status.getSCount());
        likesView.setText(status.getView()+" Liked");
        updateLikeButton(status.getId());
        // Called for every shown status; its body is empty.
        onStatusSelected(status.getId());
        Log.d("page","page :"+currentPage);
        Log.d("page", "limit :" + pageLimit);
        Log.d("page : ", "position"+position);
    }

    /**
     * An absent key reads as 0, so a status never liked on this device shows the empty icon.
     */
    void updateLikeButton(String statusId){
        if(likeStore.getInt("LIKED"+statusId,0) == 0){

            likeButton.setImageResource(R.drawable.ic_like);
        }
        else{

            likeButton.setImageResource(R.drawable.ic_liked);
        }
    }
    void onStatusSelected(String statusId){

    }

    /**
     * Creates one fragment per status on demand from its text; its count tracks statusList, so
     * appends need notifyDataSetChanged.
     */
    public class StatusPagerAdapter extends FragmentStatePagerAdapter {

        public StatusPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return SingleTextFragment.newInstance(statusList.get(position).getTextStatus());
        }

        @Override
        public int getCount() {
            return statusList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {
            // Fetches only when the last loaded status is selected and the server has more: with
            // 45 total, 20 per page and page 2 loaded, 45 > 40, so page 3 is requested; after
            // that, 45 > 60 is false and fetching stops.
            position=i;
            // Load the next page when the last loaded status is reached
            if(position==statusList.size()-1&&totalRecords>pageLimit*currentPage){
                // The page number is raised before the request; onFinish lowers it again if the
                // request fails.
                currentPage++;
                pageUrl=baseUrl+"&page="+currentPage;
                fetchPage(pageUrl);
            }

            showStatus(statusList.get(position));
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
    class StatusFetchHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            // Creates and shows the dialog that handlePageResponse and onFinish check later.
            showProgress();
        }

        @Override
        public void onRetry(int retryNo) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // The body is decoded as UTF-8; a body that is not a JSON object is only printed,
                // and onFinish then undoes the page step.
                String decode = new String(responseBody, "UTF-8");
                Log.e("Convert ","decode : "+decode);
                handlePageResponse(new JSONObject(decode));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }

        @Override
        public void onFinish() {
            // Still showing: the request failed or its body was not JSON, so no page was added;
            // the dialog goes and the next swipe to the last status asks for that page again.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                currentPage--;
            }
        }
    }
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }
    /**
     * Handles the reply to a share report; it only logs the response and reads one key.
     */
    class ShareResponseCallback implements JsonResponseCallback {

        @Override
        public void onResponse(int statusCode, Header[] headers, JSONObject response) {

            NetworkUtils.getInstance().logDebug("Res ", "Data"+response.toString());

            if (response.toString() != "") {
                try {
                    // The value is not used; a missing key only prints a stack trace.
                    response.getString("sucess");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Reads the saved theme number, defaulting to 3, and applies it through ThemeHelper; onCreate
     * calls it before inflating the layout.
     */
    public void applyTheme() {
        preferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        theme = preferences.getInt("THEME", 3);
        ThemeHelper.applyTheme(this, theme);
    }
    /**
     * Best effort: it sends nothing when no network is available, and any exception is swallowed,
     * so sharing never fails because of this report.
     */
    public void reportShare(String url){
        try {
            if (url != "") {
                NetworkUtils.getInstance().logDebug("REGISTER", url);
                if (NetworkUtils.getInstance().isNetworkAvailable(this)) {
                    JsonApiLoader.getInstance().fetchJson(url,new ShareResponseCallback());
                }
            }
        } catch (Exception ignored) {}
    }
}
