/*
 * Same request flow as JsonApiClient, but with its own singleton and client, delivering to a
 * JsonResponseCallback: an asynchronous GET whose successful body is decoded as UTF-8, cleaned
 * with Html.fromHtml and parsed into a JSONObject for the callback.
 */
package unnamed;

import android.text.Html;

import java.io.UnsupportedEncodingException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A helper class for fetching the JSON objects
 */
public class JsonApiLoader {

    private static JsonApiLoader instance;

    private AsyncHttpClient client;

    private JsonApiLoader() {
        client = new AsyncHttpClient();
    }

    public static JsonApiLoader getInstance() {

        // Created on the first call and returned unchanged afterwards.
        if (instance == null) instance = new JsonApiLoader();

        return instance;
    }

    public void fetchJson(String url, final JsonResponseCallback callback) {
        client.setTimeout(120000);
        client.get(url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                try {
                    callback.onResponse(statusCode, headers, new JSONObject(Html.fromHtml(new String(response, "UTF-8")).toString()));
                } catch (JSONException e) {
                    // A body that is not valid JSON is only printed; the callback is not called.
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            // Failures and timeouts are dropped, so a caller waiting on the callback gets no
            // signal.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {

            }

            @Override
            public void onRetry(int statusCode) {

            }
        });
    }



}
