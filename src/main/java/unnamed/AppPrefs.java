/*
 * Reads and writes int values in one private SharedPreferences file, which is looked up through
 * the stored Context on every call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores int values in the preferences file named by prefsName.
 */
public class AppPrefs {

    String prefsName = "Chutkule";

    Context context;

    public AppPrefs(Context c) {

        context = c;
    }

    public void setInt(String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        // commit writes synchronously and returns whether it succeeded; that result is ignored.
        editor.commit();
    }


    public int getInt(String key, int def) {
        int d = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, def);
        return d;
    }

}
