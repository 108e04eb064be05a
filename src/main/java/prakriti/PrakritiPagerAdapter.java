/*
 * Pages through the question list. Each page is inflated with the question and its four answer
 * texts, and removed when the pager drops it. A checked answer is reported as the page index and
 * the answer's one-based place in the radio group. The adapter stores no answers, so a rebuilt
 * page starts unchecked.
 */
package prakriti;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.prisanex.ayush.R;
import com.prisanex.ayush.model.Prakriti;

import java.util.ArrayList;

/**
 * One page per question with its four answers; choosing answer N reports code "N" for that page.
 */
public final class PrakritiPagerAdapter extends PagerAdapter {
    private final ArrayList<Prakriti> questions;
    private final OnAnswerListener listener;

    public interface OnAnswerListener {
        void onAnswerSelected(int position, String answer);
    }

    public PrakritiPagerAdapter(ArrayList<Prakriti> questions, OnAnswerListener listener) {
        this.questions = questions;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so a view matches only
        // itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_prakriti_question, container, false);
        Prakriti question = questions.get(position);
        ((TextView) page.findViewById(R.id.tvQuestion)).setText(question.getQue());
        ((RadioButton) page.findViewById(R.id.ans1)).setText(question.getAns1());
        ((RadioButton) page.findViewById(R.id.ans2)).setText(question.getAns2());
        ((RadioButton) page.findViewById(R.id.ans3)).setText(question.getAns3());
        ((RadioButton) page.findViewById(R.id.ans4)).setText(question.getAns4());
        ((RadioGroup) page.findViewById(R.id.radioGroup)).setOnCheckedChangeListener((group, checkedId) -> {
            // The code is the button's place among the group's children: the third child gives
            // index 2 and code "3". This holds only while the four buttons are the group's first
            // children, in order.
            int index = group.indexOfChild(group.findViewById(checkedId));
            // clearCheck calls back with -1. findViewById finds nothing and indexOfChild gives -1,
            // so nothing is reported.
            if (index >= 0) listener.onAnswerSelected(position, String.valueOf(index + 1));
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
