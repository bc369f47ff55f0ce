/*
 * Shows a full-screen splash with a dot progress bar while a background task posts the package
 * name to an ad server, reads the JSON reply and, when its "success" field is 1, copies the ad
 * unit IDs and a screen flag into the static AdConfig fields and initialises StartApp. When that
 * task ends, whether or not the request or parsing failed, openNextScreen waits two seconds,
 * starts either AdActivityFirst or HomeActivity, and finishes the splash. On the first launch
 * only, tracked by a boolean in the app's private preferences, a second task posts the package
 * name to a download-count endpoint. A local broadcast receiver is registered in onResume and
 * unregistered in onPause.
 */
package weltarel.vid.status.app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import weltarel.vid.status.app.HomeActivity;
import weltarel.vid.status.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import android.support.v4.content.LocalBroadcastManager;
import unnamed.AdConfig;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;
import android.support.v7.app.AppCompatActivity;

public class Ads_SplashActivity extends AppCompatActivity {

    private DilatingDotsProgressBar progressBar;
    private BroadcastReceiver registrationReceiver;
    /**
     * Key of the boolean that becomes true on the first run; nothing in this class sets it back to
     * false.
     */
    private static String installPrefKey = "install_pref_infius";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Created once, so onResume and onPause register and unregister the same receiver
        // instance.
        registrationReceiver = new RegistrationReceiver();

        progressBar = (DilatingDotsProgressBar) findViewById(R.id.progress);
        progressBar.showNow();

        // Turns off the StartApp SDK's own splash ad; this activity's layout serves as the splash.
        StartAppAd.disableSplash();

