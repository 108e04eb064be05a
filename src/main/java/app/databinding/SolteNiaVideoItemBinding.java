/*
 * Binds a video row of a challenge list, where five text views show the title, category,
 * participant name, age group and registration id of a MiroViaChallengeVideoList. setVideo stores
 * the item, sets flag 0x1 and requests a rebind, while invalidateAll sets 0x4 for a full pass.
 * executeBindings snapshots and clears the flags, then reads the five strings and writes them to
 * their views when either flag is set. The other five views are only exposed as fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoList;
import com.prisanex.ayush.views.profile.DACircleImageView;

import soltenia.VideoClickListener;

public class SolteNiaVideoItemBinding extends SolteNiaVideoItemBindingBase  {

    private static final SparseIntArray sViewIds;

    private long mDirtyFlags = -1L;

    static {
        sViewIds = new SparseIntArray();
		// Ids fill slots 6 to 10. Slots 1 to 5 are absent here, so mapBindings fills them another
		// way, and those are the five text views whose tags the constructor clears.
		sViewIds.put(R.id.imageVideo, 6);
        sViewIds.put(R.id.llRegisteration, 7);
        sViewIds.put(R.id.view2, 8);
        sViewIds.put(R.id.txtMeta, 9);
        sViewIds.put(R.id.txtTotalVotes, 10);
    }
    private final RelativeLayout rootLayout;

    public SolteNiaVideoItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 for the root, 1 to 5 for the bound text views, and 6 to 10 for the ids
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewIds));
    }
    private SolteNiaVideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DACircleImageView) bindings[6]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[8]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ageGroupText.setTag(null);
        this.categoryText.setTag(null);
        this.titleText.setTag(null);
        this.participantText.setTag(null);
        this.registrationIdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variable ids of the generated BR class
        switch(variableId) {
            // 7 and 5 are the BR ids this layout uses for video and viewModel; an unknown id
            // returns false.
            case 7 :
                setVideo((MiroViaChallengeVideoList) variable);
                return true;
            case 5 :
                setViewModel((VideoClickListener) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setVideo(MiroViaChallengeVideoList video) {
        this.video = video;
        // The flag is set under the lock, so an executeBindings that is snapshotting flags either
        // sees it now or leaves it for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x4 overwrites any pending 0x1, which does no harm because 0x4 alone already passes
            // the 0x5 test.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public void setViewModel(VideoClickListener viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setVideo arriving after this
            // keeps its 0x1 for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String videoTitle = null;
        String videoCategory = null;
        String videoName_of_participant = null;
        String videoAge_group = null;
        String videoRegisterationId = null;
        MiroViaChallengeVideoList video = this.video;

        // 0x5 covers 0x1 (video changed) and 0x4 (full rebind).
        if ((dirtyFlags & 0x5L) != 0) {
            // A null video leaves all five strings null, so each view is given null text instead
            // of the previous row's values.
            if (video != null) {
                videoTitle = video.getTitle();
                videoCategory = video.getCategory();
                videoName_of_participant = video.getName_of_participant();
                videoAge_group = video.getAge_group();
                videoRegisterationId = video.registerationId();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageGroupText, videoAge_group);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, videoCategory);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, videoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.participantText, videoName_of_participant);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registrationIdText, videoRegisterationId);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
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
