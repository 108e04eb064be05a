/*
 * Abstract ViewDataBinding that exposes an ImageView and a TouchImageView as public final fields,
 * stored once in the constructor after localFieldCount is passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.appUtils.TouchImageView;

public abstract class ZoomImageBindingBase extends ViewDataBinding {

    public final ImageView imageView;
    public final TouchImageView zoomImage;

    protected ZoomImageBindingBase(Object bindingComponent, View root,
        int localFieldCount,
        ImageView imageView,
        TouchImageView zoomImage
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.zoomImage = zoomImage;
    }
}