        // Navigation depends on this task finishing: its onPostExecute is what calls
        // openNextScreen.
        new FetchAdDataTask().execute();
        // the download counter is only updated on the first launch
        if (!wasLaunchedBefore())
            new UpdateCounterTask().execute();

    }

    // Returns whether the app was launched before and marks it as launched.
    private boolean wasLaunchedBefore() {
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        if (!prefs.getBoolean(installPrefKey, false)) {
            // commit() writes synchronously, so the flag is stored before the counter task starts.
            // Example: first launch reads false, writes true and returns false, so the counter
            // runs; every later launch reads true and skips it.
            prefs.edit().putBoolean(installPrefKey, true).commit();
            return false;
        }
        return true;
    }

    public void openNextScreen() {
        // Built with no Looper argument, so it binds to the calling thread's looper; the caller
        // runs on the UI thread (onPostExecute), so the Runnable runs there too.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Case-sensitive exact match: only "YES" leads to the ad screen, and any other
                // value, such as "yes", goes to HomeActivity.
                if(AdConfig.adScreenActive.equals("YES"))
                {
                    Intent i = new Intent(Ads_SplashActivity.this, AdActivityFirst.class);
                    startActivity(i);
                    // Finishing removes the splash, so Back from the next screen does not return
                    // here.
                    finish();
                }
                else
                {
                    Intent i = new Intent(Ads_SplashActivity.this, HomeActivity.class);
                    startActivity(i);
                    finish();
                }

            }
        }, 2000);
    }



    /**
     * Written on the worker thread by FetchAdDataTask; only the value 1 leads to copying the ad
     * data.
     */
    private int adStatus = 0;
    public class FetchAdDataTask extends AsyncTask<Void,Void,Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... param) {
            HttpClient client = new DefaultHttpClient();
            HttpPost request = new HttpPost("http://adserver.example/prank_adservice/getalladswithadid.php");
            try {
                // The capacity of 3 is only a sizing hint; a single pair is sent.
                List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>(3);
                list.add(new BasicNameValuePair("packagename", getPackageName()));
                request.setEntity(new UrlEncodedFormEntity(list));
                // Blocking network call, kept on the AsyncTask worker thread.
                String result = EntityUtils.toString(client.execute(request).getEntity());
                Log.i("getAdDataExit:", getPackageName() + "");
                Log.i("Response AdPopup: ", result + "");
                JSONObject obj = new JSONObject(result);
                // If "success" is missing or not numeric, getInt throws JSONException, the catch
                // below swallows it, and AdConfig keeps its earlier values.
                adStatus = obj.getInt("success");

                if(adStatus == 1)
                {
                    JSONObject ad_data_json = obj.getJSONObject("ad_data");
                    // The screen flag is read from the top-level object and the IDs from the
                    // nested "ad_data" object. A missing key throws partway, so fields assigned
                    // before it are updated, later ones stay unchanged, and StartApp is not
                    // initialised.
                    AdConfig.adScreenActive = obj.getString("is_ad_screen_active");
                    AdConfig.facebookNativeId = ad_data_json.getString("f_native_ad_id1");
                    AdConfig.nativeAdId2 = ad_data_json.getString("f_native_ad_id2");
                    AdConfig.facebookInterstitialId = ad_data_json.getString("f_interstial_ad_id1");
                    AdConfig.interstitialAdId2 = ad_data_json.getString("f_interstial_ad_id2");
                    AdConfig.facebookBannerId = ad_data_json.getString("f_banner_ad_id");
                    AdConfig.rewardAdId = ad_data_json.getString("g_reward_ad_id");
                    AdConfig.admobNativeId = ad_data_json.getString("g_native_ad_id1");
                    AdConfig.gNativeAdId2 = ad_data_json.getString("g_native_ad_id2");
                    AdConfig.admobInterstitialId = ad_data_json.getString("g_interstial_ad_id1");
                    AdConfig.gInterstitialAdId2 = ad_data_json.getString("g_interstial_ad_id2");
                    AdConfig.admobBannerId = ad_data_json.getString("g_banner_ad_id");
                    AdConfig.startAppId = ad_data_json.getString("start_app_id");
                    StartAppSDK.init(Ads_SplashActivity.this,AdConfig.startAppId,true);
                }

            } catch (ClientProtocolException e) {
            } catch (IOException | JSONException e) {
            }
            return null;

        }

        /**
         * Reached through onPostExecute on the UI thread; this is the single hand-off from the
         * splash to the next screen.
         */
        protected void onAdDataFetched(Void result) {
            super.onPostExecute(result);
            Ads_SplashActivity.this.openNextScreen();
        }

        protected void onPostExecute(Void result) {
            onAdDataFetched(result);
        }
    }

    /**
     * Runs only from UpdateCounterTask.doInBackground, so this blocking request stays off the main
     * thread. The URL is AdConfig.baseUrl with the script name appended.
     */
    private void updateDownloadCount() {
        String url = AdConfig.baseUrl + "updatedownloadcount.php";
        HttpClient client = new DefaultHttpClient();
        HttpPost request = new HttpPost(url);
        String result;
        try {
            List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
            list.add(new BasicNameValuePair("packagename", getPackageName()));
            request.setEntity(new UrlEncodedFormEntity(list));
            result = EntityUtils.toString(client.execute(request).getEntity());
            // Holds the raw reply; on failure it stays the empty string it was initialised with.
            downloadResponse = result;
            Log.i("updateDownloadCounter: ", getPackageName() + "");
        } catch (ClientProtocolException clientException) {

        } catch (IOException e) {

        }
    }

    String downloadResponse = "";

    /**
     * Runs updateDownloadCount in the background and does nothing when it finishes.
     */
    class UpdateCounterTask extends AsyncTask<Void, Void, Void> {

        private UpdateCounterTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            updateDownloadCount();

            return null;
        }

        protected void onUpdateFinished(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onUpdateFinished(aVoid);
        }

    }


    class RegistrationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("registrationComplete")) {
            }
        }
    }


    @Override
    protected void onPause() {
        // Unregistered on pause, so local broadcasts reach the receiver only while the splash is
        // in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same receiver instance is registered for two action names, one filter each.
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver, new IntentFilter("pushNotification"));
    }
}
