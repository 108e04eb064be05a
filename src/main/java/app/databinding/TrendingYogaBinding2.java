/*
 * Exposes the trending list RecyclerView and holds four protected variables for a subclass to set.
 * Only setClickHandler and setViewModel are declared abstract, and position and item handler have
 * no setter declared here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import melvozo.MelvoZoFragment;
import melvozo.MelvoZoListener;
import melvozo.MelvoZoViewModel;

public abstract class TrendingYogaBinding2 extends ViewDataBinding {
    public final RecyclerView trendingList;

    protected MelvoZoFragment clickHandler;

    protected MelvoZoListener itemHandler;

    protected int position;

    protected MelvoZoViewModel viewModel;

    protected TrendingYogaBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                   RecyclerView trendingList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.trendingList = trendingList;
    }

    public abstract void setClickHandler(MelvoZoFragment clickHandler);

    public abstract void setViewModel(MelvoZoViewModel viewModel);
}
