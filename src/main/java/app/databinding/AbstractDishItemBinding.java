/*
 * Keeps final references to two image views and two text views of an item layout. A subclass
 * supplies them once, after the base binding is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDishItemBinding extends ViewDataBinding {
    public final ImageView img;
    public final ImageView ivPlayVideo;
    public final TextView tvDishName;
    public final TextView tvName;


    /**
     * Each pair shares a type, so swapping img with ivPlayVideo, or tvDishName with tvName, still
     * compiles but wires the wrong views.
     */
    protected AbstractDishItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView img
        , ImageView ivPlayVideo
        , TextView tvDishName
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.img = img;
            this.ivPlayVideo = ivPlayVideo;
            this.tvDishName = tvDishName;
            this.tvName = tvName;
    }
}
