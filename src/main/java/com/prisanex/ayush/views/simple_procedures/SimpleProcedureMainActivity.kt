/*
 * Shows a paged list of simple procedures and lets the user like, dislike or share each one.
 * onResume requests page 1 and the endless scroll listener requests later pages. Each successful
 * page is posted to listData, whose observer appends it to loadedItems and creates or refreshes
 * the ProcedureAdapter. fetchPage and the scroll listener share the loading and lastPage flags, so
 * that only one page request runs at a time and paging stops at the end. Item taps come back
 * through onItemAction, which picks a like, dislike, reaction-removal or share call from the
 * item's likeDislike state (0, 1 or 2); the callbacks change that item's counts in place and give
 * it back to the adapter.
 */
package com.prisanex.ayush.views.simple_procedures

import app.ui2.showToast
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.prisanex.ayush.R
import com.prisanex.ayush.model.ShareApiResponse
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureData
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureResponse
import app.adapter.NetworkChecker
import app.core.AppConstants
import app.ui.EndlessScrollListener
import app.core.MainActivity
import app.procedures.ui.ProcedureAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.util.ArrayList

class SimpleProcedureMainActivity : MainActivity(), ProcedureAdapter.ItemCallback {

    private lateinit var mListAdapter: ProcedureAdapter
    private lateinit var gson: Gson
    /**
     * Page number last requested. loadMoreItems raises it before fetching, pageFailed steps it
     * back, and onResume resets it to 1. setupAdapter clears the list when it is 1.
     */
    private var currentPage = 1
    /**
     * Set from each response's total and compared with the response's `to` to detect the last
     * page.
     */
    private var totalCount = 0
    private var loading: Boolean = false
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * True once a response reports `to` equal to total; the scroll listener reads it through
     * isLastPage.
     */
    private var lastPage: Boolean = false
    /**
     * Holds only the latest page's data, not the whole list; the accumulated rows live in
     * loadedItems.
     */
    val listData = MutableLiveData<List<SimpleProcedureData>>()
    /**
     * The adapter is built over this same list, so rows appended later show up after
     * notifyDataSetChanged without a new adapter.
     */
    private val loadedItems = ArrayList<SimpleProcedureData>()
    var pageTitle: String? = null
    /**
     * Set when a detail screen is opened; the next successful page load scrolls the list and
     * clears it.
     */
    private var returningFromDetail: Boolean = false

    companion object PageNavigator {
        /**
         * Lives in the companion object, so every instance of this screen shares it; fetchPage
         * passes it to scrollToPosition as an adapter position.
         */
        var savedPage = 1

        /**
         * The title extra is added only when non-null; without it onCreate reads the empty-string
         * default.
         */
        fun newIntent(context: Context?, page_title: String?): Intent {
            val intent = Intent(context, SimpleProcedureMainActivity::class.java)
            if (page_title != null) {
                intent.putExtra("page_title", page_title)
            }
            return intent
        }
    }


