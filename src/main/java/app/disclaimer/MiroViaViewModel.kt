/*
 * Keeps the state for a challenge screen in a ViewModel: two observable lists of gallery items
 * (arts and videos), plus LiveData for rules, registration status and flags. Each request method
 * first sets status, then builds an authenticated WebService call, runs it on the io scheduler and
 * delivers the result on the main thread to a BaseCallbackObserver. The nested callback classes
 * append results to the shared lists or set LiveData, and then run the caller's callback. The
 * increase methods write a returned counter back into the matching list item and pass that item's
 * index to the caller, showing toasts through one Context held weakly and shared by all of them.
 */
package app.disclaimer

import android.content.Context
import android.widget.Toast
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prisanex.ayush.model.LoaderStatus
import com.prisanex.ayush.network.BaseCallbackObserver
import com.prisanex.ayush.network.WebService
import com.prisanex.ayush.network.parseUiError
import com.prisanex.ayush.network.response.yogadaychallenge.DistrictList
import com.prisanex.ayush.network.response.yogadaychallenge.IncrementMiroViaVideoGallery
import com.prisanex.ayush.network.response.yogadaychallenge.StateList
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallenge
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallengeGallery
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoGallery
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoList
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaDistrictByState
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaRules
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaRulesResponse
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaStateList
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import io.reactivex.schedulers.Schedulers

/**
 * Every request method writes status with LiveData.setValue, which throws when called off the main
 * thread. Call these methods only from the main thread.
 */
class MiroViaViewModel : ViewModel() {

    /**
     * Set to LoaderStatus(true, null) at the start of every request method. This class exposes no
     * getter for it.
     */
    private val status = MutableLiveData<LoaderStatus>()
    /**
     * Filled only by appending, through MiroViaGalleryCallback and MiroViaVideosCallback. The
     * increase video methods then edit its items in place. ObservableArrayList notifies bound
     * listeners on each addAll or set.
     */
    private var videos: ObservableArrayList<MiroViaChallengeVideoList> = ObservableArrayList()
    /**
     * Art counterpart of videos. YogaArtGalleryCallback and YogaArtsCallback append to it, and the
     * increase art methods update items in place.
     */
    private var arts: ObservableArrayList<YogaArtChallenge> = ObservableArrayList()
    private val validFlag = MutableLiveData<Boolean>()
    private val loadedFlag = MutableLiveData<Boolean>()
    /**
     * Receives response.data from MiroViaRulesCallback, which can be null.
     */
    private val miroViaRules = MutableLiveData<MiroViaRules>()

    /**
     * Shared by all six increase methods. Each call replaces it only when given a non-null
     * context, so a call with null keeps the earlier one and its toasts appear there. If the
     * referent has been collected, toasts are skipped.
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * Written only by the two gallery callbacks. A missing registration_status in their response
     * is stored as false.
     */
    private var registrationStatus = MutableLiveData<Boolean>()

    /**
     * These getters hand out the mutable holders themselves, so callers can observe them and also
     * write to them directly.
     */
    fun getMiroViaRules(): MutableLiveData<MiroViaRules> {
        return miroViaRules
    }

    fun getValidFlag(): MutableLiveData<Boolean> {
        return validFlag
    }

    fun getLoadedFlag(): MutableLiveData<Boolean> {
        return loadedFlag
    }

    fun getRegistrationStatus(): MutableLiveData<Boolean> {
        return registrationStatus
    }

    fun getVideos(): ObservableArrayList<MiroViaChallengeVideoList> {
        return videos
    }

    fun getArts(): ObservableArrayList<YogaArtChallenge> {
        return arts
    }

