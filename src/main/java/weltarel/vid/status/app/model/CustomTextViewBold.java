/*
 * A TextView that, in each of its three constructors, loads the typeface at
 * HomeActivity.fontRegularFile from the app assets and applies it with normal style, so views
 * inflated from XML and views built in code look the same.
 */
package weltarel.vid.status.app.model;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import weltarel.vid.status.app.HomeActivity;

public class CustomTextViewBold extends TextView {
    public CustomTextViewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setType(context);
    }

    public CustomTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(context);
    }

    public CustomTextViewBold(Context context) {
        super(context);
        setType(context);
    }

    private void setType(Context context) {
        // Each new view reads the font from assets again.
        Typeface customFtTypeface = Typeface.createFromAsset(context.getAssets(), HomeActivity.fontRegularFile);
        this.setTypeface(customFtTypeface, Typeface.NORMAL);
    }
}
