/*
 * Binds the quiz navigation layout by locating seven views through viewIndexMap and passing them
 * to QuizNavigationBinding in that constructor's parameter order. No variables or expressions are
 * bound, so invalidateAll only marks bit 0 and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

public class QuizNavigationBinder extends QuizNavigationBinding {

    /**
     * The slot numbers must agree with the casts in the private constructor. Slot 1 is the
     * countdown view, 2 the submit button, 3 the frame, 4 the tab layout, 5 the pager, and 6 and 7
     * the previous and next buttons. Slot 0 holds the root LinearLayout.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.txtTimeLeft, 1);
        viewIndexMap.put(R.id.buttonSubmit, 2);
        viewIndexMap.put(R.id.frameLayout, 3);
        viewIndexMap.put(R.id.tabLayout, 4);
        viewIndexMap.put(R.id.viewPager, 5);
        viewIndexMap.put(R.id.btnPrevious, 6);
        viewIndexMap.put(R.id.btnNext, 7);
    }
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public QuizNavigationBinder(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIndexMap));
    }
    private QuizNavigationBinder(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order because the superclass takes btnNext first.
        // Swapping two Button slots would still compile but would wire the wrong buttons.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (cn.iwgang.countdownview.CountdownView) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
