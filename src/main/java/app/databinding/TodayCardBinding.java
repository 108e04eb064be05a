/*
 * Binds a card layout onto DiseaseCardBaseBinding's fields with no variables or expressions:
 * construction maps six views, stores the root LinearLayout and requests one rebind, which
 * executeBindings answers by clearing the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

public class TodayCardBinding extends DiseaseCardBaseBinding  {
    /**
     * Slots 1 to 5 are found by id; slot 0, the root, is found by its binding tag.
     */
    private static final SparseIntArray viewIdIndices;
    private long dirtyFlags;

    private final LinearLayout rootLayout;

    public TodayCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndices));
    }

    private TodayCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Matches DiseaseCardBaseBinding's order: card goes to cardView, imgCardToday to
        // diseaseImage, ivNext (slot 5) to nextIcon, ivNotify (slot 4) to notifyIcon and
        // textDiseaseName (slot 3) to diseaseNameText.
        super(bindingComponent, root, 0
            , (CardView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag, then setRootTag tags the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks a pass as pending; the constructor's -1 is overwritten.
                dirtyFlags = 1;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the flag to 0.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        android.util.SparseIntArray views = new android.util.SparseIntArray();
        views.put(R.id.card, 1);
        views.put(R.id.imgCardToday, 2);
        views.put(R.id.textDiseaseName, 3);
        views.put(R.id.ivNotify, 4);
        views.put(R.id.ivNext, 5);
    viewIdIndices = views;
    }
}
