/*
 * Lazily created singleton that sends GET requests through one shared AsyncHttpClient and passes
 * each successful body, parsed as a JSONObject, to a JsonResponseListener. Requests and callbacks
 * run asynchronously, and the listener runs only when the body parses.
 */
package unnamed;

import android.text.Html;

import java.io.UnsupportedEncodingException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiClient {

    private static JsonApiClient instance;

    private AsyncHttpClient client;

    private JsonApiClient() {
        client = new AsyncHttpClient();
    }

    public static JsonApiClient getInstance() {

        if (instance == null) instance = new JsonApiClient();

        return instance;
    }

    public void fetchJson(String url, final JsonResponseListener listener) {
        // Set on the shared client before every request: 120000 ms, two minutes.
        client.setTimeout(120000);
        client.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    // The body is decoded as UTF-8 and passed through Html.fromHtml, which turns
                    // HTML entities and tags into plain text, before JSON parsing.
                    listener.onResponse(statusCode, headers, new JSONObject(Html.fromHtml(new String(response, "UTF-8")).toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            // HTTP failures and timeouts are not forwarded, so the listener hears nothing.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {

            }

            @Override
            public void onRetry(int statusCode) {

            }
        });
    }

}
