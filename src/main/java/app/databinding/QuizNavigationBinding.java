/*
 * Holds the seven views of the quiz navigation layout as public final fields, so callers reach
 * them directly once a subclass has filled them in through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;

import com.google.android.material.tabs.TabLayout;

public abstract class QuizNavigationBinding extends ViewDataBinding {
    public final Button btnNext;
    public final Button btnPrevious;
    public final Button buttonSubmit;
    public final FrameLayout frameLayout;
    public final TabLayout tabLayout;
    public final CountdownView txtTimeLeft;
    public final ViewPager viewPager;

    /**
     * Three parameters are Buttons, so a subclass passing them in the wrong order compiles yet
     * assigns the wrong button to btnNext, btnPrevious or buttonSubmit. The int is handed
     * unchanged to ViewDataBinding as its local field count.
     */
    protected QuizNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    Button btnNext, Button btnPrevious, Button buttonSubmit, FrameLayout frameLayout, TabLayout tabLayout,
                                    CountdownView txtTimeLeft, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.buttonSubmit = buttonSubmit;
        this.frameLayout = frameLayout;
        this.tabLayout = tabLayout;
        this.txtTimeLeft = txtTimeLeft;
        this.viewPager = viewPager;
    }
}
