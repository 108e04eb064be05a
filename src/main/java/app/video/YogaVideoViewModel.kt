/*
 * Keeps the yoga video list that the screen binds to and sends every video request through
 * WebService.createWithAuth(). Each request runs on the io scheduler, and its BaseCallbackObserver
 * gets onPass or onFail on the main thread. loadYogaGallery fills videos page by page. Like,
 * dislike and view updates find the video by indexOf, change that element in place and return its
 * index through the callback so the caller can refresh that row. Like and dislike results are only
 * acted on when onFail receives a NullPointerException.
 */
package app.video

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prisanex.ayush.model.LoaderStatus
import com.prisanex.ayush.model.Video
import com.prisanex.ayush.network.BaseCallbackObserver
import com.prisanex.ayush.network.WebService
import com.prisanex.ayush.network.response.Announcement
import com.prisanex.ayush.network.response.AnnouncementsResponse
import com.prisanex.ayush.network.response.CountResponse
import com.prisanex.ayush.network.response.YogaGalleryResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Holds the yoga video list, sends like, dislike, share and view requests for
 * its videos and loads announcements.
 */
class YogaVideoViewModel : ViewModel() {
    private val loaderStatus = MutableLiveData<LoaderStatus>()

    /**
     * clear and addAll notify bound observers, but later edits change fields of an element in
     * place, which the list does not report.
     */
    val videos: ObservableArrayList<Video> = ObservableArrayList()

    fun loadYogaGallery(page: Int, search: String, callback: (Int, Int) -> Unit) {
        loaderStatus.value = LoaderStatus(true, null)
        WebService.createWithAuth().yogaGallery(page, search)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<YogaGalleryResponse<Video>>() {
                override fun onPass(response: YogaGalleryResponse<Video>) {
                    response.data?.let {
                        // Page 0 replaces the list and any other page appends to it. When data is
                        // null, the list is left unchanged.
                        if (page == 0) videos.clear()
                        videos.addAll(it)
                    }
                    // The callback receives lastPage first and currentPage second. If either is
                    // missing, !! throws at this point.
                    callback.invoke(response.lastPage!!, response.currentPage!!)
                }

                // Failures are ignored, so videos keeps its previous contents.
                override fun onFail(e: Throwable, errorMessage: Map<String, Any?>?) {
                }
            })
    }

    fun likeVideo(video: Video, callback: (Boolean, Int) -> Unit) {
        // Returns early when the video is already liked, so a repeated tap sends no request and
        // the counts are not raised twice.
        if (video.currentUserStats?.likeDislike == LikeStatus.LIKED.value) return
        loaderStatus.value = LoaderStatus(true, null)
        subscribeWithCallback(
            WebService.createWithAuth().likeYogaVideo(video.id!!),
            video,
            true,
            callback
        )
    }

    fun dislikeVideo(video: Video, callback: (Boolean, Int) -> Unit) {
        if (video.currentUserStats?.likeDislike == LikeStatus.DISLIKED.value) return
        subscribeWithCallback(
            WebService.createWithAuth().dislikeYogaVideo(video.id!!),
            video,
            false,
            callback
        )
        // The loader is set after subscribing. Results are delivered with observeOn on the main
        // thread, so when this runs on that thread the callback cannot run before this line.
        loaderStatus.value = LoaderStatus(true, null)
    }

    fun shareVideo(video: Video) {
        loaderStatus.value = LoaderStatus(true, null)
        // The caller gets no result or count back from sharing.
        subscribeSilently(WebService.createWithAuth().shareYogaVideo(video.id!!))
    }

    fun increaseVideoView(video: Video, callback: (Int) -> Unit) {
        loaderStatus.value = LoaderStatus(true, null)
        WebService.createWithAuth().increaseVideoView(video.id!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<CountResponse>() {
                override fun onPass(response: CountResponse) {
                    // The callback runs only if the video is still in the list, matched by Video
                    // equality.
                    response.data?.let { newCount ->
                        if (videos.contains(video)) callback.invoke(applyViews(video, newCount))
                    }
                }

                override fun onFail(e: Throwable, errorMessage: Map<String, Any?>?) {
                }
            })
    }

    fun loadAnnouncements(filterType: String, callback: (List<Announcement>) -> Unit) {
        WebService.createWithAuth().getAnnouncements(filterType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<AnnouncementsResponse>() {
                override fun onPass(response: AnnouncementsResponse) {
                    // On failure or null data, the callback is never invoked.
                    response.data?.let { callback.invoke(it) }
                }

                override fun onFail(e: Throwable, errorMessage: Map<String, Any?>?) {
                }
            })
    }

    private fun subscribeWithCallback(
        call: Observable<Unit>,
        video: Video,
        isLike: Boolean,
        onSuccess: (Boolean, Int) -> Unit
    ) {
        // onPass does nothing here. The local like state changes only in onFail.
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<Unit>() {
                override fun onPass(response: Unit) {
                }

                override fun onFail(e: Throwable, errorMessage: Map<String, Any?>?) {
                    // Only a NullPointerException is taken as success; the local row is updated then.
                    if (e is NullPointerException && videos.contains(video)) {
                        onSuccess.invoke(isLike, applyLikeState(video, isLike))
                    }
                }
            })
    }

    private fun subscribeSilently(call: Observable<Unit>) {
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseCallbackObserver<Unit>() {
                override fun onPass(response: Unit) {
                }

                override fun onFail(e: Throwable, errorMessage: Map<String, Any?>?) {
                    // This empty branch means every failure, whatever its type, is ignored.
                    if (e is NullPointerException) {
                    }
                }
            })
    }

    private fun applyLikeState(video: Video, isLike: Boolean): Int {
        // The caller must ensure the video is in videos. Otherwise indexOf returns -1 and the
        // lookup below throws.
        val index = videos.indexOf(video)
        val original = videos[index]
        if (isLike) {
            // If the user's own view count for this video is 0, a like also adds one view. For
            // example, views "41" becomes "42", and a null value becomes "1". A non-numeric string
            // would make toInt throw.
            if (original.currentUserStats?.views == 0) {
                original.views = (original.views?.toInt()?.plus(1) ?: 1).toString()
            }
            original.likesCount = original.likesCount + 1
            // Switching from dislike to like removes the old dislike. For example, 10 likes and 3
            // dislikes become 11 and 2.
            if (original.isDisLiked) original.dislikesCount--
        } else {
            // This is the mirror case: switching from like to dislike takes back the earlier like.
            if (original.isLiked) original.likesCount--
            original.dislikesCount++
        }
        // Recording the new state lets the early-return checks in likeVideo and dislikeVideo block
        // a repeat of the same action.
        original.currentUserStats?.likeDislike =
            if (isLike) LikeStatus.LIKED.value else LikeStatus.DISLIKED.value
        return index
    }

    private fun applyViews(video: Video, newCount: String): Int {
        val index = videos.indexOf(video)
        // The count string from the server is stored as is, with no parsing.
        videos[index].views = newCount
        return index
    }
}
