/*
 * Pages a linearly laid-out RecyclerView. On each scroll event it asks the subclass whether more
 * pages exist and whether a load is running. When neither blocks and the last item is in view, it
 * calls loadMore. Subclasses keep their own loading and last-page state.
 */
package app.expert.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public static final Companion Companion = new Companion();

    private static final int visibleThreshold = 10;

    private final LinearLayoutManager layoutManager;

    protected abstract void loadMore();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public static final class Companion {
        private Companion() {
        }
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Example: 5 visible children from position 15 of 20 items gives 20 >= 20, so loadMore
        // runs. Lists under 10 items never trigger it, and -1 (nothing visible) is excluded.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Ask for the next page once the end of a long enough list comes into view
        if (!isLastPage() && !isLoading() && visibleItemCount + firstVisibleItem >= totalItemCount
                && firstVisibleItem >= 0
                && totalItemCount >= visibleThreshold) {

            loadMore();

        }
    }

}
