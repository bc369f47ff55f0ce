// Stand-in for ThinDownloadManager's DefaultRetryPolicy (com.thin.downloadmanager, not served here).
package com.thin.downloadmanager;

public class DefaultRetryPolicy implements RetryPolicy {

    private static final int DEFAULT_TIMEOUT_MS = 5000;

    public DefaultRetryPolicy() {
    }

    @Override
    public int getCurrentTimeout() {
        return DEFAULT_TIMEOUT_MS;
    }
}
