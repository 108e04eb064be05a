/*
 * Abstract ViewDataBinding that exposes the five views of the card-list screen as public final
 * fields, each assigned once in the constructor from what the subclass passes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBindingBase extends ViewDataBinding {

    public final ImageView backImage;
    public final View noInternetView;
    public final RelativeLayout mainLayout;
    public final RecyclerView cardsRecycler;
    public final TextView titleText;

    protected CardListBindingBase(Object bindingComponent, View root,
        int localFieldCount,
        ImageView backImage,
        View noInternetView,
        RelativeLayout mainLayout,
        RecyclerView cardsRecycler,
        TextView titleText
        ) {
        // localFieldCount is the number of observable slots the superclass sets aside;
        // CardListBinding passes 0.
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.noInternetView = noInternetView;
        this.mainLayout = mainLayout;
        this.cardsRecycler = cardsRecycler;
        this.titleText = titleText;
    }
}
