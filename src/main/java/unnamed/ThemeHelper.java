package unnamed;

import android.app.Activity;

import weltarel.vid.status.app.R;

/**
 * Sets the colour theme that SettingActivity saved under "VALUES"/"THEME". Theme n uses the colour
 * SettingActivity.applyTheme stores for choice n. Call it before setContentView.
 */
public class ThemeHelper {

    private static final int[] THEMES = {R.style.AppTheme1, R.style.AppTheme2, R.style.AppTheme3,
            R.style.AppTheme4, R.style.AppTheme5, R.style.AppTheme6, R.style.AppTheme7,
            R.style.AppTheme8, R.style.AppTheme9, R.style.AppTheme10};

    /** Unknown numbers leave the activity's theme as it is. */
    public static void applyTheme(Activity activity, int theme) {
        if (theme >= 1 && theme <= THEMES.length) {
            activity.setTheme(THEMES[theme - 1]);
        }
    }
}
