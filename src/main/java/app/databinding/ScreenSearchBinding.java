/*
 * Holds twenty-four views of a search screen as public final fields, set once by the protected
 * constructor, for a subclass to fill and for callers to read directly. It keeps no state beyond
 * these view references and declares no variables or abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScreenSearchBinding extends ViewDataBinding {
    /**
     * The fields are declared in a different order from the constructor parameters; only the
     * constructor order matters to subclasses.
     */
    public final ImageButton backButton;
    public final LinearLayout contentContainer;
    public final TextView countText;
    public final TextView dateText;
    public final TextView descriptionText;
    public final RelativeLayout emptyStateLayout;
    /**
     * divider is typed as a plain View, so a view of any class can be passed for it.
     */
    public final View divider;
    public final RelativeLayout errorLayout;
    public final TextView footerText;
    public final ImageView filterIcon;
    public final LinearLayout headerContainer;
    public final ImageView leadingIcon;
    public final RelativeLayout loadingLayout;
    public final ImageView menuIcon;
    public final RecyclerView primaryList;
    public final RecyclerView secondaryList;
    public final EditText searchInput;
    public final NestedScrollView scrollContainer;
    public final TextView actionText;
    public final ImageView shareIcon;
    public final ImageView sortIcon;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Parameters are positional and many share a type: five ImageViews, two LinearLayouts, three
     * RelativeLayouts, two RecyclerViews and eight TextViews. A subclass that swaps two arguments
     * of the same type still compiles but binds the wrong views. _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ScreenSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageButton backButton, ImageView leadingIcon, EditText searchInput, ImageView filterIcon,
                                  ImageView sortIcon, ImageView shareIcon, ImageView menuIcon, LinearLayout headerContainer,
                                  LinearLayout contentContainer, View divider, RelativeLayout emptyStateLayout,
                                  RelativeLayout loadingLayout, RelativeLayout errorLayout, RecyclerView primaryList,
                                  RecyclerView secondaryList, NestedScrollView scrollContainer, TextView titleText,
                                  TextView subtitleText, TextView descriptionText, TextView countText,
                                  TextView dateText, TextView statusText, TextView actionText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.leadingIcon = leadingIcon;
        this.searchInput = searchInput;
        this.filterIcon = filterIcon;
        this.sortIcon = sortIcon;
        this.shareIcon = shareIcon;
        this.menuIcon = menuIcon;
        this.headerContainer = headerContainer;
        this.contentContainer = contentContainer;
        this.divider = divider;
        this.emptyStateLayout = emptyStateLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.actionText = actionText;
        this.footerText = footerText;
    }
}
