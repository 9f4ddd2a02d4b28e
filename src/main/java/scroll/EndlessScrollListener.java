/*
 * Watches the item count on each onScrolled call and asks for page n+1 through onLoadMore when the
 * last visible row nears the end, then blocks further requests until the count grows.
 */
package scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page (onLoadMore) when a list scrolled down comes within a few rows of its
 * end; reset/resetState start the count again after the list is cleared.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true, so nothing is requested until the first page raises the count above zero; a
     * first load that returns no items leaves it waiting.
     */
    private boolean loading = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // A shrunk list restarts paging at page 0; cleared to 0 it waits for a first page,
        // otherwise loading turns false and a request can follow at once.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        // Example: 20 items, last visible 16: 16 + 5 = 21 > 20, so page 1 is requested; at 15 the
        // sum is 20, not greater, and nothing loads. Scroll direction is not checked.
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, view);
            loading = true;
        }
    }

    public void resetState() {
        currentPage = 0;
        previousTotalItemCount = 0;
        loading = true;
    }

    public void reset() {
        resetState();
    }

    public abstract void onLoadMore(int page, RecyclerView view);
}
