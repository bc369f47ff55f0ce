/*
 * Shows one video status passed in under the intent extra "array": a thumbnail that turns into an
 * inline player, like and dislike toggles, share and download buttons, and a horizontal strip of
 * related videos fetched from the feed API. Playback, sharing, cancelling and opening the saved
 * copy all key off fileName, which onCreate derives from the video's name and URL extension, and
 * off isDownloaded, which toggleDownloadViews sets once that file is found in the local cache.
 * Downloads run through the StatusDownloader singleton, and observeDownloads registers a callback
 * in onCreate and onResume that drives the progress bar and finishes any share held in
 * pendingShareType. Several actions also send a fire-and-forget counter request through
 * sendStatusRequest and then try to show an interstitial ad. Landscape hides the toolbar and lets
 * the player fill the screen; portrait restores the toolbar and a header sized from the screen
 * width.
 */
package weltarel.vid.status.app;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import com.squareup.picasso.Picasso;
import com.thin.downloadmanager.DownloadStatusListener;
import cz.msebera.android.httpclient.Header;
import unnamed.AdConfig;
import unnamed.BookmarkDatabaseHelper;
import unnamed.VideoStatus;
import unnamed.NetworkUtils;
import unnamed.VidStatusFiles;
import unnamed.ThemeHelper;
import unnamed.StatusDownloader;
import unnamed.VideoStatusPrefs;
import unnamed.JsonApiClient;
import unnamed.JsonApiLoader;
import unnamed.TextApiClient;
import unnamed.TextResponseListener;
import unnamed.JsonResponseListener;
import unnamed.JsonResponseCallback;
import unnamed.RoundedCornersTransformation;
import unnamed.VideoShareHelper;
import unnamed.MediaScanner;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoViewActivity extends AppCompatActivity implements DownloadStatusListener {
    /**
     * Relative folder path joined with the platform separator; on Android, where the separator is
     * "/", it reads "Video/Video Status App".
     */
    public static final String VIDEO_FOLDER = "Video" + File.separator + "Video Status App";

    /**
     * Local file name for the current video, built in onCreate from the video name plus the URL's
     * extension. It stays empty when that derivation throws. Every cache lookup, local playback
     * path, cancel and share below reads it.
     */
    private String fileName = "";
    /**
     * Names the share target that is waiting on a download. The download-complete callback
     * compares it with fixed strings and shares the saved file to the matching target; an empty
     * value means nothing is waiting.
     */
    private String pendingShareType = "";
    private String placeholderText = "";
    /**
     * 1 once the sensor last reported a near-portrait angle, 0 otherwise. It starts at 0 as an int
     * field default, so the first near-portrait reading flips it to 1.
     */
    private int orientationState;
    LinearLayout progressLayout;
    RelativeLayout downloadLayout;
    NumberProgressBar downloadProgressBar;
    /**
     * Video shown on this screen, read from the "array" extra in onCreate. Its id keys the saved
     * like flags, the download id, progress filtering and every API request.
     */
    VideoStatus currentVideo;
    private View headerContainer;
    private LinearLayoutManager defaultLayoutManager;
    private RecyclerView relatedRecycler;
    private RelatedVideosAdapter relatedAdapter;
    VideoShareHelper shareActions;
    TextView titleText;
    TextView networkText;
    VideoView videoView;
    ImageView thumbImage;
    ImageView playIcon;
    ImageView shareLinkButton;
    ImageView downloadVideoButton;
    ImageView downloadViewButton;
    ImageView whatsappButton;
    ImageView instagramButton;
    ImageView facebookButton;
    ImageView messengerButton;
    ImageView hikeButton;
    ImageView chooseShareButton;
    LinearLayout likeButton;
    LinearLayout dislikeButton;
    TextView likeCountText;
    TextView dislikeCountText;
    ImageView likeIcon;
    ImageView dislikeIcon;
    ProgressBar relatedProgressBar;
    ImageView cancelDownloadButton;
    /**
     * Set true by toggleDownloadViews when the cached file exists. Both play handlers then play
     * the local file and skip the view-count request, instead of streaming the remote URL.
     */
    boolean isDownloaded = false;
    /**
     * Bookmark store; toggleDownloadViews adds the current video to it each time it finds the file
     * cached.
     */
    BookmarkDatabaseHelper videoStore;

    /**
     * The same list instance is handed to relatedAdapter in onCreate, so loadRelatedVideos only
     * has to append to it and call notifyDataSetChanged.
     */
    private ArrayList<VideoStatus> relatedVideos = new ArrayList<>();
    /**
     * AdMob interstitial. loadInterstitialAd reloads it after each close so that one can be ready
     * for the next tap.
     */
    private InterstitialAd adManager;
    /**
     * Created and loaded only when ads are enabled, so it stays null otherwise. Once created, it
     * requests a new ad after each dismissal.
     */
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Receives raw sensor angles. It is enabled in onCreate when the device can detect orientation
     * and disabled in onDestroy.
     */
    private OrientationEventListener orientationEventListener;
    private SharedPreferences prefs;
    /**
     * Theme index read from the "VALUES" preferences, 3 when none is stored.
     */
    private int theme;

    /**
     * Switches the layout each time the system delivers a configuration change to this activity.
     * Portrait shows the toolbar, leaves full screen and sets the header height from the screen
     * width. Landscape hides the toolbar, enters full screen and lets the header fill the window.
     * Any other orientation value leaves everything as it is.
     */
    @Override
    public void onConfigurationChanged(final Configuration config) {
        super.onConfigurationChanged(config);
        Log.d("myOri", "" + config.orientation);
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportActionBar().show();
            // Clearing FLAG_FULLSCREEN and then forcing not-fullscreen undoes the full-screen flag
            // that onCreate or the landscape branch set, so the status bar comes back.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
            // Height is the width divided by 1.78, close to a 16:9 frame: a 1080-pixel-wide screen
            // gives 1080 / 1.78 = 606.7, truncated to 606. The width keeps whatever value it last
            // had.
            params.height = (int) (metrics.widthPixels / 1.78);
        } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getSupportActionBar().hide();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerContainer.getLayoutParams();
            // Both dimensions are set on the params object the header already holds, so the player
            // area takes the whole window while the toolbar is hidden.
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Treats sensor angles within 45 degrees of 0 as upright: 30 and 330 give true, while 45, 200
     * and 315 give false. The listener reports -1 when the device lies flat, and that value also
     * counts as near portrait here.
     */
    private boolean isNearPortrait(int orientation) {
        return orientation < 45 || orientation > 315;
    }

    /**
     * Replaces forward slashes, backslashes and the platform separator with underscores so the
     * name stays a single path segment; "Love/Song" becomes "Love_Song". All other characters,
     * spaces and dots included, are kept.
     */
    private static String toFileNamePart(String name) {
        return name.replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_');
    }


    /**
     * Builds the whole screen. It applies the theme, sets a full-screen window and sets up the
     * banner and interstitial ads. Then, inside one try block, it sets up the toolbar, counts,
     * file name, related list, player and every click listener, and finally registers the download
     * callback. An exception anywhere inside that try skips the rest of the setup without a
     * message, while observeDownloads at the end still runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever ThemeHelper applies is in place when the layout
        // is inflated.
        applyTheme();
        // Starts in full screen. onConfigurationChanged later clears or restores this flag
        // according to orientation.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        dislikeButton = (LinearLayout) findViewById(R.id.LLdislike);
        likeButton = (LinearLayout) findViewById(R.id.LLlike);
        dislikeCountText = (TextView) findViewById(R.id.txtdisliketext);
        likeCountText = (TextView) findViewById(R.id.txtliketext);
        dislikeIcon = (ImageView) findViewById(R.id.imgdislike);
        likeIcon = (ImageView) findViewById(R.id.imglike);
        // Made whether or not ads are on: the share, download and view buttons all ask it for an ad.
        adManager = new InterstitialAd(this);
        // Banner fallback chain: a Facebook banner first, an AdMob banner when that one errors,
        // and the StartApp banner when AdMob also fails. The StartApp banner is shown only if a
        // StartApp id is configured.
        if (AdConfig.adsEnabled == true) {
            final com.facebook.ads.AdView fbBanner = new com.facebook.ads.AdView(VideoViewActivity.this, AdConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container1);
            adContainer.addView(fbBanner);
            fbBanner.loadAd();
            // This banner is already part of the layout. Each successful load further up the chain
            // hides it, so only one banner is visible at a time.
            final Banner startAppBanner = (Banner) findViewById(R.id.startAppBanner1);
            fbBanner.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {
                    // Facebook banner failed: fall back to an AdMob banner
                    LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container1);
                    AdView admobBanner = new AdView(VideoViewActivity.this);
                    admobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    admobBanner.setAdUnitId(AdConfig.admobBannerId);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    admobBanner.loadAd(adRequest);
                    adContainer.addView(admobBanner);
                    // Hidden before the AdMob result arrives; only onAdFailedToLoad can bring it
                    // back.
                    startAppBanner.hideBanner();
                    admobBanner.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            startAppBanner.hideBanner();
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            if (!AdConfig.startAppId.equals("")) {
                                startAppBanner.showBanner();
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

            // Exceptions thrown while attaching the listener are swallowed, and the ad has already
            // been requested by then.
            facebookInterstitial = new com.facebook.ads.InterstitialAd(this, AdConfig.facebookInterstitialId);
            if (AdConfig.adsEnabled == true) {
                facebookInterstitial.loadAd();
                try {
                    facebookInterstitial.setAdListener(new InterstitialAdListener() {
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
                            // A new request after each dismissal keeps an ad ready for the next
                            // show.
                            facebookInterstitial.loadAd();
                        }

                        @Override
                        public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

                        }
                    });
                } catch (Exception e) {

                }
            }
            if (AdConfig.adsEnabled == true) {
                try {
                    adManager.setAdUnitId(AdConfig.admobInterstitialId);
                    // Each time the AdMob interstitial closes a new one is requested, so isLoaded
                    // can turn true again before the next button tap.
                    adManager.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            loadInterstitialAd();
                        }

                        @Override
                        public void onAdLoaded() {
                        }
                    });
                    loadInterstitialAd();
                } catch (Exception e) {

                }
            }


        }
        try {

            // Shown only when no network is active at launch; nothing in this screen updates it
            // later.
            networkText = (TextView) findViewById(R.id.textView2);
            if (isNetworkAvailable()) {
                networkText.setVisibility(View.GONE);
            } else {
                networkText.setVisibility(View.VISIBLE);
            }
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle("");
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The toolbar's up arrow finishes this activity rather than navigating to a parent
            // screen.
            toolbar.setNavigationOnClickListener(new BackClickListener());
            videoStore = new BookmarkDatabaseHelper(this);
            // The caller must put a serializable VideoStatus under "array". If it is missing,
            // currentVideo is null and the next line throws, which ends the setup try block.
            this.currentVideo = (VideoStatus) getIntent().getSerializableExtra("array");

            // Counts from the intent are shown first; refreshLikeState may then replace them with
            // the last counts saved from a server reply.
            likeCountText.setText(currentVideo.getLike());
            dislikeCountText.setText(currentVideo.getDislike());

            refreshLikeState();
            try {
                // Takes the extension from the URL's last segment and appends it to the video
                // name: name "Love_Song" with URL ".../files/clip.mp4" gives "Love_Song.mp4". If
                // the last segment has no dot, or is empty, substring(-1) throws and fileName
                // stays empty.
                String fileUrl = currentVideo.getVideoUrl();
                String outName = this.getFileName(fileUrl);
                this.fileName = toFileNamePart(currentVideo.getName()+outName.substring(outName.lastIndexOf(".")));
            } catch (Exception ex) {
            }
            this.shareActions = new VideoShareHelper(this);
            // The related strip uses this horizontal, non-reversed manager.
            LinearLayoutManager layoutHorizontalManager = new LinearLayoutManager(VideoViewActivity.this, LinearLayoutManager.HORIZONTAL, false);
            relatedRecycler = (RecyclerView) findViewById(R.id.recyclerViewRelated);
            // Tells RecyclerView that its own size does not depend on the adapter contents, so
            // adding items does not force it to measure itself again.
            relatedRecycler.setHasFixedSize(true);
            defaultLayoutManager = new LinearLayoutManager(this);
            relatedRecycler.setLayoutManager(layoutHorizontalManager);
            relatedAdapter = new RelatedVideosAdapter(VideoViewActivity.this, relatedVideos);
            relatedRecycler.setAdapter(relatedAdapter);

            progressLayout = (LinearLayout) findViewById(R.id.layoutProgress);
            downloadLayout = (RelativeLayout) findViewById(R.id.RRsharedownload);

            downloadProgressBar = (NumberProgressBar) findViewById(R.id.progressBarDownloadNumber);
            cancelDownloadButton = (ImageView) findViewById(R.id.imgCancelDownload);
            // From Lollipop on, the window draws its own status bar background, which lets the
            // black color set here take effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(this.getResources().getColor(R.color.black));
            }
            this.headerContainer = (View) findViewById(R.id.layoutHeaderContainer);
            this.thumbImage = (ImageView) findViewById(R.id.imageViewThumbDetails);
            this.downloadVideoButton = (ImageView) findViewById(R.id.imgDownloadVideoDetails);
            this.downloadViewButton = (ImageView) findViewById(R.id.imgdownloadview);
            this.shareLinkButton = (ImageView) findViewById(R.id.imgShareWhatsandroid);


            // First pass, made as soon as both download buttons exist. It sets isDownloaded before
            // the play listeners are attached further down.
            this.toggleDownloadViews(downloadVideoButton, downloadViewButton);
            this.playIcon = (ImageView) findViewById(R.id.imgPlayIco);

            this.videoView = (VideoView) findViewById(R.id.video_view);
            this.titleText = (TextView) findViewById(R.id.txtVideoTitleDetails);
            // Underscores in the stored name are shown as spaces.
            this.titleText.setText(currentVideo.getName().replace("_", " "));

            this.whatsappButton = (ImageView) findViewById(R.id.imgWhtasandroidAction);
            this.instagramButton = (ImageView) findViewById(R.id.imgInstragramAction);
            this.facebookButton = (ImageView) findViewById(R.id.imgFacebookAction);
            this.messengerButton = (ImageView) findViewById(R.id.imgMessengerAction);
            this.hikeButton = (ImageView) findViewById(R.id.imgHikeAction);
            this.chooseShareButton = (ImageView) findViewById(R.id.imgShareAction);
            this.relatedProgressBar = (ProgressBar) findViewById(R.id.progressBarRelatednew);
            if (isNetworkAvailable()) {
                relatedProgressBar.setVisibility(View.VISIBLE);
            } else {
                relatedProgressBar.setVisibility(View.GONE);
            }
            // The tag is URL-encoded before it goes into the query; the id is appended as it
            // stands.
            String urlRelated = "http://videofeed.example/api/api.php?req=relatedstatus&statustype=videostatus" + "&tag=" + Uri.encode(currentVideo.getTag()) + "&id=" + currentVideo.getId();
            loadRelatedVideos(urlRelated);
            this.cancelDownloadButton.setOnClickListener(new CancelDownloadClickListener());

            // Spaces in the image URL are escaped to %20 before Picasso loads it. The same
            // placeholder covers both the loading and the error state.
            Picasso.with(this)
                    .load(currentVideo.getImgUrl().replace(" ", "%20"))
                    .placeholder(R.drawable.bg_default_album_art_empity)
                    .error(R.drawable.bg_default_album_art_empity)
                    .into(thumbImage);
            playIcon.setOnClickListener(new PlayButtonClickListener());

            // The error and completion listeners both put the thumbnail and play icon back in
            // place of the player.
            videoView.setOnErrorListener(new PlaybackErrorListener());
            videoView.setOnCompletionListener(new PlaybackCompletionListener());

            // Created with the application context and kept in a field so onDestroy can disable
            // it.
            orientationEventListener = new OrientationEventListener(getApplicationContext()) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Hand rotation back to the user setting whenever the device crosses the portrait boundary
                    boolean isNearPortrait = isNearPortrait(orientation);
                    // Only a change of side triggers a call. Tilting from 10 to 30 degrees does
                    // nothing. Crossing to 60 sets the state to 0 and requests
                    // SCREEN_ORIENTATION_USER, and coming back below 45 sets it to 1 and makes the
                    // same request again.
                    if (!isNearPortrait && orientationState == 1) {
                        orientationState = 0;
                        VideoViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    } else if (isNearPortrait && orientationState == 0) {
                        orientationState = 1;
                        VideoViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    }
                }
            };

            // When canDetectOrientation is false the listener is never enabled, so it never calls
            // setRequestedOrientation.
            if (orientationEventListener.canDetectOrientation()) {
                orientationEventListener.enable();
            }

            // Tapping the thumbnail starts playback the same way as tapping the play icon.
            findViewById(R.id.imageViewThumbDetails).setOnClickListener(new ThumbnailClickListener());
            shareLinkButton.setOnClickListener(new ShareLinkClickListener());
            // Shares only the video URL as text. Storage permission must still be granted before
            // the chooser opens, and request code 3 is the code every storage request here uses.
            whatsappButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                VideoViewActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                3);

                    } else {
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        String shareSub = "";
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, currentVideo.getVideoUrl());
                        startActivity(Intent.createChooser(sharingIntent, "" + "Share link!"));
                    }
                }
            });
            // Needs storage permission; without it the early return also skips the ad. With
            // permission it counts a share and passes the cached file to shareToInstagram if one
            // exists. Otherwise it records "instagram" in pendingShareType and starts the
            // download, so the completion callback can finish the share.
            instagramButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(
                                    VideoViewActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    3);
                            return;

                        } else {
                            String urls = "http://videofeed.example/api/api.php?req=sharestatus&statustype=videostatus";
                            String url = urls + "&id=" + currentVideo.getId();
                            sendStatusRequest(url);
                            shareActions.prepareVideo(currentVideo);
                            if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(
                                        VideoViewActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        3);
                            } else if (VidStatusFiles.isVidStatusCached(fileName)) {
                                shareActions.shareToInstagram(VidStatusFiles.getVidStatusFile(fileName));
                            } else {
                                pendingShareType = "instagram";
                                // The download is keyed by the video id so observeDownloads can
                                // match its progress and completion to this screen. Spaces in the
                                // URL are escaped first.
                                StatusDownloader.getInstance().startDownload(VideoViewActivity.this,
                                        currentVideo.getId(),
                                        currentVideo.getVideoUrl().replace(" ", "%20"),
                                        fileName,
                                        currentVideo);
                            }
                        }
                    } catch (Exception e) {
                    }


                    // The ad follows the share attempt even when that attempt threw. When no AdMob
                    // interstitial is loaded, the StartApp ad is shown instead.
                    if (adManager.isLoaded() == true) {
                        adManager.show();
                    } else {
                        StartAppAd.showAd(VideoViewActivity.this);

                    }

                }
            });
            // Sends the video URL as plain text directly to the app with package
            // com.facebook.orca. If no such app is installed, a toast asks the user to install it.
            // The ad follows either way.
            facebookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, currentVideo.getVideoUrl());
                    intent.setType("text/plain");
                    intent.setPackage("com.facebook.orca");
                    try {
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(VideoViewActivity.this, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                    }


                    if (adManager.isLoaded() == true) {
                        adManager.show();
                    } else {
                        StartAppAd.showAd(VideoViewActivity.this);

                    }
                }
            });
            // Same direct text share as the button above, with no ad afterwards.
            messengerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, currentVideo.getVideoUrl());
                    intent.setType("text/plain");
                    intent.setPackage("com.facebook.orca");
                    try {
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(VideoViewActivity.this, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                    }

                }
            });
            // Also targets com.facebook.orca with the URL as text, then shows an ad.
            hikeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_TEXT, currentVideo.getVideoUrl());
                    intent.setType("text/plain");
                    intent.setPackage("com.facebook.orca");
                    try {
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException ex) {
                        Toast.makeText(VideoViewActivity.this, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
                    }

                    if (adManager.isLoaded() == true) {
                        adManager.show();
                    } else {
                        StartAppAd.showAd(VideoViewActivity.this);

                    }
                }
            });
            // Lets the user pick any app that accepts plain text. A failure to open the chooser is
            // ignored, and the ad is shown after it.
            chooseShareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareSub = "";
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, currentVideo.getVideoUrl());
                        startActivity(Intent.createChooser(sharingIntent, "choose one"));

                    } catch (Exception e) {

                    }


                    if (adManager.isLoaded() == true) {
                        adManager.show();
                    } else {
                        StartAppAd.showAd(VideoViewActivity.this);

                    }
                }
            });
            // With storage permission, it counts a download. If the file is not cached yet and a
            // network is active, it swaps the share row for the progress row, disables the three
            // buttons and starts the download. The "Download Process" toast and the ad come after
            // every granted tap, including when the file is already cached or no network is
            // present.
            downloadVideoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(
                                VideoViewActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                3);

                    } else {
                        String urls = "http://videofeed.example/api/api.php?req=downlodsstatus&statustype=videostatus";
                        String url = urls + "&id=" + currentVideo.getId();
                        sendStatusRequest(url);
                        shareActions.prepareVideo(currentVideo);
                        if (!VidStatusFiles.isVidStatusCached(fileName)) {
                            if (isNetworkAvailable()) {
                                // Every progress callback repeats the same swap;
                                // onDownloadComplete and the cancel task swap the rows back.
                                progressLayout.setVisibility(View.VISIBLE);
                                downloadLayout.setVisibility(View.GONE);
                                shareLinkButton.setEnabled(false);
                                downloadVideoButton.setEnabled(false);
                                downloadViewButton.setEnabled(false);
                                StatusDownloader.getInstance().startDownload(VideoViewActivity.this,
                                        currentVideo.getId(),
                                        currentVideo.getVideoUrl().replace(" ", "%20"),
                                        fileName,
                                        currentVideo);
                            } else {
                                Toast.makeText(VideoViewActivity.this, "No Network Present", Toast.LENGTH_LONG).show();
                            }

                        }
                        Toast.makeText(VideoViewActivity.this, "Download Process", Toast.LENGTH_SHORT).show();

                        if (adManager.isLoaded() == true) {
                            adManager.show();
                        } else {
                            StartAppAd.showAd(VideoViewActivity.this);

                        }
                    }
                }
            });

            // Opens the saved copy in an external player through a FileProvider content URI, since
            // newer Android releases reject plain file URIs passed to other apps. Any failure
            // other than a missing player is dropped silently before the ad.
            downloadViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent();
                        File file = new File(Environment.getExternalStorageDirectory(), "/Status/VidStatus/" + fileName);
                        // The authority must match a provider this app declares, and the file must
                        // lie under one of that provider's roots; otherwise getUriForFile throws
                        // and the outer catch ends the attempt.
                        Uri fileUri = FileProvider.getUriForFile(VideoViewActivity.this.getApplicationContext(), "vidstatus.com.provider", new File(file.toString()));
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        // setFlags replaces every other flag with the read grant alone, which lets
                        // the receiving player open the content URI.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(fileUri, "video/mp4");
                        try {
                            startActivity(intent);
                        } catch (android.content.ActivityNotFoundException ex) {
                            Toast.makeText(VideoViewActivity.this, "No any suitable app found to play video", Toast.LENGTH_LONG).show();
                        }

                        Log.d("ddddddddddd", "" + file);
                    } catch (Exception e) {

                    }


                    if (adManager.isLoaded() == true) {
                        adManager.show();
                    } else {
                        StartAppAd.showAd(VideoViewActivity.this);

                    }
                }
            });
            // Second pass, made after both download buttons have their listeners.
            toggleDownloadViews(downloadVideoButton, downloadViewButton);
            // Dislike toggle that sends changes rather than totals. When the video is liked but
            // not disliked, a tap sends dislike=1 and like=-1, so the URL ends in
            // "&like=-1&dislike=1". When it is already disliked, a tap sends dislike=-1 and
            // like=0. Icons turn black when active and dark when not, and the server reply then
            // sets the counts.
            dislikeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int like = 0;
                    int dislike = 0;


                    if (VideoStatusPrefs.isDisliked(VideoViewActivity.this, currentVideo.getId())) {
                        VideoStatusPrefs.setDisliked(VideoViewActivity.this, currentVideo.getId(), false);
                        dislikeIcon.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.dark), PorterDuff.Mode.MULTIPLY);
                        dislike = -1;
                    } else {
                        VideoStatusPrefs.setDisliked(VideoViewActivity.this, currentVideo.getId(), true);
                        dislikeIcon.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.black), PorterDuff.Mode.MULTIPLY);
                        dislike = 1;


                        if (VideoStatusPrefs.isLiked(VideoViewActivity.this, currentVideo.getId())) {
                            VideoStatusPrefs.setLiked(VideoViewActivity.this, currentVideo.getId(), false);
                            likeIcon.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.dark), PorterDuff.Mode.MULTIPLY);
                            like = -1;
                        }


                    }

                    sendLikeUpdate("http://videofeed.example/api/api.php?req=statuslike&id=" + currentVideo.getId() + "&like=" + like + "&dislike=" + dislike);

                }
            });
            // Mirror of the dislike toggle. From neither state a tap sends like=1&dislike=0, from
            // disliked it sends like=1&dislike=-1, and from liked it sends like=-1&dislike=0. The
            // local flags are saved before the request, so they change even when no network is
            // available and nothing is sent.
            likeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    int like = 0;
                    int dislike = 0;


                    if (VideoStatusPrefs.isLiked(VideoViewActivity.this, currentVideo.getId())) {
                        VideoStatusPrefs.setLiked(VideoViewActivity.this, currentVideo.getId(), false);
                        likeIcon.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.dark), PorterDuff.Mode.MULTIPLY);
                        like = -1;
                    } else {
                        VideoStatusPrefs.setLiked(VideoViewActivity.this, currentVideo.getId(), true);
                        likeIcon.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.black), PorterDuff.Mode.MULTIPLY);
                        like = 1;

                        if (VideoStatusPrefs.isDisliked(VideoViewActivity.this, currentVideo.getId())) {
                            VideoStatusPrefs.setDisliked(VideoViewActivity.this, currentVideo.getId(), false);
                            dislikeIcon.setColorFilter(ContextCompat.getColor(VideoViewActivity.this, R.color.dark), PorterDuff.Mode.MULTIPLY);
                            dislike = -1;
                        }


                    }
                    sendLikeUpdate("http://videofeed.example/api/api.php?req=statuslike&id=" + currentVideo.getId() + "&like=" + like + "&dislike=" + dislike);


                }
            });


        } catch (Exception e) {
        }
        // Runs even when the setup above threw, and again from onResume.
        observeDownloads();

    }

    /**
     * These DownloadStatusListener callbacks do nothing; this screen gets progress and completion
     * through the callback set in observeDownloads.
     */
    @Override
    public void onDownloadComplete(int id) {

    }

    @Override
    public void onDownloadFailed(int id, int errorCode, String errorMessage) {

    }

    @Override
    public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {

    }

    /**
     * Colors the like and dislike icons from the saved per-video flags, black when active and dark
     * otherwise. It then shows the last counts saved from a server reply. A stored value of "0"
     * leaves the intent's count on screen.
     */
    void refreshLikeState() {
        if (VideoStatusPrefs.isLiked(this, currentVideo.getId())) {
            likeIcon.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.MULTIPLY);
        } else {
            likeIcon.setColorFilter(ContextCompat.getColor(this, R.color.dark), PorterDuff.Mode.MULTIPLY);
        }
        if (VideoStatusPrefs.isDisliked(this, currentVideo.getId())) {
            dislikeIcon.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.MULTIPLY);
        } else {
            dislikeIcon.setColorFilter(ContextCompat.getColor(this, R.color.dark), PorterDuff.Mode.MULTIPLY);
        }
        if (!VideoStatusPrefs.getLastLike(VideoViewActivity.this, currentVideo.getId()).equals("0")) {
            likeCountText.setText(VideoStatusPrefs.getLastLike(VideoViewActivity.this, currentVideo.getId()));
        }
        if (!VideoStatusPrefs.getLastDislike(VideoViewActivity.this, currentVideo.getId()).equals("0")) {
            dislikeCountText.setText(VideoStatusPrefs.getLastDislike(VideoViewActivity.this, currentVideo.getId()));
        }
    }

    /**
     * Builds a new request each time; called once during setup and again from onAdClosed. The
     * test-device entry only applies to a device with that exact id.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        adManager.loadAd(adRequest);
    }

    /**
     * Sends a like or dislike change and, when the reply arrives, shows and stores the new totals;
     * nothing is sent without a network. The reply must contain "sucess", "like_count" and
     * "dislike_count". If any of them is missing, getString throws before the texts change and the
     * error is only printed. The totals go to the count views, the VideoStatus in memory, and the
     * per-video preferences that refreshLikeState reads.
     */
    public void sendLikeUpdate(String url) {
        if (url != "") {

            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait...");
            if (NetworkUtils.getInstance().isNetworkAvailable(this)) {
                JsonApiClient.getInstance().fetchJson(url, new JsonResponseListener() {
                    @Override
                    public void onResponse(int statusCode, Header[] headers, JSONObject response) {
                        if (response.toString() != "") {
                            try {
                                response.getString("sucess");
                                String likeCount = response.getString("like_count");
                                String disLikeCount = response.getString("dislike_count");
                                likeCountText.setText(likeCount);
                                dislikeCountText.setText(disLikeCount);
                                currentVideo.setLike(likeCount);
                                currentVideo.setDislike(disLikeCount);
                                VideoStatusPrefs.setLastDislike(VideoViewActivity.this, currentVideo.getId(), disLikeCount);
                                VideoStatusPrefs.setLastLike(VideoViewActivity.this, currentVideo.getId(), likeCount);

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }

                });

            }
        }

    }

    /**
     * Registers the download callback again each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        observeDownloads();
    }

    /**
     * Installs a callback on the StatusDownloader singleton. Progress events are ignored unless
     * their caller id equals this video's id. Completion events always run the media scan for this
     * screen's fileName, then restore the buttons and finish a pending share only for a matching
     * id.
     */
    void observeDownloads() {

        StatusDownloader.getInstance().setCallback(new StatusDownloader.DownloadCallback() {
            @Override
            public void onDownloadProgress(String callerId, String url, int progress) {
                if (callerId.equals(currentVideo.getId())) {
                    progressLayout.setVisibility(View.VISIBLE);
                    downloadLayout.setVisibility(View.GONE);
                    shareLinkButton.setEnabled(false);
                    downloadVideoButton.setEnabled(false);
                    downloadViewButton.setEnabled(false);
                    // Max is fixed at 100, so progress is read as a percentage: a value of 45
                    // fills the bar to 45 percent.
                    downloadProgressBar.setMax(100);
                    downloadProgressBar.setProgress(progress);
                    downloadProgressBar.getProgress();
                }
            }

            @Override
            public void onDownloadComplete(String callerId, String url) {

                File videoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/Status/VidStatus/" + fileName);
                // The scan runs before the caller-id check below.
                new MediaScanner(VideoViewActivity.this, videoFile);
                if (callerId.equals(currentVideo.getId())) {
                    // Rechecks the cache, which now finds the file, so the view button appears and
                    // isDownloaded is set, and later plays use the local copy.
                    toggleDownloadViews(downloadVideoButton, downloadViewButton);
                    progressLayout.setVisibility(View.GONE);
                    downloadLayout.setVisibility(View.VISIBLE);
                    shareLinkButton.setEnabled(true);
                    downloadVideoButton.setEnabled(true);
                    downloadViewButton.setEnabled(true);
                    String fileNamed = fileName;

                    // Finish a share that was waiting for this download
                    if (videoFile.exists()) {
                        // Only the exact strings compared below start a share; any other value,
                        // empty included, ends the download without one.
                        if (pendingShareType.equals("share")) {
                            shareActions.shareToDefault(VidStatusFiles.getVidStatusFile(fileNamed));
                        } else if (pendingShareType.equals("whatsapp")) {
                            shareActions.shareToWhatsapp(VidStatusFiles.getVidStatusFile(fileNamed));
                        } else if (pendingShareType.equals("hike")) {
                            shareActions.shareToHike(VidStatusFiles.getVidStatusFile(fileNamed));
                        } else if (pendingShareType.equals("messagner")) {
                            shareActions.shareToMessenger(VidStatusFiles.getVidStatusFile(fileNamed));
                        } else if (pendingShareType.equals("instagram")) {
                            shareActions.shareToInstagram(VidStatusFiles.getVidStatusFile(fileNamed));
                        } else if (pendingShareType.equals("facebook")) {

                            shareActions.shareToFacebook(VidStatusFiles.getVidStatusFile(fileNamed));
                        }
                    }

                }

            }

        });
    }

    /**
     * Handles request code 3, the code every storage request here uses, and checks only the first
     * result. A grant does nothing further, so the user has to tap the button again. A denial, or
     * an empty result such as from a cancelled dialog, shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3:
                //check if all permissions are granted
                boolean allgranted = false;
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;
                } else {
                    allgranted = false;
                }

                if (allgranted) {

                } else {

                    Toast.makeText(VideoViewActivity.this,"We Need Permission to this action",Toast.LENGTH_SHORT).show();

                }
                break;

        }
    }

    /**
     * Returns true whenever ConnectivityManager reports an active network entry at all; it does
     * not check whether that network is connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Adapter for the related strip, sharing the activity's relatedVideos list. A null entry is
     * drawn as a progress row and every other entry as a video card; loadRelatedVideos only adds
     * non-null items.
     */
    public class RelatedVideosAdapter extends RecyclerView.Adapter {
        Activity activity;
        private final int VIEW_TYPE_ITEM = 1;
        private final int VIEW_TYPE_PROGRESS = 0;
        private ArrayList<VideoStatus> items;

        /**
         * The context must be an Activity: the cast here throws otherwise, and clicks later start
         * activities through it.
         */
        public RelatedVideosAdapter(Context context, ArrayList<VideoStatus> items) {
            this.activity = (Activity) context;
            this.items = items;
        }

        public class BaseViewHolder extends RecyclerView.ViewHolder {
            public BaseViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class ProgressViewHolder extends BaseViewHolder {
            public ProgressBar spinner;

            public ProgressViewHolder(View itemView) {
                super(itemView);
                spinner = (ProgressBar) itemView.findViewById(R.id.progressBar);
            }
        }

        public class VideoViewHolder extends BaseViewHolder {
            public TextView titleText;
            ImageView thumbImage;
            LinearLayout clickArea;

            public VideoViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.txtVideoTitle);
                thumbImage = (ImageView) itemView.findViewById(R.id.imgThumbVideo);
                clickArea = (LinearLayout) itemView.findViewById(R.id.layoutItemClicked);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            bindItem(viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return makeViewHolder(viewGroup, viewType);
        }

        /**
         * Null entries get VIEW_TYPE_PROGRESS (0) and real items get VIEW_TYPE_ITEM (1);
         * makeViewHolder switches on the same two values.
         */
        @Override
        public int getItemViewType(int position) {
            if (items.get(position) != null) {
                return VIEW_TYPE_ITEM;
            } else {
                return VIEW_TYPE_PROGRESS;
            }
        }

        public void bindItem(BaseViewHolder holder, final int position) {
            if (holder.getItemViewType() == VIEW_TYPE_ITEM) {
                final VideoStatus video = this.items.get(position);
                VideoViewHolder itemHolder = (VideoViewHolder) holder;
                itemHolder.titleText.setText(video.getName().replace("_", " "));
                RoundedCornersTransformation rt = new RoundedCornersTransformation(15, 5);
                String url = video.getImgUrl().replace(" ","%20");
                Picasso.with(activity).load((getFolderUrl(url) + "200x200_" + getFileName(url)))
                        .placeholder(R.drawable.bg_default_album_art_empity)
                        .error(R.drawable.bg_default_album_art_empity)
                        .transform(rt)
                        .into(itemHolder.thumbImage);
                itemHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pauses this screen's player before leaving it for another video or link.
                        videoView.pause();
                        // Status "3" entries link out to an external video instead of playing here
                        if (video.getStatus().equals("3")) {

                            // The same download counter the download button uses is pinged first.
                            // The tag field holds the link that is opened.
                            String urls = "http://videofeed.example/api/api.php?req=downlodsstatus&statustype=videostatus";
                            String url = urls + "&id=" + video.getId();
                            sendStatusRequest(url);
                            String youtyubeUrl = video.getTag();
                            Intent yt = new Intent(Intent.ACTION_VIEW);
                            yt.setData(Uri.parse(youtyubeUrl));
                            activity.startActivity(yt);
                            activity.overridePendingTransition(-300, -300);
                        } else {
                            // Other entries open a new VideoViewActivity on top of this one, with
                            // the item under "array" and its list position under "position". This
                            // screen is not finished, so it stays on the back stack.
                            Intent intent = new Intent(activity, VideoViewActivity.class);

                            intent.putExtra("array", video);
                            intent.putExtra("position", position);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(-300, -300);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Returns null for any view type other than 0 or 1, but getItemViewType only produces
         * those two.
         */
        public BaseViewHolder makeViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder = null;
            switch (viewType) {
                case VIEW_TYPE_PROGRESS:
                    View view = LayoutInflater
                            .from(this.activity)
                            .inflate(R.layout.spical_screen_progress, parent, false);
                    viewHolder = new ProgressViewHolder(view);
                    break;
                case VIEW_TYPE_ITEM:
                    View view2 = LayoutInflater
                            .from(this.activity)
                            .inflate(R.layout.list_item_grid_video, parent, false);
                    viewHolder = new VideoViewHolder(view2);
                    break;
            }
            return viewHolder;
        }

        /**
         * Everything after the last slash. A URL with no slash is returned whole, because
         * lastIndexOf gives -1 and the start becomes 0.
         */
        String getFileName(String url) {
            String name = "";
            try {
                name = url.substring(url.lastIndexOf('/') + 1);
            } catch (Exception e) {
                name = "";
            }

            return name;
        }

        /**
         * Everything up to and including the last slash, so joining it with a prefixed file name
         * builds a path in the same folder. With no slash it returns an empty string.
         */
        String getFolderUrl(String url) {
            String done = "";
            try {
                done = url.substring(0, url.lastIndexOf('/') + 1);
            } catch (Exception e) {
                e.printStackTrace();
                done = "";
            }
            return done;
        }
    }

    /**
     * Fetches related videos as text, parses the "data" array and appends each entry to
     * relatedVideos before refreshing the adapter. It is called only once, from onCreate, and
     * never clears the list first. Without a network nothing happens, and an exception outside the
     * response callback is swallowed.
     */
    public void loadRelatedVideos(String url) {
        try {
            if (url != "") {
                NetworkUtils.getInstance().logDebug("Restorent", url);
                if (NetworkUtils.getInstance().isNetworkAvailable(this)) {
                    if (isNetworkAvailable()) {
                        relatedProgressBar.setVisibility(View.VISIBLE);
                    }
                    TextApiClient.getInstance().fetchText(url, new TextResponseListener() {
                        @Override
                        public void onResponse(int statusCode, Header[] headers, String response) {
                            // The spinner hides on any reply, before parsing, so a malformed body
                            // clears it too.
                            relatedProgressBar.setVisibility(View.GONE);
                            NetworkUtils.getInstance().logDebug("Res ", "" + response.toString());
                            if (response.toString() != "") {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.has("data")) {

                                        JSONArray dataArray = new JSONArray();

                                        if (jsonObject.has("data")) {
                                            dataArray = jsonObject.getJSONArray("data");
                                        }

                                        ArrayList<VideoStatus> all = new ArrayList<>();

                                        // Every key is optional, and a missing one leaves that
                                        // field as an empty string. If an entry is not an object,
                                        // JSONException is thrown and caught below. Items are
                                        // collected in a local list first, so in that case nothing
                                        // from the reply is added.
                                        for (int i = 0; i < dataArray.length(); i++) {

                                            VideoStatus status = new VideoStatus();

                                            JSONObject jsonchild = dataArray.getJSONObject(i);
                                            String id = "";
                                            String name = "";
                                            String img = "";
                                            String videoUrl = "";
                                            String tag = "";
                                            String downloads = "";
                                            String view = "";
                                            String share = "";
                                            String statuss = "";
                                            String datetime = "";
                                            String like = "";
                                            String dislike = "";

                                            if (jsonchild.has("id")) {
                                                id = jsonchild.getString("id");
                                            }
                                            if (jsonchild.has("name")) {
                                                name = jsonchild.getString("name");
                                            }
                                            if (jsonchild.has("imgurl")) {
                                                img = jsonchild.getString("imgurl");
                                            }
                                            if (jsonchild.has("videourl")) {
                                                videoUrl = jsonchild.getString("videourl");
                                            }
                                            if (jsonchild.has("tag")) {
                                                tag = jsonchild.getString("tag");
                                            }
                                            if (jsonchild.has("downloads")) {
                                                downloads = jsonchild.getString("downloads");
                                            }
                                            if (jsonchild.has("view")) {
                                                view = jsonchild.getString("view");
                                            }
                                            if (jsonchild.has("share")) {
                                                share = jsonchild.getString("share");
                                            }
                                            if (jsonchild.has("status")) {
                                                statuss = jsonchild.getString("status");
                                            }
                                            if (jsonchild.has("datetime")) {
                                                datetime = jsonchild.getString("datetime");
                                            }
                                            if (jsonchild.has("like")) {
                                                like = jsonchild.getString("like");
                                            }
                                            if (jsonchild.has("dislike")) {
                                                dislike = jsonchild.getString("dislike");
                                            }
                                            status.setId(id);
                                            status.setName(name);
                                            status.setImgUrl(img);
                                            status.setVideoUrl(videoUrl);
                                            status.setTag(tag);
                                            status.setDownloads(downloads);
                                            status.setView(view);
                                            status.setShare(share);
                                            status.setStatus(statuss);
                                            status.setDatetime(datetime);
                                            status.setLike(like);
                                            status.setDislike(dislike);

                                            all.add(status);
                                        }

                                        // Appending keeps the adapter's list reference, so
                                        // notifyDataSetChanged is enough to redraw the strip.
                                        relatedVideos.addAll(all);
                                        relatedAdapter.notifyDataSetChanged();


                                        // Only an empty result shows the toast; a reply without
                                        // "data" shows nothing.
                                        if (relatedVideos.isEmpty()) {
                                            relatedProgressBar.setVisibility(View.GONE);
                                            Toast.makeText(VideoViewActivity.this, "No any related videos", Toast.LENGTH_SHORT).show();

                                        }
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }

                    });

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Starts inline playback from the thumbnail. A downloaded video plays from external storage.
     * Otherwise the view counter is pinged and the remote URL is streamed. In both cases the
     * player is reset, swapped in for the thumbnail and play icon, and scaled to fit inside the
     * view.
     */
    class ThumbnailClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (isDownloaded) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                videoView.reset();
                thumbImage.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                // Local path is Status/VidStatus/ plus fileName under external storage, with
                // spaces turned into %20 before parsing.
                videoView.setVideoURI(Uri.parse((new File(Environment.getExternalStorageDirectory(),
                        "Status/VidStatus/" + fileName).toString().replace(" ", "%20"))));
                videoView.setMeasureBasedOnAspectRatioEnabled(true);
                videoView.setScaleType(ScaleType.FIT_CENTER);
                // setVideoURI prepares the video asynchronously, so playback waits for this
                // listener's onPrepared.
                videoView.setOnPreparedListener(new LocalPlayListener());

            } else {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                String urls = "http://videofeed.example/api/api.php?req=viewstatus&statustype=videostatus";
                String url = urls + "&id=" + currentVideo.getId();
                sendStatusRequest(url);
                videoView.reset();
                thumbImage.setVisibility( View.GONE);
                playIcon.setVisibility( View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoURI(Uri.parse(currentVideo.getVideoUrl()
                        .replace(" ", "%20")));
                videoView.setMeasureBasedOnAspectRatioEnabled(true);
                videoView.setScaleType(ScaleType.FIT_CENTER);
                videoView.setOnPreparedListener(new RemotePlayListener());
            }
        }

        /**
         * Both prepared listeners do the same thing: they start the video as soon as the player is
         * ready.
         */
        class RemotePlayListener implements OnPreparedListener {
            @Override
            public void onPrepared() {
                videoView.start();
            }
        }

        class LocalPlayListener implements OnPreparedListener {
            @Override
            public void onPrepared() {
                videoView.start();
            }
        }
    }

    /**
     * Shares the video URL as plain text through a chooser once storage permission is granted.
     * Without the permission it only makes the request, and the user has to tap again.
     */
    class ShareLinkClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        VideoViewActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3);

            } else {
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Marks the activity started from the chooser so it is cleared from this task when
                // the task is reset from the launcher.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                String shareSub = "";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, currentVideo.getVideoUrl());
                startActivity(Intent.createChooser(sharingIntent, "" + "Share link!"));
            }
        }
    }

    /**
     * Returns the header to its idle look. INVISIBLE, unlike GONE, keeps the player's space in the
     * layout.
     */
    class PlaybackCompletionListener implements OnCompletionListener {
        @Override
        public void onCompletion() {
            thumbImage.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * On any playback error it prints the exception, shows a toast and calls onBackPressed, then
     * restores the thumbnail; it returns false.
     */
    class PlaybackErrorListener implements OnErrorListener {
        @Override
        public boolean onError(Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Failed to play video", Toast.LENGTH_SHORT).show();
            onBackPressed();
            thumbImage.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.INVISIBLE);
            return false;
        }
    }

    /**
     * Same playback logic as ThumbnailClickListener, used by the play icon. Here the reset and
     * visibility changes are wrapped in a try, so a failure there still lets the URI be set.
     */
    class PlayButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (isDownloaded) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                try {
                    videoView.reset();
                    thumbImage.setVisibility(View.GONE);
                    playIcon.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }
                videoView.setVideoURI(Uri.parse((new File(Environment.getExternalStorageDirectory(),
                        "Status/VidStatus/" + fileName).toString().replace(" ", "%20"))));
                videoView.setMeasureBasedOnAspectRatioEnabled(true);
                videoView.setScaleType(ScaleType.FIT_CENTER);
                videoView.setOnPreparedListener(new LocalPlayListener());

            } else {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                String urls = "http://videofeed.example/api/api.php?req=viewstatus&statustype=videostatus";
                String url = urls + "&id=" + currentVideo.getId();
                sendStatusRequest(url);
                videoView.reset();
                thumbImage.setVisibility( View.GONE);
                playIcon.setVisibility( View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.setVideoURI(Uri.parse(currentVideo.getVideoUrl()
                        .replace(" ", "%20")));
                videoView.setMeasureBasedOnAspectRatioEnabled(true);
                videoView.setScaleType(ScaleType.FIT_CENTER);
                videoView.setOnPreparedListener(new RemotePlayListener());
            }
        }

        /**
         * Both prepared listeners start the video once the player is ready.
         */
        class RemotePlayListener implements OnPreparedListener {
            @Override
            public void onPrepared() {
                videoView.start();
            }
        }

        class LocalPlayListener implements OnPreparedListener {
            @Override
            public void onPrepared() {
                videoView.start();
            }
        }

    }

    /**
     * Deletes the saved file if present, resets the download buttons, then stops a running
     * download for this video.
     */
    class CancelDownloadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            File videoFile = new File(Environment.getExternalStorageDirectory(), "Status/VidStatus/" + fileName);
            if (videoFile != null && videoFile.exists()) {
                videoFile.delete();
            }
            toggleDownloadViews(downloadVideoButton, downloadViewButton);
            // A non-zero id means a download for this video is still running
            int id = VideoStatusPrefs.getDownloadId(VideoViewActivity.this, currentVideo.getId());
            if (id != 0) {
                StatusDownloader.getInstance().cancelDownload(id);
                NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification id is the video id parsed as an int, so the id must be a
                // decimal number; a non-numeric id throws here.
                nMgr.cancel(Integer.parseInt(currentVideo.getId()));
                // Restores the share row 200 ms later through a handler on the main thread, after
                // the cancel has been issued.
                new Handler().postDelayed(new DelayedResetTask(), 200);
            }
        }

        class DelayedResetTask implements Runnable {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
                downloadLayout.setVisibility(View.VISIBLE);
                shareLinkButton.setEnabled(true);
                downloadVideoButton.setEnabled(true);
                downloadViewButton.setEnabled(true);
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
     * Shows either the view button or the download button, depending on whether fileName is in the
     * local cache; when it is, also sets isDownloaded and bookmarks the video. Nothing changes
     * when the URL yields no file name, for example a URL of four characters or fewer. Exceptions,
     * including one from a null currentVideo, are swallowed.
     */
    void toggleDownloadViews(ImageView ivDownload, ImageView ivView) {
        try {
            String name = getFileName(currentVideo.getVideoUrl());
            if (!name.equals("")) {
                if (VidStatusFiles.isVidStatusCached(fileName)) {
                    ivView.setVisibility(View.VISIBLE);
                    ivDownload.setVisibility(View.GONE);
                    this.isDownloaded = true;
                    videoStore.insertBookmark(currentVideo);
                } else {
                    ivView.setVisibility(View.GONE);
                    ivDownload.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Last path segment of a URL longer than four characters: ".../files/clip.mp4" gives
     * "clip.mp4". Shorter strings give an empty name, which toggleDownloadViews takes to mean
     * there is no file.
     */
    String getFileName(String url) {
        String name = "";
        if (url.length() > 4) {
            try {
                name = url.substring(url.lastIndexOf('/') + 1);
            } catch (Exception e) {
                name = "";
            }

        }

        return name;
    }

    /**
     * Fire-and-forget counter request used for views, shares and downloads. Without a network
     * nothing is sent. The reply is only logged and checked for a "sucess" key; a missing key is
     * printed and not reported further.
     */
    public void sendStatusRequest(String url) {
        try {
            if (url != "") {
                NetworkUtils.getInstance().logDebug("REGISTER", url);


                if (NetworkUtils.getInstance().isNetworkAvailable(this)) {

                    JsonApiLoader.getInstance().fetchJson(url, new JsonResponseCallback() {
                        @Override
                        public void onResponse(int statusCode, Header[] headers, JSONObject response) {

                            NetworkUtils.getInstance().logDebug("Res ", "Data" + response.toString());
                            if (response.toString() != "") {
                                try {
                                    response.getString("sucess");
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }

                    });


                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener holds this screen and keeps the orientation sensor on until it is disabled.
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }

    /**
     * Reads the saved theme index, 3 when none is stored, and hands it to ThemeHelper. onCreate
     * calls it first, before the window flags and the layout are set.
     */
    public void applyTheme() {
        prefs = getSharedPreferences("VALUES", MODE_PRIVATE);
        theme = prefs.getInt("THEME", 3);
        ThemeHelper.applyTheme(this, theme);
    }
}
