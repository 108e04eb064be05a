/*
 * Base binding for a single-image item: it keeps the image view and a VideoHandler, which the
 * subclass stores through setHandler.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.lorrafen.VideoHandler;

public abstract class ImageItemBinding extends ViewDataBinding {
    public final ImageView imageView;
    protected VideoHandler handler;

    protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setHandler(VideoHandler handler);
}
