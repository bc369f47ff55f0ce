package weltarel.vid.status.app.ads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import weltarel.vid.status.app.HomeActivity;
import weltarel.vid.status.app.R;

import unnamed.AdConfig;
import unnamed.ThemeHelper;

/**
 * The ad screen: opened after the splash when the server sets is_ad_screen_active to "YES", and by
 * Back on HomeActivity as the task's only screen. It shows a banner (Facebook, then AdMob when
 * Facebook has none; the place is hidden when neither has one) and a button on to HomeActivity.
 * Back leaves the app.
 */
public class AdActivityFirst extends AppCompatActivity {

    private FrameLayout adPlace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("VALUES", MODE_PRIVATE);
        ThemeHelper.applyTheme(this, preferences.getInt("THEME", 3));
        setContentView(R.layout.activity_ad_first);

        adPlace = (FrameLayout) findViewById(R.id.ad_place);
        if (AdConfig.adsEnabled) {
            loadFacebookBanner();
        } else {
            adPlace.setVisibility(View.GONE);
        }

        Button startButton = (Button) findViewById(R.id.btn_start);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdActivityFirst.this, HomeActivity.class));
                finish();
            }
        });
    }

    private void loadFacebookBanner() {
        AdView fbBanner = new AdView(this, AdConfig.facebookBannerId, AdSize.BANNER_HEIGHT_50);
        fbBanner.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loadAdMobBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adPlace.addView(fbBanner);
        fbBanner.loadAd();
    }

    private void loadAdMobBanner() {
        adPlace.removeAllViews();
        com.google.android.gms.ads.AdView adMobBanner = new com.google.android.gms.ads.AdView(this);
        adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adMobBanner.setAdUnitId(AdConfig.admobBannerId);
        adMobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adPlace.setVisibility(View.GONE);
            }
        });
        adPlace.addView(adMobBanner);
        adMobBanner.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // This screen is the task's only one (the splash and HomeActivity finish or clear before
        // it), so finishing it leaves the app.
        finish();
    }
}
