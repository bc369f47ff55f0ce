/*
 * Shows one text passed in through newInstance in a single TextView.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import weltarel.vid.status.app.R;

public class SingleTextFragment extends Fragment {

    public static SingleTextFragment newInstance(String text) {
        SingleTextFragment fragment = new SingleTextFragment();
        Bundle args = new Bundle();
        // The text is stored under the "section_number" key. onCreateView reads it back from that
        // key with getString.
        args.putSerializable("section_number", text);
        fragment.setArguments(args);
        return fragment;
    }

    public SingleTextFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_fragment_single_text, container, false);
        TextView textView = (TextView) rootView.findViewById(R.id.txtSMS);
        // Requires the fragment to have been built by newInstance, because the arguments are read
        // directly.
        textView.setText(getArguments().getString("section_number"));
        return rootView;
    }

}
