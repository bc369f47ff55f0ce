/*
 * Receives the parsed JSON body, status and headers from JsonApiClient.
 */
package unnamed;

import org.json.JSONObject;
import cz.msebera.android.httpclient.Header;

public interface JsonResponseListener {

    public void onResponse(int statusCode, Header[] headers, JSONObject response);

}
