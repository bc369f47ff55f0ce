// Stand-in for ThinDownloadManager's DownloadStatusListener (com.thin.downloadmanager, not served here).
package com.thin.downloadmanager;

/**
 * Hears about one download. ThinDownloadManager calls these on the main thread.
 */
public interface DownloadStatusListener {

    void onDownloadComplete(int id);

    void onDownloadFailed(int id, int errorCode, String errorMessage);

    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
}
