/*
 * Singleton that sends GET requests through one AsyncHttpClient with URL encoding turned off,
 * passing each successful body, decoded as UTF-8, to a TextResponseListener. Failures, timeouts
 * and retries are received but not forwarded, so the listener runs only on success.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

public class TextApiClient {

    private static TextApiClient instance;

    private AsyncHttpClient client;

    /**
     * Protected, so code in this package and subclasses can build instances besides the one from
     * getInstance.
     */
    protected TextApiClient() {
        client = new AsyncHttpClient();
        // Callers encode their query values; the client's own pass would decode them again first.
        client.setURLEncodingEnabled(false);
    }

    public static TextApiClient getInstance() {

        if (instance == null) instance = new TextApiClient();

        return instance;
    }

    /**
     * No timeout is set, so the client's default applies, unlike the 120000 ms set by the JSON
     * clients.
     */
    public void fetchText(String url, final TextResponseListener listener) {
        client.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    listener.onResponse(statusCode, headers, new String(response, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {

            }

            @Override
            public void onRetry(int statusCode) {

            }
        });
    }

}
