/*
 * Static helpers over one private SharedPreferences file that keep per-item state: a download id
 * per URL, plus like and dislike flags and last like and dislike strings per id. Each key is a
 * fixed prefix joined to the URL or id, so setLiked(ctx, "42", true) stores like42 = true. Writes
 * use commit, which writes synchronously; reads of missing keys return 0, false or "0".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class VideoStatusPrefs {

    /**
     * Every helper reopens the file through this call.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(
                "PANDEVIDEOSTATUS", Context.MODE_PRIVATE);
    }

    public static void setDownloadId(Context context,String url, int val) {
        SharedPreferences.Editor editor = VideoStatusPrefs.getPrefs(context).edit();
        editor.putInt("DOWN" + url, val);
        editor.commit();
    }

    public static int getDownloadId(Context context, String url) {
        return VideoStatusPrefs.getPrefs(context).getInt("DOWN"+url, 0);
    }

    public static void setLiked(Context context, String id, boolean isSelectedItem) {

        SharedPreferences.Editor editor = VideoStatusPrefs.getPrefs(context).edit();
        editor.putBoolean("like"+ id, isSelectedItem);
        editor.commit();
    }


    public static boolean isLiked(Context context, String id) {
        return VideoStatusPrefs.getPrefs(context).getBoolean("like"+id, false);
    }

    /**
     * A null isSelectedItem throws NullPointerException when unboxed for putBoolean.
     */
    public static void setDisliked(Context context, String id, Boolean isSelectedItem) {

        SharedPreferences.Editor editor = VideoStatusPrefs.getPrefs(context).edit();
        editor.putBoolean("dislike"+ id, isSelectedItem);
        editor.commit();
    }



    /**
     * getBoolean returns a primitive that is boxed here, so the result is never null.
     */
    public static Boolean isDisliked(Context context, String id) {
        return VideoStatusPrefs.getPrefs(context).getBoolean("dislike"+id, false);
    }

    public static void setLastLike(Context context, String id, String isSelectedItem) {

        SharedPreferences.Editor editor = VideoStatusPrefs.getPrefs(context).edit();
        editor.putString("lastlike" + id, isSelectedItem);
        editor.commit();
    }


    public static String getLastLike(Context context, String id) {
        return VideoStatusPrefs.getPrefs(context).getString("lastlike"+id, "0");
    }


    public static void setLastDislike(Context context, String id, String isSelectedItem) {

        SharedPreferences.Editor editor = VideoStatusPrefs.getPrefs(context).edit();
        editor.putString("lastdis" + id, isSelectedItem);
        editor.commit();
    }


    public static String getLastDislike(Context context, String id) {
        return VideoStatusPrefs.getPrefs(context).getString("lastdis"+id, "0");
    }

}
