/*
 * Binds a layout holding a SmoothProgressBar (slot 1) and a WebView (slot 2) under a LinearLayout
 * root (slot 0), passing both views to ProgressWebViewBindingBase. There are no variables or
 * observables. dirtyFlags only marks whether a pass is pending, and executeBindings updates no
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public class WebViewBinding extends ProgressWebViewBindingBase {
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.progressBar, 1);
        viewIdMap.put(R.id.webView, 2);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // bindings that still have to be executed
    private long dirtyFlags = -1L;

    public WebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes before slot 2 because the base constructor takes the progress bar first.
        super(bindingComponent, root, 0
            , (SmoothProgressBar) bindings[1]
            , (WebView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag; setRootTag then stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The dirtyFlags initializer (-1) runs after super() returns, and this call narrows it to
        // 0x1.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables: any id returns true and nothing is stored.
        return true;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
        // With no registered observables, no field change ever dirties this binding.
        return false;
    }
}
