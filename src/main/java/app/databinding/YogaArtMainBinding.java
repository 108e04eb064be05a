/*
 * Binds the yoga art challenge screen, whose RecyclerView is fed the view model's observable list
 * of YogaArtChallenge items together with a click listener that the activity creates. setViewModel
 * and setActivity set flags 0x2 and 0x8, a change inside the list sets 0x1 through onFieldChange,
 * and invalidateAll sets 0x20. executeBindings snapshots and clears these bits and registers the
 * list again in observable slot 0. It then passes the list and listener to
 * QuizBindingAdapters.setItems, setting the item layout first on a full rebind.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.disclaimer.MiroViaViewModel;
import app.ui3.QuizBindingAdapters;
import app.ui3.ViewBinder;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallenge;
import com.prisanex.ayush.views.mirovia_challenge.YogaArtMainActivity;

public class YogaArtMainBinding extends YogaArtMainBindingBase  {

    private static final SparseIntArray sViewIds;

    private long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
		// Ids fill slots 2 to 9. Slot 1, the RecyclerView, is absent, so mapBindings fills it
		// another way, and the constructor clears its tag.
		sViewIds.put(R.id.rlMain, 2);
        sViewIds.put(R.id.ivBack, 3);
        sViewIds.put(R.id.txtTitle, 4);
        sViewIds.put(R.id.txtParticipate, 5);
        sViewIds.put(R.id.txtVideo, 6);
        sViewIds.put(R.id.txtTrending, 7);
        sViewIds.put(R.id.cardHeader, 8);
        sViewIds.put(R.id.etSearchMiroVia, 9);
    }
    private final LinearLayout rootLayout;

    public YogaArtMainBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0, the RecyclerView at 1 and the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
    }
    private YogaArtMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which updateRegistration(0, ...) uses for the
        // challenge list.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variable ids of the generated BR class
        switch(variableId) {
            // BR ids 7, 4, 1 and 5 select viewModel, position, activity and adapter; any other id
            // returns false.
            case 7 :
                setViewModel((MiroViaViewModel) variable);
                return true;
            case 4 :
                setPosition((Integer) variable);
                return true;
            case 1 :
                setActivity((YogaArtMainActivity) variable);
                return true;
            case 5 :
                setAdapter((ViewBinder) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setActivity(YogaArtMainActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // 0x8 is the activity bit. It falls inside the 0x2b mask, so the next pass builds the
            // click listener again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(MiroViaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 is the view model bit, also inside 0x2b, so the next pass fetches the list again
            // and registers it again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x20 on its own is a full rebind, since it passes both the 0x20 and the 0x2b tests
            // in executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the challenge list registered in executeBindings.
                return onChangeChallenges((ObservableList<YogaArtChallenge>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChallenges(ObservableList<YogaArtChallenge> challenges, int fieldId) {
        // Only fieldId 0 marks the list dirty, with 0x1, which lies in the 0x2b mask, so setItems
        // runs again. Other ids are declined with false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    public void setAdapter(ViewBinder adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the pass works on one pair even if a setter
        // runs meanwhile.
        MiroViaViewModel viewModel = this.viewModel;
        YogaArtMainActivity activity = this.activity;
        ViewBinder activityChallengeClickListener = null;
        ObservableList<YogaArtChallenge> viewModelChallenges = null;

        // 0x2b: list, view model, activity or a full rebind
        if ((dirtyFlags & 0x2bL) != 0) {
            // A null view model gives a null list. That unregisters any earlier list and hands
            // null to setItems.
            if (viewModel != null) {
                viewModelChallenges = viewModel.getArts();
            }
            updateRegistration(0, viewModelChallenges);

            if (activity != null) {
                // A new listener is created on every pass that hits 0x2b, including passes caused
                // only by a list change. A null activity gives a null listener.
                activityChallengeClickListener = activity.createChallengeClickListener();
            }
        }
        // The item layout is constant, so only a full rebind sets it, and it is set before
        // setItems runs.
        if ((dirtyFlags & 0x20L) != 0) {
            QuizBindingAdapters.setItemLayout(this.recyclerView, R.layout.item_yoga_art_challenge);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // Example: setViewModel alone gives 0x2, which passes 0x2b but not 0x20. setItems then
            // runs with the current list, while the item layout stays as the first full pass set
            // it.
            QuizBindingAdapters.setItems(this.recyclerView, viewModelChallenges, activityChallengeClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll, setActivity, setViewModel or a list change until
            // executeBindings clears all bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
