/*
 * Exposes final references to the views of a form: text inputs, spinners, labels, an image, a
 * divider, a container and an error line. Screens can read input and show errors directly through
 * them. A subclass constructor passes all of these views once, right after the base binding is
 * initialised. None of them can be reassigned afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractEditFormBinding extends ViewDataBinding {
    public final TextView tvHeading;
    public final ImageButton btnBack;
    public final EditText etFirst;
    public final EditText etSecond;
    public final TextView tvLabel;
    public final EditText etThird;
    public final EditText etFourth;
    /**
     * Typed as a plain View, so only View methods are available here without a cast.
     */
    public final View divider;
    public final ImageView ivImage;
    public final LinearLayout llForm;
    public final Spinner spinnerFirst;
    public final Spinner spinnerSecond;
    public final TextView tvError;


    /**
     * The four EditText parameters and the two Spinner parameters share types, so their position
     * alone ties each one to its field. Reordering them compiles silently but swaps the inputs.
     */
    protected AbstractEditFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvHeading
        , ImageButton btnBack
        , EditText etFirst
        , EditText etSecond
        , TextView tvLabel
        , EditText etThird
        , EditText etFourth
        , View divider
        , ImageView ivImage
        , LinearLayout llForm
        , Spinner spinnerFirst
        , Spinner spinnerSecond
        , TextView tvError
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.tvHeading = tvHeading;
            this.btnBack = btnBack;
            this.etFirst = etFirst;
            this.etSecond = etSecond;
            this.tvLabel = tvLabel;
            this.etThird = etThird;
            this.etFourth = etFourth;
            this.divider = divider;
            this.ivImage = ivImage;
            this.llForm = llForm;
            this.spinnerFirst = spinnerFirst;
            this.spinnerSecond = spinnerSecond;
            this.tvError = tvError;
    }
}
