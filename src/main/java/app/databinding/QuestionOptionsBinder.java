/*
 * Wires a four-option quiz question layout to a QuizQuestionFragment. The constructor pulls 28
 * views out of the layout and tags the option cards A to D, and setViewModel marks bit 0 dirty and
 * schedules a rebind. executeBindings then reads and clears the dirty bits and, when bit 0 or the
 * full-rebind bit 1 is set, attaches two reusable listeners: one forwards clicks on all four cards
 * to onOptionClick, the other forwards clicks on the question image to onOptionTouched. Every read
 * and write of dirtyFlags happens inside synchronized(this), so a setter racing executeBindings
 * cannot lose a bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prisanex.ayush.R;

import app.quiz.QuizQuestionFragment;

public class QuestionOptionsBinder extends QuestionBindingBase {

    /**
     * Maps view ids to slots of the array mapBindings returns. Slot 0 is the root, and slots 1 to
     * 5, which hold the question image and the four cards, are not listed here.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.tvQuestion, 6);
        viewIndexMap.put(R.id.formulaTwo, 7);
        viewIndexMap.put(R.id.backgroundViewA, 8);
        viewIndexMap.put(R.id.optionLabelViewA, 9);
        viewIndexMap.put(R.id.optionAlphabetIconA, 10);
        viewIndexMap.put(R.id.optionAlphabetA, 11);
        viewIndexMap.put(R.id.itemContentViewA, 12);
        viewIndexMap.put(R.id.backgroundViewB, 13);
        viewIndexMap.put(R.id.optionLabelViewB, 14);
        viewIndexMap.put(R.id.optionAlphabetIconB, 15);
        viewIndexMap.put(R.id.optionAlphabetB, 16);
        viewIndexMap.put(R.id.itemContentViewB, 17);
        viewIndexMap.put(R.id.backgroundViewC, 18);
        viewIndexMap.put(R.id.optionLabelViewC, 19);
        viewIndexMap.put(R.id.optionAlphabetIconC, 20);
        viewIndexMap.put(R.id.optionAlphabetC, 21);
        viewIndexMap.put(R.id.itemContentViewC, 22);
        viewIndexMap.put(R.id.backgroundViewD, 23);
        viewIndexMap.put(R.id.optionLabelViewD, 24);
        viewIndexMap.put(R.id.optionAlphabetIconD, 25);
        viewIndexMap.put(R.id.optionAlphabetD, 26);
        viewIndexMap.put(R.id.itemContentViewD, 27);
    }
    private final ConstraintLayout rootLayout;

    // listeners
    private OtherOptionClickListener otherOptionClickListener;
    /**
     * Both listener fields are created on the first rebind that has a non-null view model and are
     * reused afterwards; later rebinds only call bind to replace the fragment they forward to.
     */
    private SubmitClickListener submitClickListener;
    /**
     * Bit 0 means the view model changed and bit 1 means a full rebind. The field starts with all
     * bits set until the constructor's invalidateAll writes 0x2.
     */
    private long dirtyFlags = -1L;

    public QuestionOptionsBinder(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, viewIndexMap));
    }
    private QuestionOptionsBinder(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument lands in the QuestionBindingBase parameter at the same position, so the
        // casts decide which array slot becomes which view. For example, slot 8 is option A's
        // background RelativeLayout and slot 27 is option D's content MathView.
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[23]
            , (me.ashish.mymathview.MathView) bindings[7]
            , (me.ashish.mymathview.MathView) bindings[12]
            , (me.ashish.mymathview.MathView) bindings[17]
            , (me.ashish.mymathview.MathView) bindings[22]
            , (me.ashish.mymathview.MathView) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[24]
            , (android.widget.TextView) bindings[6]
            );
        this.questionImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Gives each option card its letter as its tag. onClick receives the clicked card as its
        // View argument, so the letter is available to the fragment's onOptionClick.
        this.optionOneCard.setTag("A");
        this.optionTwoCard.setTag("B");
        this.optionThreeCard.setTag("C");
        this.optionFourCard.setTag("D");
        // Registers this binding on the root view, then invalidateAll sets bit 1 and schedules the
        // first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted, and its value must be a QuizQuestionFragment or the cast throws
        // ClassCastException. Any other id returns false and leaves all state unchanged.
        if (2 == variableId) {
            setViewModel((QuizQuestionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(QuizQuestionFragment ViewModel) {

        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2 before scheduling the rebind that attaches the
        // listeners.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A setViewModel that arrives during the
        // bind therefore sets a fresh bit and causes another pass, instead of being wiped by this
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionOptionsBinder.OtherOptionClickListener viewModelOnOptionClickAndroidViewViewOnClickListener = null;
        QuestionOptionsBinder.SubmitClickListener viewModelOnOptionTouchedAndroidViewViewOnClickListener = null;
        QuizQuestionFragment viewModel = this.viewModel;

        // 0x3 covers bit 0 (view model set) and bit 1 (full rebind). After construction dirtyFlags
        // is 0x2, and 0x2 & 0x3 = 2, so the first pass runs even before any view model is set;
        // with viewModel null, both listener locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onOptionClick
                    QuestionOptionsBinder.OtherOptionClickListener viewModelOnOptionClickAndroidViewViewOnClickListener1 = (otherOptionClickListener == null) ? (otherOptionClickListener = new QuestionOptionsBinder.OtherOptionClickListener()) : otherOptionClickListener;
                    // bind returns the shared listener, or null when given a null fragment.
                    viewModelOnOptionClickAndroidViewViewOnClickListener = viewModelOnOptionClickAndroidViewViewOnClickListener1.bind(viewModel);
                    // read viewModel::onOptionTouched
                    QuestionOptionsBinder.SubmitClickListener viewModelOnOptionTouchedAndroidViewViewOnClickListener1 = (submitClickListener == null) ? (submitClickListener = new QuestionOptionsBinder.SubmitClickListener()) : submitClickListener;
                    viewModelOnOptionTouchedAndroidViewViewOnClickListener = viewModelOnOptionTouchedAndroidViewViewOnClickListener1.bind(viewModel);
                }
        }
        // When the view model is null, the listeners passed here are null, which removes any
        // listener left from an earlier fragment.
        if ((dirtyFlags & 0x3L) != 0) {

            this.questionImage.setOnClickListener(viewModelOnOptionTouchedAndroidViewViewOnClickListener);
            this.optionOneCard.setOnClickListener(viewModelOnOptionClickAndroidViewViewOnClickListener);
            this.optionTwoCard.setOnClickListener(viewModelOnOptionClickAndroidViewViewOnClickListener);
            this.optionThreeCard.setOnClickListener(viewModelOnOptionClickAndroidViewViewOnClickListener);
            this.optionFourCard.setOnClickListener(viewModelOnOptionClickAndroidViewViewOnClickListener);
        }
    }

    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards a card click, with the clicked card as the View, to the fragment stored by the last
     * bind call. It holds no fragment until bind has run.
     */
    public static class OtherOptionClickListener implements android.view.View.OnClickListener{
        private QuizQuestionFragment value;
        public OtherOptionClickListener bind(QuizQuestionFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
        this.value.onOptionClick(arg0); 
        }
    }
    /**
     * Follows the same pattern as OtherOptionClickListener but forwards to onOptionTouched.
     * executeBindings attaches it only to the question image.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private QuizQuestionFragment value;

        public SubmitClickListener bind(QuizQuestionFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOptionTouched(arg0); 
        }
    }
    // flag mapping
        // bit 0 = viewModel
}
