/*
 * Base binding for the live yoga video gallery screen. It holds nine views, among them a back
 * button, a title, a flash news card with its text and speed button, a search field, a main layout
 * and the video RecyclerView. It also keeps four bindable values: a position, a ViewBinder
 * listener, the video view model and the hosting activity. Subclasses must implement the setters
 * for the activity and the view model; the position and listener setters exist only in the
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ViewBinder;
import app.aldarix.YogaVideoViewModel;
import com.prisanex.ayush.views.live_yoga.LiveYogaGalleryActivity;

public abstract class LiveYogaGalleryBinding extends ViewDataBinding {
    public final ImageButton buttonNewsSpeed;
    public final RelativeLayout cardHeader;
    public final AutoCompleteTextView searchEditText;
    public final CardView flashNewsCard;
    public final ImageView backButton;
    public final RelativeLayout mainLayout;
    public final RecyclerView recyclerView;
    public final TextView newsText;
    public final TextView titleText;
    protected int position;
    protected ViewBinder listener;
    protected YogaVideoViewModel viewModel;
    protected LiveYogaGalleryActivity activity;

    protected LiveYogaGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton buttonNewsSpeed, RelativeLayout cardHeader, AutoCompleteTextView searchEditText,
            CardView flashNewsCard, ImageView backButton, RelativeLayout mainLayout, RecyclerView recyclerView,
            TextView newsText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNewsSpeed = buttonNewsSpeed;
        this.cardHeader = cardHeader;
        this.searchEditText = searchEditText;
        this.flashNewsCard = flashNewsCard;
        this.backButton = backButton;
        this.mainLayout = mainLayout;
        this.recyclerView = recyclerView;
        this.newsText = newsText;
        this.titleText = titleText;
    }

    public abstract void setActivity(LiveYogaGalleryActivity activity);

    public abstract void setViewModel(YogaVideoViewModel viewModel);
}
