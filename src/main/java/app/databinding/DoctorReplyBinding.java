/*
 * Binds a row layout to its base class. The row has two blocks, each made of a container, a
 * message text and a time text. Views are located through the id table and cast into the base
 * constructor's parameters, and the binding attaches itself to the root. No variables or observed
 * fields exist, so executeBindings only clears the single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.prisanex.ayush.R;

public class DoctorReplyBinding extends InfoBlockBindingBase  {

    /**
     * Slots 1 to 3 belong to the first block and slots 4 to 6 to the second; slot 0 is left for
     * the root.
     */
    private static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.llDoctoreView, 1);
        VIEW_IDS.put(R.id.tvDoctorReply, 2);
        VIEW_IDS.put(R.id.tvDoctorTimestamp, 3);
        VIEW_IDS.put(R.id.llPatientView, 4);
        VIEW_IDS.put(R.id.tvUserReply, 5);
        VIEW_IDS.put(R.id.tvUserTimestamp, 6);
    }
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public DoctorReplyBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }
    private DoctorReplyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both containers go first (slots 1 and 4), then the four texts in slot order 2, 3, 5, 6,
        // because that is the base's parameter order. Four TextView slots mean a wrong index still
        // compiles but mixes up the texts.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first rebind once the views and the root tag are
        // ready.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every call, matching the 0 local fields given to the base.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
