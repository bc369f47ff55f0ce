package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import weltarel.vid.status.app.R;
import weltarel.vid.status.app.SingleTextStatusView;

/**
 * Text status rows over the list its screen fills; a null entry is the loading row at the bottom.
 * A tap opens SingleTextStatusView at that status with the loaded statuses and the paging values.
 */
public class StatusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_PROGRESS = 0;
    private final int VIEW_TYPE_ITEM = 1;
    private Context context;
    private ArrayList<Object> items;
    private int totalRecords = 0;
    private int currentPage = 1;
    private int pageSize = 0;
    private ArrayList<Integer> pageNumbers = new ArrayList<>();

    public StatusListAdapter(Context context, ArrayList<Object> items) {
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
            return new TextHolder(inflater.inflate(R.layout.item_text_status, parent, false));
        }
        return new LoadingHolder(inflater.inflate(R.layout.item_status_loading, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TextHolder) {
            final TextStatus status = (TextStatus) items.get(position);
            TextHolder textHolder = (TextHolder) holder;
            textHolder.statusText.setText(Html.fromHtml(status.getTextStatus()));
            textHolder.likesText.setText(status.getView() + " Liked");
            textHolder.itemView.setOnClickListener(new View.OnClickListener() {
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
     * The viewer pages through the loaded statuses, so it gets them without the loading rows and
     * the tapped one's place among them.
     */
    void openStatus(TextStatus status) {
        ArrayList<TextStatus> statuses = new ArrayList<>();
        for (Object item : items) {
            if (item != null) {
                statuses.add((TextStatus) item);
            }
        }
        Intent intent = new Intent(context, SingleTextStatusView.class);
        intent.putExtra("arraystatus", statuses);
        intent.putExtra("position", statuses.indexOf(status));
        intent.putExtra("total_rec", totalRecords);
        intent.putExtra("page", currentPage);
        intent.putExtra("limit", pageSize);
        context.startActivity(intent);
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

    class LoadingHolder extends RecyclerView.ViewHolder {
        LoadingHolder(View view) {
            super(view);
        }
    }
}
