/*
 * Concrete binding that fills the gallery RecyclerView from a view model's observable video list.
 * Setting the view model or the activity marks a dirty bit and requests a rebind. executeBindings
 * then reads the list from the view model and the item listener from the activity, registers the
 * list as the one observed field and passes both to QuizBindingAdapters. Changes inside the
 * registered list come back through onFieldChange, which marks the list bit so the next pass
 * rebinds the items.
 */
package app.databinding;

import android.view.View;

import com.prisanex.ayush.R;
import app.ui3.QuizBindingAdapters;

public class VideoGalleryBindingImpl extends VideoGalleryBinding {

    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        // Slot 1, the RecyclerView, has no entry here; the constructor still reads it from
        // bindings[1] and clears its tag.
        VIEW_IDS.put(R.id.rlMain, 2);
        VIEW_IDS.put(R.id.ivBack, 3);
        VIEW_IDS.put(R.id.txtTitle, 4);
        VIEW_IDS.put(R.id.flashNewsCard, 5);
        VIEW_IDS.put(R.id.txtNews, 6);
        VIEW_IDS.put(R.id.buttonNewsSpeed, 7);
        VIEW_IDS.put(R.id.cardHeader, 8);
        VIEW_IDS.put(R.id.etVideoGallerySearch, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public VideoGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }
    private VideoGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used as slot 0 for the video list in
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.AutoCompleteTextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvVideo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((app.video.YogaVideoViewModel) variable);
        }
        else if (4 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (1 == variableId) {
            setActivity((com.prisanex.ayush.views.video_gallery.VideoGalleryMainActivity) variable);
        }
        else if (5 == variableId) {
            setListener((app.ui3.ViewBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(com.prisanex.ayush.views.video_gallery.VideoGalleryMainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.video.YogaVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, so any other id returns false and triggers
                // nothing.
                return onListChanged((androidx.databinding.ObservableList<com.prisanex.ayush.model.Video>) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(androidx.databinding.ObservableList<com.prisanex.ayush.model.Video> videos, int fieldId) {
        // Returning true after setting 0x1 tells the base class that the binding changed. Because
        // 0x1 lies inside the 0x2b mask, the next pass calls setItems again with the same list.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
    }

    public void setListener(app.ui3.ViewBinder Listener) {
        this.mListener = Listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshot of the two inputs. The item listener comes from the activity, not from
        // mListener.
        app.video.YogaVideoViewModel viewModel = mViewModel;
        com.prisanex.ayush.views.video_gallery.VideoGalleryMainActivity activity = mActivity;
        androidx.databinding.ObservableList<com.prisanex.ayush.model.Video> videos = null;
        app.ui3.ViewBinder listener = null;

        // 0x2b combines the list, view-model, activity and invalidateAll bits. Example: after
        // setViewModel only 0x2 is set, and 0x2 & 0x2b is nonzero, so the list is fetched and
        // registered; 0x2 & 0x20 is zero, so the item layout is not set again.
        if ((dirtyFlags & 0x2bL) != 0) {
                if (viewModel != null) {
                    videos = viewModel.getVideos();
                }
                // Runs even when videos is null, which drops the observer from any list registered
                // before.
                updateRegistration(0, videos);

                if (activity != null) {
                    listener = activity.getListener();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The item layout is applied only on a full invalidation. The constructor triggers
            // one, so the first pass sets the layout before setItems.
            QuizBindingAdapters.setItemLayout(this.rvVideo, R.layout.video_gallery_item);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            QuizBindingAdapters.setItems(this.rvVideo, videos, listener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getVideos()
        flag 1 (0x2L): viewModel
        flag 3 (0x8L): activity
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
