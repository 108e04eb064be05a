/*
 * Backs the yoga-challenge registration and certificate screens: each request method shows a
 * loader through loaderStatus, runs one WebService call off the main thread and reports the
 * outcome through a callback or a LiveData field. The RxJava calls subscribe on the io scheduler
 * and observe on the main thread, so their observers can set LiveData values directly. The
 * certificate download uses coroutines instead, doing the network read and file write on
 * Dispatchers.IO and switching back to Main for results. loaderStatus is shared by all requests,
 * and each request hides it when its own result or error is handled. downloadParticipantCert
 * relies on createFolder for its target directory.
 */
package app.jalvero

import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prisanex.ayush.model.LoaderStatus
import com.prisanex.ayush.network.BaseCallbackObserver
import com.prisanex.ayush.network.WebService
import com.prisanex.ayush.network.response.MaxGenderValueResponse
import com.prisanex.ayush.network.response.SuccessResponseTrue
import com.prisanex.ayush.network.response.yogadaychallenge.DistrictList
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaCheckParticipationResponse
import com.prisanex.ayush.network.response.yogadaychallenge.YogaMonthRegistrationResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class HGAYViewModel : ViewModel(){
    /**
     * Shared loading indicator: the request methods set LoaderStatus(true, null) before calling
     * and LoaderStatus(false, null) once their result or error is handled.
     */
    val loaderStatus = MutableLiveData<LoaderStatus>()
    val participationStatus = MutableLiveData<Boolean>()
    private var activeFlag = MutableLiveData<Boolean>()
    private val downloadFlag = MutableLiveData<Boolean>()
    private val messageLiveData = MutableLiveData<String>()
    /**
     * The setter is private, so callers can observe registrations but cannot replace the LiveData;
     * it is filled by loadRegistrations.
     */
    var registrations = MutableLiveData<YogaMonthRegistrationResponse>()
        private set
    /**
     * Holds the upper limit from loadMaxGenderValue, which falls back to 100 when the server sends
     * no value or the call fails.
     */
    var maxGenderValue = MutableLiveData<Int?>()
        private set

    /**
     * Sends a group registration; the callback gets (true, null) on success or (false, server
     * message) when the server reports failure, while a transport error only hides the loader and
     * does not invoke the callback.
     */
    fun registerGroup(
        type: Int,
        name: String,
        image: String,
        orgName: String,
        genderM: String,
        genderF: String,
        genderO: String,
        mobileNo: String,

        callback: (Boolean, String?) -> Unit
    ) {
        loaderStatus.value = LoaderStatus(true, null)
        // Results are observed on the main thread because the observer writes loaderStatus.value,
        // and LiveData's value setter must run on the main thread.
        WebService.createWithAuth().addHGAYGroupRegistration(
            type, name, image, orgName, genderM, genderF, genderO, mobileNo
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<SuccessResponseTrue>() {
                override fun onPass(response: SuccessResponseTrue) {
                    loaderStatus.value = LoaderStatus(false, null)
                    if (response.success) {
                        callback(response.success, null)
                    } else {
                        callback(response.success, response.message)
                    }

                }

                override fun onFail(e: Throwable, map: Map<String, Any?>?) {
                    loaderStatus.value = LoaderStatus(false, null)
                }
            })
    }

    /**
     * Same flow and callback contract as registerGroup, but posts to the individual-registration
     * endpoint.
     */
    fun registerIndividual(
        type: Int,
        name: String,
        image: String,
        orgName: String,
        genderM: String,
        genderF: String,
        genderO: String,
        mobileNo: String,

        callback: (Boolean, String?) -> Unit
    ) {
        loaderStatus.value = LoaderStatus(true, null)
        WebService.createWithAuth().addHGAYIndividualRegistration(
            type, name, image, orgName, genderM, genderF, genderO, mobileNo
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<SuccessResponseTrue>() {
                override fun onPass(response: SuccessResponseTrue) {
                    loaderStatus.value = LoaderStatus(false, null)
                    if (response.success) {
                        callback(response.success, null)
                    } else {
                        callback(response.success, response.message)
                    }

                }

                override fun onFail(e: Throwable, map: Map<String, Any?>?) {
                    loaderStatus.value = LoaderStatus(false, null)
                }
            })
    }

    /**
     * The callback gets (true, message) when response.status is true and (false, message)
     * otherwise; on a transport error it gets the exception message, or the text unknown error
     * when that is null.
     */
    fun checkParticipation(
        selectedYear: String,
        challengeName: String,
        callback: (Boolean, String?) -> Unit
    ) {
        loaderStatus.value = LoaderStatus(true, null)
        WebService.createWithAuth().checkMiroViaParticipation( selectedYear,challengeName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<MiroViaCheckParticipationResponse>() {
                override fun onPass(response: MiroViaCheckParticipationResponse) {
                    if (response.status) {
                        loaderStatus.value = LoaderStatus(false, null)
                        callback(true, response.message)
                    } else {
                        loaderStatus.value = LoaderStatus(false, null)
                        callback(false, response.message)
                    }

                }

                override fun onFail(e: Throwable, map: Map<String, Any?>?) {
                    loaderStatus.value = LoaderStatus(false, null)
                    callback(false, e.message ?: "unknown error")
                }
            })
    }

    fun downloadParticipantCert(
        selectedYear: String,
        challengeName: String,
        index: Int,
        callback: (Boolean, String?) -> Unit
    ) {
        // The loader is shown on the calling thread before the coroutine starts, so it appears
        // even before the IO work is scheduled.
        loaderStatus.value = LoaderStatus(true, null)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The request runs inside try so a thrown error is reported on Main, and
                // return@withContext then skips the whole file-saving part.
                val response = try {
                    WebService.createWithAuthWithoutGson()
                        .downloadFile( selectedYear,challengeName,index)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        loaderStatus.value = LoaderStatus(false, null)
                        callback(false, e.message ?: "unknown error")
                    }
                    return@withContext
                }
                // An unsuccessful HTTP status skips saving and reports unknown error.
                if (response.isSuccessful) {
                    // The file is named by the current time in milliseconds and placed in the
                    // folder returned by createFolder.
                    val fileName = "${System.currentTimeMillis()}.pdf"
                    val file = File(createFolder(), fileName)
                    var inputStream: InputStream? = null
                    var saved = true
                    try {
                        file.createNewFile()
                        // If the body is null, the !! on read throws, and the catch below turns
                        // that into saved = false.
                        inputStream = response.body()?.byteStream()
                        val fos = FileOutputStream(file)
                        fos.use { output ->
                            val buffer = ByteArray(4096)
                            // Copies in 4096-byte chunks until read returns -1 at end of stream;
                            // for example, a 10000-byte file takes reads of 4096, 4096 and 1808
                            // bytes, then -1.
                            while (true) {
                                val read = inputStream?.read(buffer)!!
                                if (read == -1) {
                                    // Flushes before leaving the loop; use then closes the output
                                    // stream even if a write throws.
                                    output.flush()
                                    break
                                }
                                output.write(buffer, 0, read)
                            }
                        }
                    } catch (e: Exception) {
                        Log.d("saveFile", e.toString())
                        saved = false
                    } finally {
                        // Closes the body stream whether copying succeeded or failed.
                        inputStream?.close()
                    }
                    withContext(Dispatchers.Main) {
                        loaderStatus.value = LoaderStatus(false, null)
                        // On success the callback gets the absolute path of the saved PDF;
                        // otherwise it gets unknown error.
                        callback(saved, if (saved) file.absolutePath else "unknown error")
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        loaderStatus.value = LoaderStatus(false, null)
                        callback(false, "unknown error")
                    }
                }
            }
        }


    }

    fun loadDistricts(integer: Int?, callback: (List<DistrictList>) -> Unit) {
        loaderStatus.value = LoaderStatus(true, null)
        // integer is passed straight through as the state for the district query. doFinally hides
        // the loader after success, error or disposal, and DistrictListObserver calls back only
        // with a non-null list.
        WebService.createWithAuth().getAllDistrictsByStates(integer)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loaderStatus.value = LoaderStatus(false, null) }
            .subscribe(DistrictListObserver(callback))


    }

    fun loadMaxGenderValue(callback: () -> Unit) {
        loaderStatus.value = LoaderStatus(true, null)
        WebService.createWithAuth().getMaxGenderValue()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<MaxGenderValueResponse>() {
                override fun onPass(response: MaxGenderValueResponse) {
                    loaderStatus.value = LoaderStatus(false, null)
                    val maxValue = response.maxValue
                    // The callback runs only when the server sends a maxValue; a null value sets
                    // the limit to 100 without calling it, as does a failure.
                    if (maxValue==null){
                        maxGenderValue.value = 100
                    }else{
                        maxGenderValue.value = maxValue.toInt()
                        callback()
                    }

                }

                override fun onFail(e: Throwable, map: Map<String, Any?>?) {
                    loaderStatus.value = LoaderStatus(false, null)
                    maxGenderValue.value = 100
                }
            })
    }

    // Uses the public Documents directory on Android 11+ and the storage root before that
    fun createFolder(FolderName: String = "Download"): File? {
        val f: File
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            // With the default name on Android 11 and later, this resolves to a Download folder
            // inside the public Documents directory.
            f = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/"
                        + FolderName
            )
        } else {
            f = File(Environment.getExternalStorageDirectory().toString() + "/" + FolderName)
        }
        // Returns the existing folder, or creates it together with any missing parents; it returns
        // null when mkdirs fails.
        return if (!f.exists()) {
            if (f.mkdirs()) f else null
        } else f
    }

    fun loadRegistrations(callback: () -> Unit) {
        loaderStatus.value = LoaderStatus(true, null)
        WebService.createWithAuth().getHGAYRegistrations( )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<YogaMonthRegistrationResponse>() {
                override fun onPass(response: YogaMonthRegistrationResponse) {
                    // The response is stored before the loader is hidden and the callback runs, so
                    // the callback can already read registrations.value.
                    registrations.value = response
                    loaderStatus.value = LoaderStatus(false, null)
                    callback()
                }

                override fun onFail(e: Throwable, map: Map<String, Any?>?) {
                    // On failure only the loader is hidden; registrations keeps its previous value
                    // and the callback is not called.
                    loaderStatus.value = LoaderStatus(false, null)
                }
            })
    }
}
