package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Calls loadMoreItems once the last item is visible, unless a load is running or the last page has been
 * reached.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public static final EndlessScrollListener.Companion Companion = new EndlessScrollListener.Companion((DefaultConstructorMarker)null);
    private static final int visibleThreshold = 10;
    private final LinearLayoutManager layoutManager;

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    /**
     * onScrolled fires on every scroll step, so this must report true before loadMoreItems returns, or
     * loadMoreItems is requested repeatedly.
     */
    public abstract boolean isLoading();

    @Override
    public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = this.layoutManager.getChildCount();
        int totalItemCount = this.layoutManager.getItemCount();
        int firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();
        if (!this.isLastPage() && !this.isLoading()) {
            // Example: 12 items, first visible 6, 6 visible gives 12 >= 12, which triggers. An
            // empty list (first visible -1) or fewer than 10 items never triggers.
            if (visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0 && totalItemCount >= visibleThreshold) {
                this.loadMoreItems();
            }
        }

    }

    public EndlessScrollListener(@NotNull LinearLayoutManager layoutManager) {
        super();
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        this.layoutManager = layoutManager;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
