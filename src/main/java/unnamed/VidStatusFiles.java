/*
 * Builds paths for the video download folder and the shared image cache under Status on external
 * storage, and checks whether files there exist. createFolders makes Status, its image cache and
 * the VidStatus folder that downloads are written into. The getters return null when the storage
 * root is missing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

public class VidStatusFiles {
    public static void createFolders() {
        File rootPath = Environment.getExternalStorageDirectory();

        File fStatus = new File(rootPath.getAbsoluteFile(), "Status");
        fStatus.mkdir();

        File fImgCach = new File(rootPath.getAbsoluteFile(), "Status/image_catch");
        fImgCach.mkdir();

        File fVidStatus = new File(rootPath.getAbsoluteFile(), "Status/VidStatus");
        // StatusDownloader.startDownload calls createFolders before queuing, so this folder exists
        // when the download writes into it.
        fVidStatus.mkdir();
    }

    /**
     * Points into the same image cache folder as StatusFiles.getImageCacheFile.
     */
    public static File getVidCacheFile(String fileName) {

        File mediaStorageDir = null;
        try {
            File baseDir = new File(Environment.getExternalStorageDirectory().toString());
            if (baseDir.exists()) {
                mediaStorageDir = new File(baseDir.getPath()
                        + "/Status/image_catch/"
                        + fileName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mediaStorageDir;
    }

    public static boolean isImageCached(String fileName) {
        Bitmap b = null;
        File d = getVidCacheFile("/" + fileName);

        String absPath = d == null ? null : d.getAbsolutePath();

        try {
            if (absPath != null) {
                // Here cached means decodable as a bitmap, not merely present.
                b = BitmapFactory.decodeFile(absPath);
            }
        } catch (Exception e) {
        }

        if (b != null && !b.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    public static File getVidStatusFile(String fileName) {
        File mediaStorageDir = null;

        try {
            File baseDir = new File(Environment.getExternalStorageDirectory().toString());
            if (baseDir.exists()) {
                mediaStorageDir = new File(
                        baseDir.getPath()
                                + "/"
                                + "Status/VidStatus/"
                                + fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaStorageDir;
    }

    public static boolean isVidStatusCached(String fileName) {
        File videoFile = getVidStatusFile("/" + fileName);

        // Videos are checked by existence only, so an empty or partial file also counts as cached.
        return videoFile != null && videoFile.exists();
    }

}
