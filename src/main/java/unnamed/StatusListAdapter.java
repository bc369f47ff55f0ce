/*
 * Shows text statuses in rows of item_text_status through PagedStatusAdapter, which keeps the list
 * and paging values and gives null entries the loading row. Binding renders each status as HTML
 * with its like count and sets the row's tap to open the viewer.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import weltarel.vid.status.app.R;
import weltarel.vid.status.app.SingleTextStatusView;

/** Text status rows; a tap opens SingleTextStatusView at that status. */
public class StatusListAdapter extends PagedStatusAdapter {

    public StatusListAdapter(Context context, ArrayList<Object> items) {
        super(context, items, SingleTextStatusView.class);
    }

    @Override
    RecyclerView.ViewHolder createItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new TextHolder(inflater.inflate(R.layout.item_text_status, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextHolder) {
            TextStatus status = (TextStatus) items.get(position);
            TextHolder textHolder = (TextHolder) holder;
            // Html.fromHtml turns the stored markup into styled text, so tags show as formatting
            // rather than as characters.
            textHolder.statusText.setText(Html.fromHtml(status.getTextStatus()));
            // The count is joined to the label, so a value of 5 shows as "5 Liked".
            textHolder.likesText.setText(status.getView() + " Liked");
            openOnClick(textHolder.itemView, status);
        }
    }

    class TextHolder extends RecyclerView.ViewHolder {
        TextView statusText;
        TextView likesText;

        TextHolder(View view) {
            super(view);
            statusText = (TextView) view.findViewById(R.id.txtStatusText);
            likesText = (TextView) view.findViewById(R.id.txtStatusLikes);
        }
    }
}
