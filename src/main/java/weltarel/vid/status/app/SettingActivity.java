/*
 * Settings screen offering a theme picker, surrounded by several ad networks. onCreate applies the
 * saved theme, starts a native-ad waterfall and preloads a Facebook and an AdMob interstitial. The
 * waterfall tries Facebook native ads, moves to AdMob native on error, and to StartApp native when
 * AdMob also fails. When the user picks a theme, the choice is kept in pendingTheme and written by
 * saveTheme only after a loaded interstitial is closed, or at once when none is loaded. saveTheme
 * stores both an accent color through ColorPrefs and a theme number in the VALUES preferences,
 * which applySavedTheme reads on the next creation.
 */
package weltarel.vid.status.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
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

import unnamed.AdConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.ActionBar;
import unnamed.ColorPrefs;
import android.support.v4.app.FragmentManager;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import unnamed.ThemeDialogFragment;
import unnamed.ThemeHelper;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

public class SettingActivity extends AppCompatActivity {
    RelativeLayout themeLayout;
    private SharedPreferences prefs;
    private int theme;
    /**
     * Theme number chosen in the dialog, held until an interstitial close handler passes it to
     * saveTheme.
     */
    private int pendingTheme;
    private View colorView;
    private InterstitialAd facebookInterstitial;
    /**
     * Current Facebook native scroller, kept so that a repeated onAdsLoaded can remove the old one
     * before adding a new one.
     */
    private NativeAdScrollView nativeAdScrollView;
    private NativeAdsManager nativeAdsManager;
    private LinearLayout startUpNativeLayout;
    private com.google.android.gms.ads.InterstitialAd adManager;
    /**
     * StartApp native loader used only as the last stage of the native waterfall; its results
     * arrive in adEventListener.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private NativeAdDetails nativeAdDetails = null;
    /**
     * StartApp ad views, null until loadStartAppNativeAd looks them up; the listener fills them
     * only when both were found.
     */
    private ImageView adImageView = null;
    private TextView adTextView = null;
    private AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad arg0) {
            // Only the first returned ad is shown; an impression is reported for it before its
            // image and title are bound.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds(); // get NativeAds list

            if (ads.size() > 0) {
                nativeAdDetails = ads.get(0);

            }

            // nativeAdDetails stays null when no ad has arrived, which skips the impression and
            // the binding.
            if (nativeAdDetails != null) {

                nativeAdDetails.sendImpression(SettingActivity.this);

                // Assigning Ad Components to Views
                if (adImageView != null && adTextView != null) {
                    adImageView.setEnabled(true);
                    adTextView.setEnabled(true);
                    adImageView.setImageBitmap(nativeAdDetails.getImageBitmap());
                    adTextView.setText(nativeAdDetails.getTitle());
                }
            } // End: if(nativeAdDetails != null)
        }  // End: onReceiveAd(..)

        @Override
        public void onFailedToReceiveAd(Ad arg0) {
            // On failure the StartApp block is hidden again; this only happens once
            // loadStartAppNativeAd has found the text view.
            if (adTextView != null) {
                startUpNativeLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Binds an AdMob content ad into its inflated layout: each asset view is registered with
     * adView first so the SDK can track it, then filled from the ad.
     */
    private void populateContentAd(NativeContentAd contentAd,
                                   NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(contentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());

        List<NativeAd.Image> images = contentAd.getImages();

        // Only the first image is shown; with no images the image view keeps whatever the layout
        // gives it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = contentAd.getLogo();
        // A missing logo is made INVISIBLE rather than GONE, so the layout keeps its space.
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(contentAd);

    }

    /**
     * Binds an AdMob app-install ad; unlike the content ad, it chooses between a video MediaView
     * and a static image based on the ad's video controller.
     */
    private void populateInstallAd(NativeAppInstallAd installAd,
                                   NativeAppInstallAdView adView) {
        VideoController videoController = installAd.getVideoController();

        // The callback only calls the default implementation, so the end of a video has no effect
        // here.
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }

        });

        // Apply the asset to the view.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(installAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(installAd.getBody());
        ((Button) adView.getCallToActionView()).setText(installAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(installAd.getIcon().getDrawable());
        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);
        // With video content the MediaView is registered and the image hidden; otherwise the image
        // view is registered, the MediaView hidden and the first image, if any, shown.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            if (installAd.getImages().size() > 0) {
                mainImageView.setImageDrawable(installAd.getImages().get(0).getDrawable());
            }
        }
        // Price, store and star rating are optional assets: each is made INVISIBLE, keeping its
        // space, when null and shown with its value otherwise.
        if (installAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(installAd.getPrice());
        }
        if (installAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(installAd.getStore());
        }
        if (installAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(installAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // Assign native ad object to the native view.
        adView.setNativeAd(installAd);
    }

    /**
     * Second stage of the native waterfall, reached when Facebook native ads fail. The StartApp
     * block is hidden first so only the AdMob placeholder shows.
     */
    private void  loadAdMobAds() {

        startUpNativeLayout.setVisibility(View.GONE);
        if (AdConfig.adsEnabled) {
            AdLoader.Builder builder;
            // The fallback ad unit is used when no native ID is configured.
            if (!AdConfig.admobNativeId.equals("")) {
                builder = new AdLoader.Builder(this, AdConfig.admobNativeId);
            }else{
                builder = new AdLoader.Builder(this, AdConfig.admobNativeFallbackId);
            }
            // Both native formats are requested; whichever one loads is inflated without a parent,
            // populated, then swapped into fl_adplaceholder, replacing any earlier ad.
            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                    // Show the app install ad.
                    FrameLayout frameLayout =
                            (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.ad_app_install, null);
                    populateInstallAd(appInstallAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });
            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd contentAd) {
                    // Show the content ad.
                    FrameLayout frameLayout =
                            (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    NativeContentAdView adView = (NativeContentAdView) getLayoutInflater()
                            .inflate(R.layout.ad_content, null);
                    populateContentAd(contentAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            });

            // Default video options, attached through NativeAdOptions because the loader builder
            // only accepts them in that form.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);
            // Any AdMob load failure moves the waterfall on to the StartApp stage.
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Fall back to StartApp native ads
                    loadStartAppNativeAd();
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Last stage: makes the StartApp block visible and looks up its image and text views before
     * the request, so adEventListener has views to fill when an ad arrives.
     */
    private void loadStartAppNativeAd(){
        startUpNativeLayout.setVisibility(View.VISIBLE);
        adImageView = (ImageView)findViewById(R.id.imgFreeApp);
        adTextView = (TextView)findViewById(R.id.txtFreeApp);

        if(adTextView!=null){

        }

        adImageView = (ImageView)findViewById(R.id.imgFreeApp);
        adTextView = (TextView)findViewById(R.id.txtFreeApp);

        if(adTextView!=null){

        }
        // Asks for three ads with bitmaps downloaded, although the listener displays only the
        // first.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                .setAdsNumber(3)                // Number of required ads
                .setAutoBitmapDownload(true)    // Retrieve ads with images
                .setPrimaryImageSize(3), adEventListener); // Image size
    }

    /**
     * First stage: requests up to five Facebook native ads and shows them in a horizontal
     * scroller; on error it falls through to loadAdMobAds.
     */
    public void loadFacebookNativeAds() {
        nativeAdsManager = new NativeAdsManager(this, AdConfig.facebookNativeId, 5);
        nativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // onAdsLoaded can fire again for the same manager, so the previous scroller is
                // removed before a new one is added to hscrollContainer.
                if (nativeAdScrollView != null) {
                    LinearLayout ll = (LinearLayout) findViewById(R.id.hscrollContainer);
                    ll.removeView(nativeAdScrollView);
                }

                nativeAdScrollView = new NativeAdScrollView(SettingActivity.this, nativeAdsManager, NativeAdView.Type.HEIGHT_120);
                LinearLayout ll = (LinearLayout) findViewById(R.id.hscrollContainer);
                ll.addView(nativeAdScrollView);
            }
            @Override
            public void onAdError(AdError adError) {
                loadAdMobAds();
            }
        });
        nativeAdsManager.loadAds(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applySavedTheme();
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The StartApp block starts hidden and only becomes visible if the waterfall reaches its
        // last stage.
        startUpNativeLayout = (LinearLayout) findViewById(R.id.start_up_native);
        startUpNativeLayout.setVisibility(View.GONE);
        if (AdConfig.adsEnabled) {
            loadFacebookNativeAds();
        }

        // Created whether or not ads are enabled, so facebookInterstitial is never null after onCreate
        // and the theme listener's null check always passes.
        facebookInterstitial = new InterstitialAd(this, AdConfig.facebookInterstitialId);
        if (AdConfig.adsEnabled) {
            facebookInterstitial.loadAd();
            try {
                // Only the dismiss callback does any work. If loading fails, isAdLoaded stays
                // false, so a theme pick falls through to the AdMob interstitial or an immediate
                // save.
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        // Ad failed to load
                    }

                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                        // Applies the theme picked in the dialog once this ad event fires. It then
                        // repeats the same facebookInterstitial.loadAd() call made during setup, so another
                        // ad is available for the next pick.
                        saveTheme(pendingTheme);
                        facebookInterstitial.loadAd();
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }
                });
            }catch (Exception e){}
        }


        // The AdMob interstitial is also created whether or not ads are enabled, so
        // ThemeClickListener can call isLoaded without a null check. With ads off, no load is
        // requested, so isLoaded stays false.
        adManager = new com.google.android.gms.ads.InterstitialAd(this);
        if (AdConfig.adsEnabled) {
            try {
                adManager.setAdUnitId(AdConfig.admobInterstitialId);
                adManager.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Closing the AdMob interstitial saves the pending theme and preloads the
                        // next ad, the same steps as the Facebook dismiss handler.
                        saveTheme(pendingTheme);
                        loadTestAd();
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });
                loadTestAd();
            } catch (Exception e) {}
        }

        // Same VALUES store that applySavedTheme reads; saveTheme writes through this prefs field.
        prefs = getSharedPreferences("VALUES", MODE_PRIVATE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Settings");
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener());

        themeLayout = (RelativeLayout) findViewById(R.id.LLtheme);
        themeLayout.setOnClickListener(new ThemeClickListener());
        colorView = (View) findViewById(R.id.view2);
        // A stored color of 0 is treated as none saved, leaving the swatch with its layout
        // background.
        int colorPrefs = ColorPrefs.getColor(this);
        if (colorPrefs != 0) {
            colorView.setBackgroundColor(colorPrefs);
        }
    }

    /**
     * Builds a request marked with a test device and loads it into adManager; it is called at
     * setup and after every close, so a new ad is ready for the next pick.
     */
    private void loadTestAd() {
        AdRequest testRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        adManager.loadAd(testRequest);
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finish();
        }
    }

    /**
     * Opens the theme dialog. The chosen theme is saved either at once or when an interstitial
     * closes, and confirming the change leaves for HomeActivity.
     */
    class ThemeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            final FragmentManager manager = getSupportFragmentManager();
            final ThemeDialogFragment dg = new ThemeDialogFragment();
            dg.setListener(new ThemeDialogFragment.ThemeSelectionListener() {
                @Override
                public void onThemeSelected(int theme) {
                    pendingTheme = theme;
                    // The theme is applied once the shown ad is closed
                    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                        facebookInterstitial.show();
                    }else if (adManager.isLoaded()) {
                        adManager.show();
                    }else{
                        // No interstitial is ready, so the theme is saved immediately and, with
                        // ads enabled, a StartApp ad is shown instead.
                        saveTheme(theme);
                        if (AdConfig.adsEnabled) {
                            StartAppAd.showAd(SettingActivity.this);
                        }
                    }
                }

                @Override
                public void onThemeChangeConfirmed() {
                    // Starts HomeActivity and closes this screen with no transition animation,
                    // then dismisses the dialog.
                    startActivity(new Intent(SettingActivity.this, HomeActivity.class));
                    finish();
                    overridePendingTransition(0, 0);
                    dg.dismiss();
                }
            });
            dg.show(manager, "fragment_color_chooser");
        }
    }


    /**
     * Maps a picker choice to a stored color and theme number. Choices 2 to 10 store their own
     * number, while choice 1 stores 10 and the same color as 10, so after picking 1,
     * applySavedTheme reads 10. Any other value writes nothing. Writes use apply, so they are
     * saved asynchronously but are visible to the next getInt in this process.
     */
    public void saveTheme(int theme) {
        switch (theme) {
            case 1:
                ColorPrefs.saveColor(this, Color.parseColor("#fff50079"));
                prefs.edit().putInt("THEME", 10).apply();
                break;
            case 2:
                ColorPrefs.saveColor(this, Color.parseColor("#ff4cb050"));
                prefs.edit().putInt("THEME", 2).apply();
                break;
            case 3:
                ColorPrefs.saveColor(this, Color.parseColor("#ffff5733"));
                prefs.edit().putInt("THEME", 3).apply();
                break;
            case 4:
                ColorPrefs.saveColor(this, Color.parseColor("#ff009788"));
                prefs.edit().putInt("THEME", 4).apply();
                break;
            case 5:
                ColorPrefs.saveColor(this, Color.parseColor("#ff020202"));
                prefs.edit().putInt("THEME", 5).apply();
                break;
            case 6:
                ColorPrefs.saveColor(this, Color.parseColor("#ff5c6bc0"));
                prefs.edit().putInt("THEME", 6).apply();
                break;
            case 7:
                ColorPrefs.saveColor(this, Color.parseColor("#fff44236"));
                prefs.edit().putInt("THEME", 7).apply();
                break;
            case 8:
                ColorPrefs.saveColor(this, Color.parseColor("#ff00bcd4"));
                prefs.edit().putInt("THEME", 8).apply();
                break;
            case 9:
                ColorPrefs.saveColor(this, Color.parseColor("#ff9e2cb3"));
                prefs.edit().putInt("THEME", 9).apply();
                break;
            case 10:
                ColorPrefs.saveColor(this, Color.parseColor("#fff50079"));
                prefs.edit().putInt("THEME", 10).apply();
                break;
        }
    }

    /**
     * The default of 3 matches case 3 in saveTheme. This must run before setContentView so the
     * layout inflates under the saved theme.
     */
    public void applySavedTheme() {
        // prefs is assigned here as well as in onCreate, so saveTheme has a preferences object as
        // soon as the theme has been applied.
        prefs = getSharedPreferences("VALUES", MODE_PRIVATE);
        theme = prefs.getInt("THEME", 3);
        ThemeHelper.applyTheme(this, theme);
    }
}
