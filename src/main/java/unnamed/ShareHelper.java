/*
 * Copies a cached status image to a .jpg file and hands it to other apps through share intents.
 * prepareImage must run first. It sets shareText, the file name taken from the image URL, which
 * shareImage and shareToWhatsapp attach as text. It also returns the copied file, which the share
 * methods turn into a content URI through FileProvider. The share methods return nothing: failures
 * end in a toast, a log line, or are dropped.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
    Context context;
    /**
     * Null until prepareImage has run.
     */
    String shareText;
    /**
     * Set only when prepareImage finds the image cached, so it can still hold the file from an
     * earlier call.
     */
    File savedFile;

    public ShareHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns null when the image is not cached or the copy fails.
     */
    public File prepareImage(TextStatus status) {
        File destPath = null;
        String imgUrl = status.getImgUrl();
        shareText = getFileName(imgUrl);
        // The cache key is the URL up to its last dot, for example a/b.png gives a/b. The URL must
        // contain a '.', or substring receives -1 and throws.
        String imgName = status.getImgUrl().substring(0, status.getImgUrl().lastIndexOf('.'));
        if (StatusFiles.isImageCached(imgName)) {
            savedFile = new File(Environment.getExternalStorageDirectory(), "Status/image_catch/" + imgName);
            // The copy gets a .jpg extension and sits beside the extensionless cached file.
            destPath = new File(Environment.getExternalStorageDirectory(), "Status/image_catch/" + imgName + ".jpg");
            try {
                copyFile(savedFile, destPath);
            } catch (IOException e) {
                e.printStackTrace();
                destPath = null;
            }
        }
        Log.d("SOURCE", "" + savedFile);
        Log.d("despath", "" + destPath);

        return destPath;
    }

    /**
     * Opens an Intent to Share Image to all apps
     */
    public void shareImage(File from) {

        try {
            // The authority must match a FileProvider the app declares, or getUriForFile throws
            // IllegalArgumentException, which is caught below and logged.
            Uri uri = FileProvider.getUriForFile(context, "vidstatus.com.provider", from);

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            // Gives the receiving app read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Share images..."));
        } catch (Exception e) {
            Log.d("", e.toString());
        }
    }

    /**
     * Opens a Sharing Intent for whatsapp
     */
    public void shareToWhatsapp(File from) {

        try {
            Uri uri = FileProvider.getUriForFile(context, "vidstatus.com.provider", from);

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("image/*");
            // Limits the intent to one package; if that app is absent, startActivity throws
            // ActivityNotFoundException and a toast is shown.
            i.setPackage("com.whatsapp");
            i.putExtra(Intent.EXTRA_STREAM, uri);
            i.putExtra(Intent.EXTRA_TEXT, shareText);

            try {
                context.startActivity(i);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Streams the file in 1 KB chunks. Try-with-resources closes both streams even on error, and
     * an existing destination file is overwritten.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        try (InputStream in = new FileInputStream(sourceFile);
             OutputStream out = new FileOutputStream(destFile)) {

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    public void shareToMessenger(File from) {
        // Unlike the other share methods, a failure of getUriForFile here reaches the caller, and
        // no share text is attached.
        Uri uri = FileProvider.getUriForFile(context, "vidstatus.com.provider", from);
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.setPackage("com.facebook.orca");
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
        }
    }

    public void shareToFacebook(File from) {

        try {
            Uri uri = FileProvider.getUriForFile(context, "vidstatus.com.provider", from);
            List<Intent> shareIntentList = new ArrayList();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            // Lists every activity that accepts a JPEG send; the loop keeps only those whose
            // package or class name contains the target prefix.
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent, 0);
            // If nothing handles JPEG sends at all, the method returns without a toast.
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/jpeg");
                    if (info.activityInfo.packageName.toLowerCase().contains("com.facebook") || info.activityInfo.name.toLowerCase().contains("com.facebook")) {
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setPackage(info.activityInfo.packageName);
                        shareIntentList.add(intent);
                    }
                }
                if (shareIntentList.isEmpty()) {
                    Toast.makeText(context, "Please Install Facebook", Toast.LENGTH_LONG).show();
                    return;
                }

                // The first match becomes the chooser's main intent and the rest become extra
                // initial intents; with one match, the array is empty.
                Intent chooserIntent = Intent.createChooser(shareIntentList.remove(0), "Share Image");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntentList.toArray(new Parcelable[]{}));

                context.startActivity(chooserIntent);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Returns the text after the last '/'. A path with no '/' comes back whole because lastIndexOf
     * gives -1. A null path gives an empty string through the caught exception.
     */
    String getFileName(String path) {
        String fileName = "";
        try {
            int position = path.lastIndexOf("/");
            fileName = path.substring(position + 1);
            return fileName;
        } catch (Exception e) {

        }

        return fileName;
    }

}
