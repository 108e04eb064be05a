package yoga

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.jalvero.DistrictListObserver
import com.prisanex.ayush.model.LoaderStatus
import com.prisanex.ayush.network.BaseCallbackObserver
import com.prisanex.ayush.network.WebService
import com.prisanex.ayush.network.response.MaxGenderValueResponse
import com.prisanex.ayush.network.response.SuccessResponseTrue
import com.prisanex.ayush.network.response.yogadaychallenge.DistrictList
import com.prisanex.ayush.network.response.yogadaychallenge.YogaMonthRegistrationResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Yoga day 2022 registrations: districts, the per-gender limit of a group, individual and group
 * registration and the user's own registrations. Each request sets the loader on before it is sent
 * and off when it ends.
 */
class YogaDay2022ViewModel : ViewModel() {
    val loaderStatus = MutableLiveData<LoaderStatus>()

    /** True once the image for the open registration sheet is chosen and confirmed. */
    val yogaArtSelectedImage = MutableLiveData<Boolean>()

    /** The most people of one gender a group may register; stays empty until the server answers. */
    val maxGenderCount = MutableLiveData<Int?>()

    /** The user's registrations. */
    val response = MutableLiveData<YogaMonthRegistrationResponse>()

    fun loadDistricts(stateId: Int?, callback: (List<DistrictList>) -> Unit) {
        loaderStatus.value = LoaderStatus(true, null)
        WebService.createWithAuth().getAllDistrictsByStates(stateId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loaderStatus.value = LoaderStatus(false, null) }
            .subscribe(DistrictListObserver(callback))
    }

    /** Without a server value (or on failure) the limit falls back to 100 and the callback is skipped. */
    fun loadMaxGenderValue(callback: () -> Unit) {
        WebService.createWithAuth().getMaxGenderValue()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<MaxGenderValueResponse>() {
                override fun onPass(response: MaxGenderValueResponse) {
                    val maxValue = response.maxValue
                    if (maxValue == null) {
                        maxGenderCount.value = 100
                    } else {
                        maxGenderCount.value = maxValue.toInt()
                        callback()
                    }
                }

                override fun onFail(e: Throwable, map: Map<String, Any?>?) {
                    maxGenderCount.value = 100
                }
            })
    }

    fun registerIndividual(
        districtId: Int, name: String, image: String, orgName: String,
        genderM: String, genderF: String, genderO: String, mobileNo: String,
        callback: (Boolean, String?) -> Unit
    ) {
        loaderStatus.value = LoaderStatus(true, null)
        WebService.createWithAuth().addIndividualRegistration(
            districtId, name, image, orgName, genderM, genderF, genderO, mobileNo
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RegistrationObserver(callback))
    }

    fun registerGroup(
        districtId: Int, name: String, image: String, orgName: String,
        genderM: String, genderF: String, genderO: String, mobileNo: String,
        callback: (Boolean, String?) -> Unit
    ) {
        loaderStatus.value = LoaderStatus(true, null)
        WebService.createWithAuth().addGroupRegistration(
            districtId, name, image, orgName, genderM, genderF, genderO, mobileNo
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RegistrationObserver(callback))
    }

    fun loadRegistrations(callback: () -> Unit) {
        loaderStatus.value = LoaderStatus(true, null)
        WebService.createWithAuth().yogaMonthRegistrations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<YogaMonthRegistrationResponse>() {
                override fun onPass(response: YogaMonthRegistrationResponse) {
                    this@YogaDay2022ViewModel.response.value = response
                    loaderStatus.value = LoaderStatus(false, null)
                    callback()
                }

                override fun onFail(e: Throwable, map: Map<String, Any?>?) {
                    loaderStatus.value = LoaderStatus(false, null)
                }
            })
    }

    /**
     * Success passes no message, a refusal passes the server's message. A failed request only
     * clears the loader.
     */
    private inner class RegistrationObserver(private val callback: (Boolean, String?) -> Unit) :
        BaseCallbackObserver<SuccessResponseTrue>() {
        override fun onPass(response: SuccessResponseTrue) {
            loaderStatus.value = LoaderStatus(false, null)
            if (response.success) callback(true, null)
            else callback(false, response.message)
        }

        override fun onFail(e: Throwable, map: Map<String, Any?>?) {
            loaderStatus.value = LoaderStatus(false, null)
        }
    }
}
