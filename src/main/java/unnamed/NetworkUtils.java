/*
 * Lazily created singleton that checks network availability and offers toast and debug-log
 * helpers. getInstance uses double-checked locking on a volatile field, so concurrent first
 * callers share one instance. isNetworkAvailable shows a toast itself whenever it returns false.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

/**
 * This is part of Multithreaded Singleton Pattern
 */
public class NetworkUtils {
    private static volatile NetworkUtils instance = null;

    public static NetworkUtils getInstance() {
        if (instance == null) {
            synchronized (NetworkUtils.class) {
                try {
                    if (instance == null) {
                        instance = new NetworkUtils();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as unavailable.
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        Boolean isAvailable = false;
        if (activeNetwork != null) {
            if (activeNetwork.isConnected()) {
                isAvailable = true;
            }
        }

        if (!isAvailable) {
            showToast(context, "No Network Present");
        }
        return isAvailable;

    }

    public void showToast(Context context, String msg) {
        Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show();
    }

    public void logDebug(String tag, String msg) {
        // Every tag gets a fixed prefix, so these logs can be filtered together.
        Log.d("OMSHANTI" + tag, msg);
    }
}
