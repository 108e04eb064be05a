/*
 * Abstract binding for a live-session card with join, back and share buttons, avatar and badge
 * images, six text views and a separator. It also has two protected, mutable slots: the bound
 * VideoLiveSession and a ViewBinder handler. The views are fixed at construction, while the
 * session can change later through setLiveSession.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.ui3.ViewBinder;

import com.prisanex.ayush.model.VideoLiveSession;

public abstract class LiveSessionBinding extends ViewDataBinding {

    public final Button joinButton;
    public final ImageButton backButton;
    public final ImageButton shareButton;
    public final CardView cardRoot;
    public final ImageView imageAvatar;
    public final ImageView imageBadge;
    public final TextView textDoctor;
    public final TextView textDate;
    public final TextView textTime;
    public final TextView textTopic;
    public final TextView textStatus;
    public final TextView textDuration;
    public final View separator;
    /**
     * Starts null and is left for subclasses to fill; nothing in this class reads it.
     */
    protected VideoLiveSession liveSession;
    protected ViewBinder handler;

    protected LiveSessionBinding(Object bindingComponent, View root, int localFieldCount, Button joinButton, ImageButton backButton, ImageButton shareButton, CardView cardRoot, ImageView imageAvatar, ImageView imageBadge, TextView textDoctor, TextView textDate, TextView textTime, TextView textTopic, TextView textStatus, TextView textDuration, View separator) {
        super(bindingComponent, root, localFieldCount);
        this.joinButton = joinButton;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.cardRoot = cardRoot;
        this.imageAvatar = imageAvatar;
        this.imageBadge = imageBadge;
        this.textDoctor = textDoctor;
        this.textDate = textDate;
        this.textTime = textTime;
        this.textTopic = textTopic;
        this.textStatus = textStatus;
        this.textDuration = textDuration;
        this.separator = separator;
    }

    /**
     * Declared abstract, so each concrete binding defines how the session is stored and pushed to
     * the views; this class only declares the field it can use.
     */
    public abstract void setLiveSession(VideoLiveSession liveSession);
}