    /* ----------------------------------------------------------
       Lifecycle
    ---------------------------------------------------------- */


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_procedure)

        gson = Gson()

        val extras = intent.extras
        extras?.let {
            // If the intent has no extras at all, this never runs and pageTitle stays null, so the
            // title view is set to null text.
            pageTitle = extras.getString("page_title", "")
        }
        findViewById<TextView>(R.id.tvListTitle).text = pageTitle

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        // Setup Pagination
        initPagination()
    }

    private fun initPagination() {
        // Each posted page is added to the list. Empty lists are ignored.
        listData.observeForever { data ->
            hideProgress()
            if (data.size > 0) {
                setupAdapter(data)
            }
        }

        layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvCardSimpleProc).layoutManager = layoutManager

        // The two overrides report the shared flags; loadMoreItems is the hook that requests the
        // next page.
        findViewById<RecyclerView>(R.id.rvCardSimpleProc).addOnScrollListener(object : EndlessScrollListener(
                layoutManager
            ) {
                override fun isLoading(): Boolean = loading

                override fun isLastPage(): Boolean = lastPage

                override fun loadMoreItems() {
                    // Set before the request so the scroll listener does not start a second load
                    // while this one is in flight. It is cleared when the request ends.
                    loading = true
                    // For example, with page 1 loaded this asks for page 2; if that fails,
                    // pageFailed(2) puts currentPage back to 1, so the next scroll asks for 2
                    // again.
                    currentPage++
                    fetchPage(currentPage)
                }

            })
    }

    /**
     * Also performs the first load, since onCreate only wires up paging and never fetches. Later
     * resumes reload from page 1.
     */
    override fun onResume() {
        super.onResume()
        // Because currentPage is 1 again, setupAdapter clears loadedItems when the results arrive,
        // so a reload replaces the rows instead of duplicating them.
        currentPage = 1
        fetchPage(currentPage)
    }

    /* ----------------------------------------------------------
       Network / Paging
    ---------------------------------------------------------- */

    private fun fetchPage(page: Int) {

        val connection = NetworkChecker()
        // The `!!` throws if the checker returns null instead of a boolean.
        val isConnected = connection.isConnected(this)!!


        if (!isConnected) {
            val text = getString(R.string.no_internet_connection)
            showSnackbar(text)
            // The offline path also goes through pageFailed, so loading is cleared and the page
            // counter rolls back just as on a network failure.
            pageFailed(page)
            return
        }

        showProgress()

        // Requests the given page with the fixed arguments shown; Retrofit delivers the callbacks
        // on the Android main thread.
        networkClient
            .getSimpleProcedureList(10, "currentUserStat",page)
            .enqueue(object : Callback<SimpleProcedureResponse> {

                override fun onResponse(
                    call: Call<SimpleProcedureResponse>,
                    response: Response<SimpleProcedureResponse>
                ) {
                    // An unsuccessful response leaves lastPage and the list as they were.
                    if (response.isSuccessful) {

                        val body = response.body()
                        body?.let { resp ->
                            loading = false

                            // Both total and data are asserted non-null, so a successful body
                            // without either throws inside the callback.
                            totalCount = resp.total!!

                            if (resp.data!!.size > 0) {
                                // Setting the value runs the observer right away on this thread,
                                // which appends the page to the list.
                                this@SimpleProcedureMainActivity.listData.value = resp.data
                            }

                            val to = resp.to
                            val total = totalCount

                            // For example, to = 20 and total = 20 sets lastPage; to = 10 with
                            // total 20, or a null `to`, leaves paging open.
                            if (to != null && to == total) {
                                lastPage = true
                            } else {
                                lastPage = false
                            }
                            // Runs only on the first successful load after returning from a detail
                            // screen, because the flag is cleared straight away.
                            if (returningFromDetail) {
                                if (findViewById<RecyclerView>(R.id.rvCardSimpleProc) != null) {
                                    findViewById<RecyclerView>(R.id.rvCardSimpleProc).scrollToPosition(
                                        savedPage
                                    )
                                }
                                returningFromDetail = false
                            }
                        }
                    }
                    // Handles both an error status and a successful response with no body; in the
                    // no-body case loading would otherwise stay true and block paging.
                    if (!response.isSuccessful || response.body() == null) pageFailed(page)
                    hideProgress()
                }

                override fun onFailure(
                    call: Call<SimpleProcedureResponse>,
                    t: Throwable
                ) {
                    showSnackbar(getString(R.string.service_not_available))
                    pageFailed(page)
                    hideProgress()
                }
            })
    }

    /**
     * Page 1 is never rolled back below 1. For example, a failed page 3 sets currentPage to 2, so
     * the next loadMoreItems asks for page 3 again.
     */
    private fun pageFailed(page: Int) {
        loading = false
        if (page > 1) currentPage = page - 1
    }

    /**
     * Sends a dislike for the procedure id, then updates the row at the adapter position
     * `position`; the response body is never read.
     */
    private fun dislikeItem(id: Int, position: Int) {
        val connection = NetworkChecker()
        val isConnected = connection.isConnected(this)!!

        if (!isConnected) {
            val text = getString(R.string.no_internet_connection)
            showSnackbar(text)
            return
        }
        showProgress()

        networkClient.dislikeSimpleProcedure(id)
            .enqueue(object : Callback<SimpleProcedureResponse> {

                override fun onResponse(
                    call: Call<SimpleProcedureResponse>,
                    response: Response<SimpleProcedureResponse>
                ) {
                    if (!response.isSuccessful) { hideProgress(); return }

                    val adapter = mListAdapter
                    // If the adapter has no item at that position, nothing changes and only the
                    // progress indicator is hidden.
                    val procedure = adapter.getProcedure(position) ?: run { hideProgress(); return }
                    // Moving to "disliked" (2) adds one dislike and takes back the user's like, if
                    // any. The like count is never taken below zero, and null counts stay null.
                    procedure.dislikesCount = procedure.dislikesCount?.plus(1)
                    if (procedure.currentUserStat?.likeDislike == 1 && procedure.likesCount != null && procedure.likesCount != 0) procedure.likesCount = procedure.likesCount?.minus(1)
                    // When currentUserStat is null the dislike count still rises, but no state is
                    // recorded.
                    procedure.currentUserStat?.likeDislike = 2

                    // runOnUiThread runs the update at once when already on the UI thread and
                    // otherwise posts it there.
                    runOnUiThread { applyItemUpdate(procedure) }

                    hideProgress()
                }

                override fun onFailure(call: Call<SimpleProcedureResponse>, t: Throwable) {
                    hideProgress()
                    showToast(this@SimpleProcedureMainActivity, t.message.toString(), 0)
                }

                // Uses the `position` captured from the enclosing call, not the item's current
                // index, to put the changed item back.
                private fun applyItemUpdate(procedure: SimpleProcedureData) {
                    mListAdapter.apply {
                        setProcedure(procedure, position)
                    }
                }
            })
    }

    /**
     * Sends a like for the procedure id and, on success, adjusts the counts of the row at
     * `position` in place, the same way dislikeItem does.
     */
    private fun likeItem(id: Int, position: Int) {
        val connection = NetworkChecker()
        val isConnected = connection.isConnected(this)!!
        if (!isConnected) {
            val text = getString(R.string.no_internet_connection)
            showSnackbar(text)
            return
        }

        showProgress()

        networkClient.likeSimpleProcedure(id)
            .enqueue(object : Callback<SimpleProcedureResponse> {

                override fun onResponse(
                    call: Call<SimpleProcedureResponse>,
                    response: Response<SimpleProcedureResponse>
                ) {
                    if (!response.isSuccessful) { hideProgress(); return }

                    val adapter = mListAdapter
                    val procedure = adapter.getProcedure(position) ?: run { hideProgress(); return }

                    // Mirror of the dislike path: one like is added, the user's dislike, if any,
                    // is removed while above zero, and the state becomes 1.
                    procedure.likesCount = procedure.likesCount?.plus(1)
                    if (procedure.currentUserStat?.likeDislike == 2 && procedure.dislikesCount != null && procedure.dislikesCount != 0) procedure.dislikesCount = procedure.dislikesCount?.minus(1)
                    procedure.currentUserStat?.likeDislike = 1

                    runOnUiThread { applyItemUpdate(procedure) }
                    hideProgress()
                }

                override fun onFailure(call: Call<SimpleProcedureResponse>, t: Throwable) {
                    hideProgress()
                    showToast(this@SimpleProcedureMainActivity, t.message.toString(), 0)
                }

                private fun applyItemUpdate(procedure: SimpleProcedureData) {
                    mListAdapter.apply {
                        setProcedure(procedure, position)
                    }
                }
            })
    }

    /**
     * Removes the user's current reaction. Unlike likeItem and dislikeItem, it shows no progress
     * indicator.
     */
    private fun toggleLikeDislike(id: Int, position: Int) {
        val connection = NetworkChecker()
        val isConnected = connection.isConnected(this)!!
        if (!isConnected) {
            val text = getString(R.string.no_internet_connection)
            showSnackbar(text)
            return
        }
        networkClient.removeSimpleProcedureReaction(id).enqueue(object : Callback<SimpleProcedureResponse> {
            override fun onResponse(
                call: Call<SimpleProcedureResponse>,
                response: Response<SimpleProcedureResponse>
            ) {
                if (!response.isSuccessful) return
                val procedure = mListAdapter.getProcedure(position) ?: return
                val userStat = procedure.currentUserStat ?: return

                // For example, state 1 with likesCount 5 becomes state 0 with 4 likes. A state of
                // 0 or any other value leaves the item unchanged and sends nothing to the adapter.
                when (userStat.likeDislike) {
                    1 -> { // Liked → toggle OFF
                        // A null count stays null and a zero count stays zero.
                        procedure.likesCount?.let {
                            if (it != 0) procedure.likesCount = it - 1
                        }
                        userStat.likeDislike = 0
                        runOnUiThread { applyLikeUpdate(procedure) }
                    }
                    2 -> { // Disliked → toggle OFF
                        procedure.dislikesCount?.let {
                            if (it != 0) procedure.dislikesCount = it - 1
                        }
                        userStat.likeDislike = 0
                        runOnUiThread { applyDislikeUpdate(procedure) }
                    }
                }
            }

            override fun onFailure(call: Call<SimpleProcedureResponse>, t: Throwable) {
                showToast(this@SimpleProcedureMainActivity, t.message.toString(), 0)
            }

            private fun applyLikeUpdate(procedure: SimpleProcedureData) {
                mListAdapter.setProcedure(procedure, position)
            }

            private fun applyDislikeUpdate(procedure: SimpleProcedureData) {
                mListAdapter.setProcedure(procedure, position)
            }
        })
    }

    /**
     * Reports a share of the procedure id to the server. Nothing is done with a successful
     * response; a failure shows the throwable's message as a toast.
     */
    private fun recordShare(id: Int) {
        val connection = NetworkChecker()
        val isConnected = connection.isConnected(this)!!
        if (!isConnected) {
            val text = getString(R.string.no_internet_connection)
            showSnackbar(text)
            return
        }
        networkClient.shareSimpleProcedure(id).enqueue(object : Callback<ShareApiResponse> {
            override fun onResponse(
                call: Call<ShareApiResponse>,
                response: Response<ShareApiResponse>
            ) {
                if (response.isSuccessful) {
                }
            }

            override fun onFailure(call: Call<ShareApiResponse>, t: Throwable) {
                showToast(this@SimpleProcedureMainActivity, t.message.toString(), 0)
            }
        })
    }

    /* ----------------------------------------------------------
       UI
    ---------------------------------------------------------- */

    private fun setupAdapter(resource: List<SimpleProcedureData>) {
        // For example, after a reload from page 1 the old rows are dropped before the 10 new ones
        // are added, while page 2 and later pages append.
        if (currentPage == 1) loadedItems.clear()
        loadedItems.addAll(resource)
        // The adapter already holds loadedItems, so a refresh is enough once it exists; the first
        // call creates it and attaches it to the list.
        if (::mListAdapter.isInitialized) { mListAdapter.notifyDataSetChanged(); return }
        mListAdapter = ProcedureAdapter(loadedItems, this, this, "simplelife")
        findViewById<RecyclerView>(R.id.rvCardSimpleProc).adapter = mListAdapter
    }

    private fun showSnackbar(title: String) {
        // Anchored on the list view, so it needs the content view to be set, which onCreate does
        // first.
        Snackbar.make(findViewById(R.id.rvCardSimpleProc), title, Snackbar.LENGTH_LONG).show()
    }

    /* ----------------------------------------------------------
       Helpers
    ---------------------------------------------------------- */

    val shareText: String
        get() = AppConstants.getShareText()


    /**
     * Shares the row's image if its bg_image view holds a bitmap drawable, and plain share text
     * otherwise. Only the text path is restricted to toPackageName; the image path opens a chooser
     * over all apps.
     */
    fun shareItem(view: View, item: SimpleProcedureData, position: Int, toPackageName: String) {

        try {
            val pm: PackageManager = getPackageManager()
            val drawable = (view.findViewById<ImageView>(
                R.id.bg_image
            ).drawable as? BitmapDrawable)
            val bitmap = drawable?.bitmap
            if (bitmap == null) {
                val whatsappIntent = Intent(Intent.ACTION_SEND)
                whatsappIntent.type = "text/plain"
                whatsappIntent.setPackage(toPackageName)
                val shareBody: String = shareText
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(whatsappIntent, "Share with"))
                return
            }

            try {
                val bytes = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                // The bitmap is turned into a Uri for EXTRA_STREAM; if that yields null, the
                // intent still goes out with a null stream.
                val uri: Uri? = saveBitmapToUri(bitmap)

                val whatsappIntent = Intent(Intent.ACTION_SEND)
                whatsappIntent.type = "image/*"
                whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri)
                val shareBody: String = shareText
                val appName: String = getString(R.string.ayush_app)
                whatsappIntent.putExtra(Intent.EXTRA_SUBJECT, appName)
                whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(whatsappIntent, "Share with"))
            } catch (e: Exception) {
                // Any exception while preparing or starting the image share is logged and reported
                // with a short toast.
                Log.e("Error on sharing", "$e ")
                Toast.makeText(
                    this,
                    "App not Installed", Toast.LENGTH_SHORT
                ).show()
            }

        } catch (e: Exception) {
            // The outer catch only logs, so a failure on the text-only path gives the user no
            // feedback.
            Log.e("ss", e.message?:"")
        }

    }

    /**
     * Called by the adapter with the tapped row view, its data, its index and an action string;
     * unknown action strings are ignored.
     */
    override fun onItemAction(itemView: View, data: SimpleProcedureData, index: Int, type: String) {

        when (type) {

            // -------------------- PROCEDURE DETAIL --------------------
            "Read_More" -> {
                // Set before launching, so the reload in onResume on return scrolls the list and
                // then clears the flag.
                returningFromDetail = true
                val intent = Intent(baseContext, SimpleProcedureDetailActivity::class.java).apply {
                    putExtra("simpleProcId", data.id)
                    putExtra("title", pageTitle)
                }
                startActivity(intent)
            }

            "Whats_App_share" -> {
                data.id?.let { recordShare(it.toInt()) }
                // The share is recorded on the server at the same time as the share intent is
                // opened, without waiting for that call to finish.
                shareItem(itemView, data, 0, "com.whatsapp")
            }

            "Like" -> {
                if (data.currentUserStat == null) return

                // State 0 (none) or 2 (disliked) sends a like; state 1 means already liked, so the
                // tap removes the reaction. A null id does nothing.
                if (data.currentUserStat?.likeDislike == 0 ||
                    data.currentUserStat?.likeDislike == 2
                ) {
                    data.id?.let { likeItem(it.toInt(), index) } ?: return
                }
                else {
                    data.id?.let {
                        toggleLikeDislike(it.toInt(), index)
                    } ?: return
                }
            }

            "dislike" -> {
                if (data.currentUserStat == null) return

                // State 0 or 1 sends a dislike; state 2 means already disliked, so the tap removes
                // the reaction instead.
                if (data.currentUserStat?.likeDislike == 0 ||
                    data.currentUserStat?.likeDislike == 1) {
                    data.id?.let { dislikeItem(it.toInt(), index) } ?: return
                }
                else {
                    data.id?.let {
                        toggleLikeDislike(it.toInt(), index)
                    } ?: return
                }
            }

            else -> {
                // No action
            }
        }
    }
}
