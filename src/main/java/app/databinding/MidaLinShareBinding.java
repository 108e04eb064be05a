/*
 * Attaches click listeners to three header icons and routes each tap to the current
 * MidaLinListener. Each icon gets a ClickHandler carrying a numeric source id, and onClick
 * switches on that id. Listeners are attached in executeBindings only on a full invalidation (flag
 * 0x2); setActions just stores the listener and sets flag 0x1, since onClick reads the field at
 * tap time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import midalin.MidaLinListener;

import com.prisanex.ayush.R;

/**
 * Binds a header with share, close and back icons to a MidaLinListener. Only click listeners are
 * bound.
 */
public class MidaLinShareBinding extends MidaLinShareBaseBinding implements ClickHandler.ClickCallback {
    /**
     * Only slots 4 to 8 are found by id; the root and the three icons in slots 0 to 3 are located
     * by their binding tags.
     */
    private static final SparseIntArray viewIdIndices;
    private long dirtyFlags;

    private final LinearLayout rootLayout;
    private final View.OnClickListener shareClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener closeClickListener;

    public MidaLinShareBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdIndices));
    }

    private MidaLinShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: shareIcon is slot 2, closeIcon slot 1, backIcon
        // slot 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
        );
        this.dirtyFlags = -1L;
        this.shareIcon.setTag(null);
        this.closeIcon.setTag(null);
        this.backIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source ids: shareIcon 2, backIcon 3, closeIcon 1; the cases in onClick's switch use
        // these numbers.
        this.shareClickListener = new ClickHandler(this, 2);
        this.backClickListener = new ClickHandler(this, 3);
        this.closeClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops any pending 0x1 and leaves only the bit that
            // re-attaches listeners.
            dirtyFlags = 0x2L;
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
        // Variable id 6 is actions; any other id returns false and is ignored.
        if (6 == variableId) {
            setActions((midalin.MidaLinListener) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActions(midalin.MidaLinListener Actions) {
        this.actions = Actions;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter running during binding marks the
        // next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Flag 0x1 alone does not pass this test, so setActions never re-attaches listeners.
        if ((dirtyFlags & 0x2L) != 0) {
            this.shareIcon.setOnClickListener(this.shareClickListener);
            this.closeIcon.setOnClickListener(this.closeClickListener);
            this.backIcon.setOnClickListener(this.backClickListener);
        }
    }
    @Override
    public final void onClick(int __sourceId, View view) {
        // Read once so every branch sees the same listener; when it is null, every tap is ignored.
        MidaLinListener actions = this.actions;
        switch(__sourceId) {
            case 1: {
                if (actions != null) {
                    actions.onShareClick();
                }
                break;
            }
            case 2: {
                if (actions != null) {
                    actions.onLikeClick();
                }
                break;
            }
            case 3: {
                if (actions != null) {
                    actions.onCardClick();
                }
                break;
            }
        }
    }
    static {
        android.util.SparseIntArray views = new android.util.SparseIntArray();
        views.put(R.id.llLikeContainer, 4);
        views.put(R.id.tvLike, 5);
        views.put(R.id.tvShareMidaLinCount, 6);
        views.put(R.id.tvHeading, 7);
        views.put(R.id.tvInfo, 8);
    viewIdIndices = views;
    }
}
