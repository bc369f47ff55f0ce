package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Endless Scroll Listener which handles pagination when showing
 * data in a recycler view
 */
public abstract class EndlessRecyclerListener extends RecyclerView.OnScrollListener {

    public static String TAG = EndlessRecyclerListener.class.getSimpleName();

    int firstVisibleItem, visibleItemCount, totalItemCount;
    private int currentPage = 1;
    private boolean loading = true;
    private int previousTotal = 0;
    private int visibleThreshold = 1;
    private LinearLayoutManager layoutManager;

    /**
     * constructor for Endless Scroll Listener
     */
    public EndlessRecyclerListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * OnScroll Event for RecyclerView
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (visibleItemCount == 0) {
            previousTotal = 0;
            loading = true;
        }

        if (loading && (totalItemCount > previousTotal + 1)) {
            loading = false;
            previousTotal = totalItemCount;
        }

        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage);

            loading = true;
        }

        onScrollPositionChanged(firstVisibleItem);


    }

    /**
     * Called on every scroll with the position of the first visible item
     */
    public abstract void onScrollPositionChanged(int firstVisibleItem);

    /**
     * Abstract method for loading more data
     */
    public abstract void onLoadMore(int current_page);
}
