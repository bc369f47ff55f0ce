/*
 * Shows DP images in cells of item_dp_image through PagedStatusAdapter, which holds the list and
 * paging values and creates loading holders for null entries. Binding here loads each image with
 * Picasso and hands the cell and its status to openOnClick for the tap.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import weltarel.vid.status.app.R;
import weltarel.vid.status.app.SingleDPImagesView;

/** DP image cells; a tap opens SingleDPImagesView at that image. */
public class StatusAdapter extends PagedStatusAdapter {

    public StatusAdapter(Context context, ArrayList<Object> items) {
        super(context, items, SingleDPImagesView.class);
    }

    @Override
    RecyclerView.ViewHolder createItemHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ImageHolder(inflater.inflate(R.layout.item_dp_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading holders fail this test, so their null entries are never cast.
        if (holder instanceof ImageHolder) {
            TextStatus status = (TextStatus) items.get(position);
            ImageHolder imageHolder = (ImageHolder) holder;
            // Spaces become %20 before loading, and the placeholder covers both the wait and a
            // failed load.
            Picasso.with(context).load(status.getImgUrl().replace(" ", "%20"))
                    .placeholder(R.drawable.ic_thumb_placeholder)
                    .error(R.drawable.ic_thumb_placeholder)
                    .into(imageHolder.image);
            openOnClick(imageHolder.itemView, status);
        }
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ImageHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imgDpImage);
        }
    }
}
