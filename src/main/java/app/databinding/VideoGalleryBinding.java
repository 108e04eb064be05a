/*
 * Abstract data-binding holder for the video gallery screen. It exposes the header, search field,
 * flash-news card with its text and speed button, back icon, title and video RecyclerView as final
 * fields. It also keeps protected variables for a view model, position, activity and listener.
 * VideoGalleryBindingImpl fills the view model and activity through the abstract setters and reads
 * them in executeBindings to feed the RecyclerView.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ViewBinder;
import app.video.YogaVideoViewModel;

import com.prisanex.ayush.views.video_gallery.VideoGalleryMainActivity;

public abstract class VideoGalleryBinding extends androidx.databinding.ViewDataBinding {
  protected YogaVideoViewModel mViewModel;
  protected int mPosition;
  protected VideoGalleryMainActivity mActivity;
  protected ViewBinder mListener;
  public final ImageButton buttonNewsSpeed;
  public final RelativeLayout cardHeader;
  public final AutoCompleteTextView etVideoGallerySearch;
  public final CardView flashNewsCard;
  public final ImageView ivBack;
  public final RelativeLayout rlMain;
  public final RecyclerView rvVideo;
  public final TextView txtNews;
  public final TextView txtTitle;

  /**
   * The views arrive in alphabetical order of their field names rather than in layout order, so a
   * subclass must pass them in exactly this sequence.
   */
  protected VideoGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonNewsSpeed, RelativeLayout cardHeader, AutoCompleteTextView etVideoGallerySearch,
      CardView flashNewsCard, ImageView ivBack, RelativeLayout rlMain, RecyclerView rvVideo,
      TextView txtNews, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNewsSpeed = buttonNewsSpeed;
    this.cardHeader = cardHeader;
    this.etVideoGallerySearch = etVideoGallerySearch;
    this.flashNewsCard = flashNewsCard;
    this.ivBack = ivBack;
    this.rlMain = rlMain;
    this.rvVideo = rvVideo;
    this.txtNews = txtNews;
    this.txtTitle = txtTitle;
  }

  public abstract void setActivity(VideoGalleryMainActivity activity);

  public abstract void setViewModel(YogaVideoViewModel viewmodel);
}
