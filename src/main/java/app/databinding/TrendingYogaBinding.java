/*
 * Binds a trending-list screen whose only mapped view is a RecyclerView (slot 1), passed to
 * ArticleListBinding, under a CoordinatorLayout root. setVariable sends four ids to setters that
 * store values in inherited fields. None of these setters sets a dirty bit or requests a rebind,
 * and executeBindings only clears dirtyFlags, so the stored values reach the list only through
 * code that reads those fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.ayush.R;

import soltenia.TrendingSolteNiaFragment;
import soltenia.TrendingYogaViewModel;
import soltenia.VideoClickListener;

public class TrendingYogaBinding extends ArticleListBinding {
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 0 is the root, so mapBindings below needs two slots.
        viewIdMap.put(R.id.rvTrendingMiroVia, 1);
    }

    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    // bindings that still have to be executed
    private long dirtyFlags = -1L;

    public TrendingYogaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }
    private TrendingYogaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the list view model, 3 the click handler, 4 the span count and 5 the trending
        // status. Any other id returns false.
        if (7 == variableId) {
            setListViewModel((TrendingYogaViewModel) variable);
        }
        else if (3 == variableId) {
            setClickHandler((TrendingSolteNiaFragment) variable);
        }
        else if (4 == variableId) {
            // Unboxing the Integer throws a NullPointerException if the variable is null.
            setSpanCount((Integer) variable);
        }
        else if (5 == variableId) {
            setTrendingStatus((VideoClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(TrendingSolteNiaFragment clickHandler) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mClickHandler = clickHandler;
    }

    @Override
    public void setListViewModel(TrendingYogaViewModel listViewModel) {
        this.mListViewModel = listViewModel;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public void setSpanCount(int spanCount) {
        // The span count is stored in the inherited field mPosition.
        this.mPosition = spanCount;
    }

    public void setTrendingStatus(VideoClickListener trendingStatus) {
        // The VideoClickListener is stored in mItemViewModel.
        this.mItemViewModel = trendingStatus;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
