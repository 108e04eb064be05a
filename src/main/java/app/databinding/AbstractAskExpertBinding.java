/*
 * Holds final references to the views of a layout: a header card, a search text box, a back image,
 * a search container and a list. Callers and subclasses reach these views through the fields, with
 * no lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractAskExpertBinding extends ViewDataBinding {
    public final CardView cardHeader;
    public final AutoCompleteTextView etSearchQuestions;
    public final ImageView ivAskExpertBack;
    public final RelativeLayout rlSearch;
    public final RecyclerView rvDiseases;


    protected AbstractAskExpertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardHeader
        , AutoCompleteTextView etSearchQuestions
        , ImageView ivAskExpertBack
        , RelativeLayout rlSearch
        , RecyclerView rvDiseases
    ) {
        // The base gets the binding component, the root and the count of observed local fields
        // first. The view fields are assigned afterwards, and because they are final they cannot
        // be replaced later.
        super(_bindingComponent, _root, _localFieldCount);
            this.cardHeader = cardHeader;
            this.etSearchQuestions = etSearchQuestions;
            this.ivAskExpertBack = ivAskExpertBack;
            this.rlSearch = rlSearch;
            this.rvDiseases = rvDiseases;
    }
}
