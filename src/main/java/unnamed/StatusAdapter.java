package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import weltarel.vid.status.app.R;
import weltarel.vid.status.app.SingleDPImagesView;

/**
 * DP image cells over the list its screen fills; a null entry is the loading cell at the bottom.
 * A tap opens SingleDPImagesView at that image with the loaded images and the paging values.
 */
public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_PROGRESS = 0;
    private final int VIEW_TYPE_ITEM = 1;
    private Context context;
    private ArrayList<Object> items;
    private int totalRecords = 0;
    private int currentPage = 1;
    private int pageSize = 0;
    private ArrayList<Integer> pageNumbers = new ArrayList<>();

    public StatusAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNumbers(ArrayList<Integer> pageNumbers) {
        this.pageNumbers = pageNumbers;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_PROGRESS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_ITEM) {
            return new ImageHolder(inflater.inflate(R.layout.item_dp_image, parent, false));
        }
        return new LoadingHolder(inflater.inflate(R.layout.item_status_loading, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageHolder) {
            final TextStatus status = (TextStatus) items.get(position);
            ImageHolder imageHolder = (ImageHolder) holder;
            Picasso.with(context).load(status.getImgUrl().replace(" ", "%20"))
                    .placeholder(R.drawable.ic_thumb_placeholder)
                    .error(R.drawable.ic_thumb_placeholder)
                    .into(imageHolder.image);
            imageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openStatus(status);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The viewer pages through the loaded images, so it gets them without the loading cells and
     * the tapped one's place among them.
     */
    void openStatus(TextStatus status) {
        ArrayList<TextStatus> statuses = new ArrayList<>();
        for (Object item : items) {
            if (item != null) {
                statuses.add((TextStatus) item);
            }
        }
        Intent intent = new Intent(context, SingleDPImagesView.class);
        intent.putExtra("arraystatus", statuses);
        intent.putExtra("position", statuses.indexOf(status));
        intent.putExtra("total_rec", totalRecords);
        intent.putExtra("page", currentPage);
        intent.putExtra("limit", pageSize);
        context.startActivity(intent);
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ImageHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imgDpImage);
        }
    }

    class LoadingHolder extends RecyclerView.ViewHolder {
        LoadingHolder(View view) {
            super(view);
        }
    }
}
