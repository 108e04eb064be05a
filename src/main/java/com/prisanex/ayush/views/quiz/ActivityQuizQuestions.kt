/*
 * Runs a timed quiz screen. On creation it secures the window, binds the layout and asks
 * ViewModelQuiz to fetch the questions. Once they arrive it builds a tabbed pager and starts a
 * countdown from the "endTime" extra. The submit dialog opens from the submit button, or when the
 * countdown ends, in which case it cannot be dismissed. Confirming it sends JSON built from the
 * shared quizResponse list through the view model and closes the screen. Every count and JSON
 * helper reads that same list, so they only return real data after fetchQuiz has completed.
 */
package com.prisanex.ayush.views.quiz

import app.ui2.showSnackbar
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import cn.iwgang.countdownview.CountdownView
import com.google.android.material.tabs.TabLayout
import com.prisanex.ayush.R
import app.core.MainActivity
import app.databinding.QuizNavigationBinding
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject
import app.quiz.QuizPagerAdapter
import app.quiz.ViewModelQuiz

class ActivityQuizQuestions : MainActivity() {

    private lateinit var viewModel: ViewModelQuiz
    lateinit var contentView: QuizNavigationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Block screenshots and keep the screen on while the quiz runs
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onCreate(savedInstanceState)
        contentView = DataBindingUtil.setContentView(this, R.layout.activity_quiz_questions)
        viewModel = ViewModelProvider(this)[ViewModelQuiz::class.java]
        // Keeps up to four pages on each side of the current one alive, so nearby question
        // fragments are not rebuilt while paging.
        contentView.viewPager.offscreenPageLimit = 4

        contentView.submitButton.setOnClickListener {
            showSubmitDialog()
        }

