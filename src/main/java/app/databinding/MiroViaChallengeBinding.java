/*
 * Keeps a RecyclerView's items in step with a view model and an activity. Setting either one marks
 * a dirty bit and requests a rebind. executeBindings then reads the model's observable video list
 * and the activity's click listener and passes both to QuizBindingAdapters. The list is registered
 * as observed local field 0, so its changes set a bit that triggers another pass. The item layout
 * is applied only after a full invalidation, and the position and presenter setters just store
 * their values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

import app.disclaimer.MiroViaViewModel;
import app.ui3.QuizBindingAdapters;
import app.ui3.ViewBinder;

import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoList;
import com.prisanex.ayush.views.mirovia_challenge.MiroViaChallengeMainActivity;

public class MiroViaChallengeBinding extends MiroViaChallengeMainBindingBase  {

    /**
     * Slot 1 has no entry; it holds the RecyclerView whose tag the constructor clears. The ids
     * fill slots 2 to 9.
     */
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rlMain, 2);
        VIEW_IDS.put(R.id.ivBack, 3);
        VIEW_IDS.put(R.id.txtTitle, 4);
        VIEW_IDS.put(R.id.txtParticipate, 5);
        VIEW_IDS.put(R.id.txtVideo, 6);
        VIEW_IDS.put(R.id.txtTrending, 7);
        VIEW_IDS.put(R.id.cardHeader, 8);
        VIEW_IDS.put(R.id.etSearchMiroVia, 9);
    }
    /**
     * Bits used below: 0x1 for a list change, 0x2 for a new view model, 0x8 for a new activity and
     * 0x20 for a full invalidation.
     */
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public MiroViaChallengeBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0, the RecyclerView at 1 and the eight mapped ids at 2 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }
    private MiroViaChallengeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields and matches the single updateRegistration(0,
        // ...) call in executeBindings.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[8]
            , (AutoCompleteTextView) bindings[9]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, but 0x20 lies inside the 0x2b mask, so the next pass applies
                // both the item layout and the items.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 7, 4, 1 and 5 go to the four setters; any other id returns false to show the
            // variable was not taken.
            if (7 == variableId) {
                setViewModel((MiroViaViewModel) variable);
            }
            else if (4 == variableId) {
                // Unboxes the Integer, so a null value here throws NullPointerException.
                setPosition((Integer) variable);
            }
            else if (1 == variableId) {
                setActivity((MiroViaChallengeMainActivity) variable);
            }
            else if (5 == variableId) {
                setPresenter((ViewBinder) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the video list registered in executeBindings; the unchecked
                // cast relies on that registration.
                return onChangeVideos((ObservableList<MiroViaChallengeVideoList>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVideos(ObservableList<MiroViaChallengeVideoList> Videos, int fieldId) {
        // field id 0 means any change of the list
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is in the 0x2b mask, so a list change rebinds the items without
                    // reapplying the item layout.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(MiroViaViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Uses the same id 7 that setVariable routes to this setter, so listeners for that
        // property are notified.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setActivity(MiroViaChallengeMainActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Id 1 matches the activity branch in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        // Stores the value only: no dirty bit is set and no rebind is requested.
        this.position = Position;
    }
    public void setPresenter(ViewBinder presenter){
        // Like setPosition, this sets no dirty bit and requests no rebind.
        this.adapter = presenter;
    }





    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and clears them under the lock, so any bit set while this pass runs
            // survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableList<MiroViaChallengeVideoList> viewModelVideos = null;
        MiroViaViewModel viewModel = this.viewModel;
        ViewBinder activityMiroViaChallengeVideoClickListener = null;
        MiroViaChallengeMainActivity activity = this.activity;

        // 0x2b is 0x20 | 0x8 | 0x2 | 0x1. For example, after setViewModel only 0x2 is set, and 0x2
        // & 0x2b = 0x2, so this block runs.
        if ((dirtyFlags & 0x2bL) != 0) {



                if (viewModel != null) {
                    // read viewModel.Videos
                    viewModelVideos = viewModel.getVideos();
                }
                // Runs even when viewModelVideos is null. A non-null list becomes observed field
                // 0, so its changes reach onChangeVideos.
                updateRegistration(0, viewModelVideos);


                if (activity != null) {
                    // read activity.videoClickListener
                    activityMiroViaChallengeVideoClickListener = activity.getVideoClickListener();
                }
        }
        // True only after invalidateAll, because no setter sets 0x20; the item layout is applied
        // once per full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            QuizBindingAdapters.setItemLayout(this.recyclerView, R.layout.item_yoga_day_challenge);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // Either value may be null when the model or the activity is unset; setItems receives
            // them as they are.
            QuizBindingAdapters.setItems(this.recyclerView, viewModelVideos, (activityMiroViaChallengeVideoClickListener));
        }
    }
}
