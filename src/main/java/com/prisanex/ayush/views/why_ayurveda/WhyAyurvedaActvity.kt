/*
 * Shows a paged list of Ayurveda items from the server and lets the user like, dislike, undo a
 * vote, share to WhatsApp or open an item's details. onResume resets page to 1 and calls loadPage,
 * whose successful, non-empty result is posted to ayurvedaLiveData. The forever observer set up in
 * initViews passes it on to showList, which refills or extends loadedItems under the adapter. The
 * scroll listener reads isLoading and isLastPage, raises page and loads the next one. Vote
 * callbacks change the item that mListAdapter.getItem returns at that position and refresh only
 * that row, without fetching the list again.
 */
package com.prisanex.ayush.views.why_ayurveda

import app.ui2.applyTitleTypeface
import app.ui2.setLayoutNoLimits
import app.ui2.showToast
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppConstants
import app.ui.EndlessScrollListener
import app.core.MainActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.prisanex.ayush.R
import com.prisanex.ayush.model.ShareApiResponse
import com.prisanex.ayush.network.response.WhyAyurveda.AyuravedaData
import com.prisanex.ayush.network.response.WhyAyurveda.WhyAyurvedaResponse
import java.io.ByteArrayOutputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.adapter.NetworkChecker
import adapter.AyurvedaAdapter

/**
 * Acts as the adapter's click listener; onItemClick routes each type string to a vote, share or
 * detail action.
 */
