/*
 * Locates and checks image files under a Status folder on external storage, with an image cache
 * subfolder and a DP Images subfolder. createFolders makes the three folders. The getters only
 * build File paths and create nothing. The cached checks count a file as cached only if
 * BitmapFactory can decode it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;

public class StatusFiles {

    /**
     * Creates Folders for images
     */
    public static void createFolders() {
        File rootPath = Environment.getExternalStorageDirectory();

        File fStatus = new File(rootPath.getAbsoluteFile(), "Status");
        // mkdir creates one level and its result is ignored, so the parent must be made before its
        // subfolders; an existing folder is left as is.
        fStatus.mkdir();

        File fImgCach = new File(rootPath.getAbsoluteFile(), "Status/image_catch");
        fImgCach.mkdir();

        File fDp = new File(rootPath.getAbsoluteFile(), "Status/DP Images");
        fDp.mkdir();
    }

    /**
     * Used to get Image Cache File
     */
    public static File getImageCacheFile(String fileName) {
        File mediaStorageDir = null;

        try {
            File baseDir = new File(Environment.getExternalStorageDirectory().toString());
            // Returns null when the storage root does not exist, so callers must handle null.
            if (baseDir.exists()) {
                mediaStorageDir = new File(baseDir.getPath()
                        + "/"
                        + "Status/image_catch/"
                        + fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaStorageDir;
    }

    /**
     * Used to check whether a status Image is Cached
     */
    public static boolean isImageCached(String fileName) {
        Bitmap b = null;
        // The leading '/' produces a double slash, which java.io.File normalizes to one.
        File d = getImageCacheFile("/" + fileName);

        String absPath = d == null ? null : d.getAbsolutePath();

        try {
            if (absPath != null) {
                // decodeFile returns null for a missing or undecodable file, so a corrupt file
                // counts as not cached. The check loads the whole bitmap into memory.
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

    /**
     * Used to get Dp Image File
     */
    public static File getDpImageFile(String fileName) {
        File mediaStorageDir = null;

        try {
            File baseDir = new File(Environment.getExternalStorageDirectory().toString());
            if (baseDir.exists()) {
                mediaStorageDir = new File(
                        baseDir.getPath()
                                + "/"
                                + "Status/DP Images/"
                                + fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaStorageDir;
    }

    /**
     * Used to check whether a DP Image has been cached
     */
    public static boolean isDpImageCached(String fileName) {
        Bitmap bitMap = null;
        File myInterestedFile = getDpImageFile("/" + fileName);

        String absPath = myInterestedFile == null ? null : myInterestedFile.getAbsolutePath();

        if (absPath != null) {
            // Unlike isImageCached, an exception thrown while decoding reaches the caller here.
            bitMap = BitmapFactory.decodeFile(absPath);
        }

        if (bitMap != null && !bitMap.equals("")) {
            return true;
        } else {
            return false;
        }
    }
}
