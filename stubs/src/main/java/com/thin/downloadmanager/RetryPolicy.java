// Stand-in for ThinDownloadManager's RetryPolicy (com.thin.downloadmanager, not served here).
package com.thin.downloadmanager;

/**
 * How long a download may wait for the server.
 */
public interface RetryPolicy {

    /**
     * Connect and read timeout in milliseconds.
     */
    int getCurrentTimeout();
}
