/*
 * Base binding for a profile screen with a collapsing toolbar. It keeps eleven views: the app bar,
 * collapsing toolbar and toolbar, a header layout and a profile card, a circular profile image
 * with name and subtitle labels, a search field, a content layout and a list. It declares no
 * bindable variables, so the code holding the binding has to update these views itself.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.prisanex.ayush.views.profile.DACircleImageView;

public abstract class ProfileBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final TextView nameText;
    public final TextView subtitleText;
    public final CardView profileCard;
    public final RelativeLayout headerLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final AutoCompleteTextView searchEditText;
    public final DACircleImageView profileImage;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar,
            TextView nameText, TextView subtitleText, CardView profileCard, RelativeLayout headerLayout,
            CollapsingToolbarLayout collapsingToolbar, AutoCompleteTextView searchEditText,
            DACircleImageView profileImage, LinearLayout contentLayout, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.profileCard = profileCard;
        this.headerLayout = headerLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.searchEditText = searchEditText;
        this.profileImage = profileImage;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
