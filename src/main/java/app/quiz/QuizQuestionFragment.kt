/*
 * Shows one quiz question taken from the activity-scoped ViewModelQuiz, picked by the "position"
 * argument, and lets the user select or deselect one of four option cards. onCreate reads the
 * index, onCreateView fills the texts and restores any earlier choice, and onOptionClick records
 * the choice and repaints. The choice is written into the same QuizQuestion object held in
 * quizResponse, so other readers of that response see it, while selectedOptionId mirrors it
 * locally. Cards are matched to the choice by view id alone, so the clicked view's id must equal a
 * card's id for a highlight to show.
 */
package app.quiz

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.prisanex.ayush.R
import com.prisanex.ayush.network.response.yogadaychallenge.QuizQuestion
import app.databinding.QuestionBindingBase

class QuizQuestionFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    internal lateinit var contentView: QuestionBindingBase

    private var questionIndex: Int = -1
    private var question: QuizQuestion? = null
    /**
     * View id of the selected card, or -1 for none; onOptionClick keeps it equal to
     * question.userSelectedAnswer.
     */
    private var selectedOptionId = -1
    private lateinit var viewModel: ViewModelQuiz

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments
        // Bundle.getInt returns 0 when the key is absent, so -1 remains only when there are no
        // arguments at all.
        questionIndex = bundle?.getInt("position") ?: -1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        contentView = DataBindingUtil.inflate(inflater, R.layout.frg_question, container, false)
        // The layout's viewModel variable is this fragment, not ViewModelQuiz, so binding
        // expressions resolve against the fragment's public methods.
        contentView.setViewModel(this)

        // Scoped to the activity, so every fragment of that activity gets the same instance and
        // the same quizResponse, which must already hold data here.
        viewModel = ViewModelProvider(requireActivity()).get(ViewModelQuiz::class.java)

        val questions = viewModel.quizResponse.value
        // The !! throws if quizResponse has no value yet; a null data list leaves question null,
        // so the texts become null and onOptionClick does nothing.
        question = questions!!.data?.get(questionIndex)
        // Any exception while filling the texts is caught, so the selection restore and styling
        // below still run.
        try {
            contentView.optionOneMath.text = question?.que
            contentView.optionTwoMath.text = question?.opt_a
            contentView.optionThreeMath.text = question?.opt_b
            contentView.optionFourMath.text = question?.opt_c
            contentView.questionMath.text = question?.opt_d;
        } catch (e: Exception) {
        }
        selectedOptionId = question?.userSelectedAnswer ?: -1
        updateOptionStyles()

        return contentView.root
    }

    /**
     * Toggles the choice: clicking the selected card clears it to -1 and an empty option, and any
     * other view stores its id and its tag as text. Example: with card 7 selected, clicking 7
     * gives -1 and clicking 9 gives 9.
     */
    fun onOptionClick(view: View?) {
        question?.let {
            if (view?.id == selectedOptionId) {
                selectedOptionId = -1
                it.userSelectedAnswer = -1
                it.userSelectedOption = ""
            } else {
                selectedOptionId = view?.id?: -1
                it.userSelectedAnswer = view?.id?: -1
                it.userSelectedOption = "${view?.tag}"
            }
            updateOptionStyles()
        }
    }

    fun onOptionTouched(view: View?) {}

    private fun updateOptionStyles() {
        val drawable =
            requireActivity().resources.getDrawable(R.drawable.bk_holo_rounded) as GradientDrawable
        // One dp converted to whole pixels: at density 2.0 this is 2, and at 1.5 the value 1.5 is
        // truncated to 1.
        val thickness =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                activity?.resources?.displayMetrics
            )
                .toInt()
        drawable.setStroke(

            thickness,
            ContextCompat.getColor(
                requireActivity(),     //Get the color using the context
                R.color.md_deep_purple_400
            )
        )
        // Each index handles one card: the selected card gets the stroked drawable and purple icon
        // tint, all others get no background and the primary text tint, so at most one card is
        // highlighted.
        for (i in 0..3) {
            when (i) {
                0 -> if (selectedOptionId != contentView.optionOneCard.id) {
                    contentView.optionOneLayout.background = null
                    contentView.optionOneIcon.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.db7_textColorPrimary
                        )
                    )
                } else {
                    contentView.optionOneLayout.background = drawable
                    contentView.optionOneIcon.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.md_deep_purple_400
                        )
                    )
                }
                1 -> if (selectedOptionId != contentView.optionTwoCard.id) {
                    contentView.optionTwoLayout.background = null
                    contentView.optionTwoIcon.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.db7_textColorPrimary
                        )
                    )
                } else {
                    contentView.optionTwoLayout.background = drawable
                    contentView.optionTwoIcon.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.md_deep_purple_400
                        )
                    )
                }
                2 -> if (selectedOptionId != contentView.optionThreeCard.id) {
                    contentView.optionThreeLayout.background = null
                    contentView.optionThreeIcon.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.db7_textColorPrimary
                        )
                    )
                } else {
                    contentView.optionThreeLayout.background = drawable
                    contentView.optionThreeIcon.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.md_deep_purple_400
                        )
                    )
                }
                3 -> if (selectedOptionId != contentView.optionFourCard.id) {
                    contentView.optionFourLayout.background = null
                    contentView.optionFourIcon.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.db7_textColorPrimary
                        )
                    )
                } else {
                    contentView.optionFourLayout.background = drawable
                    contentView.optionFourIcon.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.md_deep_purple_400
                        )
                    )
                }
            }
        }
    }

}
