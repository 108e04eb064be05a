/*
 * Holds final references to a comment screen's views: a scrollable comment list, an input box with
 * a send image, a back image, several containers and the rlNoInternet view. A subclass constructor
 * supplies them once, after the base binding is set up. Callers then show, hide or fill these
 * views directly, and none of the fields can be swapped later.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractExpertCommentsBinding extends ViewDataBinding {
    public final ImageView btnSend;
    public final EditText etComment;
    public final ImageView ivBack;
    public final LinearLayout llParentView;
    /**
     * Declared as View rather than a layout type, so any view can fill it. Layout-specific methods
     * need a cast.
     */
    public final View rlNoInternet;
    public final RelativeLayout rlMain;
    public final RelativeLayout rlHead;
    public final RelativeLayout rlSendView;
    public final RecyclerView rvComments;
    public final NestedScrollView scrollView;


    /**
     * Three RelativeLayout parameters sit next to each other, so only their order decides which
     * one becomes rlMain, rlHead or rlSendView.
     */
    protected AbstractExpertCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnSend
        , EditText etComment
        , ImageView ivBack
        , LinearLayout llParentView
        , View rlNoInternet
        , RelativeLayout rlMain
        , RelativeLayout rlHead
        , RelativeLayout rlSendView
        , RecyclerView rvComments
        , NestedScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.btnSend = btnSend;
            this.etComment = etComment;
            this.ivBack = ivBack;
            this.llParentView = llParentView;
            this.rlNoInternet = rlNoInternet;
            this.rlMain = rlMain;
            this.rlHead = rlHead;
            this.rlSendView = rlSendView;
            this.rvComments = rvComments;
            this.scrollView = scrollView;
    }
}