    /**
     * The callback runs after a success and also after a failure. To learn the outcome, observers
     * should read getMiroViaRules rather than rely on the callback.
     */
    fun fetchMiroViaRules(callback: () -> Unit) {
        status.value = LoaderStatus(true, null)
        // subscribeOn(io) runs the request off the main thread. observeOn(mainThread) delivers
        // onPass and onFail on the main thread, where the callbacks set LiveData values and change
        // the bound lists.
        WebService
            .createWithAuth()
            .miroViaRules()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MiroViaRulesCallback(callback, this)
        )
    }

    /**
     * The callback receives the list only when the call succeeds and data is non-null. On failure
     * it is never invoked, so the caller gets no signal.
     */
    fun fetchStates(callback: (List<StateList>) -> Unit) {
        status.value = LoaderStatus(true, null)
        WebService
            .createWithAuth()
            .getAllStates()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StatesCallback(callback)
        )
    }

    /**
     * stateId is passed through unchanged, null included. The callback follows the same
     * success-only rule as fetchStates.
     */
    fun fetchDistricts(stateId: Int?, callback: (List<DistrictList>) -> Unit) {
        status.value = LoaderStatus(true, null)
        WebService
            .createWithAuth()
            .getAllDistrictsByStates(stateId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DistrictsCallback(callback)
        )
    }

    /**
     * Results are appended to arts, and nothing here clears the list first. A second search
     * therefore adds its items after the first search's items. On success it also sets
     * registrationStatus.
     */
    fun searchYogaArts(search: String, callback: () -> Unit) {
        status.value = LoaderStatus(true, null)
        WebService
            .createWithAuth()
            .yogaArtVideoGallery(search)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(YogaArtGalleryCallback(callback, this)
        )
    }

    /**
     * Video counterpart of searchYogaArts. It appends to videos and sets registrationStatus on
     * success, and its callback runs whether the call passes or fails.
     */
    fun searchMiroViaVideos(search: String, callback: () -> Unit) {
        status.value = LoaderStatus(true, null)
        WebService
            .createWithAuth()
            .miroViaVideoGallery(search)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MiroViaGalleryCallback(callback, this)
        )
    }

    /**
     * Appends to the same arts list as searchYogaArts. Its YogaArtsCallback leaves
     * registrationStatus unchanged.
     */
    fun searchUserArts(search: String, callback: () -> Unit) {
        status.value = LoaderStatus(true, null)
        WebService
            .createWithAuth()
            .yogaArtUserGallery(search)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(YogaArtsCallback(callback, this)
            )
    }

    /**
     * Uses MiroViaVideosCallback, which appends to videos like the gallery search but does not set
     * registrationStatus.
     */
    fun searchUserVideos(search: String, callback: () -> Unit) {
        status.value = LoaderStatus(true, null)
        WebService
            .createWithAuth()
            .miroViaUserVideoGallery(search)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MiroViaVideosCallback(callback, this)
            )
    }

    /**
     * Sends a view increment for video. On success with non-null data, it shows the server
     * message, writes data as the new view count into the matching videos item, and passes that
     * item's index to callback. video.id must be non-null, since the !! throws before the request
     * is built.
     */
    fun increaseVideoView(
        video: MiroViaChallengeVideoList,
        context: Context?,
        callback: (Int) -> Unit
    ) {
        // Passing null keeps whatever context an earlier increase call stored.
        if (context != null) contextRef = WeakReference(context)

        status.value = LoaderStatus(true, null)
        WebService.createWithAuth()
            .increaseVideoViewMiroVia(video.id!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : BaseCallbackObserver<IncrementMiroViaVideoGallery>() {
                    override fun onPass(response: IncrementMiroViaVideoGallery) {
                        // When data is null nothing happens: no toast, no list change and no
                        // callback. The value named likes holds the new view count here.
                        response.data?.let { likes ->
                            val message = response.message
                            contextRef?.get()?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                            callback(setVideoViewAt(video, likes.toInt()))
                        }
                    }

                    // On failure the callback is not run, so the list item keeps its old count. A
                    // message is parsed only when errorMap has an "error" key.
                    override fun onFail(throwable: Throwable, errorMap: Map<String, Any?>?) {
                        val errorMessage =
                            if (errorMap?.containsKey("error") == true) {
                                errorMap.parseUiError("error")
                            } else {
                                null
                            }
                        contextRef?.get()?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }

                    }
                })
    }

    /**
     * Same flow as increaseVideoView, but it calls increaseVideoLikeMiroVia and stores the
     * returned number in the item's likes.
     */
    fun increaseVideoLike(video: MiroViaChallengeVideoList, context: Context?, callback: (Int) -> Unit) {
        if (context != null) contextRef = WeakReference(context)

        status.value = LoaderStatus(true, null)
        WebService.createWithAuth()
            .increaseVideoLikeMiroVia(video.id!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : BaseCallbackObserver<IncrementMiroViaVideoGallery>() {
                    override fun onPass(response: IncrementMiroViaVideoGallery) {
                        response.data?.let { likes ->
                            val message = response.message
                            contextRef?.get()?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                            // setVideoLikeAt looks the item up again at response time, so the
                            // index reflects the list as it is then, not when the request was
                            // sent.
                            callback(setVideoLikeAt(video, likes.toInt()))
                        }
                    }

                    override fun onFail(throwable: Throwable, errorMap: Map<String, Any?>?) {
                        val errorMessage =
                            if (errorMap?.containsKey("error") == true) {
                                errorMap.parseUiError("error")
                            } else {
                                null
                            }
                        contextRef?.get()?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                    }
                })
    }

    /**
     * Same flow as increaseVideoView, but it calls increaseVideoShareMiroVia and stores the
     * returned number in the item's shares.
     */
    fun increaseVideoShare(video: MiroViaChallengeVideoList, context: Context?, callback: (Int) -> Unit) {
        if (context != null) contextRef = WeakReference(context)
        status.value = LoaderStatus(true, null)
        WebService.createWithAuth()
            .increaseVideoShareMiroVia(video.id!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : BaseCallbackObserver<IncrementMiroViaVideoGallery>() {
                    override fun onPass(response: IncrementMiroViaVideoGallery) {
                        response.data?.let { likes ->
                            val message = response.message
                            contextRef?.get()?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                            callback(setVideoShareAt(video, likes.toInt()))
                        }
                    }

                    override fun onFail(throwable: Throwable, errorMap: Map<String, Any?>?) {
                        val errorMessage =
                            if (errorMap?.containsKey("error") == true) {
                                errorMap.parseUiError("error")
                            } else {
                                null
                            }
                        contextRef?.get()?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                    }
                })
    }

    /**
     * Art version of the increment flow. It works against arts and reuses
     * IncrementMiroViaVideoGallery as the response type, reading data as the new like count.
     * art.id must be non-null.
     */
    fun increaseArtLike(
        art: YogaArtChallenge, context: Context?, callback: (Int) -> Unit ) {
        if (context != null) contextRef = WeakReference(context)
        status.value = LoaderStatus(true, null)
        WebService.createWithAuth()
            .increaseLikeYogaArt(art.id!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : BaseCallbackObserver<IncrementMiroViaVideoGallery>() {
                    override fun onPass(response: IncrementMiroViaVideoGallery) {
                        response.data?.let { likes ->
                            val message = response.message
                            contextRef?.get()?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                            // Passes the art's list position to the caller, which is -1 when the
                            // art is no longer in the list.
                            callback(setArtLikeAt(art, likes.toInt()))

                        }
                    }

                    // As with the video increments, a failure shows at most a toast and never runs
                    // the callback.
                    override fun onFail(throwable: Throwable, errorMap: Map<String, Any?>?) {
                        val errorMessage =
                            if (errorMap?.containsKey("error") == true) {
                                errorMap.parseUiError("error")
                            } else {
                                null
                            }
                        contextRef?.get()?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                    }
                })
    }

    /**
     * Calls increaseArtShareCount and stores the returned number in shares through setArtShareAt.
     * Apart from that it matches increaseArtLike, including the success-only callback.
     */
    fun increaseArtShare(
        art: YogaArtChallenge, context: Context?, callback: (Int) -> Unit
    ) {
        if (context != null) contextRef = WeakReference(context)
        status.value = LoaderStatus(true, null)
        WebService.createWithAuth()
            .increaseArtShareCount(art.id!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : BaseCallbackObserver<IncrementMiroViaVideoGallery>() {
                    override fun onPass(response: IncrementMiroViaVideoGallery) {
                        response.data?.let { likes ->
                            val message = response.message
                            contextRef?.get()?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                            callback(setArtShareAt(art, likes.toInt()))
                        }
                    }

                    override fun onFail(throwable: Throwable, errorMap: Map<String, Any?>?) {
                        val errorMessage =
                            if (errorMap?.containsKey("error") == true) {
                                errorMap.parseUiError("error")
                            } else {
                                null
                            }
                        contextRef?.get()?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                    }
                })
    }

    /**
     * Calls increaseArtViewMiroVia and stores the returned number in views. Apart from that it
     * matches the other art increments.
     */
    fun increaseArtView(art: YogaArtChallenge, context: Context?, callback: (Int) -> Unit) {
        if (context != null) contextRef = WeakReference(context)
        status.value = LoaderStatus(true, null)
        WebService.createWithAuth()
            .increaseArtViewMiroVia(art.id!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : BaseCallbackObserver<IncrementMiroViaVideoGallery>() {
                    override fun onPass(response: IncrementMiroViaVideoGallery) {
                        response.data?.let { likes ->
                            val message = response.message
                            contextRef?.get()?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                            // The index comes from setArtViewAt, so it is -1 when the art has left
                            // the list.
                            callback(setArtViewAt(art, likes.toInt()))

                        }
                    }

                    override fun onFail(throwable: Throwable, errorMap: Map<String, Any?>?) {
                        val errorMessage =
                            if (errorMap?.containsKey("error") == true) {
                                errorMap.parseUiError("error")
                            } else {
                                null
                            }
                        contextRef?.get()?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_SHORT).show() }
                    }
                })
    }

    /**
     * A nested class, not an inner one, so it holds only the caller's callback and no reference to
     * the view model.
     */
    class DistrictsCallback(
        private val callback: (List<DistrictList>) -> Unit
    ) : BaseCallbackObserver<MiroViaDistrictByState>() {

        override fun onPass(response: MiroViaDistrictByState) {
            response.data?.let { callback(it) }
        }

        /**
         * Failures are dropped here without a toast or a callback.
         */
        override fun onFail(throwable: Throwable, errorMap: Map<String, Any?>?) {

        }
    }

    /**
     * Same shape as DistrictsCallback, for the state list response. Success with null data also
     * leaves the callback unrun.
     */
    class StatesCallback(
        private val callback: (List<StateList>) -> Unit
    ) : BaseCallbackObserver<MiroViaStateList>() {

        override fun onPass(response: MiroViaStateList) {
            response.data?.let { callback(it) }
        }

        override fun onFail(throwable: Throwable, errorMap: Map<String, Any?>?) {

        }
    }

    /**
     * Used by searchUserArts. It runs the callback after both success and failure, so a caller can
     * end its loading UI either way.
     */
    class YogaArtsCallback(
        private val callback: () -> Unit,
        private val viewModel: MiroViaViewModel
    ) : BaseCallbackObserver<YogaArtChallengeGallery<YogaArtChallenge>>() {

        /**
         * Null data adds nothing, but the callback still runs.
         */
        override fun onPass(response: YogaArtChallengeGallery<YogaArtChallenge>) {
            response.data?.let { art ->
                viewModel.getArts().addAll(art)
            }

            callback()
        }

        override fun onFail(throwable: Throwable, errorMap: Map<String, Any?>?) {
            callback()
        }
    }

    /**
     * Used by searchYogaArts. It adds the registration status update to what YogaArtsCallback
     * does.
     */
    class YogaArtGalleryCallback(
        private val callback: () -> Unit,
        private val viewModel: MiroViaViewModel
    ) : BaseCallbackObserver<YogaArtChallengeGallery<YogaArtChallenge>>() {

        override fun onPass(response: YogaArtChallengeGallery<YogaArtChallenge>) {
            response.data?.let { art ->
                viewModel.getArts().addAll(art)
            }
            // Any successful response writes registrationStatus: true or false as sent, and false
            // when the field is null.
            response.registration_status?.let {
                viewModel.getRegistrationStatus().value = it
            } ?: run {
                viewModel.getRegistrationStatus().value = false
            }

            callback()
        }

        override fun onFail(throwable: Throwable, errorMap: Map<String, Any?>?) {
            callback()
        }
    }

    /**
     * Used by fetchMiroViaRules. It runs the callback on both success and failure.
     */
    class MiroViaRulesCallback(
        private val callback: () -> Unit,
        private val viewModel: MiroViaViewModel
    ) : BaseCallbackObserver<MiroViaRulesResponse>() {
        override fun onPass(response: MiroViaRulesResponse) {
            // Null data is written as well, which replaces any earlier rules with null for
            // observers.
            val rules = response.data
            viewModel.getMiroViaRules().value = rules
            callback()
        }

        override fun onFail(throwable: Throwable, errorMap: Map<String, Any?>?) {
            callback()
        }
    }

    /**
     * Used by searchUserVideos. Unlike MiroViaGalleryCallback, it leaves registrationStatus as it
     * is.
     */
    class MiroViaVideosCallback(
        private val callback: () -> Unit,
        private val viewModel: MiroViaViewModel
    ) : BaseCallbackObserver<MiroViaChallengeVideoGallery<MiroViaChallengeVideoList>>() {

        override fun onPass(response: MiroViaChallengeVideoGallery<MiroViaChallengeVideoList>) {
            // Appends to the same videos list that searchMiroViaVideos fills, so both result sets
            // end up in one list.
            response.data?.let {
                viewModel.getVideos().addAll(it)
            }

            callback()
        }

        override fun onFail(throwable: Throwable, errorMap: Map<String, Any?>?) {
            callback()
        }
    }

    /**
     * Used by searchMiroViaVideos. This is the video counterpart of YogaArtGalleryCallback, with
     * the same false default for a null registration_status.
     */
    class MiroViaGalleryCallback(
        private val callback: () -> Unit,
        private val viewModel: MiroViaViewModel
    ) : BaseCallbackObserver<MiroViaChallengeVideoGallery<MiroViaChallengeVideoList>>() {

        override fun onPass(response: MiroViaChallengeVideoGallery<MiroViaChallengeVideoList>) {
            response.data?.let {
                viewModel.getVideos().addAll(it)
            }
            response.registration_status?.let {
                viewModel.getRegistrationStatus().value = it
            } ?: run {
                viewModel.getRegistrationStatus().value = false
            }

            callback()
        }

        override fun onFail(throwable: Throwable, errorMap: Map<String, Any?>?) {
            callback()
        }
    }

    /**
     * indexOf compares with equals and returns the first match. For example, with arts = [a, b, c]
     * and challenge equal to b, views goes into arts[1] and 1 is returned. If the list was cleared
     * before the response, the result is -1 and nothing is written.
     */
    private fun setArtViewAt(challenge: YogaArtChallenge, views: Int): Int {
        val position = arts.indexOf(challenge)
        if (position >= 0) arts[position].views = views
        return position
    }

    /**
     * Same lookup as setArtViewAt. Returns -1 and writes nothing when the item is no longer in
     * arts when the response arrives.
     */
    private fun setArtShareAt(challenge: YogaArtChallenge, shares: Int): Int {
        val position = arts.indexOf(challenge)
        if (position >= 0) arts[position].shares = shares
        return position
    }

    /**
     * Same lookup as setArtViewAt. The returned index is what increaseArtLike passes to its
     * callback.
     */
    private fun setArtLikeAt(challenge: YogaArtChallenge, likes: Int): Int {
        val position = arts.indexOf(challenge)
        if (position >= 0) arts[position].likes = likes
        return position
    }

    /**
     * Video counterpart of the art setters. Returns -1 and writes nothing when the item is not in
     * videos.
     */
    private fun setVideoViewAt(challenge: MiroViaChallengeVideoList, views: Int): Int {
        val position = videos.indexOf(challenge)
        if (position >= 0) videos[position].views = views
        return position
    }

    /**
     * Same lookup against videos. Only the shares field is changed.
     */
    private fun setVideoShareAt(challenge: MiroViaChallengeVideoList, shares: Int): Int {
        val position = videos.indexOf(challenge)
        if (position >= 0) videos[position].shares = shares
        return position
    }

    /**
     * Same lookup against videos. Only the likes field is changed, and the index is passed on by
     * increaseVideoLike.
     */
    private fun setVideoLikeAt(challenge: MiroViaChallengeVideoList, likes: Int): Int {
        val position = videos.indexOf(challenge)
        if (position >= 0) videos[position].likes = likes
        return position
    }
}
