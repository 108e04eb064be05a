package app.quiz

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.prisanex.ayush.network.response.yogadaychallenge.QuizQuestion

/**
 * One QuizQuestionFragment page per question; the page reads its question by the "position"
 * argument. Titles are the question numbers from 1.
 */
class QuizPagerAdapter(
    fm: FragmentManager,
    private val context: Context,
    private val questions: List<QuizQuestion>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = questions.size

    override fun getItem(position: Int): Fragment {
        val fragment = QuizQuestionFragment()
        fragment.arguments = Bundle().apply { putInt("position", position) }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence = "${position + 1}"
}
