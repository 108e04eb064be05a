/*
 * Binds an image-slider layout with no data variables. mapBindings fills a seven-slot array from
 * the root and six id-mapped views, namely a ViewPager, two ImageViews, two TextViews and a
 * RecyclerView. Slots 1 to 6 are handed to HomeContentBinding in its parameter order, and slot 0
 * is kept as the LinearLayout root. dirtyFlags only records whether a pass is pending, because
 * executeBindings has no view updates to make.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prisanex.ayush.R;

public class ImageSliderBinding extends HomeContentBinding {
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.vpImage, 1);
        viewIdMap.put(R.id.ivLeft, 2);
        viewIdMap.put(R.id.tvUsername, 3);
        viewIdMap.put(R.id.tvInfo, 4);
        viewIdMap.put(R.id.ivRight, 5);
        viewIdMap.put(R.id.rvInformation, 6);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // bindings that still have to be executed
    private long dirtyFlags = -1L;

    public ImageSliderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }
    private ImageSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the HomeContentBinding parameters, so slot 2 comes first and
        // slot 1 (the ViewPager) comes last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ViewPager) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag, then setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // The flag starts at -1 and is 0x1 after invalidateAll, so this returns true until
            // executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so nothing can mark this
        // binding dirty.
        return false;
    }
}
