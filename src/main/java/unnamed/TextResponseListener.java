/*
 * Receives a UTF-8 decoded body, status and headers from TextApiClient.
 */
package unnamed;

import cz.msebera.android.httpclient.Header;

public interface TextResponseListener {

    public void onResponse(int statusCode, Header[] headers, String response);

}
