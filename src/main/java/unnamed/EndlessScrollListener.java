/*
 * Scroll listener that asks its subclass for the next page once the user nears the end of a linear
 * list. On each scroll it compares the adapter's item count with the total recorded when the last
 * load finished. The loading flag allows one onLoadMore call for each growth in item count.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * OnScroll Listener for recycler-view
 * Calls onLoadMore when the user has scrolled to the end of the current page
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = EndlessScrollListener.class.getSimpleName();

    int firstVisibleItem, visibleItemCount, totalItemCount;

    private LinearLayoutManager layoutManager;

    private int currentPage = 1;

    private boolean loading = true;

    private int previousTotal = 0;

    private int visibleThreshold = 1;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        visibleItemCount = view.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // With no attached children, previousTotal and loading restart so paging waits for new
        // items; currentPage keeps its value.
        if (visibleItemCount == 0) {
            previousTotal = 0;
            loading = true;
        }

        // A load counts as finished only when the total exceeds the recorded total by more than
        // one item.
        if (loading && (totalItemCount > previousTotal + 1)) {
            loading = false;
            previousTotal = totalItemCount;
        }


        // Example: 20 items, 5 visible, first visible position 14 gives 15 <= 15, so page 2 is
        // requested.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }

    }

    public abstract void onLoadMore(int current_page);
}
