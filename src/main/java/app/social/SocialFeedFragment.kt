/*
 * Shows a paged social feed with pull-to-refresh and carries out the like, unlike, share, image
 * and comment actions reported through SocialPostListener. onCreateView must run first to set
 * networkClient, binding and viewModel; onViewCreated then calls setupList, which wires scrolling
 * and refresh and requests page 1. Pages come from SocialViewModel.getSocialPosts2 and are
 * appended to the fragment-owned posts list, from which the adapter is built once. pageNumber,
 * loading and pageGeneration together allow one scroll load at a time and drop results that arrive
 * after a refresh. Like, unlike and share go straight to ApiService through Retrofit callbacks,
 * and a successful like or unlike edits the item at its position in place.
 */
package app.social

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.EndlessScrollListener
import app.adapter.NetworkChecker
import app.core.ApiClient
import app.core.ApiService
import app.core.AppConstants
import app.core.BaseFragment
import app.databinding.SwipeListBindingBase
import com.google.android.material.snackbar.Snackbar
import com.prisanex.ayush.R
import com.prisanex.ayush.helper.CustomImageView
import com.prisanex.ayush.model.ShareApiResponse
import com.prisanex.ayush.network.response.social.SocialDataResponse
import com.prisanex.ayush.network.response.social.SocialResponse
import com.prisanex.ayush.views.social.ActivitySocialComment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream

class SocialFeedFragment : BaseFragment(), SocialPostListener {

    /**
     * Null until the first page arrives, so like and unlike results before then change nothing.
     */
    private var adapter: SocialPostAdapter? = null
    /**
     * True from the start of loadPage until a current result arrives; loadMore requests nothing
     * while it is set.
     */
    private var loading = false
    private lateinit var binding: SwipeListBindingBase

    /**
     * Last requested page, starting at 1; loadMore raises it before each request and a refresh
     * resets it.
     */
    private var pageNumber: Int = 1
    private var pageSize: Int = 10
    /**
     * Raised on every refresh; loadPage compares it with the value captured at request time to
     * drop stale results.
     */
    private var pageGeneration = 0

    lateinit var networkClient: ApiService
    private lateinit var viewModel: SocialViewModel

    val shareText: String
        get() = AppConstants.getShareText()

    private var shareTitle: String? = null
    private var appName: String? = null

    /**
     * The list handed to the adapter; loadPage appends each page to it.
     */
    private val posts = mutableListOf<SocialDataResponse>()

    /**
     * On a successful response the item at position gains one like and its like_dislike becomes 1,
     * so 4 likes become 5; any other response leaves the item unchanged, and progress is hidden in
     * all cases.
     */
    private fun likePost(postId: Int, position: Int) {
        showProgress()
        networkClient.likeSocial(postId).enqueue(object : Callback<SocialResponse> {
            override fun onFailure(call: Call<SocialResponse>, t: Throwable) {
                hideProgress()
                showSnackbar(t.message.toString())
            }

            override fun onResponse(
                call: Call<SocialResponse>,
                response: Response<SocialResponse>
            ) {
                if (response.isSuccessful()) {
                    adapter?.getItem(position)?.let {
                        it.likes_count = it.likes_count + 1
                        it.current_user_stat!!.like_dislike = 1
                        adapter?.replaceItem(it, position)
                    }
                }
                hideProgress()
            }
        })
    }

    /**
     * On success only an item still marked 1 is changed: the count drops by one but never below
     * zero (5 becomes 4, 0 stays 0), and like_dislike returns to 0.
     */
    private fun unlikePost(postId: Int, position: Int) {
        showProgress()
        networkClient.resetSocialLike(postId).enqueue(object : Callback<SocialResponse> {
            override fun onFailure(call: Call<SocialResponse>, t: Throwable) {
                hideProgress()
                showSnackbar(t.message.toString())
            }

            override fun onResponse(
                call: Call<SocialResponse>,
                response: Response<SocialResponse>
            ) {
                if (response.isSuccessful()) {
                    adapter?.getItem(position)?.let {
                        if (it.current_user_stat!!.like_dislike == 1) {
                            if (it.likes_count != 0) {
                                it.likes_count = it.likes_count - 1
                            }
                            it.current_user_stat!!.like_dislike = 0
                            adapter?.replaceItem(it, position)
                        }
                    }
                }
                hideProgress()
            }

        })
    }

