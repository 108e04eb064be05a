/*
 * Abstract data-binding holder that exposes one RecyclerView and holds four protected variables.
 * Only two of them have abstract setters here; RecyclerListBindingImpl adds setters for the
 * position and the listener.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ViewBinder;
import app.aldarix.LiveYogaListFragment;
import app.aldarix.YogaListViewModel;

public abstract class RecyclerListBinding extends androidx.databinding.ViewDataBinding {
  protected YogaListViewModel mListViewModel;
  protected int mPosition;
  protected LiveYogaListFragment mViewModel;
  protected ViewBinder mListener;
  public final RecyclerView recyclerView;

  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(LiveYogaListFragment viewModel);

  public abstract void setListViewModel(YogaListViewModel listViewModel);
}
