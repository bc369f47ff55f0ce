/*
 * Shows a home screen of four image buttons that open the video, image, text and settings screens,
 * with interstitial and native ads shown along the way when AdConfig.adsEnabled is set. Each click
 * records its target in selectedTab, then shows a loaded Facebook interstitial, else a loaded
 * AdMob interstitial, else opens the screen at once. When an interstitial is shown, the ad's close
 * callback reads selectedTab and opens that screen. Native ads load as a chain: a Facebook native
 * scroll view first, then an AdMob native ad if that fails, then a StartApp native ad if that
 * fails too. Pressing back opens AdActivityFirst in a fresh task.
 */
package weltarel.vid.status.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

import weltarel.vid.status.app.ads.AdActivityFirst;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import unnamed.AdConfig;
import unnamed.ThemeHelper;
import android.support.v7.app.AppCompatActivity;

public class HomeActivity extends AppCompatActivity {

    public static String fontRegularFile = "CaviarDreams.ttf";
    public static String fontBoldFile = "Caviar_Dreams_Bold.ttf";

    ImageView videoButton, photosButton,
            statusButton, settingButton;


    private InterstitialAd facebookInterstitial;
    /**
     * Destination shared between the click handlers and both interstitial close callbacks: 1
     * video, 2 images, 3 text, 4 settings. It keeps its default of 0 until the first click, and
     * for 0 the close callbacks open no screen.
     */
    private int selectedTab;

    private SharedPreferences preferences;
    private int themeId;
    private com.google.android.gms.ads.InterstitialAd interstitialManager;
    private NativeAdsManager nativeAdsManager;
    private NativeAdScrollView nativeAdScrollView;
    /**
     * StartApp native loader, used only by the last fallback in showFreeAppAd; nativeAdListener
     * reads the ads it returns.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * First StartApp native ad received; it stays null until onReceiveAd gets a non-empty list.
     */
    private NativeAdDetails nativeAdDetails = null;
    /**
     * Set by showFreeAppAd from the layout; the StartApp listener fills these two views only when
     * both lookups succeeded.
     */
    private ImageView freeAppImage = null;
    private TextView freeAppTitle = null;
    /**
     * Container for the StartApp fallback ad; it stays hidden unless the AdMob native load fails.
     */
    private LinearLayout startUpNativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme setup runs before setContentView, ahead of layout inflation.
        applyTheme();
        setContentView(R.layout.activity_home);



