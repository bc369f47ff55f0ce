/*
 * Shows a splash layout for one second and then opens HomeActivity. At start, and again when a
 * registration-complete broadcast arrives, it reads a stored Firebase registration id and sends it
 * to the backend with the device id. The receiver is registered for the two local broadcast
 * actions in onResume and unregistered in onPause.
 */
package weltarel.vid.status.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import android.support.v4.content.LocalBroadcastManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;
import android.support.v7.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity {

	/**
	 * In milliseconds; the timer finishes this screen and starts HomeActivity after this delay.
	 */
	long splashDelay = 1000; //1 seconds
	private static String logTag = "AlbumsAct";
    private BroadcastReceiver registrationReceiver;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);

		//android_id is a unique code or ID which identifies the device

		String deviceId = Settings.Secure.getString(SplashScreen.this.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		Log.d("android_idandroid_id",""+deviceId);
		// The same receiver instance is registered for both actions in onResume, so the one
		// unregister call in onPause removes it from both.
		registrationReceiver = new RegistrationReceiver();
        // Sends at once if a token was already saved; otherwise the registration-complete
        // broadcast triggers it later.
        sendTokenToServer();
        Timer timer = new Timer();
		// TimerTask runs on the timer's own thread, not the UI thread.
		timer.schedule(new SplashTimerTask(), splashDelay);

	}

    @Override
    public void onResume() {
        super.onResume();

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("pushNotification"));

    }
    private void sendTokenToServer() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase_videostatustext", Context.MODE_PRIVATE);
        String regId = pref.getString("regId", null);

        // TextUtils.isEmpty treats both a missing (null) id and an empty one as not received yet.
        if (TextUtils.isEmpty(regId)) {
            Log.e(logTag, "Firebase reg id: " + "Firebase Reg Id is not received yet!");
        } else {
            Log.e(logTag, "Firebase reg id: " + regId);
            String notification_app_id = "1";

            String device_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            String requested_url = "http://status-backend.example/app/firenotification/ApplicationData.php?reuestfor=savedata";
            // For example, a token "abc" and device id "d1" give the query
            // "&notification_app_id=1&token=abc&deviceid=d1".
            String requ_url_params = "&notification_app_id=" + notification_app_id + "&token=" + regId + "&deviceid=" + device_id;
            String	request_url = requested_url+requ_url_params;
            sendRequest(request_url);
        }

    }

    class RegistrationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only registration-complete broadcasts trigger a send; push-notification broadcasts
            // reach this receiver but are ignored.
            if (intent.getAction().equals("registrationComplete")) {

                sendTokenToServer();
            }
        }
    }

    class SplashTimerTask extends TimerTask {

		@Override
		public void run() {
			// Finishing first removes the splash from the back stack, so Back from HomeActivity
			// does not return here.
			finish();
			startActivity(new Intent(SplashScreen.this,HomeActivity.class));
		}
	}

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        super.onPause();
    }

    void sendRequest(String url){
        AsyncHttpClient client = new AsyncHttpClient();
        Log.d("RequestedURL",""+url);
        client.get(url,new TokenSaveHandler());
    }
    /**
     * The server's reply is not read: success is only logged, and a failure is ignored.
     */
    class TokenSaveHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
        }

        @Override
        public void onRetry(int retryNo) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                Log.d("RequestedURL","Savd Firebse ID");

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }
    }
}
