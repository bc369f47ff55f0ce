// Stand-in for ThinDownloadManager (com.thin.downloadmanager, not served here): downloads for real over HttpURLConnection.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs each added request on a worker thread (higher priority first, then in the order added),
 * writes the body to the request's destination, and tells the request's listener about progress,
 * completion and failure on the main thread. A download cancelled or broken off leaves no partial file
 * and ends in onDownloadFailed.
 */
public class ThinDownloadManager {

    // the library's error codes
    private static final int ERROR_FILE_ERROR = 1001;
    private static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    private static final int ERROR_HTTP_DATA_ERROR = 1004;
    private static final int ERROR_DOWNLOAD_CANCELLED = 1008;

    private final AtomicInteger lastId = new AtomicInteger();
    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadPoolExecutor executor;

    public ThinDownloadManager(int threadPoolSize) {
        final AtomicInteger threads = new AtomicInteger();
        executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "ThinDownloadManager-" + threads.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
    }

    /**
     * Queues the request and returns its id (1, 2, 3 ...).
     */
    public int add(DownloadRequest request) {
        if (request == null) {
            throw new IllegalArgumentException("DownloadRequest cannot be null");
        }
        int id = lastId.incrementAndGet();
        request.downloadId = id;
        requests.put(id, request);
        executor.execute(new Download(request));
        return id;
    }

    /**
     * Stops the download with this id; its listener hears onDownloadFailed. Returns 1 if such a
     * download was queued or running, else 0.
     */
    public int cancel(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request == null) {
            return 0;
        }
        request.cancelled = true;
        return 1;
    }

    public void cancelAll() {
        for (DownloadRequest request : requests.values()) {
            request.cancelled = true;
        }
    }

    private class Download implements Runnable, Comparable<Download> {
        private final DownloadRequest request;

        Download(DownloadRequest request) {
            this.request = request;
        }

        @Override
        public int compareTo(Download other) {
            int byPriority = other.request.priority.ordinal() - request.priority.ordinal();
            return byPriority != 0 ? byPriority : request.downloadId - other.request.downloadId;
        }

        @Override
        public void run() {
            try {
                fetch();
            } finally {
                requests.remove(request.downloadId);
            }
        }

        private void fetch() {
            if (request.cancelled) {
                failed(null, ERROR_DOWNLOAD_CANCELLED, "Download cancelled");
                return;
            }
            if (request.destinationUri == null || request.destinationUri.getPath() == null) {
                failed(null, ERROR_FILE_ERROR, "No destination for the download");
                return;
            }
            File file = new File(request.destinationUri.getPath());
            File written = null;
            HttpURLConnection connection = null;
            try {
                // The timeout is read once and a failed attempt is never retried, while the
                // library's dispatcher asks the retry policy for another try after a socket
                // timeout.
                int timeout = request.retryPolicy.getCurrentTimeout();
                connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                int code = connection.getResponseCode();
                // Every code but 200 fails with 1002; HttpURLConnection may still follow a
                // same-protocol redirect on its own, whereas the library handles redirects itself
                // and gives up after too many.
                if (code != HttpURLConnection.HTTP_OK) {
                    failed(null, ERROR_UNHANDLED_HTTP_CODE, "Unhandled HTTP response:" + code + " message:" + connection.getResponseMessage());
                    return;
                }
                long total = connection.getContentLengthLong();
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                OutputStream out;
                try {
                    out = new FileOutputStream(file);
                } catch (IOException e) {
                    failed(null, ERROR_FILE_ERROR, "Error in creating destination file: " + e.getMessage());
                    return;
                }
                written = file;
                InputStream in = connection.getInputStream();
                try {
                    byte[] buffer = new byte[4096];
                    long done = 0;
                    int lastProgress = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (request.cancelled) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            int progress = (int) (done * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                progress(total, done, progress);
                            }
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (request.cancelled) {
                    failed(file, ERROR_DOWNLOAD_CANCELLED, "Download cancelled");
                    return;
                }
                complete();
            } catch (IOException e) {
                failed(written, ERROR_HTTP_DATA_ERROR, "Trouble with low-level sockets: " + e.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void progress(final long total, final long done, final int progress) {
            final DownloadStatusListener listener = request.listener;
            if (listener == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgress(request.downloadId, total, done, progress);
                }
            });
        }

        private void complete() {
            final DownloadStatusListener listener = request.listener;
            if (listener == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadComplete(request.downloadId);
                }
            });
        }

        private void failed(File partial, final int errorCode, final String errorMessage) {
            if (partial != null) {
                partial.delete();
            }
            final DownloadStatusListener listener = request.listener;
            if (listener == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadFailed(request.downloadId, errorCode, errorMessage);
                }
            });
        }
    }
}