    /**
     * Records the share on the server; a response only hides the progress, and a failure shows the
     * error text.
     */
    private fun sharePost(postId: Int) {
        showProgress()
        networkClient.shareSocial(postId).enqueue(object : Callback<ShareApiResponse> {
            override fun onFailure(call: Call<ShareApiResponse>, t: Throwable) {
                hideProgress()
                showSnackbar(t.message.toString())
            }

            override fun onResponse(
                call: Call<ShareApiResponse>,
                response: Response<ShareApiResponse>
            ) {
                hideProgress()
                if (response.isSuccessful()) {

                }
            }

        })
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(binding.recyclerView, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Example: a refresh while page 3 is in flight moves pageGeneration from 0 to 1, so page 3's
     * callback sees 0 and returns without appending or clearing loading.
     */
    private fun loadPage(pageNumber: Int, pageSize: Int) {
        loading = true
        val generation = pageGeneration
        viewModel.getSocialPosts2(pageNumber, pageSize){
            if (generation != pageGeneration) return@getSocialPosts2
            posts.addAll(it)
            loading = false
            // The adapter is created once, from posts; later pages only trigger a change
            // notification.
            if (binding.recyclerView.adapter == null){
                adapter = SocialPostAdapter(posts, this@SocialFeedFragment)
                binding.recyclerView.adapter = adapter
            }else{
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
            // Matches the showProgress of the first load; scroll and refresh loads do not show
            // progress but still hide it.
            hideProgress()
        }
    }

    private fun setupList() {
        // The layout manager must be set before LoadMoreListener is built, because its constructor
        // casts it to LinearLayoutManager and a null would fail.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.addOnScrollListener(
            LoadMoreListener(
                layoutManager = binding.recyclerView.layoutManager
            )
        )
        // Offline, the refresh only shows a message; the !! throws if the checker returns null.
        binding.swipeRefresh.setOnRefreshListener {
            context?.let {
                if (!NetworkChecker().isConnected(it)!!) {
                    val message = getString(R.string.no_internet_connection)
                    showSnackbar(message)
                    binding.swipeRefresh.setRefreshing(false)
                    return@setOnRefreshListener
                }
                pageNumber = 1
                // Cleared here because the older request, now stale after the generation bump,
                // returns early without clearing it.
                loading = false
                pageGeneration += 1
                adapter?.clear()
                loadPage(pageNumber, pageSize)
                // The spinner stops at once; the list refills when loadPage's callback arrives.
                binding.swipeRefresh.setRefreshing(false)

            }
        }
        // First load on view creation, with the progress indicator shown until the page arrives.
        pageNumber = 1
        showProgress()
        loadPage(pageNumber, pageSize)
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These three lateinit fields are set here because onViewCreated and every later callback
        // use them.
        networkClient = ApiClient.getInstance().networkClient
        binding =
            DataBindingUtil.inflate(inflater, R.layout.activity_social, container, false)
        // Scoped to this fragment, so this view model is not shared with other fragments of the
        // activity.
        viewModel = ViewModelProvider(this).get(SocialViewModel::class.java)
        return binding.root
    }

    /**
     * Both flags report false, so the guard against duplicate requests lives in loadMore through
     * loading, and there is no last page: scrolling keeps asking for the next number.
     */
    inner class LoadMoreListener(layoutManager: RecyclerView.LayoutManager?) :
        EndlessScrollListener(layoutManager as LinearLayoutManager) {

        override fun isLoading(): Boolean = false

        override fun isLastPage(): Boolean = false

        /**
         * Example: with pages 1 and 2 loaded and loading false, a scroll requests page 3; offline,
         * pageNumber stays as it is and only a message is shown.
         */
        override fun loadMore() {
            context?.let {
                if (!NetworkChecker().isConnected(it)!!) {
                    val message = this@SocialFeedFragment.getString(R.string.no_internet_connection)
                    showSnackbar(message)
                } else if (!loading) {
                    pageNumber += 1
                    loadPage(pageNumber, pageSize)
                }
            }

        }
    }

    /**
     * A null url is ignored; otherwise the image opens in CustomImageView.
     */
    override fun onImageClick(url: String?) {
        url?.let {
            startActivity(CustomImageView.companion.createIntent(context,url!!))
        }
    }

    /**
     * Items without current_user_stat are ignored; like_dislike 0 sends a like, and any other
     * value sends an unlike.
     */
    override fun onItemAction(item: SocialDataResponse?, position: Int) {
        if (item?.current_user_stat != null) {
            val likeDislike: Int = item.current_user_stat!!.like_dislike
            val postId: Int = item.id
            if (likeDislike == 0) {
                likePost(postId, position)
            } else {
                unlikePost(postId, position)
            }
        }
    }

    /**
     * The share is recorded on the server before the share sheet opens; data must be non-null or
     * the !! throws.
     */
    override fun onItemView(item: View, data: SocialDataResponse?) {
        sharePost(data!!.id)
        context?.let {
            shareTitle = it.getString(R.string.share_via)
            appName = it.getString(R.string.ayush_app)
        }

        try {
            // A missing or non-bitmap drawable gives a null bitmap, so only the text is shared.
            val imgView = item.findViewById<ImageView>(R.id.postImage).drawable
            val bitmapDrawable = imgView as? BitmapDrawable
            val bitmap = bitmapDrawable?.bitmap

            // With no bitmap, only shareText is sent as plain text through a chooser.
            if (bitmap == null) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_TEXT,
                            shareText
                    )
                }
                val shareIntent1 = Intent.createChooser(shareIntent, "Share with")
                startActivity(shareIntent1)
            } else {
                // The bitmap is passed to saveBitmapToUri and its uri sent as an image stream,
                // with the app name as subject and shareText as text; any exception here is logged
                // and shown as a short toast.
                try {
                    val bitmapStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bitmapStream)
                    val uri = saveBitmapToUri(bitmap)

                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        putExtra(Intent.EXTRA_SUBJECT, this@SocialFeedFragment.getString(R.string.ayush_app))
                        putExtra(Intent.EXTRA_TEXT, shareText)
                    }
                    val shareIntent1 = Intent.createChooser(shareIntent, "Share with")
                    startActivity(shareIntent1)
                } catch (e: Exception) {
                    try {
                        Log.e("Error on sharing", "$e ")
                        Toast.makeText(context, "App not Installed", Toast.LENGTH_SHORT).show()

                    } catch (e: Exception) {
                        Log.e("ss", e.message.orEmpty())
                    }
                }
            }
        } catch (e: Exception) {
            // Errors outside the image branch, such as a missing postImage view, are only logged.
            Log.e("ss", e.message.orEmpty())
        }
    }

    /**
     * Opens the comment screen for the post, passing its id under "itemId".
     */
    override fun onItemChanged(position: Int, item: SocialDataResponse?) {
        val commentIntent = Intent(context, ActivitySocialComment::class.java)
        commentIntent.putExtra("itemId", item?.id)
        startActivity(commentIntent)
    }
}
