/*
 * Shows a swipeable, full-screen pager of image statuses passed in by the launching intent, with
 * like, share, download and ad views around it. setupViews fills the shared statuses list from the
 * intent, and StatusPagerAdapter builds one image fragment per entry. The position, page, limit
 * and totalRecords fields then track which item is on screen and how much of the server's list is
 * loaded. When the user reaches the last loaded item and the server reports more records,
 * PageChangeListener requests the next page, and ListLoadHandler hands the JSON to appendStatuses,
 * which grows the list. Buttons that need the image on storage record their intent in
 * pendingAction and start StatusDownloadTask, whose handleDownloadResult finishes the share once
 * the file exists.
 */
package weltarel.vid.status.app;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import unnamed.AdConfig;
import unnamed.SingleImageFragment;
import unnamed.TextStatus;
import unnamed.StatusFiles;
import unnamed.ShareHelper;
import unnamed.NetworkUtils;
import unnamed.StatusJsonParser;
import unnamed.ThemeHelper;
import unnamed.JsonApiLoader;
import unnamed.JsonResponseCallback;
import unnamed.AppPrefs;
import unnamed.MediaScanner;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * All buttons share this activity as their click listener, so onClick tells them apart by view id
 * and always acts on statuses.get(position).
 */
public class SingleDPImagesView extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the URL of the latest page request; onPageSelected rebuilds it from baseUrl and the
     * page number before each load, so this starting value is only a placeholder.
     */
    private String pageUrl = "http://media-api.example/app/api/api.php?req=statuslist&statustype=imagestatus&";
    private ViewPager viewPager;
    /**
     * Stays "0" unless the intent carries "categoryID"; only in that case does baseUrl gain a
     * category_id parameter.
     */
    private String categoryId = "0";
    private ImageButton previousButton;
    private ImageButton favouriteButton;
    private ImageButton likeButton;
    private ImageButton nextButton;
    /**
     * Reads its item count straight from statuses, so every change to that list must be followed
     * by notifyDataSetChanged.
     */
    private StatusPagerAdapter pagerAdapter;
    private ImageButton shareButton;
    private ImageButton downloadViewButton;
    private ImageButton downloadButton;
    private ImageButton whatsappButton;
    private ImageButton messengerButton;
    private ImageButton facebookButton;
    /**
     * Per-device like flags, stored under keys of the form "LIKED" plus the status id, with 1 for
     * liked and 0 or absent for not liked.
     */
    private AppPrefs likeStorage;
    /**
     * Index i here is pager page i; the list only grows, by appending whole server pages at its
     * end.
     */
    private ArrayList<TextStatus> statuses;
    /**
     * Ends in "&" so parameters can be appended: with categoryID "5" it becomes
     * "...statustype=imagestatus&category_id=5", and a page request then adds "&page=3".
     */
    private String baseUrl = "http://media-api.example/app/api/api.php?req=statuslist&statustype=imagestatus&";
    /**
     * pendingAction tells handleDownloadResult what to do once a download finishes ("share" or
     * "facebook" here, "" for save only); it is read at completion, so a later tap overwrites it.
     */
    private String pendingAction = "", pendingUrl = "";
    private TextView likeCountText;
    private TextView positionText;
    private TextView totalText;
    ShareHelper shareHelper;
    /**
     * limit is items per server page, page the last page loaded and totalRecords the server's
     * total; onPageSelected loads more only while totalRecords exceeds limit * page.
     */
    private int limit = 0;
    private int page = 0;
    private int position = 0;
    private int totalRecords = 0;
    /**
     * AdMob interstitial, shown before sharing or saving when loaded, with StartApp's interstitial
     * used otherwise.
     */
    private InterstitialAd adManager;
    private ProgressDialog progressDialog;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private SharedPreferences prefs;
    private int theme;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView so the chosen theme applies to the views inflated from
        // the layout.
        applyTheme();
        setContentView(R.layout.activity_single_dpimages_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        shareHelper = new ShareHelper(this);
        // Banners form a chain: the Facebook banner loads first, its error swaps in an AdMob
        // banner, and an AdMob failure reveals the StartApp banner if a StartApp id is configured.
        if (AdConfig.adsEnabled) {
            final com.facebook.ads.AdView fbBanner = new com.facebook.ads.AdView(this, AdConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            ((LinearLayout) findViewById(R.id.banner_container3)).addView(fbBanner);
            fbBanner.loadAd();
            final Banner startAppBanner = findViewById(R.id.startAppBanner3);
            fbBanner.setAdListener(new com.facebook.ads.AdListener() {
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    final LinearLayout layout = findViewById(R.id.banner_container3);
                    final AdView adBanner = new AdView(SingleDPImagesView.this);
                    adBanner.setAdSize(AdSize.BANNER);
                    adBanner.setAdUnitId(AdConfig.admobBannerId);
                    adBanner.loadAd(new AdRequest.Builder().build());
                    layout.addView(adBanner);
                    // Keeps the StartApp banner hidden while AdMob is still loading, so two
                    // banners never show at once.
                    startAppBanner.hideBanner();
                    adBanner.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            startAppBanner.hideBanner();
                            layout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // Fall back to the StartApp banner
                            if (!AdConfig.startAppId.equals("")) {
                                startAppBanner.showBanner();
                                layout.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                }

                // A Facebook banner that loads wins; the StartApp banner in the same screen is
                // hidden.
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    startAppBanner.hideBanner();
                }
            });
        }
        // The interstitial object is created even with ads off, so the field is never null, but it
        // only loads when ads are enabled.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, AdConfig.facebookInterstitialId);
        if (AdConfig.adsEnabled) {
            facebookInterstitial.loadAd();
            try {
                this.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // Reloads right after dismissal so a fresh ad is ready for the next show.
                        facebookInterstitial.loadAd();
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {

                    }
                });
            } catch (Exception e) {
            }
        }
        this.adManager = new InterstitialAd(this);
        if (AdConfig.adsEnabled) {
            try {
                this.adManager.setAdUnitId(AdConfig.admobInterstitialId);
                this.adManager.setAdListener(new AdListener() {
                    public void onAdClosed() {
                        // Same reload-on-close pattern as the Facebook interstitial, so isLoaded()
                        // in onClick is usually true after the first ad.
                        SingleDPImagesView.this.loadInterstitialAd();
                    }

                    public void onAdLoaded() {
                    }
                });
                loadInterstitialAd();
            } catch (Exception e2) {
            }
        }
        // setupViews fills statuses and shows item 0 before the extras below are read; the real
        // starting position is applied afterwards.
        setupViews();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener());
        // Each extra is read only when present; otherwise totalRecords, page and limit stay 0 and
        // categoryId stays "0".
        if (!(getIntent().getExtras() == null || !getIntent().getExtras().containsKey("total_rec"))) {
            totalRecords = getIntent().getExtras().getInt("total_rec");
        }
        if (!(getIntent().getExtras() == null || !getIntent().getExtras().containsKey("page"))) {
            page = getIntent().getExtras().getInt("page");
        }
        if (!(getIntent().getExtras() == null || !getIntent().getExtras().containsKey("limit"))) {
            limit = getIntent().getExtras().getInt("limit");
        }
        if (!(getIntent().getExtras() == null || !getIntent().getExtras().containsKey("categoryID"))) {
            categoryId = getIntent().getExtras().getString("categoryID");
            baseUrl = baseUrl + "category_id=" + categoryId;
        }
        if (!(getIntent().getExtras() == null || !getIntent().getExtras().containsKey("position"))) {
            position = getIntent().getExtras().getInt("position");
            // Needs statuses already filled by setupViews; a "position" extra outside the list's
            // range throws IndexOutOfBoundsException here.
            showStatus(statuses.get(position));
        }
        // The page-change listener is added after this jump, so opening at a given position does
        // not run onPageSelected or its next-page loading.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void loadInterstitialAd() {
        this.adManager.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    /**
     * Creates the prefs, list and adapter, fills the list from the "arraystatus" extra and wires
     * every button; that extra must be present and non-empty, since item 0 is shown at the end.
     */
    private void setupViews() {
        likeStorage = new AppPrefs(this);
        statuses = new ArrayList();
        pagerAdapter = new StatusPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        statuses.addAll((ArrayList) getIntent().getSerializableExtra("arraystatus"));
        // The adapter was attached while the list was still empty, so it must be told about the
        // items just added.
        pagerAdapter.notifyDataSetChanged();
        previousButton = (ImageButton) findViewById(R.id.ibtnpriv);
        favouriteButton = (ImageButton) findViewById(R.id.ibtnfavourite);
        likeButton = (ImageButton) findViewById(R.id.ibtnlike);
        nextButton = (ImageButton) findViewById(R.id.ibtnnext);
        shareButton = (ImageButton) findViewById(R.id.ibtnengigernalshare);
        whatsappButton = (ImageButton) findViewById(R.id.ibtnengwhatsup);
        messengerButton = (ImageButton) findViewById(R.id.ibtnengimessanger);
        facebookButton = (ImageButton) findViewById(R.id.ibfacebook);
        downloadButton = (ImageButton) findViewById(R.id.imgdownload);
        downloadViewButton = (ImageButton) findViewById(R.id.imgdownloadview);
        likeCountText = (TextView) findViewById(R.id.txtlike);
        positionText = (TextView) findViewById(R.id.txtpos);
        totalText = (TextView) findViewById(R.id.txttotal);
        previousButton.setOnClickListener(this);
        favouriteButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        messengerButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        downloadViewButton.setOnClickListener(this);
        // position is still 0 here; onCreate shows the intent's position later.
        showStatus(statuses.get(position));
    }

    /**
     * Creates a new modal, non-cancelable dialog in the shared field each time; appendStatuses or
     * ListLoadHandler.onFinish is what closes it.
     */
    private void showProgress() {
        progressDialog = new ProgressDialog(SingleDPImagesView.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Called only from ListLoadHandler.onSuccess with the server's JSON; dismissing the dialog
     * here is also what tells onFinish that the page arrived.
     */
    private void appendStatuses(JSONObject statusObjects) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            // The paging numbers come as strings, e.g. "3", "120" and "20" give page 3,
            // totalRecords 120 and limit 20; if one fails to parse, the fields read before it keep
            // their new values and the rest keep their old ones.
            page = Integer.parseInt(statusObjects.getString("current_page"));
            totalRecords = Integer.parseInt(statusObjects.getString("total_quotes"));
            limit = Integer.parseInt(statusObjects.getString("quote_par_page"));
        } catch (Exception e) {
        }
        // The parser gets the updated page and limit along with the JSON, and its statuses are
        // appended after those already shown.
        statuses.addAll(new StatusJsonParser(this).parseStatuses(statusObjects, page, limit));
        // Grows the pager's count so the user can swipe into the new items.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Starts an asynchronous GET; ListLoadHandler shows the dialog when it starts and appends the
     * result on success.
     */
    void loadPage(String href) {
        AsyncHttpClient loader = new AsyncHttpClient();
        Log.d("RequestedURL", "" + href);
        loader.get(href, new ListLoadHandler());
    }

    public void onClick(View v) {
        TextStatus currentStatus = statuses.get(position);
        switch (v.getId()) {
            case R.id.ibfacebook:
                // Each share or save path first reports the download to the server, then prepares
                // the image before checking storage.
                trackDownload("http://media-api.example/app/api/api.php?req=downlodsstatus&statustype=imagestatus&id=" + currentStatus.getId());
                shareHelper.prepareImage(currentStatus);
                // Without write permission the request is made with code 3 and this tap ends
                // there; nothing is shared or downloaded.
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                    return;
                } else if (StatusFiles.isDpImageCached(fileNameFromUrl(currentStatus.getImgUrl()))) {
                    shareHelper.shareToFacebook(StatusFiles.getDpImageFile(fileNameFromUrl(currentStatus.getImgUrl())));
                    return;
                } else {
                    pendingAction = "facebook";
                    pendingUrl = "";
                    pendingUrl = currentStatus.getImgUrl();
                    new StatusDownloadTask(fileNameFromUrl(currentStatus.getImgUrl()), "Preparing for sharing", downloadButton, downloadViewButton).execute(new String[]{pendingUrl});
                    return;
                }
            case R.id.ibtnengigernalshare:
                // An interstitial is shown before the share itself, with the StartApp ad used when
                // the AdMob one has not loaded.
                if (this.adManager.isLoaded()) {
                    this.adManager.show();
                } else {
                    StartAppAd.showAd(this);
                }
                trackDownload("http://media-api.example/app/api/api.php?req=downlodsstatus&statustype=imagestatus&id=" + currentStatus.getId());
                shareHelper.prepareImage(currentStatus);
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                    return;
                } else if (StatusFiles.isDpImageCached(fileNameFromUrl(currentStatus.getImgUrl()))) {
                    shareHelper.shareImage(StatusFiles.getDpImageFile(fileNameFromUrl(currentStatus.getImgUrl())));
                    return;
                } else {
                    // Same download-then-share route as the Facebook button, but
                    // handleDownloadResult hands the file to shareImage.
                    pendingAction = "share";
                    pendingUrl = "";
                    pendingUrl = currentStatus.getImgUrl();
                    new StatusDownloadTask(fileNameFromUrl(currentStatus.getImgUrl()), "Preparing for sharing", downloadButton, downloadViewButton).execute(new String[]{pendingUrl});
                    return;
                }
            case R.id.ibtnengimessanger:
                // Sends the image URL as plain text, not the file, to the single package set on
                // the intent; if that app is missing, startActivity throws and a toast is shown
                // instead.
                Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.putExtra("android.intent.extra.TEXT", currentStatus.getImgUrl());
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.facebook.orca");
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                }
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                if (this.adManager.isLoaded()) {
                    this.adManager.show();
                    return;
                } else {
                    StartAppAd.showAd(this);
                    return;
                }
            // Shares the image URL as text through the system chooser once permission is granted,
            // so no download is involved; an ad follows the share.
            case R.id.ibtnengwhatsup:
                trackDownload("http://media-api.example/app/api/api.php?req=downlodsstatus&statustype=imagestatus&id=" + currentStatus.getId());
                shareHelper.prepareImage(currentStatus);
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                    return;
                } else {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    shareIntent.putExtra("android.intent.extra.SUBJECT", "");
                    shareIntent.putExtra("android.intent.extra.TEXT", currentStatus.getImgUrl());
                    startActivity(Intent.createChooser(shareIntent, "Share link!"));
                }
                if (this.adManager.isLoaded()) {
                    this.adManager.show();
                    return;
                } else {
                    StartAppAd.showAd(this);
                    return;
                }
            // Toggles the like: with id "42" and view "10", liking stores LIKED42=1 and shows "11
            // likes", and unliking stores 0 and goes back to "10".
            case R.id.ibtnlike:
                if (likeStorage.getInt("LIKED" + currentStatus.getId(), 0) == 0) {
                    likeButton.setImageResource(R.drawable.ic_liked);
                    likeStorage.setInt("LIKED" + currentStatus.getId(), 1);
                    // A throwaway WebView loads the viewstatus URL so the server counts the like;
                    // unliking only changes the local count.
                    new WebView(getApplicationContext()).loadUrl("http://media-api.example/app/api/api.php?req=viewstatus&id=" + currentStatus.getId());
                    // getView() must hold an integer string, or Integer.parseInt throws
                    // NumberFormatException.
                    likeCountText.setText((Integer.parseInt(currentStatus.getView()) + 1) + " likes");
                    Toast toast = Toast.makeText(getApplicationContext(), "Thanks for Liked this Status", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    currentStatus.setView("" + (Integer.parseInt(currentStatus.getView()) + 1));
                    statuses.set(position, currentStatus);
                } else {
                    likeStorage.setInt("LIKED" + currentStatus.getId(), 0);
                    likeButton.setImageResource(R.drawable.ic_like);
                    likeCountText.setText((Integer.parseInt(currentStatus.getView()) - 1) + " likes");
                    currentStatus.setView("" + (Integer.parseInt(currentStatus.getView()) - 1));
                    statuses.set(position, currentStatus);
                }
                // Re-reads the stored flag, so the icon always ends up matching what was just
                // saved.
                updateLikeIcon(currentStatus.getId());
                return;
            case R.id.ibtnnext:
                // setCurrentItem fires onPageSelected, which sets position and may load the next
                // page before showStatus runs; ViewPager clamps an index past the end, so the last
                // item stays put.
                if (position <= statuses.size() - 1) {
                    viewPager.setCurrentItem(position + 1);
                    showStatus(statuses.get(position));
                    return;
                }
                return;
            case R.id.ibtnpriv:
                // Nothing happens on the first item; otherwise the pager moves back and the header
                // is refreshed like for next.
                if (position > 0) {
                    viewPager.setCurrentItem(position - 1);
                    showStatus(statuses.get(position));
                    return;
                }
                return;
            case R.id.imgdownload:
                // Saving shows an interstitial first, then reports the download like the share
                // buttons do.
                if (this.adManager.isLoaded()) {
                    this.adManager.show();
                } else {
                    StartAppAd.showAd(this);
                }
                trackDownload("http://media-api.example/app/api/api.php?req=downlodsstatus&statustype=imagestatus&id=" + currentStatus.getId());
                shareHelper.prepareImage(currentStatus);
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                    return;
                } else if (!StatusFiles.isDpImageCached(fileNameFromUrl(currentStatus.getImgUrl()))) {
                    pendingAction = "";
                    pendingUrl = currentStatus.getImgUrl();
                    new StatusDownloadTask(fileNameFromUrl(currentStatus.getImgUrl()), "Preparing for sharing", downloadButton, downloadViewButton).execute(new String[]{pendingUrl});
                    return;
                } else {
                    return;
                }
            case R.id.imgdownloadview:
                // Follows the same report, permission and download path as the download button,
                // without showing an ad; a file already saved leads to no further action here.
                trackDownload("http://media-api.example/app/api/api.php?req=downlodsstatus&statustype=imagestatus&id=" + currentStatus.getId());
                shareHelper.prepareImage(currentStatus);
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                    return;
                } else if (!StatusFiles.isDpImageCached(fileNameFromUrl(currentStatus.getImgUrl()))) {
                    pendingAction = "";
                    pendingUrl = currentStatus.getImgUrl();
                    new StatusDownloadTask(fileNameFromUrl(currentStatus.getImgUrl()), "Preparing for sharing", downloadButton, downloadViewButton).execute(new String[]{pendingUrl});
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Refreshes the header for one status: the total, the status's own count (not the pager
     * index), its likes, the like icon and which download button shows.
     */
    void showStatus(TextStatus status) {
        totalText.setText("" + totalRecords);
        positionText.setText("" + status.getSCount());
        likeCountText.setText(status.getView() + " Liked");
        updateLikeIcon(status.getId());
        refreshStatus(status.getId());
        updateDownloadButtons(downloadButton, downloadViewButton);
        Log.d("page", "page :" + page);
        Log.d("page", "limit :" + limit);
        Log.d("page : ", "position" + position);
    }

    void updateLikeIcon(String statusId) {
        if (likeStorage.getInt("LIKED" + statusId, 0) == 0) {
            likeButton.setImageResource(R.drawable.ic_like);
        } else {
            likeButton.setImageResource(R.drawable.ic_liked);
        }
    }

    void refreshStatus(String statusId) {
    }

    /**
     * The arguments only pick which views to toggle; the file checked is always that of
     * statuses.get(position), the item on screen when this runs.
     */
    void updateDownloadButtons(ImageView downloadBtn, ImageView viewBtn) {
        // An empty file name leaves both buttons as they were; otherwise a saved file shows the
        // view button and a missing one shows the download button.
        if (!fileNameFromUrl(statuses.get(position).getImgUrl()).equals("")) {
            if (StatusFiles.isDpImageCached(fileNameFromUrl(statuses.get(position).getImgUrl()))) {
                viewBtn.setVisibility(View.VISIBLE);
                downloadBtn.setVisibility(View.INVISIBLE);
                return;
            }
            viewBtn.setVisibility(View.INVISIBLE);
            downloadBtn.setVisibility(View.VISIBLE);
        }
    }

    String fileNameFromUrl(String url) {
        String uri = "";
        try {
            // Without any '/', lastIndexOf gives -1, so substring(0) returns the whole string.
            return url.substring(url.lastIndexOf('/') + 1);
        } catch (Exception e) {
            return uri;
        }
    }

    public void applyTheme() {
        // The theme index is stored in the "VALUES" prefs and defaults to 3 when never set.
        this.prefs = getSharedPreferences("VALUES", MODE_PRIVATE);
        this.theme = this.prefs.getInt("THEME", 3);
        ThemeHelper.applyTheme(this, this.theme);
    }

    /**
     * Builds each page's fragment on demand from the image URL at that index;
     * FragmentStatePagerAdapter drops fragments that scroll far off-screen and rebuilds them from
     * the list when needed.
     */
    public class StatusPagerAdapter extends FragmentStatePagerAdapter {
        public StatusPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return SingleImageFragment.newInstance(SingleDPImagesView.this.statuses.get(position).getImgUrl());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages carry no titles.
            return "";
        }

        @Override
        public int getCount() {
            // Tied live to the list, which is why every append is followed by
            // notifyDataSetChanged.
            return SingleDPImagesView.this.statuses.size();
        }
    }

    /**
     * Untyped AsyncTask: doInBackground saves the file, progress updates drive the dialog, and
     * onPostExecute finishes any pending share.
     */
    class StatusDownloadTask extends AsyncTask {
        /**
         * Field initializers run when the task is created, so this captures the item on screen at
         * tap time; a later swipe does not change which file handleDownloadResult looks for.
         */
        TextStatus status = SingleDPImagesView.this.statuses.get(position);
        private String fileName;
        private ImageView downloadBtn;
        private ImageView viewBtn;
        ProgressDialog progressDialog;

        private StatusDownloadTask(String name, String progressMesg, ImageView downloadBtn, ImageView viewBtn) {
            this.fileName = name;
            this.downloadBtn = downloadBtn;
            this.viewBtn = viewBtn;
            // The target folder is created before the download so the output stream can open its
            // file there.
            StatusFiles.createFolders();
            this.progressDialog = new ProgressDialog(SingleDPImagesView.this);
            this.progressDialog.setMessage(progressMesg);
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            // The dialog appears as soon as the task is built, before execute, and stays until
            // handleDownloadResult dismisses it.
            this.progressDialog.show();
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Object doInBackground(Object[] params) {
            // Runs on a background thread; the download URL is the first parameter passed to
            // execute.
            return downloadFile((String[]) params);
        }

        protected void onProgressUpdate(Object[] params) {
            updateProgress((Integer[]) params);
        }

        protected void onPostExecute(Object result) {
            handleDownloadResult((String) result);
        }

        /**
         * Opens the URL twice, once to read the content length for progress and once to stream the
         * bytes into "/Status/DP Images/" under external storage.
         */
        protected String downloadFile(String... param) {
            try {
                URLConnection connection = new URL(param[0]).openConnection();
                connection.connect();
                int fileLength = connection.getContentLength();
                String root = Environment.getExternalStorageDirectory().getPath();
                try (InputStream input = new BufferedInputStream(new URL(param[0]).openStream());
                     OutputStream output = new FileOutputStream(root + "/Status/DP Images/" + this.fileName)) {
                    byte[] data = new byte[1024];
                    long total = 0;
                    while (true) {
                        int count = input.read(data);
                        if (count == -1) {
                            break;
                        }
                        total += count;
                        // Progress is a whole percentage of the reported length: 512 of 2048 bytes
                        // read gives 100 * 512 / 2048 = 25.
                        publishProgress(new Integer[]{(int) ((100 * total) / fileLength)});
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
                // Returns null whether the download worked or failed, so handleDownloadResult
                // decides by checking for the file on storage.
                return null;
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
                return null;
            }
        }

        /**
         * The first update switches the dialog from indeterminate to a 0 to 100 bar.
         */
        protected void updateProgress(Integer... values) {
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setMax(100);
            this.progressDialog.setProgress(values[0].intValue());
            super.onProgressUpdate(values);
        }

        /**
         * Runs on the main thread after the download; the dialog goes first so a share screen
         * opened below is not covered by it.
         */
        protected void handleDownloadResult(String result) {
            this.progressDialog.dismiss();
            // updateDownloadButtons reads the activity's current position, so a swipe during the
            // download updates the buttons for the newly shown item.
            SingleDPImagesView.this.updateDownloadButtons(this.downloadBtn, this.viewBtn);
            // Passes the saved file to MediaScanner so it can be indexed and shown in gallery
            // apps.
            new MediaScanner(SingleDPImagesView.this, new File(Environment.getExternalStorageDirectory().getPath() + "/Status/DP Images/" + SingleDPImagesView.this.fileNameFromUrl(this.status.getImgUrl())));
            // Acts only if the file is now on storage; pendingAction "" or any other value leaves
            // the saved file unshared.
            if (StatusFiles.isDpImageCached(SingleDPImagesView.this.fileNameFromUrl(this.status.getImgUrl()))) {
                if (pendingAction.equals("share")) {
                    shareHelper.shareImage(StatusFiles.getDpImageFile(SingleDPImagesView.this.fileNameFromUrl(this.status.getImgUrl())));
                } else if (pendingAction.equals("whatsapp")) {
                    shareHelper.shareToWhatsapp(StatusFiles.getDpImageFile(SingleDPImagesView.this.fileNameFromUrl(this.status.getImgUrl())));
                } else if (pendingAction.equals("fbmessanger")) {
                    shareHelper.shareToMessenger(StatusFiles.getDpImageFile(SingleDPImagesView.this.fileNameFromUrl(this.status.getImgUrl())));
                } else if (pendingAction.equals("facebook")) {
                    shareHelper.shareToFacebook(StatusFiles.getDpImageFile(SingleDPImagesView.this.fileNameFromUrl(this.status.getImgUrl())));
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * The toolbar's back arrow just closes this activity.
     */
    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        public void onClick(View v) {
            SingleDPImagesView.this.finish();
        }
    }

    /**
     * Logs the URL and, when the network is reported available, sends it through JsonApiLoader;
     * any exception is caught here so the share or save that called it goes on regardless.
     */
    public void trackDownload(String url) {
        try {
            if (url != "") {
                NetworkUtils.getInstance().logDebug("REGISTER", url);
                if (NetworkUtils.getInstance().isNetworkAvailable(this)) {
                    JsonApiLoader.getInstance().fetchJson(url, new RegisterResponseHandler());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handles the server's reply to a download report: it logs the body and reads its "sucess"
     * value without using it, printing a stack trace when that key is missing.
     */
    class RegisterResponseHandler implements JsonResponseCallback {
        RegisterResponseHandler() {
        }

        @Override
        public void onResponse(int statusCode, Header[] headers, JSONObject responseBody) {
            NetworkUtils.getInstance().logDebug("Res ", "Data" + responseBody.toString());
            if (responseBody.toString() != "") {
                try {
                    responseBody.getString("sucess");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        PageChangeListener() {
        }

        public void onPageScrollStateChanged(int i) {

        }

        public void onPageSelected(int i) {
            // position is kept in step with the pager here, so every button and showStatus act on
            // the page the user sees.
            position = i;
            // Load the next page once the last loaded item is shown
            if (position == statuses.size() - 1 && totalRecords > limit * page) {
                // For example page 2, limit 20 and totalRecords 50: at the last loaded index 50 >
                // 40, so page becomes 3 and baseUrl + "&page=3" is requested; with limit 0, any
                // positive total qualifies.
                page++;
                pageUrl = baseUrl + "&page=" + page;
                loadPage(pageUrl);
            }
            // Shows the selected item right away; items from the new page appear once
            // appendStatuses runs.
            showStatus(statuses.get(position));
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }

    /**
     * Drives one page request: onStart shows the dialog, onSuccess decodes and appends the page,
     * and onFinish runs last to undo the page increment when nothing was added.
     */
    class ListLoadHandler extends AsyncHttpResponseHandler {
        ListLoadHandler() {
        }

        @Override
        public void onStart() {
            // Each request replaces the shared progressDialog field with a new dialog.
            showProgress();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                // The body is decoded as UTF-8 before parsing; a body that is not a JSON object
                // throws JSONException, which is only printed, leaving the dialog for onFinish.
                String s = new String(responseBody, "UTF-8");
                Log.e("Convert ", "decode : " + s);
                appendStatuses(new JSONObject(s));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }

        @Override
        public void onRetry(int retryNo) {
        }

        @Override
        public void onFinish() {
            // Still showing: the request failed or its body was not JSON, so no page was added;
            // the dialog goes and the next swipe to the last image asks for that page again.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                page--;
            }
        }
    }
}
