/*
 * Binds one YogaArtChallenge to a list-item layout. setChallenge stores the item, sets dirty bit 0
 * and schedules a rebind, and executeBindings copies the category, participant name and
 * registration id into three TextViews. Bit 2 is the full-rebind bit set by invalidateAll, while
 * setItemHandler only stores its listener and schedules nothing. The thumbnail, register layout,
 * meta text, vote count and divider are exposed through SolteNiaItemBinding but are not written
 * here.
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
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallenge;
import com.prisanex.ayush.views.profile.DACircleImageView;

import melvozo.MelvoZoListener;

public class SolteNiaItemBinder extends SolteNiaItemBinding {

    private static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        // Only slots 4 to 8 are found by id. Slots 1 to 3 are the three text views this binder
        // writes to, and slot 0 is the root RelativeLayout.
        viewIndexMap.put(R.id.imageVideo, 4);
        viewIndexMap.put(R.id.llRegisteration, 5);
        viewIndexMap.put(R.id.view2, 6);
        viewIndexMap.put(R.id.txtMeta, 7);
        viewIndexMap.put(R.id.txtTotalVotes, 8);
    }

    /**
     * Bit 0 means the challenge changed and bit 2 means a full rebind. The field starts with all
     * bits set until the constructor's invalidateAll writes 0x4.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public SolteNiaItemBinder(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }

    private SolteNiaItemBinder(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DACircleImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (View) bindings[6]
        );
        // Slot 1 becomes categoryText, slot 3 participantNameText and slot 2 registrationIdText;
        // these are the three views whose tags are cleared below.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.categoryText.setTag(null);
        this.participantNameText.setTag(null);
        this.registrationIdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 7 takes a YogaArtChallenge and id 5 a MelvoZoListener, and a value of another type
        // throws ClassCastException. Any other id returns false.
        if (7 == variableId) {
            setChallenge((YogaArtChallenge) variable);
        } else if (5 == variableId) {
            setItemHandler((MelvoZoListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChallenge(YogaArtChallenge challenge) {
        this.challenge = challenge;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 7, the same id setVariable routes to setChallenge.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Stores the handler without touching dirtyFlags or requesting a rebind. executeBindings never
     * reads it, so nothing on screen depends on it here.
     */
    public void setItemHandler(MelvoZoListener itemHandler) {
        this.itemHandler = itemHandler;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        YogaArtChallenge challenge = this.challenge;
        java.lang.String challengeCategory = null;
        java.lang.String challengeNameOfParticipant = null;
        java.lang.String challengeRegisterationId = null;

        // 0x5 covers bit 0 (challenge) and bit 2 (full rebind). The first pass after construction
        // sees 0x4, and 0x4 & 0x5 = 4, so it runs; with no challenge set yet, all three strings
        // stay null and the text views receive null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (challenge != null) {
                // read challenge.category
                challengeCategory = challenge.getCategory();
                // read challenge.name_of_participant
                challengeNameOfParticipant = challenge.getName_of_participant();
                // read challenge::registerationId
                challengeRegisterationId = challenge.registerationId();
            }
        }
        // Runs whenever the block above did, so a challenge replaced by null clears the three
        // texts instead of leaving the previous item's values.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, challengeCategory);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.participantNameText, challengeNameOfParticipant);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registrationIdText, challengeRegisterationId);
        }
    }
}
