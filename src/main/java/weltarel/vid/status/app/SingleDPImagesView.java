package weltarel.vid.status.app;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.g;
import com.facebook.ads.h;
import com.facebook.ads.j;
import com.facebook.ads.l;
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

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.BannerAd;
import unnamed.AdManager;
import unnamed.ActivityCompat;
import unnamed.BaseFragment;
import unnamed.FragmentManager;
import unnamed.PagerFragmentAdapter;
import unnamed.ContextCompat;
import unnamed.AsyncHttpClient;
import unnamed.ResponseHandler;
import unnamed.Header;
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
import unnamed.ActionBar;
import unnamed.BaseActivity;

public class SingleDPImagesView extends BaseActivity implements View.OnClickListener {
    private String pageUrl = "http://media-api.example/app/api/api.php?req=statuslist&statustype=imagestatus&";
    private ViewPager viewPager;
    private String categoryId = "0";
    private ImageButton previousButton;
    private ImageButton favouriteButton;
    private ImageButton likeButton;
    private ImageButton nextButton;
    private StatusPagerAdapter pagerAdapter;
    private ImageButton shareButton;
    private ImageButton downloadViewButton;
    private ImageButton downloadButton;
    private ImageButton whatsappButton;
    private ImageButton messengerButton;
    private ImageButton facebookButton;
    private AppPrefs likeStorage;
    private ArrayList<TextStatus> statuses;
    private String baseUrl = "http://media-api.example/app/api/api.php?req=statuslist&statustype=imagestatus&";
    private String pendingAction = "", pendingUrl = "";
    private TextView likeCountText;
    private TextView positionText;
    private TextView totalText;
    ShareHelper statusSaver;
    private int limit = 0;
    private int page = 0;
    private int position = 0;
    private int totalRecords = 0;
    private AdManager adManager;
    private ProgressDialog progressDialog;
    private j facebookInterstitial;
    private SharedPreferences prefs;
    private int theme;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme();
        setContentView(R.layout.activity_single_dpimages_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        statusSaver = new ShareHelper(this);
        if (AdConfig.adsEnabled) {
            final h fbBanner = new h(this, AdConfig.facebookBannerId, g.c);
            ((LinearLayout) findViewById(R.id.banner_container3)).addView(fbBanner);
            fbBanner.a();
            final Banner startAppBanner = findViewById(R.id.startAppBanner3);
            fbBanner.setAdListener(new com.facebook.ads.e() {
                public void a(com.facebook.ads.b ad, com.facebook.ads.d adError) {
                    final LinearLayout layout = findViewById(R.id.banner_container3);
                    final BannerAd adBanner = new BannerAd(SingleDPImagesView.this);
                    adBanner.setAdSize(AdSize.a);
                    adBanner.setAdUnitId(AdConfig.admobBannerId);
                    adBanner.loadAd(new AdRequest.Builder().build());
                    layout.addView(adBanner);
                    startAppBanner.hideBanner();
                    adBanner.setAdListener(new AdListener() {
                        public void b() {
                            super.b();
                            startAppBanner.hideBanner();
                            layout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            // Fall back to the StartApp banner
                            if (AdConfig.startAppId != "") {
                                startAppBanner.showBanner();
                                layout.setVisibility(View.GONE);
                            }
                        }
                    });
                }

                public void b(com.facebook.ads.b ad) {
                }

                public void c(com.facebook.ads.b ad) {
                }

                public void a(com.facebook.ads.b ad) {
                    startAppBanner.hideBanner();
                }
            });
        }
        facebookInterstitial = new j(this, AdConfig.facebookInterstitialId);
        if (AdConfig.adsEnabled) {
            facebookInterstitial.a();
            try {
                this.facebookInterstitial.a(new l() {
                    @Override
                    public void d(com.facebook.ads.b ad) {
                    }

                    @Override
                    public void e(com.facebook.ads.b ad) {
                        facebookInterstitial.a();
                    }

                    @Override
                    public void a(com.facebook.ads.b ad, com.facebook.ads.d adError) {

                    }

                    @Override
                    public void a(com.facebook.ads.b ad) {

                    }

                    @Override
                    public void b(com.facebook.ads.b ad) {

                    }

                    @Override
                    public void c(com.facebook.ads.b ad) {

                    }
                });
            } catch (Exception e) {
            }
        }
        this.adManager = new AdManager(this);
        if (AdConfig.adsEnabled) {
            try {
                this.adManager.setAdUnitId(AdConfig.admobInterstitialId);
                this.adManager.setAdListener(new AdListener() {
                    public void c() {
                        SingleDPImagesView.this.loadInterstitialAd();
                    }

                    public void b() {
                    }
                });
                loadInterstitialAd();
            } catch (Exception e2) {
            }
        }
        setupViews();
        ActionBar actionBar = getSupportActionBar();
        actionBar.a("");
        actionBar.a(true);
        toolbar.setNavigationOnClickListener(new BackClickListener());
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
        }
        if (!(getIntent().getExtras() == null || !getIntent().getExtras().containsKey("position"))) {
            position = getIntent().getExtras().getInt("position");
            showStatus(statuses.get(position));
        }
        viewPager.setCurrentItem(position);
        viewPager.a(new PageChangeListener());
    }

    private void loadInterstitialAd() {
        this.adManager.loadAd(new AdRequest.Builder().b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    private void setupViews() {
        likeStorage = new AppPrefs(this);
        statuses = new ArrayList();
        pagerAdapter = new StatusPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        statuses.addAll((ArrayList) getIntent().getSerializableExtra("arraystatus"));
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
        showStatus(statuses.get(position));
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(SingleDPImagesView.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void appendStatuses(JSONObject statusObjects) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            page = Integer.parseInt(statusObjects.getString("current_page"));
            totalRecords = Integer.parseInt(statusObjects.getString("total_quotes"));
            limit = Integer.parseInt(statusObjects.getString("quote_par_page"));
        } catch (Exception e) {
        }
        statuses.addAll(new StatusJsonParser(this).parse(statusObjects, page, limit));
        pagerAdapter.notifyDataSetChanged();
    }

    void loadPage(String href) {
        AsyncHttpClient loader = new AsyncHttpClient();
        Log.d("RequestedURL", "" + href);
        loader.a(href, new ListLoadHandler());
    }

    public void onClick(View v) {
        TextStatus currentStatus = statuses.get(position);
        switch (v.getId()) {
            case R.id.ibfacebook:
                trackDownload("http://media-api.example/app/api/api.php?req=downlodsstatus&statustype=videostatus&id=" + currentStatus.getId());
                statusSaver.saveStatus(currentStatus);
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                    return;
                } else if (StatusFiles.exists(fileNameFromUrl(currentStatus.getUrl()))) {
                    statusSaver.shareToFacebook(StatusFiles.getFile(fileNameFromUrl(currentStatus.getUrl())));
                    return;
                } else {
                    pendingAction = "facebook";
                    pendingUrl = "";
                    pendingUrl = currentStatus.getUrl();
                    new StatusDownloadTask(fileNameFromUrl(currentStatus.getUrl()), "Preparing for sharing", downloadButton, downloadViewButton).execute(new String[]{pendingUrl});
                    return;
                }
            case R.id.ibtnengigernalshare:
                if (this.adManager.isLoaded()) {
                    this.adManager.show();
                } else {
                    StartAppAd.showAd(this);
                }
                trackDownload("http://media-api.example/app/api/api.php?req=downlodsstatus&statustype=videostatus&id=" + currentStatus.getId());
                statusSaver.saveStatus(currentStatus);
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                    return;
                } else if (StatusFiles.exists(fileNameFromUrl(currentStatus.getUrl()))) {
                    statusSaver.share(StatusFiles.getFile(fileNameFromUrl(currentStatus.getUrl())));
                    return;
                } else {
                    pendingAction = "share";
                    pendingUrl = "";
                    pendingUrl = currentStatus.getUrl();
                    new StatusDownloadTask(fileNameFromUrl(currentStatus.getUrl()), "Preparing for sharing", downloadButton, downloadViewButton).execute(new String[]{pendingUrl});
                    return;
                }
            case R.id.ibtnengimessanger:
                Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.putExtra("android.intent.extra.TEXT", currentStatus.getUrl());
                sendIntent.setType("text/plain");
                sendIntent.setPackage("com.facebook.orca");
                try {
                    startActivity(sendIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Please Install Facebook Messenger", 1).show();
                }
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                if (this.adManager.isLoaded()) {
                    this.adManager.show();
                    return;
                } else {
                    StartAppAd.showAd(this);
                    return;
                }
            case R.id.ibtnengwhatsup:
                trackDownload("http://media-api.example/app/api/api.php?req=downlodsstatus&statustype=videostatus&id=" + currentStatus.getId());
                statusSaver.saveStatus(currentStatus);
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                    return;
                } else {
                    Intent sendIntent2 = new Intent("android.intent.action.SEND");
                    sendIntent2.setType("text/plain");
                    sendIntent2.addFlags(524288);
                    sendIntent2.putExtra("android.intent.extra.SUBJECT", "");
                    sendIntent2.putExtra("android.intent.extra.TEXT", currentStatus.getUrl());
                    startActivity(Intent.createChooser(sendIntent2, "Share link!"));
                }
                if (this.adManager.isLoaded()) {
                    this.adManager.show();
                    return;
                } else {
                    StartAppAd.showAd(this);
                    return;
                }
            case R.id.ibtnlike:
                if (likeStorage.getInt("LIKED" + currentStatus.getId(), 0) == 0) {
                    likeButton.setImageResource(R.drawable.ic_liked);
                    likeStorage.putInt("LIKED" + currentStatus.getId(), 1);
                    new WebView(getApplicationContext()).loadUrl("http://media-api.example/app/api/api.php?req=viewstatus&id=" + currentStatus.getId());
                    likeCountText.setText((Integer.parseInt(currentStatus.getLikes().toString()) + 1) + " likes");
                    Toast toast = Toast.makeText(getApplicationContext(), "Thanks for Liked this Status", 1);
                    toast.setGravity(17, 0, 0);
                    toast.show();
                    currentStatus.setLikes("" + (Integer.parseInt(currentStatus.getLikes().toString()) + 1));
                    statuses.set(position, currentStatus);
                } else {
                    likeStorage.putInt("LIKED" + currentStatus.getId(), 0);
                    likeButton.setImageResource(R.drawable.ic_like);
                    likeCountText.setText((Integer.parseInt(currentStatus.getLikes().toString()) - 1) + " likes");
                    currentStatus.setLikes("" + (Integer.parseInt(currentStatus.getLikes().toString()) - 1));
                    statuses.set(position, currentStatus);
                }
                updateLikeIcon(currentStatus.getId());
                return;
            case R.id.ibtnnext:
                if (position <= statuses.size() - 1) {
                    viewPager.setCurrentItem(position + 1);
                    showStatus(statuses.get(position));
                    return;
                }
                return;
            case R.id.ibtnpriv:
                if (position > 0) {
                    viewPager.setCurrentItem(position - 1);
                    showStatus(statuses.get(position));
                    return;
                }
                return;
            case R.id.imgdownload:
                if (this.adManager.isLoaded()) {
                    this.adManager.show();
                } else {
                    StartAppAd.showAd(this);
                }
                trackDownload("http://media-api.example/app/api/api.php?req=downlodsstatus&statustype=videostatus&id=" + currentStatus.getId());
                statusSaver.saveStatus(currentStatus);
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                    return;
                } else if (!StatusFiles.exists(fileNameFromUrl(currentStatus.getUrl()))) {
                    pendingUrl = currentStatus.getUrl();
                    new StatusDownloadTask(fileNameFromUrl(currentStatus.getUrl()), "Preparing for sharing", downloadButton, downloadViewButton).execute(new String[]{pendingUrl});
                    return;
                } else {
                    return;
                }
            case R.id.imgdownloadview:
                trackDownload("http://media-api.example/app/api/api.php?req=downlodsstatus&statustype=videostatus&id=" + currentStatus.getId());
                statusSaver.saveStatus(currentStatus);
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
                    return;
                } else if (!StatusFiles.exists(fileNameFromUrl(currentStatus.getUrl()))) {
                    pendingUrl = currentStatus.getUrl();
                    new StatusDownloadTask(fileNameFromUrl(currentStatus.getUrl()), "Preparing for sharing", downloadButton, downloadViewButton).execute(new String[]{pendingUrl});
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    void showStatus(TextStatus status) {
        totalText.setText("" + totalRecords);
        positionText.setText("" + status.getPosition());
        likeCountText.setText(status.getLikes() + " Liked");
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

    void updateDownloadButtons(ImageView downloadBtn, ImageView viewBtn) {
        if (!fileNameFromUrl(statuses.get(position).getUrl()).equals("")) {
            if (StatusFiles.exists(fileNameFromUrl(statuses.get(position).getUrl()))) {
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
            return url.substring(url.lastIndexOf(47) + 1);
        } catch (Exception e) {
            return uri;
        }
    }

    public void applyTheme() {
        this.prefs = getSharedPreferences("VALUES", 0);
        this.theme = this.prefs.getInt("THEME", 3);
        ThemeHelper.setTheme(this, this.theme);
    }

    public class StatusPagerAdapter extends PagerFragmentAdapter {
        public StatusPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public BaseFragment getItem(int position) {
            return SingleImageFragment.newInstance(SingleDPImagesView.this.statuses.get(position).getUrl());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return SingleDPImagesView.this.statuses.size();
        }
    }

    class StatusDownloadTask extends AsyncTask {
        TextStatus status = SingleDPImagesView.this.statuses.get(position);
        private String fileName;
        private ImageView downloadBtn;
        private ImageView viewBtn;
        ProgressDialog progressDialog;

        private StatusDownloadTask(String name, String progressMesg, ImageView downloadBtn, ImageView viewBtn) {
            this.fileName = name;
            this.downloadBtn = downloadBtn;
            this.viewBtn = viewBtn;
            StatusFiles.createFolder();
            this.progressDialog = new ProgressDialog(SingleDPImagesView.this);
            this.progressDialog.setMessage(progressMesg);
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setProgressStyle(1);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.show();
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Object doInBackground(Object[] params) {
            return downloadFile((String[]) params);
        }

        protected void onProgressUpdate(Object[] params) {
            updateProgress((Integer[]) params);
        }

        protected void onPostExecute(Object result) {
            handleDownloadResult((String) result);
        }

        protected String downloadFile(String... param) {
            try {
                URLConnection conection = new URL(param[0]).openConnection();
                conection.connect();
                int lenghtOfFile = conection.getContentLength();
                Environment.getExternalStorageDirectory().getPath();
                InputStream input = new BufferedInputStream(new URL(param[0]).openStream());
                OutputStream output = new FileOutputStream("/sdcard/Status/DP Images/" + this.fileName);
                byte[] data = new byte[1024];
                long total = 0;
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    }
                    total += (long) count;
                    publishProgress(new Integer[]{(int) ((100 * total) / ((long) lenghtOfFile))});
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return null;
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
                return null;
            }
        }

        protected void updateProgress(Integer... values) {
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setMax(100);
            this.progressDialog.setProgress(values[0].intValue());
            super.onProgressUpdate(values);
        }

        protected void handleDownloadResult(String result) {
            this.progressDialog.dismiss();
            SingleDPImagesView.this.updateDownloadButtons(this.downloadBtn, this.viewBtn);
            new MediaScanner(SingleDPImagesView.this, new File(Environment.getExternalStorageDirectory().getPath() + "/Status/DP Images/" + SingleDPImagesView.this.fileNameFromUrl(this.status.getUrl())));
            if (StatusFiles.exists(SingleDPImagesView.this.fileNameFromUrl(this.status.getUrl()))) {
                if (pendingAction.equals("share")) {
                    statusSaver.share(StatusFiles.getFile(SingleDPImagesView.this.fileNameFromUrl(this.status.getUrl())));
                } else if (pendingAction.equals("whatsapp")) {
                    statusSaver.shareToWhatsApp(StatusFiles.getFile(SingleDPImagesView.this.fileNameFromUrl(this.status.getUrl())));
                } else if (pendingAction.equals("fbmessanger")) {
                    statusSaver.shareToMessenger(StatusFiles.getFile(SingleDPImagesView.this.fileNameFromUrl(this.status.getUrl())));
                } else if (pendingAction.equals("facebook")) {
                    statusSaver.shareToFacebook(StatusFiles.getFile(SingleDPImagesView.this.fileNameFromUrl(this.status.getUrl())));
                }
            }
            super.onPostExecute(result);
        }
    }

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        public void onClick(View v) {
            SingleDPImagesView.this.finish();
        }
    }

    public void trackDownload(String url) {
        try {
            if (url != "") {
                NetworkUtils.getInstance().log("REGISTER", url);
                if (NetworkUtils.getInstance().isOnline(this)) {
                    JsonApiLoader.getInstance().load(url, new RegisterResponseHandler());
                }
            }
        } catch (Exception e) {
        }
    }

    class RegisterResponseHandler implements JsonResponseCallback {
        RegisterResponseHandler() {
        }

        @Override
        public void onResponse(int statusCode, Header[] headers, JSONObject responseBody) {
            NetworkUtils.getInstance().log("Res ", "Data" + responseBody.toString());
            if (responseBody.toString() != "") {
                try {
                    responseBody.getString("sucess");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class PageChangeListener implements ViewPager.f {
        PageChangeListener() {
        }

        public void a(int i) {

        }

        public void b(int i) {
            position = i;
            // Load the next page once the last loaded item is shown
            if (position == statuses.size() - 1 && totalRecords > limit * page) {
                page++;
                pageUrl = baseUrl + "&page=" + page;
                loadPage(pageUrl);
            }
            showStatus(statuses.get(position));
        }

        public void a(int i, float v, int i1) {

        }
    }

    class ListLoadHandler extends ResponseHandler {
        ListLoadHandler() {
        }

        @Override
        public void onStart() {
            showProgress();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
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
    }
}
