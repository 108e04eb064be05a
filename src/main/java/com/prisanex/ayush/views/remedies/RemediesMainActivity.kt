/*
 * Shows a paged list of remedies, lets the user like, dislike or withdraw a reaction on each one,
 * opens a detail screen, and shares an item to WhatsApp. Each onResume resets to page 1 and calls
 * fetchPage. A non-empty page is posted to remediesData, whose observer passes it through
 * onRemediesLoaded into setupRecyclerView, which fills the shared loadedItems list behind the
 * adapter. Scrolling near the end advances page and fetches again, guarded by isLoading and
 * isLastPage. Reaction callbacks change the adapter's item in place and refresh that row, and
 * setupViews must run in onCreate so the observer exists before the first fetch.
 */
package com.prisanex.ayush.views.remedies

import app.ui2.setLayoutNoLimits
import app.ui2.showToast
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NetworkChecker
import app.ui.EndlessScrollListener
import app.core.MainActivity
import app.core.AppConstants
import app.remedies.RemediesAdapter
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.prisanex.ayush.R
import com.prisanex.ayush.model.ShareApiResponse
import com.prisanex.ayush.network.response.Remedies.Remedies
import com.prisanex.ayush.network.response.Remedies.RemediesListingResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream

/**
 * Acts as the adapter's ItemCallback, so row taps arrive in onItemAction with a type string
 * telling which action to take.
 */
class RemediesMainActivity : MainActivity(), RemediesAdapter.ItemCallback
{

    private var layoutManager: LinearLayoutManager? = null
    // Set true by loadMoreItems before a fetch and cleared by every exit of fetchPage's callbacks
    // or its offline path, so the scroll listener does not ask for overlapping pages.
    private var isLoading = false
    private var isLastPage = false
    // Holds the server's total item count from the last response, compared with the response's to
    // field to detect the final page.
    private var totalCount = 0
    // Created in onCreate and used only to serialize a remedy into JSON for the detail screen.
    private lateinit var gson: Gson

    // Receives each non-empty page; empty pages are never posted, so the list keeps what it
    // already shows.
    val remediesData = MutableLiveData<List<Remedies>>()

    // Built by setupRecyclerView on the first non-empty page; the reaction callbacks read rows
    // back from it by position.
    private lateinit var mListAdapter: RemediesAdapter

    // One-based page cursor; loadMoreItems raises it before fetching, and failed or offline
    // fetches lower it again.
    private var page: Int = 1


