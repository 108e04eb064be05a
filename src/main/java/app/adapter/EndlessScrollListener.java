/*
 * Triggers paging in a RecyclerView. On every scroll it checks the LinearLayoutManager's positions
 * and asks a subclass to load the next page once the end of the list is visible. Subclasses supply
 * loadMore plus the isLoading and isLastPage guards, which keep a page from being requested twice
 * or past the end.
 */
package app.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    private final LinearLayoutManager layoutManager;
    private static final int VISIBLE_THRESHOLD;

    protected abstract void loadMore();

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        // Example: 12 items with 5 visible from position 7 gives 5 + 7 = 12, which reaches the
        // total, so loadMore runs. Lists under 10 items never page, and an empty list reports -1
        // as the first position.
        int visibleItemCount = this.layoutManager.getChildCount();
        int totalItemCount = this.layoutManager.getItemCount();
        int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        // Request the next page once the end of a long enough list is reached.
        if (!this.isLastPage() && !this.isLoading() && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= VISIBLE_THRESHOLD) {
            this.loadMore();
        }

    }

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        super();
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        this.layoutManager = layoutManager;
    }

    static {
        VISIBLE_THRESHOLD = 10;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
