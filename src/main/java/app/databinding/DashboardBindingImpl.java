/*
 * Binds the dashboard layout, rooted in a RelativeLayout, by locating seventeen views and passing
 * sixteen of them to the base constructor. The layout has no variables, so binding work is only
 * dirty-flag bookkeeping. Construction maps the tree, clears the root's tag and calls
 * invalidateAll, which sets a flag and requests a rebind. executeBindings later just clears that
 * flag, and after that hasPendingBindings returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.demono.AutoScrollViewPager;
import com.prisanex.ayush.R;
import com.prisanex.ayush.views.dash.DBDotsIndicator;

public class DashboardBindingImpl extends HomeBinding {

  private static final SparseIntArray sViewIds;

  private final RelativeLayout mboundView0;

  private long dirtyFlags = -1;

  public DashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View view) {
    // Slot 0 is the root, found by its tag, and slots 1 to 16 come from the id table in the static
    // block. The count of 17 must therefore stay one more than the highest slot used there.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, null,
        sViewIds));
  }

  private DashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. For example, the
    // first view passed is slot 16, which the static block assigns to R.id.autoScrollViewPager,
    // and the second is slot 9, R.id.buttonNewsSpeed. If a slot holds a view whose type differs
    // from its cast, a ClassCastException is thrown.
    super(bindingComponent, view, 0, (AutoScrollViewPager) bindings[16],
        (ImageButton) bindings[9], (CardView) bindings[4], (CardView) bindings[13],
        (CardView) bindings[14], (RecyclerView) bindings[15],
        (DBDotsIndicator) bindings[7], (ImageView) bindings[5],
        (LinearLayout) bindings[2], (View) bindings[1], (RecyclerView) bindings[12],
        (TextView) bindings[6], (TextView) bindings[11], (TextView) bindings[8],
        (AutoScrollViewPager) bindings[3], (LinearLayout) bindings[10]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public void invalidateAll() {
    // The lock is needed because hasPendingBindings and executeBindings read and reset the same
    // field, possibly from another thread.
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.noInternet, 1);
    sViewIds.put(R.id.ll_parentview, 2);
    sViewIds.put(R.id.viewPager, 3);
    sViewIds.put(R.id.cardLive, 4);
    sViewIds.put(R.id.imagePlay, 5);
    sViewIds.put(R.id.tv_arogyasetu_count, 6);
    sViewIds.put(R.id.dots, 7);
    sViewIds.put(R.id.txtNews, 8);
    sViewIds.put(R.id.buttonNewsSpeed, 9);
    sViewIds.put(R.id.miroViaView, 10);
    sViewIds.put(R.id.tvThemeType, 11);
    sViewIds.put(R.id.rvMiroVia, 12);
    sViewIds.put(R.id.cardParticipateInMiroViaChallenge, 13);
    sViewIds.put(R.id.cardMiroViaResult, 14);
    sViewIds.put(R.id.dashMainRv, 15);
    sViewIds.put(R.id.autoScrollViewPager, 16);
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