        startUpNativeLayout = (LinearLayout) findViewById(R.id.start_up_native);
        // Hidden at start, so the StartApp block appears only once the chain reaches
        // showFreeAppAd.
        startUpNativeLayout.setVisibility(View.GONE);
        if(AdConfig.adsEnabled){
            // Starts the native ad chain: Facebook, then AdMob on error, then StartApp on error.
            loadFacebookNativeAd();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        videoButton = (ImageView) findViewById(R.id.img_video);
        photosButton = (ImageView) findViewById(R.id.img_photos);
        statusButton = (ImageView) findViewById(R.id.img_status);
        settingButton = (ImageView) findViewById(R.id.img_setting);

        // Each of the four handlers follows the same order. When an ad is shown, opening the
        // screen is left to that ad's close callback, so the screen opens after the ad rather than
        // beneath it.
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 1;
                // facebookInterstitial is assigned later in onCreate; clicks can only arrive after
                // onCreate returns, and the null check covers the case where it is still unset.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                }else if(interstitialManager.isLoaded()){
                    interstitialManager.show();
                }else{
                    // No interstitial was ready, so the screen opens now, and a StartApp ad is
                    // shown on top when ads are on.
                    startActivity(new Intent(getApplicationContext(), MainActivity_video.class));
                    if(AdConfig.adsEnabled){
                        StartAppAd.showAd(HomeActivity.this);
                    }
                }
            }
        });
        photosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Value 2 makes the close callbacks open MainActivity_imges.
                selectedTab = 2;
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                }else if(interstitialManager.isLoaded()){
                    interstitialManager.show();
                }else{
                    startActivity(new Intent(getApplicationContext(), MainActivity_imges.class));
                    if(AdConfig.adsEnabled){
                        StartAppAd.showAd(HomeActivity.this);
                    }
                }

            }
        });

        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Value 3 makes the close callbacks open MainActivity_txt.
                selectedTab = 3;
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                }else if(interstitialManager.isLoaded()){
                    interstitialManager.show();
                }else{
                    startActivity(new Intent(getApplicationContext(), MainActivity_txt.class));
                    if(AdConfig.adsEnabled){
                        StartAppAd.showAd(HomeActivity.this);
                    }
                }
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Value 4 makes the close callbacks open SettingActivity.
                selectedTab = 4;
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                }else if(interstitialManager.isLoaded()){
                    interstitialManager.show();
                }else{
                    startActivity(new Intent(getApplicationContext(), SettingActivity.class));
                    if(AdConfig.adsEnabled){
                        StartAppAd.showAd(HomeActivity.this);
                    }
                }
            }
        });

        // Created even when ads are off; it is loaded only when they are on, so otherwise
        // isAdLoaded stays false and the click handlers skip it.
        facebookInterstitial = new InterstitialAd(HomeActivity.this, AdConfig.facebookInterstitialId);

        if(AdConfig.adsEnabled) {
            facebookInterstitial.loadAd();
            try{
                // Only onInterstitialDismissed does anything. An error here just leaves the ad
                // unloaded, so clicks fall through to AdMob or to direct navigation.
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {

                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                        // Same mapping from selectedTab to screen as the click handlers. For
                        // example, a click on the photos button stores 2, and dismissing the ad
                        // opens MainActivity_imges.
                        if (selectedTab == 1) {
                            startActivity(new Intent(getApplicationContext(), MainActivity_video.class));

                        } else if (selectedTab == 2) {
                            startActivity(new Intent(getApplicationContext(), MainActivity_imges.class));

                        } else if (selectedTab == 3) {
                            startActivity(new Intent(getApplicationContext(), MainActivity_txt.class));

                        } else if (selectedTab == 4) {
                            startActivity(new Intent(getApplicationContext(), SettingActivity.class));

                        }

                        // An interstitial can be shown only once, so a new one is requested after
                        // each dismissal for the next click.
                        facebookInterstitial.loadAd();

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


        // AdMob interstitial, second in line after Facebook. Like the Facebook ad, it is always
        // constructed but given an ad unit and loaded only when ads are on.
        interstitialManager = new com.google.android.gms.ads.InterstitialAd(HomeActivity.this);
        if(AdConfig.adsEnabled) {
            try {
                interstitialManager.setAdUnitId(AdConfig.admobInterstitialId);
                interstitialManager.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Opens the screen that the click chose, then requests a fresh
                        // interstitial so a later click can show one again.
                        if (selectedTab == 1) {
                            startActivity(new Intent(getApplicationContext(), MainActivity_video.class));

                        } else if (selectedTab == 2) {
                            startActivity(new Intent(getApplicationContext(), MainActivity_imges.class));

                        } else if (selectedTab == 3) {
                            startActivity(new Intent(getApplicationContext(), MainActivity_txt.class));

                        } else if (selectedTab == 4) {
                            startActivity(new Intent(getApplicationContext(), SettingActivity.class));

                        }
                        requestInterstitial();
                    }
                    @Override
                    public void onAdOpened() {

                    }

                });
                // First load. Later loads come only from onAdClosed, so a failed first load is not
                // retried here.
                requestInterstitial();
            } catch (Exception e) {

            }
        }

    }

    /**
     * Builds a request that includes a test device entry and loads it into the AdMob interstitial;
     * called for the first load and after every close.
     */
    private void requestInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialManager.loadAd(adRequest);
    }

    /**
     * Reads the saved theme number from the "VALUES" preferences, using 3 when nothing has been
     * saved, keeps it in themeId and passes it to ThemeHelper.
     */
    public void applyTheme() {
        preferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        themeId = preferences.getInt("THEME", 3);
        // Apply the saved theme
        ThemeHelper.applyTheme(this, themeId);
    }

    /**
     * Binds an AdMob content ad to its view. Each asset view is registered with the ad view before
     * any text or image is set. setNativeAd comes last, once every view is registered and filled.
     */
    private void populateContentAd(NativeContentAd contentAd, NativeContentAdView c_adView) {
        c_adView.setHeadlineView(c_adView.findViewById(R.id.contentad_headline));
        c_adView.setImageView(c_adView.findViewById(R.id.contentad_image));
        c_adView.setBodyView(c_adView.findViewById(R.id.contentad_body));
        c_adView.setCallToActionView(c_adView.findViewById(R.id.contentad_call_to_action));
        c_adView.setLogoView(c_adView.findViewById(R.id.contentad_logo));
        c_adView.setAdvertiserView(c_adView.findViewById(R.id.contentad_advertiser));

        ((TextView) c_adView.getHeadlineView()).setText(contentAd.getHeadline());
        ((TextView) c_adView.getBodyView()).setText(contentAd.getBody());
        ((TextView) c_adView.getCallToActionView()).setText(contentAd.getCallToAction());
        ((TextView) c_adView.getAdvertiserView()).setText(contentAd.getAdvertiser());

        List<NativeAd.Image> images = contentAd.getImages();

        // Only the first image is shown, and an empty image list leaves the image view as
        // inflated.
        if (images.size() > 0) {
            ((ImageView) c_adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        // The logo may be missing; hide its view in that case.
        NativeAd.Image logoImage = contentAd.getLogo();

        // INVISIBLE rather than GONE keeps the logo's space, so the layout does not shift when an
        // ad has no logo.
        if (logoImage == null) {
            c_adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) c_adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            c_adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        c_adView.setNativeAd(contentAd);
    }

    /**
     * Binds an AdMob app-install ad to its view. It uses the ad's video controller to choose
     * between the media view and a still image. Price, store and rating are each hidden when the
     * ad has none. The video end callback only defers to the superclass.
     */
    private void populateAppInstallAd(NativeAppInstallAd appInstallAd, NativeAppInstallAdView appInstallAdView) {
        final VideoController videoController = appInstallAd.getVideoController();

        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Asset views are registered by id from the ad_app_install layout before their contents
        // are set.
        appInstallAdView.setHeadlineView(appInstallAdView.findViewById(R.id.appinstall_headline));
        appInstallAdView.setBodyView(appInstallAdView.findViewById(R.id.appinstall_body));
        appInstallAdView.setCallToActionView(appInstallAdView.findViewById(R.id.appinstall_call_to_action));
        appInstallAdView.setIconView(appInstallAdView.findViewById(R.id.appinstall_app_icon));
        appInstallAdView.setPriceView(appInstallAdView.findViewById(R.id.appinstall_price));
        appInstallAdView.setStarRatingView(appInstallAdView.findViewById(R.id.appinstall_stars));
        appInstallAdView.setStoreView(appInstallAdView.findViewById(R.id.appinstall_store));

        ((TextView) appInstallAdView.getHeadlineView()).setText(appInstallAd.getHeadline());
        ((TextView) appInstallAdView.getBodyView()).setText(appInstallAd.getBody());
        ((Button) appInstallAdView.getCallToActionView()).setText(appInstallAd.getCallToAction());
        ((ImageView) appInstallAdView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());

        MediaView mediaView = (MediaView) appInstallAdView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) appInstallAdView.findViewById(R.id.appinstall_image);

        // Show the media view for video ads, otherwise the first image.
        if (videoController.hasVideoContent()) {
            appInstallAdView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            appInstallAdView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            if (appInstallAd.getImages().size() > 0) {
                mainImageView.setImageDrawable(appInstallAd.getImages().get(0).getDrawable());
            }
        }

        // The optional fields follow one rule: a null value hides the view with INVISIBLE, keeping
        // its space. For example, a free app with no price leaves a blank gap where the price
        // would be.
        if (appInstallAd.getPrice() == null) {
            appInstallAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            appInstallAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) appInstallAdView.getPriceView()).setText(appInstallAd.getPrice());
        }

        if (appInstallAd.getStore() == null) {
            appInstallAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            appInstallAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) appInstallAdView.getStoreView()).setText(appInstallAd.getStore());
        }

        // The rating is a boxed number, so it is unboxed with floatValue for the RatingBar only
        // after the null check.
        if (appInstallAd.getStarRating() == null) {
            appInstallAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) appInstallAdView.getStarRatingView())
                    .setRating(appInstallAd.getStarRating().floatValue());
            appInstallAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        appInstallAdView.setNativeAd(appInstallAd);
    }

    /**
     * Second step of the native chain, called from the Facebook onAdError. It asks AdMob for
     * either an app-install or a content ad, both shown in fl_adplaceholder, and falls back to
     * showFreeAppAd if loading fails. Nothing is loaded when ads are off.
     */
    private void loadNativeAds() {
        // Hides the StartApp block again, since this step may replace an earlier fallback attempt.
        startUpNativeLayout.setVisibility(View.GONE);
        if(AdConfig.adsEnabled){

            AdLoader.Builder builder;
            // An empty admobNativeId means no id was set, so the fallback id is used. Any other
            // value, even one that is not a valid id, is used as given.
            if(!AdConfig.admobNativeId.equals("")){
                builder = new AdLoader.Builder(this, AdConfig.admobNativeId);
            }else{
                builder = new AdLoader.Builder(this, AdConfig.admobNativeFallbackId);
            }



            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    FrameLayout frameLayout =
                            (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.ad_app_install, null);
                    populateAppInstallAd(appInstallAd, adView);
                    // Clearing the placeholder first keeps exactly one ad in it, whichever format
                    // arrives.
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });

            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {
                    FrameLayout frameLayout =
                            (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.ad_content, null);
                    populateContentAd(contentAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });

            // Default video options, with no settings changed.
            VideoOptions videoOptions = new VideoOptions.Builder().build();

            builder.withNativeAdOptions(new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build());

            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Third step of the chain: an AdMob native failure with any error code moves
                    // on to the StartApp ad.
                    showFreeAppAd();
                }
            }).build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows the start-up native block, looks up its image and title views, and asks StartApp for
     * three native ads with bitmaps downloaded automatically. The result goes to nativeAdListener,
     * which shows only the first ad.
     */
    private void showFreeAppAd() {

        // The block is made visible before the load, so it shows with its inflated contents until
        // an ad arrives or the load fails.
        startUpNativeLayout.setVisibility(View.VISIBLE);

        freeAppImage = (ImageView) findViewById(R.id.imgFreeApp);
        freeAppTitle = (TextView) findViewById(R.id.txtFreeApp);

        if (freeAppTitle != null) {

        }
        freeAppImage = (ImageView) findViewById(R.id.imgFreeApp);
        freeAppTitle = (TextView) findViewById(R.id.txtFreeApp);

        if (freeAppTitle != null) {

        }
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(3)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(3), nativeAdListener);
    }

    /**
     * Handles the StartApp result. On success it takes the first ad, records an impression and
     * fills the image and title. On failure it hides the block again.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        public void onReceiveAd(Ad ad) {
            // get the first native ad in the array
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            // An empty list leaves nativeAdDetails unchanged, so nothing is displayed when no
            // earlier ad was stored.
            if(ads.size()>0)
                nativeAdDetails = ads.get(0);

            if (nativeAdDetails != null) {
                // send the impression
                nativeAdDetails.sendImpression(HomeActivity.this);

                // display the native ad
                if (freeAppImage != null && freeAppTitle != null) {
                    // Both views are enabled before the ad's bitmap and title are put into them.
                    freeAppImage.setEnabled(true);
                    freeAppTitle.setEnabled(true);
                    freeAppImage.setImageBitmap(nativeAdDetails.getImageBitmap());
                    freeAppTitle.setText(nativeAdDetails.getTitle());
                }
            }
        }
        public void onFailedToReceiveAd(Ad ad) {
            // The block is hidden only if the title view was found; otherwise it stays visible.
            if (freeAppTitle != null) {
                startUpNativeLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * First step of the native chain. The onAdError callback calls loadNativeAds, which
     * calls showFreeAppAd when its own load fails.
     */
    public void loadFacebookNativeAd(){
        // First step of the native chain: a manager that asks Facebook for 5 native ads for the
        // horizontal scroll container.
        nativeAdsManager = new NativeAdsManager(this, AdConfig.facebookNativeId, 5);
        nativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // On a repeated load, the previous scroll view is removed first, so the container
                // never holds two.
                if (nativeAdScrollView != null){
                    ((LinearLayout) findViewById(R.id.hscrollContainer)).removeView(nativeAdScrollView);
                }
                // Each load builds a new scroll view from the manager using the HEIGHT_120
                // template and adds it to hscrollContainer.
                nativeAdScrollView = new NativeAdScrollView(HomeActivity.this, nativeAdsManager, NativeAdView.Type.HEIGHT_120);
                ((LinearLayout) findViewById(R.id.hscrollContainer)).addView(nativeAdScrollView);
            }

            @Override
            public void onAdError(AdError error) {
                // Any Facebook error passes control to the AdMob native load, which falls back to
                // StartApp in turn.
                loadNativeAds();
            }
        });
        // MediaCacheFlag.ALL asks the SDK to cache every media asset while the ads load.
        nativeAdsManager.loadAds(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
    }

    //----------------------------------------------------------------------------------------------
    // OVERRIDE BACK PRESS
    //----------------------------------------------------------------------------------------------
    public void onBackPressed() {
        // Back never reaches the default handling, which would finish this activity. Instead it
        // starts AdActivityFirst with CLEAR_TASK combined with NEW_TASK, which removes this
        // activity and everything else in the task before the new screen starts. CLEAR_TASK takes
        // effect only alongside NEW_TASK, which is why addFlags adds it rather than replacing it.
        Intent it = new Intent(this, AdActivityFirst.class);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

}
