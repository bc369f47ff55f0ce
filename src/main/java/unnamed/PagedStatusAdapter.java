package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import weltarel.vid.status.app.R;

/**
 * What StatusListAdapter and StatusAdapter share: the list their screen fills, where a null entry is
 * the loading row at the bottom, the paging values, and the tap that opens the viewer at a status
 * with the loaded statuses and those values.
 */
public abstract class PagedStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_PROGRESS = 0;
    private final int VIEW_TYPE_ITEM = 1;
    Context context;
    ArrayList<Object> items;
    private Class<? extends Activity> viewer;
    private int totalRecords = 0;
    private int currentPage = 1;
    private int pageSize = 0;
    private ArrayList<Integer> pageNumbers = new ArrayList<>();

    PagedStatusAdapter(Context context, ArrayList<Object> items, Class<? extends Activity> viewer) {
        this.context = context;
        this.items = items;
        this.viewer = viewer;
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

    /** The holder of one status row, inflated from the subclass's row layout. */
    abstract RecyclerView.ViewHolder createItemHolder(LayoutInflater inflater, ViewGroup parent);

    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? VIEW_TYPE_ITEM : VIEW_TYPE_PROGRESS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == VIEW_TYPE_ITEM) {
            return createItemHolder(inflater, parent);
        }
        return new LoadingHolder(inflater.inflate(R.layout.item_status_loading, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Opens the viewer on the status tapped in the row. */
    void openOnClick(View row, final TextStatus status) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStatus(status);
            }
        });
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
        Intent intent = new Intent(context, viewer);
        intent.putExtra("arraystatus", statuses);
        intent.putExtra("position", statuses.indexOf(status));
        intent.putExtra("total_rec", totalRecords);
        intent.putExtra("page", currentPage);
        intent.putExtra("limit", pageSize);
        // Opened from a category screen, the viewer pages on in that category.
        if (context instanceof Activity && ((Activity) context).getIntent().hasExtra("catid")) {
            intent.putExtra("categoryID", ((Activity) context).getIntent().getStringExtra("catid"));
        }
        context.startActivity(intent);
    }

    static class LoadingHolder extends RecyclerView.ViewHolder {
        LoadingHolder(View view) {
            super(view);
        }
    }
}
