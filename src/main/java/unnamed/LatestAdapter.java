/*
 * Feeds a RecyclerView from a VideoStatus list that the calling screen owns and changes. Before
 * each bind, getItemViewType decides whether a position gets a video row or the progress row, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills video rows only, loads
 * the derived thumbnail URL through Picasso and sets the row's tap to open the video.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import com.squareup.picasso.Picasso;

import weltarel.vid.status.app.VideoViewActivity;

/**
 * The rows of a video status list (LatestFragment, CategoryViewVideoStatus, SearchViewActivity).
 * A null entry is the loading row shown while the next page is fetched. Tapping a row opens
 * VideoViewActivity with the VideoStatus as extra "array".
 */
public class LatestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A holder's type number picks its layout in onCreateViewHolder and decides in
     * onBindViewHolder whether anything is bound.
     */
    private final int VIEW_TYPE_PROGRESS = 0;
    private final int VIEW_TYPE_ITEM = 1;
    private Context context;
    /**
     * This is the caller's own list, not a copy, so rows change only after the caller edits it and
     * notifies the adapter.
     */
    private ArrayList<VideoStatus> items;

    public LatestAdapter(Context context, ArrayList<VideoStatus> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_PROGRESS) {
            return new ProgressHolder(LayoutInflater.from(context).inflate(weltarel.vid.status.app.R.layout.spical_screen_progress, parent, false));
        }
        return new VideoHolder(LayoutInflater.from(context).inflate(weltarel.vid.status.app.R.layout.list_item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The progress row has nothing to bind, and its null entry would throw below.
        if (holder.getItemViewType() != VIEW_TYPE_ITEM) {
            return;
        }
        final VideoStatus video = items.get(position);
        VideoHolder videoHolder = (VideoHolder) holder;
        videoHolder.titleView.setText(video.getName().replace("_", " "));
        String imgUrl = video.getImgUrl().replace(" ", "%20");
        // The list thumbnail lies beside the original image with a "200x200_" prefix
        String thumbUrl = imgUrl.substring(0, imgUrl.lastIndexOf('/') + 1) + "200x200_" + imgUrl.substring(imgUrl.lastIndexOf('/') + 1);
        Picasso.with(context).load(thumbUrl)
                .placeholder(weltarel.vid.status.app.R.drawable.bg_default_album_art_empity)
                .error(weltarel.vid.status.app.R.drawable.bg_default_album_art_empity)
                .into(videoHolder.thumbView);
        // Bound views are recycled, so each bind replaces the earlier listener and the tap always
        // opens the video now at this position.
        videoHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoViewActivity.class);
                intent.putExtra("array", video);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count includes any null loading row, because it is a real list entry.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_PROGRESS;
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView thumbView;
        TextView titleView;

        public VideoHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(weltarel.vid.status.app.R.id.txtVideoTitle);
            thumbView = (ImageView) view.findViewById(weltarel.vid.status.app.R.id.imgThumbVideo);
            itemLayout = (LinearLayout) view.findViewById(weltarel.vid.status.app.R.id.layoutItemClicked);
        }
    }

    public class ProgressHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        public ProgressHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(weltarel.vid.status.app.R.id.progressBar);
        }
    }
}
