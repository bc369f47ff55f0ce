/*
 * Shows DpImageTabFragment full screen in the fragmentnew container of the home_new layout, with
 * optional banner ads. When AdConfig.adsEnabled is set, onCreate loads an AdView into
 * banner_container5. Its listener falls back to an AdMob AdView and then to the Banner as each one
 * fails. The theme is applied before the layout is inflated, and Back sends the user to
 * HomeActivity.
 */
package weltarel.vid.status.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import android.support.v4.app.FragmentTransaction;
import unnamed.AdConfig;
import unnamed.DpImageTabFragment;
import unnamed.ThemeHelper;
import android.support.v7.app.AppCompatActivity;

public class MainActivity_imges extends AppCompatActivity {

    private SharedPreferences preferences;
    private int theme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever ThemeHelper applies is in place when home_new is
        // inflated.
        applyTheme();
        setContentView(R.layout.home_new);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        // With adsEnabled false, none of the ad views are created or loaded.
        if (AdConfig.adsEnabled) {
            final AdView fbBanner = new AdView(this, AdConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            final LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container5);
            // The AdView is added before loadAd, so it is already in the container while the
            // request runs.
            adContainer.addView(fbBanner);
            fbBanner.loadAd();

            final Banner startAppBanner = (Banner) findViewById(R.id.startAppBanner5);
            // Fallback order: an error from the AdView leads to a AdMob AdView in the same container.
            // A AdMob AdView failure shows the Banner and hides the container, guarded by the
            // startAppId check.
            fbBanner.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    // This is the same container, so the AdMob AdView is added next to the AdView
                    // already in it.
                    final LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container5);
                    final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(MainActivity_imges.this);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(AdConfig.admobBannerId);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adContainer.addView(adView);
                    // The Banner stays hidden while the AdMob AdView loads.
                    startAppBanner.hideBanner();
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            startAppBanner.hideBanner();
                            adContainer.setVisibility(View.VISIBLE);
                        }
                        @Override
                        public void onAdFailedToLoad(int error) {
                            super.onAdFailedToLoad(error);
                            if (!AdConfig.startAppId.equals("")) {
                                startAppBanner.showBanner();
                                adContainer.setVisibility(View.GONE);
                            }
                        }
                    });

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // A filled AdView keeps the Banner hidden.
                    startAppBanner.hideBanner();
                }
                @Override
                public void onAdClicked(Ad ad) {

                }
                @Override
                public void onLoggingImpression(Ad ad) {

                }

            });

        }

        // Any exception while building or committing the transaction is caught and dropped, so
        // onCreate still completes.
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragmentnew, new DpImageTabFragment());
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Records an unnamed back stack entry for this replace.
            transaction.addToBackStack(null);
            transaction.commit();
        } catch (Exception e) {
        }

    }


    @Override
    public void onBackPressed() {
        // super is not called, so this activity neither finishes nor pops the fragment entry; it
        // stays in the task under HomeActivity.
        startActivity(new Intent(this, HomeActivity.class));
    }

    /**
     * Same preference file, key and default of 3 as the other activities, so they share one theme.
     */
    public void applyTheme() {
        preferences = getSharedPreferences("VALUES", Context.MODE_PRIVATE);
        theme = preferences.getInt("THEME", 3);
        ThemeHelper.applyTheme(this, theme);
    }
}
