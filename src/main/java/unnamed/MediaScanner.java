/*
 * Asks the system media scanner to index one file: the constructor connects, the connected
 * callback starts the scan, and completion disconnects, so each instance scans once.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient{

    private MediaScannerConnection scanner;
    private File file;

    public MediaScanner(Context c, File file) {
        this.file = file;
        this.scanner = new MediaScannerConnection(c, this);
        this.scanner.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer it from the file extension.
        this.scanner.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        this.scanner.disconnect();
    }

}
