package unnamed;

import android.content.Context;

import weltarel.vid.status.app.R;

/** The background of the sort buttons, in the colour of the saved theme ("VALUES"/"THEME"). */
public class BackgroundHelper {

    private static final int[] BACKGROUNDS = {R.drawable.sort_bg_1, R.drawable.sort_bg_2,
            R.drawable.sort_bg_3, R.drawable.sort_bg_4, R.drawable.sort_bg_5, R.drawable.sort_bg_6,
            R.drawable.sort_bg_7, R.drawable.sort_bg_8, R.drawable.sort_bg_9, R.drawable.sort_bg_10};

    public static int getBackgroundResource(Context context) {
        int theme = context.getSharedPreferences("VALUES", Context.MODE_PRIVATE).getInt("THEME", 3);
        return BACKGROUNDS[theme >= 1 && theme <= BACKGROUNDS.length ? theme - 1 : 2];
    }
}
