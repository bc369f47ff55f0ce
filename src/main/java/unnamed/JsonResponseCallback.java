package unnamed;

import org.json.JSONObject;
import cz.msebera.android.httpclient.Header;

/**
 * Callback to be implemented as a pseudo anonymous inner class
 */
public interface JsonResponseCallback {

    /**
     * JsonApiLoader calls this only when the response body parses as JSON.
     */
    public void onResponse(int statusCode, Header[] headers, JSONObject response);

}
