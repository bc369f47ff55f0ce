/*
 * Stores one integer color in a private shared-preferences file and reads it back; saving uses
 * apply, so the write to disk finishes later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class ColorPrefs {

    public static void saveColor(Context context, int color) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences("setapi_key", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("color", color);
        editor.apply();
    }

    public static int getColor(Context context) {
        int color = 0;
        try {
            SharedPreferences settings = context.getSharedPreferences("setapi_key", Context.MODE_PRIVATE);
            // 0 is both the default and a color value, so a stored 0 reads the same as no stored
            // color.
            color = settings.getInt("color", 0);
            return color;
        } catch (Exception e) {
        }
        return color;
    }

}
