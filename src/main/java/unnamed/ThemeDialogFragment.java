/*
 * Dialog listing ten theme swatches. Tapping one records in preferences that the theme changed,
 * closes the dialog, and tells the listener to confirm and then apply that theme number. The theme
 * saved before opening is read on creation so the disagree button can restore it; both buttons are
 * hidden when the views are bound. Without a listener set, taps only update preferences and close
 * the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import weltarel.vid.status.app.R;

public class ThemeDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Private preferences file holding THEME and THEMECHANGED; assigned in onCreateView, which
     * must run before onClick.
     */
    private SharedPreferences prefs;
    public ThemeSelectionListener listener;

    private View rootView;
    /**
     * Theme stored when the dialog opened, 0 if none; only the disagree branch uses it.
     */
    private int savedTheme;

    public interface ThemeSelectionListener {
        void onThemeChangeConfirmed();
        void onThemeSelected(int theme);
    }

    private View themeView1, themeView2, themeView3, themeView4,
            themeView5, themeView6, themeView7, themeView8,
            themeView9, themeView10;
    private Button disagreeButton, agreeButton;
    private Boolean themeChanged = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Get current theme from preferences
        prefs = getActivity().getSharedPreferences("VALUES", Context.MODE_PRIVATE);
        // 0 is the default when no theme is stored; swatches send 1 to 10, so 0 never comes from a
        // swatch.
        savedTheme = prefs.getInt("THEME", 0);

        rootView = inflater.inflate(R.layout.theme_dialog, container);
        // Window features must be requested before the dialog content is shown, which is why this
        // happens during view creation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        bindViews();
        return rootView;
    }

    /**
     * Bind Views and their respective onClickListeners
     */
    private void bindViews() {
        // Each lookup assumes the layout defines the id; a missing view makes its
        // setOnClickListener call below throw NullPointerException.
        themeView1 = (View) rootView.findViewById(R.id.view1);
        themeView2 = (View) rootView.findViewById(R.id.view2);
        themeView3 = (View) rootView.findViewById(R.id.view3);
        themeView4 = (View) rootView.findViewById(R.id.view4);
        themeView5 = (View) rootView.findViewById(R.id.view5);
        themeView6 = (View) rootView.findViewById(R.id.view6);
        themeView7 = (View) rootView.findViewById(R.id.view7);
        themeView8 = (View) rootView.findViewById(R.id.view8);
        themeView9 = (View) rootView.findViewById(R.id.view9);
        themeView10 = (View) rootView.findViewById(R.id.view10);

        disagreeButton = (Button) rootView.findViewById(R.id.buttonDisagree);
        agreeButton = (Button) rootView.findViewById(R.id.buttonAgree);

        // Both buttons start hidden, and nothing in this class makes them visible again.
        disagreeButton.setVisibility(View.GONE);
        agreeButton.setVisibility(View.GONE);


        themeView1.setOnClickListener(this);
        themeView2.setOnClickListener(this);
        themeView3.setOnClickListener(this);
        themeView4.setOnClickListener(this);
        themeView5.setOnClickListener(this);
        themeView6.setOnClickListener(this);
        themeView7.setOnClickListener(this);
        themeView8.setOnClickListener(this);
        themeView9.setOnClickListener(this);
        themeView10.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each swatch branch saves THEMECHANGED as true, dismisses, then calls
        // onThemeChangeConfirmed before onThemeSelected with the swatch's number.
        switch (v.getId()) {

            case R.id.view1:
                // apply writes to disk later, but reads through the same preferences already see
                // the new flag.
                prefs.edit().putBoolean("THEMECHANGED", true).apply();
                // Dismissing before notifying means the listener runs while the dialog is already
                // closing.
                getDialog().dismiss();
                if (listener != null)
                    listener.onThemeChangeConfirmed();
                if (listener != null)

                    listener.onThemeSelected(1);
                break;
            case R.id.view2:
                prefs.edit().putBoolean("THEMECHANGED", true).apply();
                getDialog().dismiss();
                if (listener != null)
                    listener.onThemeChangeConfirmed();
                if (listener != null)

                    listener.onThemeSelected(2);
                break;
            case R.id.view3:
                prefs.edit().putBoolean("THEMECHANGED", true).apply();
                getDialog().dismiss();
                if (listener != null)
                    listener.onThemeChangeConfirmed();
                if (listener != null)

                    listener.onThemeSelected(3);
                break;
            case R.id.view4:
                prefs.edit().putBoolean("THEMECHANGED", true).apply();
                getDialog().dismiss();
                if (listener != null)
                    listener.onThemeChangeConfirmed();
                if (listener != null)

                    listener.onThemeSelected(4);
                break;
            case R.id.view5:
                prefs.edit().putBoolean("THEMECHANGED", true).apply();
                getDialog().dismiss();
                if (listener != null)
                    listener.onThemeChangeConfirmed();
                if (listener != null)
                    listener.onThemeSelected(5);
                break;
            case R.id.view6:
                prefs.edit().putBoolean("THEMECHANGED", true).apply();
                getDialog().dismiss();
                if (listener != null)
                    listener.onThemeChangeConfirmed();
                if (listener != null)
                    listener.onThemeSelected(6);
                break;
            case R.id.view7:
                prefs.edit().putBoolean("THEMECHANGED", true).apply();
                getDialog().dismiss();
                if (listener != null)
                    listener.onThemeChangeConfirmed();
                if (listener != null)
                    listener.onThemeSelected(7);
                break;
            case R.id.view8:
                prefs.edit().putBoolean("THEMECHANGED", true).apply();
                getDialog().dismiss();
                if (listener != null)
                    listener.onThemeChangeConfirmed();
                if (listener != null)

                    listener.onThemeSelected(8);
                break;
            case R.id.view9:
                prefs.edit().putBoolean("THEMECHANGED", true).apply();
                getDialog().dismiss();
                if (listener != null)
                    listener.onThemeChangeConfirmed();
                if (listener != null)

                    listener.onThemeSelected(9);
                break;
            case R.id.view10:
                prefs.edit().putBoolean("THEMECHANGED", true).apply();
                getDialog().dismiss();
                if (listener != null)
                    listener.onThemeChangeConfirmed();
                if (listener != null)

                    listener.onThemeSelected(10);
                break;
            case R.id.buttonDisagree:
                // Disagree records no change and resends the theme saved on opening, with no
                // confirmation call, then dismisses.
                prefs.edit().putBoolean("THEMECHANGED", false).apply();
                if (listener != null)

                    listener.onThemeSelected(savedTheme);
                getDialog().dismiss();
                break;
            case R.id.buttonAgree:
                // Agree confirms without sending any theme number.
                prefs.edit().putBoolean("THEMECHANGED", true).apply();
                getDialog().dismiss();
                if (listener != null)
                    listener.onThemeChangeConfirmed();
                break;
        }
    }

    public void setListener(ThemeSelectionListener listener) {
        this.listener = listener;
    }
}
