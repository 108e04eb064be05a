/*
 * Binds the gallery's video list to a RecyclerView. Setting the view model or the activity marks a
 * dirty bit and schedules a rebind. executeBindings then reads the model's observable video list,
 * subscribes to it, takes a ViewBinder from the activity, and hands both to the list adapters.
 * Later list changes come back through onFieldChange, which sets bit 1 so that the next pass
 * pushes the items again. The item layout is set only after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.QuizBindingAdapters;
import app.ui3.ViewBinder;
import app.aldarix.YogaVideoViewModel;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.Video;
import com.prisanex.ayush.views.live_yoga.LiveYogaGalleryActivity;

public class LiveYogaGalleryBindingImpl extends LiveYogaGalleryBinding {
    /**
     * Slot 1, the RecyclerView, has no entry here: mapBindings finds it by its binding tag, which
     * is why the constructor clears that tag.
     */
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    private final LinearLayout rootLayout;
    /**
     * All bits stay set until invalidateAll() runs, so hasPendingBindings reports true from construction.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdIndex.put(R.id.rlMain, 2);
        viewIdIndex.put(R.id.ivBack, 3);
        viewIdIndex.put(R.id.txtTitle, 4);
        viewIdIndex.put(R.id.flashNewsCard, 5);
        viewIdIndex.put(R.id.txtNews, 6);
        viewIdIndex.put(R.id.buttonNewsSpeed, 7);
        viewIdIndex.put(R.id.cardHeader, 8);
        viewIdIndex.put(R.id.etVideoGallerySearch, 9);
    }

    public LiveYogaGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdIndex));
    }

    private LiveYogaGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageButton) bindings[7], (RelativeLayout) bindings[8],
                (AutoCompleteTextView) bindings[9], (CardView) bindings[5], (ImageView) bindings[3],
                (RelativeLayout) bindings[2], (RecyclerView) bindings[1], (TextView) bindings[6],
                (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 7, 4, 1 and 5 select the view model, position, activity and listener; any other id
        // returns false. For id 4, a non-Integer value fails the cast, and a null value throws
        // when it is unboxed to int.
        boolean boolRes = true;
        if (7 == variableId) {
            setViewModel(
                    (YogaVideoViewModel) variable);
        } else if (4 == variableId) {
            setPosition(
                    (Integer) variable);
        } else if (1 == variableId) {
            setActivity(
                    (LiveYogaGalleryActivity) variable);
        } else if (5 == variableId) {
            setListener(
                    (ViewBinder) variable);
        } else {
            boolRes = false;
        }
        return boolRes;
    }

    @Override
    public void setActivity(LiveYogaGalleryActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Bit 8 for the activity and bit 2 for the view model both fall inside the 0x2B mask,
            // so either change re-reads both the binder and the list.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(YogaVideoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    /**
     * Stores the value without setting a dirty bit or requesting a rebind; executeBindings never
     * reads position.
     */
    public void setPosition(int Position) {
        this.position = Position;
    }

    /**
     * The stored listener is not read by executeBindings, which takes its binder from the activity
     * instead.
     */
    public void setListener(ViewBinder Listener) {
        this.listener = Listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        YogaVideoViewModel viewModel = this.viewModel;
        LiveYogaGalleryActivity activity = this.activity;
        ViewBinder liveYogaGalleryActivityListener = null;
        androidx.databinding.ObservableList videosViewModelVideos = null;
        // 0x2B combines bit 1 (list changed), bit 2 (view model), bit 8 (activity) and bit 32
        // (invalidateAll). Example: after setActivity alone the flags are 8, and 8 & 0x2B is 8, so
        // both the binder and the items are refreshed.
        long dirtyFlagsBitwiseAnd2B = dirtyFlags & 0x2BL;

        if (dirtyFlagsBitwiseAnd2B != 0) {

            if (viewModel != null) {
                videosViewModelVideos = viewModel.getVideos();
            }
            // Runs even when the view model is null, so the previous list's subscription in slot 0
            // is replaced and a null list leaves nothing observed.
            this.updateRegistration(0, videosViewModelVideos);

            if (activity != null) {
                liveYogaGalleryActivityListener = activity.getViewBinder();
            }
        }

        // bit 0x20 comes from invalidateAll(), so the item layout is bound on the first pass
        if ((dirtyFlags & 0x20L) != 0) {

            QuizBindingAdapters.setItemLayout(this.recyclerView, R.layout.item_live_video_gallery);
        }

        if (dirtyFlagsBitwiseAnd2B != 0) {

            QuizBindingAdapters.setItems(this.recyclerView, videosViewModelVideos, liveYogaGalleryActivityListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeVideos((androidx.databinding.ObservableList) object, fieldId);
    }

    private boolean onChangeVideos(androidx.databinding.ObservableList<Video> Videos, int fieldId) {
        // Field id 0 is the catch-all id that whole-list changes report; returning true makes the
        // base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

}
