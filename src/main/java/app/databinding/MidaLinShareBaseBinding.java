/*
 * Abstract binding for a header with share, close and back icons, a like container and four texts;
 * subclasses fill the final views once and implement setActions to store the listener that clicks
 * reach.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import midalin.MidaLinListener;

public abstract class MidaLinShareBaseBinding extends ViewDataBinding {

  public final ImageView shareIcon;

  public final ImageView closeIcon;

  public final ImageView backIcon;

  public final LinearLayout likeContainer;

  public final TextView headingText;

  public final TextView infoText;

  public final TextView likeText;

  public final TextView shareCountText;

  /**
   * Stays null until setActions runs; subclasses read it when handling a click.
   */
  protected MidaLinListener actions;

  /**
   * Values go to ViewDataBinding first, then the view fields are assigned as given, without null
   * checks.
   */
  protected MidaLinShareBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shareIcon, ImageView closeIcon, ImageView backIcon, LinearLayout likeContainer,
      TextView headingText, TextView infoText, TextView likeText, TextView shareCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareIcon = shareIcon;
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.likeContainer = likeContainer;
    this.headingText = headingText;
    this.infoText = infoText;
    this.likeText = likeText;
    this.shareCountText = shareCountText;
  }

  public abstract void setActions(MidaLinListener actions);
}
