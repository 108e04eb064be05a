/*
 * Holds the state behind a screen of yearly challenge results. Two RxJava requests fill observable
 * lists of results and participation records, and a coroutine saves a participant certificate as a
 * PDF in a public folder. Each operation sets loaderStatus to loading first and clears it when
 * done. Outcomes reach the caller through a (Boolean, String) callback on the main thread, except
 * a failed participation check, which only clears the loader. Lists are replaced only on success,
 * so a failed call leaves the earlier contents in place.
 */
package app.mirovia.result

import android.os.Build
import android.os.Environment
import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prisanex.ayush.model.LoaderStatus
import com.prisanex.ayush.network.BaseCallbackObserver
import com.prisanex.ayush.network.WebService
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaCheckParticipation
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaCheckParticipationResponse
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaResult
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaResultsResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class MiroViaResultViewModel : ViewModel() {

    /**
     * Shared by all three operations; LiveData.setValue must run on the main thread, so every
     * update here happens on the main thread.
     */
    val loaderStatus: MutableLiveData<LoaderStatus> = MutableLiveData()

    /**
     * Views bound to this list see the clear and addAll calls because the list is changed in
     * place; the private setter keeps other classes from swapping the reference.
     */
    var resultList = ObservableArrayList<MiroViaResult>()
        private set

    var participationList = ObservableArrayList<MiroViaCheckParticipation>()
        private set

    fun fetchMiroViaResults(
        year: String,
        callback: (Boolean, String) -> Unit
    ) {

        // Runs on the caller's thread before the request starts, so this method must be called
        // from the main thread.
        loaderStatus.setValue(LoaderStatus(true, null))

        // The request runs on an IO thread, and results come back on the main thread, where the
        // list and LiveData updates happen.
        WebService.createWithAuth()
            .miroViaResult(year)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<MiroViaResultsResponse>() {
                // The throwable is dropped, so the caller only ever gets a generic message.
                override fun onFail(e: Throwable, extras: Map<String, Any>?) {
                    callback.invoke(false, "unknown error")
                    loaderStatus.setValue(LoaderStatus(false, null))
                }

                override fun onPass(response: MiroViaResultsResponse) {
                    // Clearing before adding makes the list hold exactly the latest response
                    // rather than growing across calls.
                    resultList.clear()
                    resultList.addAll(response.data)
                    callback.invoke(true, "")
                    loaderStatus.setValue(LoaderStatus(false, null))
                }
            })
    }

    fun checkParticipation(
        selectedYear: String,
        challengeName: String,
        callback: (Boolean, String) -> Unit
    ) {

        loaderStatus.setValue(LoaderStatus(true, null))

        WebService.createWithAuth()
            .checkMiroViaParticipation(selectedYear, challengeName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<MiroViaCheckParticipationResponse>() {
                override fun onFail(e: Throwable, extras: Map<String, Any?>?) {
                    loaderStatus.setValue(LoaderStatus(false, null))
                }

                override fun onPass(response: MiroViaCheckParticipationResponse) {
                    // A false status keeps the previous participation list and passes the server
                    // message on with false.
                    when (response.status) {
                        true -> {
                            participationList.clear()
                            participationList.addAll(response.data)
                            loaderStatus.setValue(LoaderStatus(false, null))
                            callback.invoke(true, response.message)
                        }
                        false -> {
                            loaderStatus.setValue(LoaderStatus(false, null))
                            callback.invoke(false, response.message)
                        }
                    }
                }
            })
    }

    fun downloadParticipantCert(
        selectedYear: String,
        challengeName: String,
        pid: Int,
        callback: (Boolean, String) -> Unit
    ) {
        loaderStatus.setValue(LoaderStatus(true, null))

        // viewModelScope cancels this coroutine when the ViewModel is cleared.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val response =
                    WebService.createWithAuthWithoutGson().downloadFile(selectedYear, challengeName, pid)

                if (response != null) {
                    // Names the file by the current time, so a time of 1234567890123 ms gives
                    // 1234567890123.pdf.
                    val outputFile =
                        File(ensureFolder(), "${System.currentTimeMillis()}.pdf")

                    val bodyToWrite = response.body()

                    var inputStream: InputStream? = null
                    // Becomes true only after the whole copy loop finishes without an exception.
                    var saved = false
                    try {
                        outputFile.createNewFile()
                        inputStream = bodyToWrite?.byteStream()
                        FileOutputStream(outputFile).use { outputStream ->
                            // Copy the body into the file in 4 KB chunks
                            val buffer = ByteArray(4096)
                            while (true) {
                                // read returns the byte count or -1 at end of stream; if the body
                                // is null, the !! throws and the catch below logs it, leaving
                                // saved false.
                                val read = inputStream?.read(buffer)!!
                                if (read == -1) {
                                    outputStream.flush()
                                    break
                                }
                                // Writes only the bytes just read, because the last chunk can be
                                // short: a 10000-byte body is written as 4096, 4096 and 1808
                                // bytes.
                                outputStream.write(buffer, 0, read)
                            }
                        }
                        saved = true
                    } catch (e: Exception) {
                        Log.d("saveFile", e.toString())
                    } finally {
                        // Closes the input stream whether or not the copy worked; use already
                        // closed the output stream.
                        inputStream?.close()
                    }

                    // Switches back to the main thread because setValue and the UI callback need
                    // it.
                    withContext(Dispatchers.Main) {
                        loaderStatus.setValue(LoaderStatus(false, null))
                        // On success, the message holds the saved file's absolute path instead of
                        // an error text.
                        callback.invoke(saved, if (saved) outputFile.absolutePath else "unknown error")
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        loaderStatus.setValue(LoaderStatus(false, null))
                        callback.invoke(false, "unknown error")
                    }
                }
            }
        }
    }

    // Returns null when the folder does not exist and cannot be created
    fun ensureFolder(folderName: String = "Download"): File? {
        // From Android 11 (API 30) the folder sits under the public Documents directory; on older
        // versions it sits at the root of external storage, so the default becomes …/Download.
        val mExternalStorageDir: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)}/${folderName}")
        } else {
            File("${Environment.getExternalStorageDirectory()}/${folderName}")
        }
        if (mExternalStorageDir.exists().not()) {
            // mkdirs also creates missing parent folders and returns false if it cannot create
            // them.
            val mFolderCreation = mExternalStorageDir.mkdirs()
            if (mFolderCreation.not()) {
                return null
            }
        }
        return mExternalStorageDir
    }

}
