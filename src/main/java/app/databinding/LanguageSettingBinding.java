/*
 * Binds a language settings screen with no variables: the constructor maps six views, passes four
 * to FrameContainerBinding, keeps the root and an inner RelativeLayout privately, and requests one
 * rebind that executeBindings answers by clearing the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

public class LanguageSettingBinding extends FrameContainerBinding  {
    /**
     * Only slots 2 to 5 are found by id; slots 0 and 1, the two private layouts, are located by
     * their binding tags.
     */
    private static final SparseIntArray viewIdIndices;
    private long dirtyFlags;

    private final LinearLayout rootLayout;
    private final RelativeLayout innerLayout;

    public LanguageSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndices));
    }

    private LanguageSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: btnChangeLanguage (slot 4, a FrameLayout)
        // first, then img_back, ll_parent and spinnerLang, which is cast to TextView.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (View) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[5]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (RelativeLayout) bindings[1];
        // Both tag-located layouts get their binding tags cleared before the root is tagged with
        // this binding.
        this.innerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A value of 1 marks a rebind as pending; the constructor's -1 is overwritten
                // here.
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    static {
        android.util.SparseIntArray views = new android.util.SparseIntArray();
        views.put(R.id.img_back, 2);
        views.put(R.id.ll_parent, 3);
        views.put(R.id.btnChangeLanguage, 4);
        views.put(R.id.spinnerLang, 5);
    viewIdIndices = views;
    }
}
