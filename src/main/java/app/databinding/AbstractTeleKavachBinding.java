/*
 * Holds one final RecyclerView reference, supplied by a subclass constructor, so a screen can
 * attach an adapter without looking the view up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractTeleKavachBinding extends ViewDataBinding {

    public final RecyclerView rvTeleKavachDoctors;


    protected AbstractTeleKavachBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvTeleKavachDoctors
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.rvTeleKavachDoctors = rvTeleKavachDoctors;
    }
}
