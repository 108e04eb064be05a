/*
 * Abstract data-binding holder that exposes one RecyclerView and keeps protected variable fields,
 * which a concrete subclass fills through the abstract setters. The RecyclerView reference is
 * fixed at construction.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import soltenia.TrendingSolteNiaFragment;
import soltenia.TrendingYogaViewModel;
import soltenia.VideoClickListener;

public abstract class ArticleListBinding extends androidx.databinding.ViewDataBinding {
  protected TrendingYogaViewModel mListViewModel;
  protected int mPosition;
  protected TrendingSolteNiaFragment mClickHandler;
  protected VideoClickListener mItemViewModel;
  public final RecyclerView recyclerView;

  /**
   * The subclass supplies the RecyclerView it has already found in the layout. _localFieldCount
   * goes to ViewDataBinding as the number of observable slots to reserve.
   */
  protected ArticleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setClickHandler(TrendingSolteNiaFragment clickHandler);

  public abstract void setListViewModel(TrendingYogaViewModel listViewModel);
}
