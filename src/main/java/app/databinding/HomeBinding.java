/*
 * Abstract data-binding holder for a screen made of two auto-scrolling pagers, a dots indicator,
 * three cards, two recycler lists, a banner image, header and footer layouts, a divider and
 * several text views. It declares no bound variables, so callers reach each view directly through
 * its public final field instead of through binding expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.demono.AutoScrollViewPager;
import com.prisanex.ayush.views.dash.DBDotsIndicator;

public abstract class HomeBinding extends ViewDataBinding {

    public final AutoScrollViewPager bannerPager;
    public final ImageButton closeButton;
    public final CardView cardFirst;
    public final CardView cardSecond;
    public final CardView cardThird;
    public final RecyclerView recyclerTop;
    public final DBDotsIndicator dotsIndicator;
    public final ImageView imageBanner;
    public final LinearLayout layoutHeader;
    public final View divider;
    public final RecyclerView recyclerList;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final TextView textMore;
    public final AutoScrollViewPager pagerSecond;
    public final LinearLayout layoutFooter;

    /**
     * Called by a concrete subclass once it has located the views. Each view is stored in its
     * field exactly once, and because the fields are final, the set of views is fixed for the life
     * of the binding.
     */
    protected HomeBinding(Object bindingComponent, View root, int localFieldCount, AutoScrollViewPager bannerPager, ImageButton closeButton, CardView cardFirst, CardView cardSecond, CardView cardThird, RecyclerView recyclerTop, DBDotsIndicator dotsIndicator, ImageView imageBanner, LinearLayout layoutHeader, View divider, RecyclerView recyclerList, TextView textTitle, TextView textSubtitle, TextView textMore, AutoScrollViewPager pagerSecond, LinearLayout layoutFooter) {
        super(bindingComponent, root, localFieldCount);
        this.bannerPager = bannerPager;
        this.closeButton = closeButton;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.recyclerTop = recyclerTop;
        this.dotsIndicator = dotsIndicator;
        this.imageBanner = imageBanner;
        this.layoutHeader = layoutHeader;
        this.divider = divider;
        this.recyclerList = recyclerList;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textMore = textMore;
        this.pagerSecond = pagerSecond;
        this.layoutFooter = layoutFooter;
    }
}