class WhyAyurvedaActvity : MainActivity(), AyurvedaAdapter.ItemClickListener {
    /**
     * Item count reported by the last successful response; only isLastPage uses it.
     */
    private var total: Int = 0
    /**
     * The page last requested, counted from 1; when a request is blocked or fails, loadPage steps
     * it back so the next scroll asks for the same page again.
     */
    private var page = 1
    /**
     * Set true by loadMoreItems and cleared by loadPage when a request ends or is blocked; while
     * true, the scroll listener starts no new load.
     */
    private var isLoading = false
    private var isLastPage = false
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var mListAdapter: AyurvedaAdapter
    /**
     * Holds only the latest page, not the whole list; loadedItems is what builds up.
     */
    val ayurvedaLiveData = MutableLiveData<List<AyuravedaData>>()
    /**
     * The same list object is handed to the adapter, so showList changes it in place and then
     * notifies the adapter.
     */
    private val loadedItems = ArrayList<AyuravedaData>()
    /**
     * Looks the view up on every access, so it only works after setContentView in onCreate.
     */
    private val recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)
    private val toolbarListAyurveda get() = findViewById<Toolbar>(R.id.toolbarListAyurveda)


    /**
     * The parameter page shadows the field, so this.page is needed to roll the field back, e.g. a
     * failed page 3 sets it to 2 and the next scroll requests 3 again.
     */
    private fun loadPage(page: Int) {
        val isConnected = NetworkChecker().isConnected(this)
        // A null result from isConnected throws here.
        if (!isConnected!!) {
            showSnackbar(getString(R.string.no_internet_connection))
            isLoading = false
            if (page > 1) this.page = page - 1
            return
        }
        showProgress()
        // Asks for 10 items per page.
        networkClient.getWhyAyurvedaList(10, "currentUserStat", page)
            .enqueue(object : Callback<WhyAyurvedaResponse> {
                override fun onFailure(call: Call<WhyAyurvedaResponse>, t: Throwable) {
                    showSnackbar(getString(R.string.service_not_available))
                    isLoading = false
                    // The label is needed here because plain page would name the parameter.
                    if (page > 1) this@WhyAyurvedaActvity.page = page - 1
                    hideProgress()
                }

                override fun onResponse(
                    call: Call<WhyAyurvedaResponse>,
                    response: Response<WhyAyurvedaResponse>
                ) {
                    if (response.isSuccessful) {
                        val data = response.body()
                        data?.let {
                            // A successful body must carry total and data, or these non-null
                            // assertions throw inside the callback.
                            total = it.total!!
                            val data = it.data!!
                            // An empty page posts nothing, so the list shown stays as it was.
                            if (data.isNotEmpty()) {
                                ayurvedaLiveData.value = it.data
                            }
                            // With total 30, a response whose to is 30 ends paging; to is compared
                            // even for an empty page.
                            isLastPage = it.to == total
                        }
                    }
                    // Runs after any response, successful or not; only onFailure steps page back.
                    isLoading = false
                    hideProgress()
                }
            })
    }


    /**
     * After the server accepts the dislike, counts are changed locally: likes 5, dislikes 2 and a
     * prior like (1) become likes 4, dislikes 3 and state 2.
     */
    private fun dislikeItem(id: Int, position: Int) {
        showProgress()
        networkClient.dislikeWhyAyurveda(id).enqueue(object :
            Callback<WhyAyurvedaResponse> {
            override fun onFailure(call: Call<WhyAyurvedaResponse>, t: Throwable) {
                hideProgress()
                showToast(
                    this@WhyAyurvedaActvity, t.message.toString(),
                    Toast.LENGTH_SHORT
                )
            }

            override fun onResponse(
                call: Call<WhyAyurvedaResponse>,
                response: Response<WhyAyurvedaResponse>
            ) {
                if (response.isSuccessful) {
                    // The item is looked up by position when the reply arrives, not when the row
                    // was clicked.
                    val data = mListAdapter.getItem(position)
                    data?.let {
                        it.dislikesCount = it.dislikesCount?.plus(1)
                        // The user's like, if any, is taken back. A likesCount of 0 is left as is,
                        // and a null count stays null through the safe call.
                        if (it.currentUserStat?.likeDislike == 1 && it.likesCount != 0)
                            it.likesCount = it.likesCount?.minus(1)
                        if (it.currentUserStat != null)
                            // Without a currentUserStat the counts still change but no vote state
                            // is kept.
                            it.currentUserStat!!.likeDislike = 2
                        runOnUiThread {
                            mListAdapter.refreshItem(it, position)
                        }
                    }
                }
                hideProgress()
            }
        })
    }

    /**
     * Mirrors dislikeItem: likes 5, dislikes 2 and a prior dislike (2) become likes 6, dislikes 1
     * and state 1.
     */
    private fun likeItem(id: Int, position: Int) {
        showProgress()
        networkClient.likeWhyAyurveda(id).enqueue(object :
            Callback<WhyAyurvedaResponse> {
            override fun onFailure(call: Call<WhyAyurvedaResponse>, t: Throwable) {
                hideProgress()
                showToast(
                    this@WhyAyurvedaActvity, t.message.toString(),
                    Toast.LENGTH_SHORT
                )
            }

            override fun onResponse(
                call: Call<WhyAyurvedaResponse>,
                response: Response<WhyAyurvedaResponse>
            ) {
                if (response.isSuccessful) {
                    val data = mListAdapter.getItem(position)
                    data?.let {
                        it.likesCount = it.likesCount?.plus(1)
                        // The user's dislike, if any, is taken back; never below zero.
                        if (it.currentUserStat?.likeDislike == 2 && it.dislikesCount != 0)
                            it.dislikesCount = it.dislikesCount?.minus(1)
                        if (it.currentUserStat != null)
                            it.currentUserStat!!.likeDislike = 1
                        runOnUiThread {
                            mListAdapter.refreshItem(it, position)
                        }
                    }
                }
                hideProgress()
            }
        })
    }


    /**
     * Undoes the user's current vote on the server and then locally; e.g. state 1 with likes 4
     * becomes likes 3 and state 0.
     */
    private fun removeVote(id: Int, position: Int) {
        networkClient.removeWhyAyurvedaReaction(id).enqueue(object :
            Callback<WhyAyurvedaResponse> {
            override fun onFailure(call: Call<WhyAyurvedaResponse>, t: Throwable) {
                hideProgress()
                showToast(
                    this@WhyAyurvedaActvity, t.message.toString(),
                    Toast.LENGTH_SHORT
                )
            }

            override fun onResponse(
                call: Call<WhyAyurvedaResponse>,
                response: Response<WhyAyurvedaResponse>
            ) {
                if (response.isSuccessful) {
                    val data = mListAdapter.getItem(position)
                    data?.let {
                        // A null currentUserStat, or a state other than 1 or 2, leaves the item
                        // and the row unchanged.
                        it.currentUserStat?.let { stat ->
                            val likeDislike = stat.likeDislike
                            // 1 = liked, 2 = disliked; the matching counter is undone
                            when (likeDislike) {
                                1 -> {
                                    if (it.likesCount != 0)
                                        it.likesCount = it.likesCount?.minus(1)
                                    it.currentUserStat!!.likeDislike = 0
                                    runOnUiThread {
                                        mListAdapter.refreshItem(it, position)
                                    }
                                }

                                2 -> {
                                    if (it.dislikesCount != 0)
                                        it.dislikesCount = it.dislikesCount?.minus(1)
                                    it.currentUserStat!!.likeDislike = 0
                                    runOnUiThread {
                                        mListAdapter.refreshItem(it, position)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Tells the server the item was shared; when offline it shows a snackbar and sends nothing.
     */
    private fun recordShare(id: Int) {
        val isConnected = NetworkChecker().isConnected(this)
        if (!isConnected!!) {
            showSnackbar(getString(R.string.no_internet_connection))
            return
        }
        // The reply's content is not read; only a failure is shown, as a toast.
        networkClient.shareWhyAyurveda(id).enqueue(object :
            Callback<ShareApiResponse> {
            override fun onFailure(call: Call<ShareApiResponse>, t: Throwable) {
                showToast(
                    this@WhyAyurvedaActvity, t.message.toString(),
                    Toast.LENGTH_SHORT
                )
            }

            override fun onResponse(
                call: Call<ShareApiResponse>, response: Response<ShareApiResponse>
            ) {
                response.isSuccessful
            }

        })

    }

    /**
     * For a page 1 of 10 items and then a page 2 of 10, loadedItems goes from 10 to 20.
     */
    private fun showList(list: List<AyuravedaData>) {

        // Page 1 starts the list afresh; each later page is added to it.
        if (page == 1) loadedItems.clear()
        loadedItems.addAll(list)
        // The lateinit check tells the first call, which builds the adapter over loadedItems, from
        // later calls, which only notify it.
        if (::mListAdapter.isInitialized) { mListAdapter.notifyDataSetChanged(); return }
        mListAdapter =
            AyurvedaAdapter(loadedItems, this, this)
        recyclerView.adapter = mListAdapter

    }


    private fun initViews() {
        // This observer is not tied to the activity lifecycle, so it also receives values posted
        // while the activity is stopped.
        ayurvedaLiveData.observeForever {
            onDataChanged(it)
        }
        layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        recyclerView.layoutManager = layoutManager
        toolbarListAyurveda.applyTitleTypeface()
        toolbarListAyurveda.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        // layoutManager was assigned just above, so the assertion holds.
        recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager!!) {
            override fun isLoading(): Boolean {
                return this@WhyAyurvedaActvity.isLoading
            }

            override fun isLastPage(): Boolean {
                return this@WhyAyurvedaActvity.isLastPage
            }

            override fun loadMoreItems() {
                // isLoading is set before the request and reset to false when the request ends.
                this@WhyAyurvedaActvity.isLoading = true
                // The page is raised before the request; if the request fails, loadPage lowers it
                // again.
                page++
                loadPage(page)
            }
        })
    }

    /**
     * Hides the progress shown by loadPage; an empty list changes nothing.
     */
    private fun onDataChanged(list: List<AyuravedaData>) {
        hideProgress()
        if (list.isNotEmpty()) {
            showList(list)
        }
    }

    private fun onNavigationClick(view: View) {
        onBackPressed()
    }


    private fun showSnackbar(s: String) {
        Snackbar.make(recyclerView, s, Snackbar.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before initViews, because the view getters look up views in this
        // layout.
        setContentView(R.layout.why_ayurveda)
        setLayoutNoLimits()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1.
        page = 1
        // The first load happens here, not in onCreate, so returning to this screen loads page 1
        // again and showList clears what was loaded before.
        loadPage(page)

    }


    /**
     * Shares the bitmap shown in the row's imageView, with the app's share text, to the app whose
     * package is toPackageName; without a bitmap it shares the text alone.
     */
    fun shareItem(
        view: View,
        item: AyuravedaData,
        position: Int,
        toPackageName: String
    ) {

        try {
            var imageUri: Uri?
            val imageView = view.findViewById<ImageView>(R.id.imageView)

            // A drawable that is null or not a BitmapDrawable gives no bitmap.
            val drawable = imageView.drawable as? BitmapDrawable
            var b = drawable?.bitmap
            if (b == null) {
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                // setPackage limits the chooser to that one app.
                share.setPackage(toPackageName)
                item.title
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ayush_app))
                share.putExtra(Intent.EXTRA_TEXT, getShareMessage())
                startActivity(Intent.createChooser(share, "Share with"))
                return
            }

            try {
                val bytes = ByteArrayOutputStream()
                b.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                // saveBitmapToUri supplies the content URI that is sent as EXTRA_STREAM.
                imageUri = saveBitmapToUri(b)

                val share = Intent(Intent.ACTION_SEND)
                share.type = "image/*"
                share.setPackage(toPackageName)
                share.putExtra(Intent.EXTRA_STREAM, imageUri)
                item.title
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ayush_app))
                share.putExtra(Intent.EXTRA_TEXT, getShareMessage())
                startActivity(Intent.createChooser(share, "Share with"))

            } catch (e: Exception) {
                // Any exception while saving or sharing the image ends here, and the user sees the
                // same "App not Installed" toast.
                Log.e("Error on sharing", "$e ")
                Toast.makeText(this, "App not Installed", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Errors outside the image branch, such as in the text-only share, are only logged.
            Log.e("ss", e.message ?: "")
        }
    }

    /**
     * Every item is shared with the same text from AppConstants, whatever its title.
     */
    fun getShareMessage(): String {
        return AppConstants.getShareText()
    }

    /**
     * The type strings are matched exactly as written, including their case; with likeDislike 0 =
     * none, 1 = liked, 2 = disliked, pressing the vote the user already has removes it.
     */
    override fun onItemClick(itemView: View, data: AyuravedaData, position: Int, type: String) {

        // likeDislike: 0 = none, 1 = liked, 2 = disliked
        when (type) {
            "Like" -> {
                // Without a currentUserStat the vote state is unknown, so the tap is ignored.
                if (data.currentUserStat == null) return
                if (data.currentUserStat!!.likeDislike == 0 || data.currentUserStat!!.likeDislike == 2) {
                    data.id?.let { likeItem(it.toInt(), position) }
                } else {
                    data.id?.let { removeVote(it.toInt(), position) }
                }
            }

            "dislike" -> {
                if (data.currentUserStat == null) return
                if (data.currentUserStat!!.likeDislike == 0 || data.currentUserStat!!.likeDislike == 1) {
                    data.id?.let { dislikeItem(it.toInt(), position) }
                } else {
                    data.id?.let { removeVote(it.toInt(), position) }
                }
            }

            "Whats_App_share" -> {
                data.id?.let {
                    recordShare(
                        it.toInt()
                    )
                }
                // The share goes ahead even when recordShare sent nothing because the device is
                // offline.
                shareItem(itemView, data, 0, "com.whatsapp")
            }

            "Read_More" -> {
                val intent = Intent(getBaseContext(), WhyAyurvedaDetail::class.java)
                // The item's id is passed to WhyAyurvedaDetail under "ayurvedaId".
                intent.putExtra("ayurvedaId",data.id)
                startActivity(intent)
            }
        }
    }
}
