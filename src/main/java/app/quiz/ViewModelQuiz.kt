package app.quiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prisanex.ayush.network.BaseCallbackObserver
import com.prisanex.ayush.network.WebService
import com.prisanex.ayush.network.response.SuccessResponseTrue
import com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizQuestionsResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Question screen state, shared by the activity and its question pages. The answers live on the
 * question objects of quizResponse.
 */
class ViewModelQuiz : ViewModel() {

    val quizResponse: MutableLiveData<YogaQuizQuestionsResponse> = MutableLiveData()

    /**
     * The callback runs only when the questions have arrived.
     */
    fun fetchQuiz(callback: () -> Unit) {
        WebService.createWithAuth()
            .fetchYogaQuizQuestions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<YogaQuizQuestionsResponse>() {
                override fun onFail(e: Throwable, extras: Map<String, Any?>?) {
                }

                override fun onPass(response: YogaQuizQuestionsResponse) {
                    quizResponse.value = response
                    callback.invoke()
                }
            })
    }

    /**
     * questions and answers are JSON arrays as text; marks is the count of correct answers. The
     * callback runs on success only.
     */
    fun submitQuiz(quizId: Int, questions: String, answers: String, marks: String, callback: () -> Unit) {
        WebService.createWithAuth()
            .submitQuiz(quizId, questions, answers, marks)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<SuccessResponseTrue>() {
                override fun onFail(e: Throwable, extras: Map<String, Any?>?) {
                }

                override fun onPass(response: SuccessResponseTrue) {
                    callback.invoke()
                }
            })
    }
}
