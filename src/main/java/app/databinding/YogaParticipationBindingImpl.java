/*
 * Concrete binding that renders one YogaQuizParticipation and routes its two button clicks to a
 * ViewBinder. setParticipation and setListener store the value, set a dirty bit and request a
 * rebind. executeBindings then copies texts, visibilities and the participant image from the
 * participation and its user, attaches the click callbacks on a full invalidation, and restarts
 * the countdown whenever either variable changes. onClick reads the participation and listener as
 * they are at click time.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui3.ImageUtils;
import app.ui3.ViewBinder;
import callback.ClickHandler;

import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.yogadaychallenge.ParticipationUser;
import com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizParticipation;

public class YogaParticipationBindingImpl extends YogaParticipationBinding implements ClickHandler.ClickCallback {

    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        // Only the registration container and the plain view are looked up by id, in slots 12 and
        // 13. Slots 1 to 11 are read by index in the constructor and slot 0 is the root
        // RelativeLayout, which gives the size of 14.
        VIEW_IDS.put(R.id.llRegisteration, 12);
        VIEW_IDS.put(R.id.view2, 13);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views with bound values but no public field: slot 6 is the container whose visibility
     * follows timeVisibility, and slots 2 and 5 receive the trimmed user name and the createdAt
     * text.
     */
    private final android.widget.LinearLayout mboundView6;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView5;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public YogaParticipationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, VIEW_IDS));
    }
    private YogaParticipationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (com.prisanex.ayush.views.profile.DACircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (cn.iwgang.countdownview.CountdownView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[13]
            );
        this.btnQuizEnded.setTag(null);
        this.btnStart.setTag(null);
        this.ivParticipent.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.txtCategory.setTag(null);
        this.txtCreatedat.setTag(null);
        this.txtCreatedatDay.setTag(null);
        this.txtId.setTag(null);
        this.txtParticipate.setTag(null);
        setRootTag(root);
        // mCallback1 carries id 2 and goes to btnQuizEnded, while mCallback2 carries id 1 and goes
        // to btnStart. Both ids lead to the same call in onClick.
        this.mCallback1 = new ClickHandler(this, 2);
        this.mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets only 0x4, which lies inside both the 0x5 and 0x7 masks.
                // The first pass therefore binds every view, attaches the click listeners and
                // starts the countdown.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setParticipation((com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizParticipation) variable);
        }
        else if (5 == variableId) {
            setListener((app.ui3.ViewBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the listener marks 0x2, which matches only the 0x7 mask. The texts stay as they are
     * and only the countdown restarts with the new listener.
     */
    public void setListener(app.ui3.ViewBinder Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Marks 0x1, which lies in both 0x5 and 0x7, so all texts, visibilities and the image are
     * rebound and the countdown restarts. The click listeners are not reattached, because onClick
     * reads mParticipation when a click happens.
     */
    public void setParticipation(com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizParticipation Participation) {
        this.mParticipation = Participation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        YogaQuizParticipation participation = mParticipation;
        ViewBinder listener = mListener;
        // These defaults apply when participation is null: the visibility ints stay 0, which is
        // View.VISIBLE, and every string stays null. The views then show empty text but remain
        // visible.
        int timeVisibility = 0;
        int quizEndedButtonVisibility = 0;
        int startButtonVisibility = 0;
        String startButtonLabel = null;
        String category = null;
        String createdAt = null;
        String metaText = null;
        String idText = null;
        String imageUrl = null;
        String userName = null;
        String trimmedUserName = null;

        if ((dirtyFlags & 0x5L) != 0) {
            Integer id = null;
            ParticipationUser user = null;
            if (participation != null) {
                timeVisibility = participation.getTimeVisibility();
                startButtonLabel = participation.getStartButtonLabel();
                quizEndedButtonVisibility = participation.getQuizEndedButtonVisibility();
                category = participation.getCategory();
                startButtonVisibility = participation.getStartButtonVisibility();
                createdAt = participation.createdAt();
                metaText = participation.getMetaText();
                id = participation.getId();
                user = participation.getUser();
            }
            idText = id != null ? id.toString() : null;
            if (user != null) {
                imageUrl = user.getImage_url();
                userName = user.getName();
            }
            // Only the copy for mboundView2 is trimmed; txtId below receives the untrimmed name.
            if (userName != null) {
                trimmedUserName = userName.trim();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnQuizEnded.setVisibility(quizEndedButtonVisibility);
            this.btnStart.setVisibility(startButtonVisibility);
            TextViewBindingAdapter.setText(this.btnStart, startButtonLabel);
            ImageUtils.loadImage(this.ivParticipent, imageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, trimmedUserName);
            TextViewBindingAdapter.setText(this.mboundView5, createdAt);
            this.mboundView6.setVisibility(timeVisibility);
            TextViewBindingAdapter.setText(this.txtCategory, category);
            // The text targets follow the code, not the view names: txtCreatedat shows the meta
            // text, txtId the user name and txtParticipate the id string.
            TextViewBindingAdapter.setText(this.txtCreatedat, metaText);
            TextViewBindingAdapter.setText(this.txtId, userName);
            TextViewBindingAdapter.setText(this.txtParticipate, idText);
        }
        // The listeners are attached only on a full invalidation; the callback objects are created
        // once in the constructor and never replaced.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnQuizEnded.setOnClickListener(mCallback1);
            this.btnStart.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any of the three bits and passes participation and listener as they are, so
            // either may be null.
            ImageUtils.startCountdown(this.txtCreatedatDay, participation, listener);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Both cases read the current fields and, when a listener is set, pass the view argument
        // and the participation to bindView; with no listener the click does nothing. Both cases
        // pass the same participation, so a listener can tell the buttons apart only by the view
        // argument.
        switch(callbackId) {
            case 2:
            {
                // participation
                com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizParticipation participation = this.mParticipation;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                app.ui3.ViewBinder listener = this.mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.bindView(callbackArg_0, (participation));
                }
                break;
            }
            case 1:
            {
                // participation
                com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizParticipation participation = this.mParticipation;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                app.ui3.ViewBinder listener = this.mListener;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.bindView(callbackArg_0, (participation));
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): participation
        flag 1 (0x2L): listener
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
