/*
 * Binds a live-session card to a VideoLiveSession: a thumbnail and four text views are filled from
 * the session, while the other views are only located and handed to the base class. setLiveSession
 * sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x4. executeBindings takes and
 * clears the flags under the lock; when either bit is set, it reads the session's fields and
 * pushes them to the views. A null session passes null to every target.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui3.ImageUtils;
import app.ui3.ViewBinder;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.VideoLiveSession;

public class LiveSessionBindingImpl extends LiveSessionBinding {

  private static final SparseIntArray sViewIds;

  private final RelativeLayout mboundView0;

  private long dirtyFlags = -1;

  public LiveSessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View view) {
    // There are fourteen slots. sViewIds only lists slots 6 to 13, so the root and slots 1 to 5
    // are found through layout tags.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null,
        sViewIds));
  }

  private LiveSessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View view, Object[] bindings) {
    super(bindingComponent, view, 0, (Button) bindings[12], (ImageButton) bindings[8],
        (ImageButton) bindings[10], (CardView) bindings[6], (ImageView) bindings[1],
        (ImageView) bindings[11], (TextView) bindings[4], (TextView) bindings[7],
        (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[9],
        (TextView) bindings[3], (View) bindings[13]
    );
    // Clears the mapping tags on the tag-located views, now that each one is held in a field.
    this.imageAvatar.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textDoctor.setTag(null);
    this.textTime.setTag(null);
    this.textTopic.setTag(null);
    this.textDuration.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 7 is the session and id 5 is the click handler. Any other id returns false, so
    // the caller knows the value was not applied.
    if (7 == variableId) {
      setLiveSession((VideoLiveSession) variable);
    } else if (5 == variableId) {
      setClickHandler((ViewBinder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLiveSession(VideoLiveSession LiveSession) {
    this.liveSession = LiveSession;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 7, the session. The rebind request then schedules
    // executeBindings, which will see bit 0x1.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is not the session bit, but executeBindings tests the mask 0x5, so a full invalidation
      // still re-reads the session.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.cardView3, 6);
    sViewIds.put(R.id.txtTimeLeft, 7);
    sViewIds.put(R.id.btnIdCopy, 8);
    sViewIds.put(R.id.txtViewPassword, 9);
    sViewIds.put(R.id.btnPassCopy, 10);
    sViewIds.put(R.id.ivVideoType, 11);
    sViewIds.put(R.id.btnGoToClass, 12);
    sViewIds.put(R.id.view2, 13);
  }

  /**
   * Only stores the handler. It sets no flag, requests no rebind, and executeBindings never reads
   * it.
   */
  public void setClickHandler(ViewBinder ClickHandler) {
    this.handler = ClickHandler;
  }

  @Override
  protected void executeBindings() {
    // Because the flags are copied and reset under the lock, a change that arrives during the pass
    // sets fresh flags and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The session is read once into a local, so every value below comes from the same object even
    // if setLiveSession runs meanwhile.
    final VideoLiveSession liveSessionUserName = this.liveSession;
    java.lang.String imageAvatarYoutubeIdjava = null;
    java.lang.String liveSessionUserNameandDate = null;
    java.lang.String liveSessionTopic = null;
    java.lang.String liveSessionUserName1 = null;
    java.lang.String liveSessionCategory = null;

    // Example: after setLiveSession alone the flags are 0x1, and 0x1 & 0x5 is nonzero, so the
    // fields are read. After invalidateAll the flags are 0x4, and 0x4 & 0x5 is also nonzero.
    if ((dirtyFlags & 0x5L) != 0) {
      if (liveSessionUserName != null) {
        imageAvatarYoutubeIdjava = liveSessionUserName.youtubeVideoId();

        liveSessionUserNameandDate = liveSessionUserName.userName();
        liveSessionTopic = liveSessionUserName.getTopic();
        liveSessionUserName1 = liveSessionUserName.getCategory();
        liveSessionCategory = liveSessionUserName.dateTimeForYoga();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      ImageUtils.loadYoutubeThumbnail(this.imageAvatar, imageAvatarYoutubeIdjava);

      TextViewBindingAdapter.setText(this.textDoctor, liveSessionCategory);
      TextViewBindingAdapter.setText(this.textTime, liveSessionTopic);
      TextViewBindingAdapter.setText(this.textTopic, liveSessionUserNameandDate);

      TextViewBindingAdapter.setText(this.textDuration, liveSessionUserName1);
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
