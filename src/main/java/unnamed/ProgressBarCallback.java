package unnamed;

import android.widget.ProgressBar;

/**
 * This class can be used for showing Progress when loading data
 */
public class ProgressBarCallback implements fmj {

    ProgressBar progressBar;

    public ProgressBarCallback(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }
}