        loadQuizData()
    }

    private fun loadQuizData() {
        showProgress()
        // The pager is built only inside this callback because setupViewPager requires
        // quizResponse data to be present.
        viewModel.fetchQuiz {
            hideProgress()
            setupViewPager()
        }
    }

    fun setupViewPager() {
        // The adapter and the tabs use the same data list, so a tab's position is also the
        // question's index in that list.
        val adapter =
            QuizPagerAdapter(supportFragmentManager, this, viewModel.quizResponse.value?.data!!)
        contentView.viewPager.adapter = adapter
        contentView.tabLayout.setupWithViewPager(contentView.viewPager)

        // The range includes tabCount, where getTabAt returns null, so the safe call skips that
        // last index.
        for (i in 0..contentView.tabLayout.tabCount) {
            contentView.tabLayout.getTabAt(i)?.text = adapter.getPageTitle(i)
        }

        val vg: ViewGroup = contentView.tabLayout.getChildAt(0) as ViewGroup
        val drawable = VectorDrawableCompat.create(resources, R.drawable.db7_bg_circle, theme)
        drawable?.setColorFilter(
            ContextCompat.getColor(this, R.color.md_yellow_700),
            PorterDuff.Mode.SRC_ATOP
        )

        contentView.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {

                val position = tab?.position
                val questionsResponse = viewModel.quizResponse.value
                val question = questionsResponse!!.data!![position!!]

                // A question whose selected answer is present and not -1 gets a green marker and
                // skipped set to 0. Any other question that is visited gets a dark blue marker and
                // skipped set to 1. getAnswersJson later uses that flag to choose between
                // "skipped" and "not_attempted".
                val v: ImageView? = if (question.userSelectedAnswer != null &&
                    question.userSelectedAnswer != -1
                ) {
                    question.skipped = 0
                    val v: ImageView? = contentView.tabLayout.getTabAt(position)?.customView?.let {
                        it.findViewById(R.id.imageView)
                    }
                    v?.setColorFilter(
                        ContextCompat.getColor(this@ActivityQuizQuestions, R.color.Theme3_color_green)
                    )
                    v
                } else {
                    question.skipped = 1
                    val v: ImageView? = contentView.tabLayout.getTabAt(position)?.customView?.let {
                        it.findViewById(R.id.imageView)
                    }
                    v?.setColorFilter(
                        ContextCompat.getColor(this@ActivityQuizQuestions, R.color.db7_dark_blue)
                    )
                    v
                }
                v?.visibility = View.VISIBLE
            }

            // Hides the marker on the tab being left, so only the selected tab shows its answered
            // or skipped icon.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val v: ImageView? = tab?.customView?.let {
                    it.findViewById(R.id.imageView)
                }
                v?.visibility = View.INVISIBLE
            }
        })

        startCountdown()

        contentView.previousButton.setOnClickListener {
            // ViewPager clamps the index, so pressing previous on the first page or next on the
            // last page does nothing.
            contentView.viewPager.currentItem = contentView.viewPager.currentItem - 1
        }
        contentView.nextButton.setOnClickListener {
            contentView.viewPager.currentItem = contentView.viewPager.currentItem + 1
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles result code 498 with RESULT_OK by jumping the pager to the returned "position"
        // extra. A missing extra reads as -1 and leaves the page unchanged.
        if (requestCode == 498 && resultCode == Activity.RESULT_OK) {
            var position: Int? = null

            if (data != null) {
                position = data.getIntExtra("position", -1)
            }

            if (position != null && position != -1) {
                contentView.viewPager.currentItem = position
            }

            fragmentManager.popBackStack()
        }
    }

    override fun onBackPressed() {
        // The dialog is not cancelable, so the user must pick a button. Choosing Okay closes the
        // quiz without submitting anything.
        AlertDialog.Builder(this, R.style.DialogTheme).apply {
            setCancelable(false)
            setTitle("Leave Quiz?")
            setMessage("Are you sure you want to leave the quiz? Continue?")
            setPositiveButton("Okay") { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            show()
        }

    }

    fun startCountdown() {
        // endTime is an absolute time in milliseconds. For example, an end ten minutes away gives
        // 600000 ms, and the timer starts at 601000 because of the extra second added below.
        val endTime = intent.getLongExtra("endTime", 0)
        val currentTime = Calendar.getInstance().time.time
        val time = endTime - currentTime.toLong()
        contentView.timerView.start(time + 1000)
        // When time runs out, the submit dialog opens with cancelable false, so only submitting
        // can close it.
        contentView.timerView.setOnCountdownEndListener {
            showSubmitDialog(false)
        }
    }

    private fun showSubmitDialog(cancelable: Boolean = true) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.quiz_submission_alert_dialog, null)
        val builder = AlertDialog.Builder(this).setView(dialogView)
        builder.setCancelable(cancelable)
        val alertDialog = builder.show()
        // Subtracting 1000 cancels out the extra second added in startCountdown, so the dialog's
        // timer matches the real remaining time.
        dialogView.findViewById<CountdownView>(R.id.dialogTimer).start(contentView.timerView.remainTime - 1000)
        dialogView.findViewById<TextView>(R.id.attemptedCountText).text = getAttemptedCount().toString()
        dialogView.findViewById<TextView>(R.id.unansweredCountText).text = getUnansweredCount().toString()
        dialogView.findViewById<Button>(R.id.submitButton).setOnClickListener {
            submitQuizConfirmed(alertDialog, this, it)
        }
        dialogView.findViewById<Button>(R.id.cancelButton).setOnClickListener {
            // When the dialog is not cancelable, this button does nothing and submitting is the
            // only way out.
            if (cancelable) dismissDialog(alertDialog, it)
        }
    }

    /**
     * Counts questions whose selected option is non-blank. getUnansweredCount counts the null or
     * blank ones, so the two always add up to the question count. For example, 7 answers out of 10
     * questions gives 7 and 3.
     */
    fun getAttemptedCount(): Int {
        val questionsResponse = viewModel.quizResponse.value
        var count = 0
        if (questionsResponse != null) {
            questionsResponse.data?.forEach {
                if (it.userSelectedOption != null && !it.userSelectedOption!!.isBlank()) {
                    count = count.inc()
                }
            }
        }
        return count
    }

    fun getCorrectCount(): Int {
        val questionsResponse = viewModel.quizResponse.value
        var count = 0
        if (questionsResponse != null) {
            questionsResponse.data?.forEach {
                // The comparison ignores case, so a selected "b" matches an answer of "B".
                if (it.userSelectedOption.equals(it.ans, true)){
                    count = count.inc()
                }
            }
        }
        return count
    }

    /**
     * Returns the question ids as a JSON array in list order, for example [12,15], or [] when
     * nothing has loaded.
     */
    fun getQuestionIdsJson(): String {
        val jsonArray = JSONArray()
        val questionsResponse = viewModel.quizResponse.value
        if (questionsResponse != null) {
            questionsResponse.data.apply{
                this?.forEach {
                    jsonArray.put(it.id)
                }
            }
        }
        return jsonArray.toString()
    }

    /**
     * Builds one object per question, in the same order as getQuestionIdsJson. A blank selection
     * is written as "skipped" or "not_attempted" depending on the skipped flag set when its tab
     * was visited. For example, {"q_id":12,"selected_answer":"skipped"}.
     */
    fun getAnswersJson(): String {
        val jsonArray = JSONArray()
        val questionsResponse = viewModel.quizResponse.value
        if (questionsResponse != null) {
            questionsResponse.data.apply {
                this?.forEach {
                    val jsonObject = JSONObject()
                    jsonObject.put("q_id", it.id)
                    jsonObject.put(
                        "selected_answer",
                        if (it.userSelectedOption.isNullOrBlank())
                            if (it.skipped == 1) "skipped" else "not_attempted"
                        else it.userSelectedOption
                    )
                    jsonArray.put(jsonObject)
                }
            }
        }
        return jsonArray.toString()
    }

    fun getUnansweredCount(): Int {
        val questionsResponse = viewModel.quizResponse.value
        var count = 0
        if (questionsResponse != null) {
            questionsResponse.data?.forEach { question ->
                if (question.userSelectedOption.isNullOrBlank()) {
                    count = count.inc()
                }
            }
        }
        return count
    }

    private fun submitQuizConfirmed(
        alertDialog: AlertDialog,
        activityQuiz: ActivityQuizQuestions,
        button: View?
    ) {
        // The dialog closes first. Then the quizId extra (0 if missing), both JSON strings and the
        // correct count as text go to submitQuiz. The screen finishes only inside the callback,
        // after the submission completes.
        alertDialog.dismiss()
        viewModel.submitQuiz(
            intent.getIntExtra("quizId", 0),
            this.getQuestionIdsJson(),
            this.getAnswersJson(),
            this.getCorrectCount().toString()
        ) {
            showSnackbar("Quiz Submitted")
            finish()
        }
    }

    private fun dismissDialog(
        alertDialog: AlertDialog,
        button: View?
    ) {
        alertDialog.dismiss()
    }
}

/**
 * These file-private aliases give the binding's button and timer fields the names used throughout
 * the activity.
 */
private val QuizNavigationBinding.submitButton: Button get() = buttonSubmit
private val QuizNavigationBinding.previousButton: Button get() = btnPrevious
private val QuizNavigationBinding.nextButton: Button get() = btnNext
private val QuizNavigationBinding.timerView: CountdownView get() = txtTimeLeft
