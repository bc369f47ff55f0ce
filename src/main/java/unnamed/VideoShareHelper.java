/*
 * Prepares a cached video file for sharing and sends it through Android share intents.
 * prepareVideo copies a cached file under external storage to a name ending in .mp4 and returns
 * that copy or null. The share methods take such a file, turn it into a content URI through
 * FileProvider, and start either the general share flow or one aimed at a single app package. Any
 * exception other than a missing target app is caught and dropped without feedback.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

public class VideoShareHelper {

    /**
     * Source path from the most recent prepareVideo call that found a cached file; calls that find
     * none leave it unchanged.
     */
    File lastFile;
    Context context;


    public VideoShareHelper(Context c) {
        this.context = c;
    }


    public File prepareVideo(VideoStatus status) {

        File despath = null;

        // The name is the video URL up to its last '.', with spaces written as %20: "a b.mp4"
        // gives "a%20b". A URL with no '.' makes substring throw StringIndexOutOfBoundsException.
        String fileName = status.getVideoUrl().substring(0, status.getVideoUrl().lastIndexOf('.')).replace(" ", "%20");


        // Only a name that VidStatusFiles.isImageCached accepts is copied; otherwise despath stays
        // null.
        if (VidStatusFiles.isImageCached(fileName)) {

            lastFile = new File(Environment.getExternalStorageDirectory(), "Status/VidStatus/image_catch/" + fileName);
            // The copy sits beside the source with .mp4 appended, so repeated calls for one name
            // overwrite the same file.
            despath = new File(Environment.getExternalStorageDirectory(), "Status/VidStatus/image_catch/" + fileName + ".mp4");


            try {
                // A failed copy returns null, as an uncached file does.
                copyFile(lastFile, despath);
            } catch (IOException e) {
                e.printStackTrace();
                despath = null;
            }
        }

        // lastFile may come from an earlier call when this one found no cached file.
        Log.d("SOURCE", "" + lastFile);

        Log.d("despath", "" + despath);

        return despath;
    }


    public void shareToDefault(File file1) {

        try {

            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority; the catch below drops it.
            Uri contentUri = FileProvider.getUriForFile(context, "vidstatus.com.provider", new File(file1.toString()));

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType("video/mp4");
            // setFlags replaces all flags, so this intent carries only FLAG_ACTIVITY_NEW_TASK and
            // no URI read grant; an ActivityNotFoundException here falls into the empty catch.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(shareIntent);
        } catch (Exception e) {

        }

    }

    public void shareToWhatsapp(File file1) {
        try {
            Uri contentUri = FileProvider.getUriForFile(context, "vidstatus.com.provider", new File(file1.toString()));

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // setPackage limits resolution to one app package; if that app is not installed,
            // startActivity throws ActivityNotFoundException and the toast below appears.
            shareIntent.setPackage("com.whatsapp");
            shareIntent.setType("video/mp4");
            // setFlags replaces any earlier flags, leaving only the read grant for the content
            // URI.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);


            try {
                context.startActivity(shareIntent);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }

    }


    public void shareToHike(File file1) {


        try {
            Uri videoUri = FileProvider.getUriForFile(context, "vidstatus.com.provider", new File(file1.toString()));

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/mp4");
            // Same single-package pattern as the share method above, aimed at a different package.
            shareIntent.setPackage("com.bsb.hike");
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);


            try {
                context.startActivity(shareIntent);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Hike Messanger have not been installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }


    public void shareToInstagram(File file) {
        try {
            Uri videoUri = FileProvider.getUriForFile(context, "vidstatus.com.provider", new File(file.toString()));

            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/mp4");
            shareIntent.setPackage("com.instagram.android");
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);


            try {
                context.startActivity(shareIntent);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Instagram have not been installed.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }


    public void shareToMessenger(File file1) {
        try {
            Uri contentUri = FileProvider.getUriForFile(context, "vidstatus.com.provider", new File(file1.toString()));

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("video/mp4");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setPackage("com.facebook.orca");

            try {
                context.startActivity(shareIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "Please Install Facebook Messenger", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }

    }


    public void shareToFacebook(File file1) {
        try {
            Uri contentUri = FileProvider.getUriForFile(context, "vidstatus.com.provider", new File(file1.toString()));

            List<Intent> targetedShareIntents = new ArrayList<Intent>();


            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("video/mp4");
            PackageManager pm = context.getPackageManager();
            // Lists every activity that accepts ACTION_SEND of video/mp4; an empty list skips the
            // block, so nothing happens and no toast is shown.
            List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {

                    Intent targetedShare = new Intent(android.content.Intent.ACTION_SEND);
                    targetedShare.setType("video/*");

                    // Matches case-insensitively when either the package or the activity class
                    // name contains the target package string; each match gets its own intent
                    // pinned to that package with the stream attached.
                    if (info.activityInfo.packageName.toLowerCase().contains("com.facebook.katana") || info.activityInfo.name.toLowerCase().contains("com.facebook.katana")) {
                        targetedShare.putExtra(Intent.EXTRA_STREAM, contentUri);
                        targetedShare.setPackage(info.activityInfo.packageName);
                        targetedShareIntents.add(targetedShare);
                    }
                }
                // When nothing matches, the user is told to install Facebook.
                if (targetedShareIntents.isEmpty()) {
                    Toast.makeText(context, "Please Install Facebook", Toast.LENGTH_LONG).show();
                    return;
                }

                // The first match becomes the chooser's main intent and the rest are offered as
                // initial intents; with one match the extra is an empty array.
                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Share Image");

                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooserIntent);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Copies in 1 KB chunks. An error reaches the caller as the declared IOException, and the
     * streams close either way.
     */
    public void copyFile(File src, File dst) throws IOException {


        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (Exception e) {
            // Precise rethrow lets this catch-all compile under throws IOException, because the
            // try body throws only IOException and unchecked exceptions, which pass through
            // unchanged.
            throw e;
        }

    }

}
