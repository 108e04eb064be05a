/*
 * Binds a clickable image item. The constructor wraps this binding in a click listener, and the
 * first binding pass attaches that listener to the image; a click then calls the current handler,
 * if one is set. Bit 1 marks a new handler and bit 2 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.lorrafen.VideoHandler;

public class ImageItemBindingImpl extends ImageItemBinding implements ClickHandler.ClickCallback {
    /**
     * No view needs an id lookup, because mapBindings fills both slots, the root and the image,
     * from their binding tags.
     */
    private static final SparseIntArray viewIdIndex = null;
    private final LinearLayout rootLayout;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public ImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndex));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.imageView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Callback id 1 reaches onClick, which ignores the id because there is only one
        // clickable view.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean boolRes = false;
        // Id 6 is the handler variable, the same id that setHandler reports through
        // notifyPropertyChanged; any other id is rejected with false.
        if (6 == variableId) {
            setHandler(
                    (VideoHandler) variable);
            boolRes = true;
        }
        return boolRes;
    }

    @Override
    public void setHandler(VideoHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with bit 2, which is the only bit executeBindings checks
            // before it attaches the click listener.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View view) {
        // The handler is read at click time, so one set after binding takes effect without a
        // rebind; when there is no handler, the click is ignored.
        VideoHandler handler = this.handler;
        boolean handlerNotNull = handler != null;

        if (handlerNotNull) {

            handler.onImageClick(null);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only bit 2 attaches the listener; a pass triggered by setHandler alone (bit 1) clears
        // the flags without touching any view.
        if ((0x2L & dirtyFlags) != 0) {

            this.imageView.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
