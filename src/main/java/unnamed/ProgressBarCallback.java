package unnamed;

import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/**
 * This class can be used for showing Progress when loading data
 */
public class ProgressBarCallback implements Callback {

    ProgressBar progressBar;

    public ProgressBarCallback(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {

    }
}
