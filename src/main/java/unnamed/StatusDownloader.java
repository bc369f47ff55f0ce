/*
 * Queues video downloads into a folder on external storage and reports their progress through a
 * shared static callback and a per-status notification. getInstance builds the download manager
 * and retry policy once, under the same lock as the instance, so startDownload must be called on
 * the instance it returns. startDownload creates the folders, builds a request through the inner
 * DownloadStarter, queues it and saves the returned download id under the file id. Each request's
 * listener updates the progress notification. On success it replaces that notification with a
 * tappable completion notice that opens the video screen; on failure it removes the notification.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.io.IOException;

import weltarel.vid.status.app.R;
import weltarel.vid.status.app.VideoViewActivity;

/**
 * This is the central class which is being used by all new downloads
 */
public class StatusDownloader {

    /**
     * single instance class
     */
    private volatile static StatusDownloader instance = null;

    /**
     * download manager and the retry policy passed to every download request
     */
    public static ThinDownloadManager downloadManager;
    /**
     * Shared by every request; null until getInstance first runs.
     */
    public static RetryPolicy retryPolicy;

    /**
     * Callback implemented by activities and fragments using downloading
     */
    public static DownloadCallback callback;

    public static StatusDownloader getInstance() {
        if (instance == null) {
            synchronized (StatusDownloader.class) {
                try {
                    if (instance == null) {

                        downloadManager = new ThinDownloadManager(10);

                        retryPolicy = new DefaultRetryPolicy();

                        instance = new StatusDownloader();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return instance;
    }

    /**
     * sets the callback for download to the instance class being used by activities and fragments
     */
    public static void setCallback(DownloadCallback callback) {
        // The callback is static, so setting a new one replaces the old one for all running
        // downloads. With null, progress reports stop but notifications continue.
        StatusDownloader.callback = callback;
    }

    /**
     * starts a new download using instance of {DownloadStarter} class
     */
    public void startDownload(Context context, String fileId, String urlToDownload, String fileName, VideoStatus videoStatus) {
        VidStatusFiles.createFolders();
        DownloadStarter downloadStarter = new DownloadStarter();
        DownloadRequest request = downloadStarter.buildRequest(context, fileId, urlToDownload, fileName, videoStatus);
        // add returns the id the manager assigns; saving it under fileId allows a later
        // cancelDownload with that id.
        int downloadId = downloadManager.add(request);
        VideoStatusPrefs.setDownloadId(context, fileId, downloadId);
    }

    /**
     * Cancel all downloads
     */
    public void cancelAll() {
        // downloadManager is null only before getInstance has run, when nothing can be queued.
        if (downloadManager != null) {
            downloadManager.cancelAll();
        }
    }

    /**
     * Cancel specific downloads specified by downloadId
     */
    public void cancelDownload(int downloadId) {
        if (downloadManager != null) {
            downloadManager.cancel(downloadId);
        }
    }

    /**
     * DownloadStarter class used to build a download request
     */
    public class DownloadStarter {
        public DownloadStarter() {
        }

        /**
         * The parameters are final because the listener's callbacks capture them and run after
         * this method has returned.
         */
        public DownloadRequest buildRequest(final Context context, final String id, String urlToDownload, final String fileName, final VideoStatus videoStatus) {
            DownloadRequest downloadRequest;

            final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(fileName)
                    .setContentText("Download in progress")
                    .setSmallIcon(R.drawable.image_roteate);


            File downRoot = new File(Environment.getExternalStorageDirectory().getPath() + "/Status/VidStatus/");

            // Names that resolve outside the download folder, such as ones containing '../', throw
            // IllegalArgumentException before any request is built.
            requireInside(downRoot, fileName);

            Uri downloadUri = Uri.parse(urlToDownload);
            Uri destinationUri = Uri.parse(downRoot + "/" + fileName);

            downloadRequest = new DownloadRequest(downloadUri)
                    .setDestinationURI(destinationUri)
                    .setPriority(DownloadRequest.Priority.LOW)
                    .setRetryPolicy(retryPolicy)
                    .setDownloadContext("Download1" + id)
                    .setDownloadListener(new DownloadStatusListener() {

                        @Override
                        public void onProgress(int downloadId, long totalBytes, long downloadedBytes, int progress) {
                            if (callback != null) {
                                callback.onDownloadProgress(id, fileName, progress);
                            }

                            mBuilder.setProgress(100, progress, false);
                            // The status id, parsed as an int, is the notification id, so each
                            // progress update replaces the same notification. A non-numeric id
                            // throws NumberFormatException.
                            nm.notify(Integer.parseInt(videoStatus.getId()), mBuilder.build());
                        }

                        @Override
                        public void onDownloadComplete(int downloadId) {
                            if (callback != null) {
                                callback.onDownloadComplete(id, fileName);
                            }

                            long timeStamp = System.currentTimeMillis();
                            Intent ii = new Intent(context, VideoViewActivity.class);
                            // A time-based action and data make each intent distinct, so
                            // FLAG_UPDATE_CURRENT does not overwrite an earlier completion's
                            // pending intent. The time cast to int also serves as the request
                            // code.
                            ii.setAction("myString" + timeStamp);
                            ii.setData(Uri.parse("mystring" + timeStamp));
                            ii.putExtra("array", videoStatus);
                            ii.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The progress notification is cancelled first, then the completion
                            // notification is posted under the same id.
                            nm.cancel(Integer.parseInt(videoStatus.getId()));
                            PendingIntent pIntent = PendingIntent.getActivity(context, (int) timeStamp, ii, PendingIntent.FLAG_UPDATE_CURRENT);
                            NotificationCompat.Builder doneBuilder = new NotificationCompat.Builder(context);
                            doneBuilder.setContentTitle(fileName)
                                    .setContentText("Download complete")
                                    .setSmallIcon(R.drawable.ic_notication)
                                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                            R.mipmap.ic_launcher))
                                    .setContentIntent(pIntent)
                                    .setProgress(0, 0, false).setAutoCancel(true);

                            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            manager.notify(Integer.parseInt(videoStatus.getId()), doneBuilder.build());
                        }

                        @Override
                        public void onDownloadFailed(int downloadId, int errorCode, String errorMessage) {
                            // Failure only removes the progress notification; the callback is not
                            // told.
                            nm.cancel(Integer.parseInt(videoStatus.getId()));
                        }
                    });

            return downloadRequest;
        }

        private void requireInside(File base, String name) {
            try {
                // The trailing separator stops a sibling such as VidStatus2 from passing the
                // prefix check. Canonical paths resolve '..' and links before the comparison.
                String basePath = base.getCanonicalPath() + File.separator;
                String targetPath = new File(base, name).getCanonicalPath();
                if (!targetPath.startsWith(basePath)) {
                    throw new IllegalArgumentException("Invalid file name: " + name);
                }
            } catch (IOException e) {
                // An IOException while resolving either path also rejects the name.
                throw new IllegalArgumentException("Invalid file name: " + name, e);
            }
        }
    }


    /**
     * Download callback interface to notify current downloads to different views of the app
     */
    public interface DownloadCallback {
        /**
         * Receives the same progress value the notification shows against a maximum of 100.
         */
        void onDownloadProgress(String fileId, String fileName, int progress);

        void onDownloadComplete(String fileId, String fileName);
    }
}
