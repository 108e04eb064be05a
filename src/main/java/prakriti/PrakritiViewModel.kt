/*
 * Fetches the questions for a language and questionnaire type and hands them to the caller's
 * callback. Loading is reported through the status LiveData: on before the request is sent, and
 * off when it ends either way, always with no message.
 */
package prakriti

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prisanex.ayush.model.LoaderStatus
import com.prisanex.ayush.model.PrakritiData
import com.prisanex.ayush.network.BaseCallbackObserver
import com.prisanex.ayush.network.WebService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads the questionnaire questions (immunity or prakriti) for a language.
 */
class PrakritiViewModel : ViewModel() {
    private val status = MutableLiveData<LoaderStatus>()

    fun getStatus(): LiveData<LoaderStatus> = status

    fun loadQuestions(language: String, type: String, callback: (PrakritiData) -> Unit) {
        status.value = LoaderStatus(true, null)
        WebService.createWithAuth().getPrakritiQuestions(language, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<PrakritiData>() {
                override fun onPass(response: PrakritiData) {
                    status.value = LoaderStatus(false, null)
                    callback(response)
                }

                override fun onFail(exception: Throwable, fieldErrors: Map<String, Any>?) {
                    // A failure only hides the loader. The callback is not called and no error
                    // text is set, so the caller gets no questions.
                    status.value = LoaderStatus(false, null)
                }
            })
    }
}
