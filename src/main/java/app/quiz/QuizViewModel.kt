/*
 * Loads the quiz main screen: loadData starts the rules request and the participation request side
 * by side, with no order between their results. The participation result fills the LiveData fields
 * and rebuilds the observable list the screen binds to. It then calls emptyAction if nothing was
 * listed, and finally the caller's callback. Results are handled on the main thread, so all fields
 * are set there.
 */
package app.quiz

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prisanex.ayush.network.BaseCallbackObserver
import com.prisanex.ayush.network.WebService
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaRules
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaRulesResponse
import com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizParticipation
import com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizUsersParticipationResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Quiz main screen state: the participation list (the user's own entry first, then the others),
 * the registration switch, the user's attempt flag and marks, and the quiz rules.
 */
class QuizViewModel : ViewModel() {

    val participations: ObservableList<YogaQuizParticipation> = ObservableArrayList()
    val registrationActive: MutableLiveData<Boolean> = MutableLiveData()
    val hasAttempted: MutableLiveData<Boolean> = MutableLiveData()
    val result: MutableLiveData<Int> = MutableLiveData()
    val rules: MutableLiveData<MiroViaRules> = MutableLiveData()

    /**
     * Run when a load finishes with no participation at all.
     */
    var emptyAction: () -> Unit = {}

    /**
     * The callback runs once the participation call ends, whether it passed or failed. The rules
     * are fetched alongside.
     */
    fun loadData(callback: () -> Unit) {
        fetchRules()
        WebService.createWithAuth()
            .fetchYogaQuizParticipation()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<YogaQuizUsersParticipationResponse<YogaQuizParticipation>>() {
                // A failure leaves every field as it was and only ends the caller's wait.
                override fun onFail(e: Throwable, extras: Map<String, Any?>?) {
                    callback.invoke()
                }

                override fun onPass(response: YogaQuizUsersParticipationResponse<YogaQuizParticipation>) {
                    registrationActive.value = response.registration_status
                    // A missing attempt count counts as zero. For example, users_attempt 2 sets
                    // hasAttempted true and result to the obtained marks, while 0 or null sets
                    // false and a null result.
                    hasAttempted.value = (response.users_attempt ?: 0) > 0
                    result.value = if ((response.users_attempt ?: 0) > 0) response.user_obtained_marks else null
                    // Clearing first makes a reload replace the list rather than append to it; the
                    // user's own entry, if any, goes in before the others.
                    participations.clear()
                    response.users_participation?.let { participations.add(it) }
                    response.others_participation?.let { participations.addAll(it) }
                    // emptyAction runs before the callback, so the empty state is already set when
                    // the callback runs.
                    if (participations.isEmpty()) emptyAction.invoke()
                    callback.invoke()
                }
            })
    }

    private fun fetchRules() {
        WebService.createWithAuth()
            .miroViaRules()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<MiroViaRulesResponse>() {
                // A failed rules call keeps the previous rules value.
                override fun onFail(e: Throwable, extras: Map<String, Any?>?) {
                }

                override fun onPass(response: MiroViaRulesResponse) {
                    rules.value = response.data
                }
            })
    }
}
