/*
 * Displays one image, given by URL, in a full view, with a progress bar that is hidden whether the
 * load succeeds or fails. newInstance stores the URL in the fragment's arguments, and onCreateView
 * reads it back and hands it to Picasso.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;

import weltarel.vid.status.app.R;

public class SingleImageFragment extends Fragment {

    /**
     * Use this factory rather than the constructor, because onCreateView expects the URL in the
     * arguments.
     */
    public static SingleImageFragment newInstance(String imageUrl) {
        SingleImageFragment fragment = new SingleImageFragment();
        Bundle args = new Bundle();
        // Stored with putSerializable, since String is Serializable; onCreateView reads it back
        // with getString under the same key.
        args.putSerializable("section_number", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_fragment_single_dp_image, container, false);
        // getArguments() is only set when the fragment came from newInstance.
        String url = getArguments().getString("section_number");
        ImageView imageView = (ImageView) rootView.findViewById(R.id.txtSMSDPimages);
        final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar4);
        progressBar.setVisibility(View.VISIBLE);
        // The placeholder drawable is shown while loading and also stays in place if loading
        // fails.
        Picasso.with(getActivity())
                .load(url)
                .placeholder(R.drawable.ic_thumb_placeholder)
                .error(R.drawable.ic_thumb_placeholder)
                .into(imageView, new ProgressBarCallback(progressBar) {

                    @Override
                    public void onSuccess() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                        super.onError();
                    }
                });

        return rootView;
    }


}
