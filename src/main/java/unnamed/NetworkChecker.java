/*
 * Reports whether the device has an active network, using ConnectivityManager.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

    Context context;

    public NetworkChecker(Context c){
        context = c;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // isConnected is not checked, so an active network that is still connecting counts as
        // available.
        return networkInfo != null;
    }
}
