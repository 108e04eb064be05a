/*
 * Abstract ViewDataBinding that holds the comment row's image and three text views as public final
 * fields, set once from the subclass's constructor arguments. Swapping the argument order in the
 * subclass swaps which view each field names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CommentItemBindingBase extends ViewDataBinding {

    public final ImageView userImage;
    public final TextView timestampText;
    public final TextView commentText;
    public final TextView nameText;

    protected CommentItemBindingBase(Object bindingComponent, View root,
        int localFieldCount,
        ImageView userImage,
        TextView timestampText,
        TextView commentText,
        TextView nameText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.userImage = userImage;
        this.timestampText = timestampText;
        this.commentText = commentText;
        this.nameText = nameText;
    }
}
