/*
 * Abstract binding for a searchable question list, holding a header card, an AutoCompleteTextView
 * search field, back and search image views, the RecyclerView of questions and a count label.
 * There are no bound variables; a subclass resolves the views, and this constructor stores each in
 * a final public field that callers use directly.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class QuestionsListBinding extends ViewDataBinding {

    public final RelativeLayout headerCard;
    public final AutoCompleteTextView searchInput;
    public final ImageView backButton;
    public final ImageView searchButton;
    public final RecyclerView questionsList;
    public final TextView countText;

    protected QuestionsListBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout headerCard, AutoCompleteTextView searchInput, ImageView backButton, ImageView searchButton, RecyclerView questionsList, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.headerCard = headerCard;
        this.searchInput = searchInput;
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.questionsList = questionsList;
        this.countText = countText;
    }
}