    private fun onRemediesLoaded(data: List<Remedies>) {
        hideProgress()
        if (data.isNotEmpty()) {
            setupRecyclerView(data)
        }
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(
            findViewById<RecyclerView>(R.id.recyclerView),
            message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    // Set when the detail screen opens; the next successful page load scrolls to sortPage and then
    // clears it, because onResume reloads from page 1 on return.
    private var restoreScroll = false
    // The parameter page is the requested page, while this.page is the cursor field that gets
    // corrected on failure.
    private fun fetchPage(page: Int) {
        if (!NetworkChecker().isConnected(this)!!) {
            showSnackbar(getString(R.string.no_internet_connection))
            isLoading = false
            // Rolls the cursor back so the next scroll asks for the same page again; for example a
            // move from 2 to 3 while offline resets the cursor to 2.
            if (page > 1) this.page = page - 1
            return
        }
        showProgress()

        // Requests ten items per page.
        networkClient.fetchRemedies(10, "currentUserStat", page)
            .enqueue(object : Callback<RemediesListingResponse> {
                override fun onResponse(
                    call: Call<RemediesListingResponse>,
                    response: Response<RemediesListingResponse>
                ) {
                    this@RemediesMainActivity.isLoading = false
                    if (response.isSuccessful) {
                        response.body()?.let { remediesResponse ->
                            totalCount = remediesResponse!!.total!!
                            val remedies = remediesResponse!!.data!!
                            if (remedies.isNotEmpty()) {
                                remediesData.value = remedies
                            }

                            // With total 25, page 3 returning to = 25 marks the last page, while
                            // page 2 returning to = 20 keeps paging open.
                            if (remediesResponse!!.to != null && remediesResponse!!.to == totalCount) {
                                this@RemediesMainActivity.isLastPage = true
                            } else {
                                this@RemediesMainActivity.isLastPage = false
                            }
                            if (restoreScroll) {
                                // sortPage is used as an adapter position, not a page number.
                                findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(sortPage)
                                restoreScroll = false
                            }
                        }
                    }

                    // Runs whether or not the response was successful, so the progress indicator
                    // never stays up after a reply.
                    hideProgress()
                }

                override fun onFailure(call: Call<RemediesListingResponse>, t: Throwable) {
                    this@RemediesMainActivity.isLoading = false
                    // Same rollback as the offline path, so the failed page is retried on the next
                    // scroll.
                    if (page > 1) this@RemediesMainActivity.page = page - 1
                    showSnackbar(getString(R.string.service_not_available))
                    hideProgress()
                }

            })
    }

    // Shares to the app named by toPackageName, as an image plus text when the row's remedyImage
    // holds a bitmap and as plain text otherwise.
    fun shareItem(view: View, item: Remedies, position: Int, toPackageName: String) {
        var bitmap: Bitmap? = null
        try {
            val packageManager = packageManager

            // A missing or non-bitmap drawable gives a null bitmap, which takes the text-only
            // branch.
            bitmap = (view.findViewById<ImageView>(R.id.remedyImage).drawable as? BitmapDrawable)?.bitmap
            if (bitmap == null) {

                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                val shareBody = item.title
                val shareSub = getString(R.string.ayush_app)
                share.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                share.putExtra(
                    Intent.EXTRA_TEXT,
                    getShareText()
                )
                // setPackage limits the intent to one app; if that app is missing, startActivity
                // throws and the outer catch only logs the error.
                share.setPackage(toPackageName)
                startActivity(share)
            } else {
                try {
                    val bytes = ByteArrayOutputStream()
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                    // The returned uri is attached as EXTRA_STREAM so the target app receives the
                    // image itself.
                    val uri = saveBitmapToUri(bitmap)
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "image/*"
                    val shareBody = item.title
                    val shareSub = getString(R.string.ayush_app)
                    share.putExtra(Intent.EXTRA_SUBJECT, shareSub)
                    share.putExtra(Intent.EXTRA_STREAM, uri)
                    share.putExtra(
                        Intent.EXTRA_TEXT,
                        getShareText()
                    )
                    share.setPackage(toPackageName)
                    startActivity(share)
                } catch (e: java.lang.Exception) {
                    Log.e("Error on sharing", "$e ")
                    Toast.makeText(
                        this@RemediesMainActivity, "App not Installed",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        } catch (e: java.lang.Exception) {
            Log.e("ss", e?.message ?: "")
        }
    }


    // likeDislike is 0 for no reaction, 1 for liked and 2 for disliked, matching what sendLike,
    // sendDislike and removeVote store. Pressing Like when the state is 0 or 2 sends a like, and
    // pressing it when already liked removes the vote. Dislike mirrors this. A null
    // currentUserStat makes the tap do nothing.
    override fun onItemAction(itemView: View, data: Remedies, position: Int, type: String) {
        when (type) {
            "Like" -> {
                data?.let {
                    data.currentUserStat?.let {
                        if (it.likeDislike != null && it.likeDislike == 0) {
                            data?.id?.let { id -> sendLike(id, position) }
                        } else if (it.likeDislike != null && it.likeDislike == 2) {
                            data?.id?.let { id -> sendLike(id, position) }
                        } else {
                            data?.id?.let { id -> removeVote(id, position) }
                        }
                    }
                }
            }
            "dislike" -> {
                data?.let {
                    data.currentUserStat?.let {
                        if (it.likeDislike != null && it.likeDislike == 0) {
                            data?.id?.let { id -> sendDislike(id, position) }
                        } else if (it.likeDislike != null && it.likeDislike == 1) {
                            data?.id?.let { id -> sendDislike(id, position) }
                        } else {
                            data?.id?.let { id -> removeVote(id, position) }
                        }
                    }
                }
            }
            "Read_More" -> {
                // Flagged before leaving so the reload in onResume scrolls back afterwards.
                restoreScroll = true
                var i = Intent(baseContext, RemediesDetailsActivity::class.java)
                // The detail screen receives the whole remedy as JSON under the "remedies" key.
                i.putExtra("remedies", gson.toJson(data))
                startActivity(i)
            }
            "Whats_App_share" -> {
                // Records the share on the server first; the server's reply does not affect the
                // local share.
                data?.id?.let { shareRemedyToServer(it) }
                shareItem(itemView, data, 0, "com.whatsapp")

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.remedies_main_activity)
        // setupViews registers the LiveData observer and the scroll listener, which have to be in
        // place before onResume fetches page 1.
        setLayoutNoLimits()
        gson = Gson()
        findViewById<TextView>(R.id.titleText).text = getString(R.string.immunity_remedies)

        setupViews()
        findViewById<ImageView>(R.id.backButton).setOnClickListener { onBackPressed() }

    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1, so returning from another screen shows fresh counts.
        page = 1
        fetchPage(page)
    }


    // On success the item is updated locally rather than reloaded: dislikes go up by one, a
    // previous like is taken back, and the state becomes 2. For example, likes 5, dislikes 2 and
    // state 1 become likes 4, dislikes 3 and state 2.
    private fun sendDislike(id: Int, position: Int) {
        if (!NetworkChecker().isConnected(this)!!) {
            showSnackbar(getString(R.string.no_internet_connection))
            return
        }
        showProgress()

        networkClient.dislikeRemedy(id).enqueue(object : Callback<RemediesListingResponse> {

            override fun onResponse(
                call: Call<RemediesListingResponse>,
                response: Response<RemediesListingResponse>
            ) {
                if (response.isSuccessful) {


                    // The row is looked up by position when the reply arrives, so it is whatever
                    // item sits at that position at that time.
                    var item = mListAdapter.getItem(position)
                    item?.let { remeidesItem ->


                        item.dislikesCount = item.dislikesCount?.plus(1)

                        // Takes back the user's like, if any, keeping likesCount from going below zero.
                        if (item.currentUserStat?.likeDislike == 1 && item.likesCount != null && item.likesCount != 0) {
                            item.likesCount = item.likesCount?.minus(1)

                        }

                        item.currentUserStat?.let { stat ->
                            stat.likeDislike = 2
                        }
                        // runOnUiThread runs the block at once when already on the main thread,
                        // and otherwise posts it there before refreshing the row.
                        runOnUiThread {
                            mListAdapter.updateItem(remeidesItem, position)
                        }
                    }
                }
                hideProgress()
            }

            override fun onFailure(call: Call<RemediesListingResponse>, t: Throwable) {
                hideProgress()
                showToast(
                    this@RemediesMainActivity,
                    t.message.toString(), Toast.LENGTH_SHORT
                )
            }
        })
    }


    // Mirror of sendDislike: likes go up by one, a previous dislike is taken back, and the state
    // becomes 1.
    private fun sendLike(id: Int, position: Int) {
        if (!NetworkChecker().isConnected(this)!!) {
            showSnackbar(getString(R.string.no_internet_connection))
            return
        }
        showProgress()

        networkClient.likeRemedy(id).enqueue(object : Callback<RemediesListingResponse> {

            override fun onResponse(
                call: Call<RemediesListingResponse>,
                response: Response<RemediesListingResponse>
            ) {
                if (response.isSuccessful) {

                    val remeidesItem = mListAdapter.getItem(position)


                    remeidesItem?.let { remeidesItem ->


                        remeidesItem.likesCount = remeidesItem.likesCount?.plus(1)

                        // Takes back the user's dislike, if any, keeping dislikesCount from going below zero.
                        if (remeidesItem.currentUserStat?.likeDislike == 2 && remeidesItem.dislikesCount != null && remeidesItem.dislikesCount != 0) {
                            remeidesItem.dislikesCount =
                                remeidesItem.dislikesCount?.minus(1)

                        }

                        remeidesItem.currentUserStat?.let { stat ->
                            stat.likeDislike = 1
                        }
                        runOnUiThread {
                            mListAdapter.updateItem(remeidesItem, position)
                        }
                    }
                }
                hideProgress()
            }

            override fun onFailure(call: Call<RemediesListingResponse>, t: Throwable) {
                hideProgress()
                showToast(
                    this@RemediesMainActivity,
                    t.message.toString(), Toast.LENGTH_SHORT
                )
            }
        })
    }

    // Clears the user's reaction without showing progress. Liked with likes 4 becomes likes 3 and
    // state 0, and disliked lowers dislikes the same way. A state of 0 or null leaves the row
    // unchanged.
    private fun removeVote(id: Int, position: Int) {
        if (!NetworkChecker().isConnected(this)!!) {
            showSnackbar(getString(R.string.no_internet_connection))
            return
        }

        networkClient.removeReaction(id).enqueue(object : Callback<RemediesListingResponse> {

            override fun onResponse(
                call: Call<RemediesListingResponse>,
                response: Response<RemediesListingResponse>
            ) {
                if (response.isSuccessful) {


                    var item = mListAdapter.getItem(position)
                    item?.let { remeidesItem ->

                        remeidesItem?.currentUserStat?.let { stat ->
                            if (stat.likeDislike != null && stat?.likeDislike == 1) {
                                if (remeidesItem.likesCount != null && remeidesItem.likesCount != 0) {
                                    remeidesItem.likesCount = remeidesItem.likesCount?.minus(1)
                                }
                                stat.likeDislike = 0
                                runOnUiThread {
                                    mListAdapter.updateItem(remeidesItem, position)
                                }

                            } else if (stat.likeDislike != null && stat?.likeDislike == 2) {
                                if (remeidesItem.dislikesCount != null && remeidesItem.dislikesCount != 0) {
                                    remeidesItem?.dislikesCount =
                                        remeidesItem.dislikesCount?.minus(1)
                                }
                                stat.likeDislike = 0
                                runOnUiThread {
                                    mListAdapter.updateItem(remeidesItem, position)
                                }

                            }
                        }

                    }
                }
            }

            override fun onFailure(call: Call<RemediesListingResponse>, t: Throwable) {
                hideProgress()
                showToast(
                    this@RemediesMainActivity,
                    t.message.toString(), Toast.LENGTH_SHORT
                )
            }
        })
    }


    // Only records the share with the server; a successful reply changes nothing on screen, and a
    // failure shows the error message in a toast.
    private fun shareRemedyToServer(id: Int) {
        if (!NetworkChecker().isConnected(this)!!) {
            showSnackbar(getString(R.string.no_internet_connection))
            return
        }
        networkClient.shareRemedy(id).enqueue(object : Callback<ShareApiResponse> {
            override fun onResponse(
                call: Call<ShareApiResponse>,
                response: Response<ShareApiResponse>
            ) {
                if (response.isSuccessful) {

                }
            }

            override fun onFailure(call: Call<ShareApiResponse>, t: Throwable) {
                hideProgress()
                showToast(
                    this@RemediesMainActivity,
                    t.message.toString(), Toast.LENGTH_SHORT
                )
            }
        })
    }

    // This same list instance is handed to the adapter, so clearing or appending to it and then
    // notifying changes the rows without building a new adapter.
    private val loadedItems = ArrayList<Remedies>()

    private fun setupRecyclerView(data: List<Remedies>) {
        // Page 1 starts the list afresh; later pages are added to it.
        if (page == 1) loadedItems.clear()
        loadedItems.addAll(data)
        if (::mListAdapter.isInitialized) {
            mListAdapter.notifyDataSetChanged()
            return
        }
        mListAdapter = RemediesAdapter(loadedItems, this, this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mListAdapter
    }


    private fun setupViews() {
        // observeForever stays active whatever the activity's lifecycle state, so pages that
        // arrive while it is paused are still delivered.
        remediesData.observeForever { it ->
            onRemediesLoaded(it)
        }

       layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
       findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
       findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object :
          EndlessScrollListener(layoutManager!!) {
           override fun isLoading(): Boolean {
               return this@RemediesMainActivity.isLoading
           }

           override fun isLastPage(): Boolean {
               return this@RemediesMainActivity.isLastPage
           }


           // Marks loading and advances the cursor before the request; fetchPage's callbacks clear
           // the flag and undo the advance on failure.
           override fun loadMoreItems() {
               this@RemediesMainActivity.isLoading = true
               page += 1
               fetchPage(page)
           }
       })

    }

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance of this activity; it is
         * read here as the position to scroll back to.
         */
        var sortPage = 1
    }

    // Both branches of shareItem send this app-wide text as EXTRA_TEXT, not the remedy title.
    fun getShareText(): String {
        return AppConstants.getShareText()
    }


}
