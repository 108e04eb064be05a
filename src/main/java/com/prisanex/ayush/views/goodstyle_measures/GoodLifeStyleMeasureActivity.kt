/*
 * Shows a paged, endlessly scrolling list of procedure items loaded from networkClient, and lets
 * the user like, dislike, clear a reaction, share or open each item's details. onResume sets page
 * to 1 and calls fetchPage. A successful response updates page, totalCount and isLastPage and
 * posts the data to listLiveData. Its observer, handleListUpdate, passes the data to setupAdapter,
 * which rebuilds or extends loadedItems. The EndlessScrollListener checks isLoading and isLastPage
 * before it requests page + 1. Taps from the adapter arrive in onItemAction. On success, each
 * reaction call edits the counts of the adapter item at the tapped position and rebinds that item.
 */
package com.prisanex.ayush.views.goodstyle_measures

import app.ui2.showToast
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.procedures.ui.ProcedureAdapter
import app.ui.EndlessScrollListener
import app.core.MainActivity
import app.core.AppConstants
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.prisanex.ayush.R
import com.prisanex.ayush.model.ShareApiResponse
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureData
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureResponse
import java.io.ByteArrayOutputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.NetworkChecker

/**
 * Implements ProcedureAdapter.ItemCallback, so the adapter built in setupAdapter reports every
 * item tap to onItemAction along with an action type string.
 */
class GoodLifeStyleMeasureActivity : MainActivity(), ProcedureAdapter.ItemCallback {
    /**
     * setupAdapter creates this once, on the first non-empty page, and reuses it for later pages.
     * The reaction callbacks read and rebind items through it by position.
     */
    private lateinit var mListAdapter : ProcedureAdapter
    private var layoutManager: LinearLayoutManager? = null
    private var gson: Gson? = null
    /**
     * True while a page request is in flight. The scroll listener sets it, and fetchPage clears it
     * on every outcome, including the offline early return, so scrolling can try again.
     */
    private var isLoading = false
    /**
     * Set from each response by comparing res.to with the total. For example, with a total of 23
     * and pages of ten, the response whose to is 23 sets it, and the listener then stops asking
     * for pages.
     */
    private var isLastPage = false
    private var totalCount = 0
    /**
     * Set when the details screen is opened. The next page response that has a body scrolls to
     * getPageIndex() and then clears it.
     */
    private var isReadMoreClicked = false
    /**
     * The last page number that arrived with a body. The scroll listener asks for page + 1, and
     * setupAdapter treats page 1 as a fresh list.
     */
    private var page = 1
    private var pageTitle: String? = null

    /**
     * fetchPage posts only non-empty page data here. The observer registered in initRecyclerView
     * forwards each value to handleListUpdate.
     */
    val listLiveData = MutableLiveData<List<SimpleProcedureData>>()
    /**
     * The list given to the adapter when it is created. setupAdapter changes it in place and then
     * notifies the adapter.
     */
    private val loadedItems = ArrayList<SimpleProcedureData>()

    /**
     * Each of these getters calls findViewById on every access, so they can be used only after
     * setContentView in onCreate.
     */
    private val rvCardSimpleProc get() = findViewById<RecyclerView>(R.id.rvCardSimpleProc)
    private val tvListTitle get() = findViewById<TextView>(R.id.tvListTitle)
    private val ivBack get() = findViewById<ImageView>(R.id.ivBack)
    private val ivNoContent get() = findViewById<View>(R.id.ivNoContent)


    /**
     * Registers the listLiveData observer before any fetch starts, so the first page response
     * reaches handleListUpdate. onCreate calls this after setContentView.
     */
    private fun initRecyclerView() {
        listLiveData.observeForever {
            handleListUpdate(it)
        }
        layoutManager=LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        rvCardSimpleProc.layoutManager = layoutManager
        // layoutManager is assigned on the line above, so the non-null assertion holds here.
        rvCardSimpleProc.addOnScrollListener(object : EndlessScrollListener(layoutManager!!) {
            override fun isLastPage() = this@GoodLifeStyleMeasureActivity.isLastPage
            override fun isLoading() = this@GoodLifeStyleMeasureActivity.isLoading
            override fun loadMoreItems() {
                // The flag is set before the next page is fetched so further scroll events
                // during the request do not trigger another load of the same page.
                this@GoodLifeStyleMeasureActivity.isLoading = true
                fetchPage(page + 1)
            }
        })

    }

    /**
     * Hides the progress shown by fetchPage. An empty list leaves the current items and adapter as
     * they are.
     */
    private fun handleListUpdate(list: List<SimpleProcedureData>) {
        hideProgress()
        if (list.isNotEmpty()) {
            setupAdapter(list)

        }
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(rvCardSimpleProc, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The parameter shadows the page field. The field takes the new number only when a response
     * arrives with a body, so a failed request for page 3 leaves page at 2 and the next scroll
     * asks for 3 again.
     */
    private fun fetchPage(page: Int) {
        if (!NetworkChecker().isConnected(this)!!) {
            val msg = getString(R.string.no_internet_connection)
            showSnackbar(msg)
            isLoading = false
            return
        }
        showProgress()
        networkClient.getGoodLifeStyleMeasures(10,"currentUserStat",page).enqueue(object : Callback<SimpleProcedureResponse> {
            override fun onFailure(call: Call<SimpleProcedureResponse>, t: Throwable) {
                val msg = getString(R.string.service_not_available)
                showSnackbar(msg)
                isLoading = false
                hideProgress()
            }

            override fun onResponse(
                call: Call<SimpleProcedureResponse>,
                response: Response<SimpleProcedureResponse>
            ) {
                if (response.isSuccessful) {
                    val res = response.body()
                    if (res != null) {

                        // The page counter advances only once a page arrives with a body.
                        // isLoading is cleared below whenever the request ends.
                        this@GoodLifeStyleMeasureActivity.page = page
                        totalCount = res.total!!
                        if (res.data!!.isNotEmpty()) {
                            listLiveData.value = res.data
                        }
                        // When this is the last page, isLastPage stops further loads. Otherwise it
                        // is cleared again, for example after the onResume reload.
                        if (res.to == totalCount) {
                            isLastPage = true
                        } else {
                            isLastPage = false
                        }
                        if(isReadMoreClicked){
                            // This runs on the first response with a body after returning from the
                            // details screen, which is normally the page-1 reload in onResume.
                            if (rvCardSimpleProc!=null) {
                                rvCardSimpleProc.scrollToPosition(getPageIndex())
                            }
                            isReadMoreClicked= false
                        }
                    }
                }
                // This runs for every response, including unsuccessful ones and ones with no body,
                // so isLoading and the progress indicator never stay set after the call returns.
                isLoading = false
                hideProgress()
            }

        })
    }

    private fun onBackClick(view: View){
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_procedure)
        gson = Gson()
        val extras = intent.extras
        if (extras != null) {
            // The page_title extra defaults to an empty string. Without extras, pageTitle stays
            // null and the title view shows no text.
            setPageTitle(extras.getString("page_title",""))
        }
        tvListTitle.text = pageTitle
        ivBack.setOnClickListener{
            onBackClick(it)
        }
        // Sets up the list and scroll listener only. Loading starts in onResume, which follows
        // onCreate.
        initRecyclerView()

    }

    /**
     * Runs on first start and on every return, including from the details screen. It reloads
     * from page 1.
     */
    override fun onResume() {
        super.onResume()
        // When offline, the list is hidden in favour of ivNoContent and nothing is fetched. When
        // online, the list is shown again.
        val isNetworkConnected =  NetworkChecker().isConnected(this)!!
        if (!isNetworkConnected){
            rvCardSimpleProc.visibility= View.GONE
            ivNoContent.visibility= View.VISIBLE
            NetworkChecker().showMessage(getString(R.string.no_internet_connection),rvCardSimpleProc)

        }else{
            rvCardSimpleProc.visibility= View.VISIBLE
            ivNoContent.visibility= View.GONE
            // Resetting to page 1 makes setupAdapter clear loadedItems when the response arrives.
            // A list that was scrolled through three pages is replaced by page 1 alone.
            page = 1
            fetchPage(page)
        }
    }


    /**
     * Uses the response only to confirm success. It then edits the cached item at position rather
     * than reloading the page. position is the adapter index from the moment of the tap.
     */
    private fun sendDislike(recipeId: Int, position: Int){
        if (!NetworkChecker().isConnected(this)!!) {
            val msg = getString(R.string.no_internet_connection)
            showSnackbar(msg)
            return
        }

        showProgress()
        networkClient.dislikeProcedure(recipeId).enqueue(object :
            Callback<SimpleProcedureResponse> {
            override fun onFailure(call: Call<SimpleProcedureResponse>, t: Throwable) {
                hideProgress()
                showToast(this@GoodLifeStyleMeasureActivity, t.message.toString(), 0)
            }

            override fun onResponse(call: Call<SimpleProcedureResponse>, response: Response<SimpleProcedureResponse>) {
                when {
                    response.isSuccessful -> {
                        val recipeData = mListAdapter.getProcedure(position)
                        recipeData?.let {
                            // A null dislikesCount stays null, because plus is called through the
                            // safe call.
                            it.dislikesCount = it.dislikesCount?.plus(1)
                            // The user's like, if any, is taken back; likesCount never goes below 0.
                            if (it.currentUserStat?.likeDislike == 1 && it.likesCount != 0) {
                                it.likesCount = it.likesCount?.minus(1)
                            }
                            // When currentUserStat is null, the count changes still apply but no
                            // reaction state is recorded.
                            it.currentUserStat?.likeDislike = 2
                            this@GoodLifeStyleMeasureActivity.runOnUiThread {
                                mListAdapter.setProcedure(it, position)
                            }
                        }
                    }
                }
                hideProgress()
            }
        })
    }

    /**
     * Undoes whichever reaction the cached item currently holds. It decrements the matching count
     * without going below zero and sets the state to 0. When the state is already 0, or
     * currentUserStat is null, nothing is changed or rebound.
     */
    private fun removeReaction(recipeId: Int, position: Int){
        if (!NetworkChecker().isConnected(this)!!) {
            val msg = getString(R.string.no_internet_connection)
            showSnackbar(msg)
            return
        }


        networkClient.removeProcedureReaction(recipeId).enqueue(object :
            Callback<SimpleProcedureResponse> {
            override fun onFailure(call: Call<SimpleProcedureResponse>, t: Throwable) {
                hideProgress()
                showToast(this@GoodLifeStyleMeasureActivity, t.message.toString(), 0)
            }

            override fun onResponse(call: Call<SimpleProcedureResponse>, response: Response<SimpleProcedureResponse>) {
                when {
                    response.isSuccessful -> {
                        val recipeData = mListAdapter.getProcedure(position)
                        recipeData?.currentUserStat?.let { currentUserStat ->
                            // 1 = liked, 2 = disliked, 0 = no reaction
                            when (currentUserStat.likeDislike) {
                                1 -> {
                                    if (recipeData.likesCount != 0) {
                                        recipeData.likesCount = recipeData.likesCount?.minus(1)
                                    }
                                    currentUserStat.likeDislike = 0
                                    this@GoodLifeStyleMeasureActivity.runOnUiThread {
                                        mListAdapter.setProcedure(recipeData, position)
                                    }
                                }

                                2 -> {
                                    if (recipeData.dislikesCount != 0) {
                                        recipeData.dislikesCount = recipeData.dislikesCount?.minus(1)
                                    }
                                    currentUserStat.likeDislike = 0
                                    this@GoodLifeStyleMeasureActivity.runOnUiThread {
                                        mListAdapter.setProcedure(recipeData, position)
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
     * Mirrors sendDislike. For example, with likes 4, dislikes 2 and state 2 (disliked), a
     * successful call leaves likes 5, dislikes 1 and state 1.
     */
    private fun sendLike(recipeId: Int, position:Int){
        if (!NetworkChecker().isConnected(this)!!) {
            val msg = getString(R.string.no_internet_connection)
            showSnackbar(msg)
            return
        }

        showProgress()
        networkClient.likeProcedure(recipeId).enqueue(object :
            Callback<SimpleProcedureResponse> {
            override fun onFailure(call: Call<SimpleProcedureResponse>, t: Throwable) {
                hideProgress()
                showToast(this@GoodLifeStyleMeasureActivity, t.message.toString(), 0)
            }

            override fun onResponse(call: Call<SimpleProcedureResponse>, response: Response<SimpleProcedureResponse>) {
                when {
                    response.isSuccessful -> {
                        val recipeData = mListAdapter.getProcedure(position)
                        recipeData?.let {
                            it.likesCount = it.likesCount?.plus(1)
                            if (it.currentUserStat?.likeDislike == 2 && it.dislikesCount !=0) {
                                it.dislikesCount = it.dislikesCount?.minus(1)
                            }
                            it.currentUserStat?.likeDislike = 1
                            this@GoodLifeStyleMeasureActivity.runOnUiThread {
                                mListAdapter.setProcedure(it, position)
                            }
                        }
                    }
                }
                hideProgress()
            }
        })
    }

    /**
     * Reports a share for procedureId. The result of a successful response is not used, and
     * failures are shown as a toast with the exception message.
     */
    private fun trackShare(procedureId: Int){
        if (!NetworkChecker().isConnected(this)!!) {
            val msg = getString(R.string.no_internet_connection)
            showSnackbar(msg)
            return
        }
        networkClient.shareProcedure(procedureId).enqueue(object : Callback<ShareApiResponse>{
            override fun onFailure(call: Call<ShareApiResponse>, t: Throwable) {
                showToast(this@GoodLifeStyleMeasureActivity, t.message.toString(), 0)
            }

            override fun onResponse(
                call: Call<ShareApiResponse>,
                response: Response<ShareApiResponse>
            ) {
                response.isSuccessful
            }

        })

    }

    /**
     * Page 1 starts the list afresh; each later page is added to it.
     */
    private fun setupAdapter(list: List<SimpleProcedureData>) {
         // For example, with ten items loaded, page 2 appends ten more to make twenty, while a
         // page-1 response resets the list to its own ten items.
         if (page == 1) loadedItems.clear()
         loadedItems.addAll(list)
         // After the first page, the existing adapter is refreshed instead of being replaced,
         // which keeps the RecyclerView's adapter instance the same.
         if (::mListAdapter.isInitialized) { mListAdapter.notifyDataSetChanged(); return }
         mListAdapter=  ProcedureAdapter(loadedItems,this, this,"goodlife")
         rvCardSimpleProc.adapter= mListAdapter
    }

    fun setPageTitle(title: String?){
        this.pageTitle= title
    }



    /**
     * Reads the bitmap from the item view's bg_image. It shares text only when there is no bitmap,
     * or an image saved through saveBitmapToUri together with the text. Only the text-only intent
     * is limited to packageName, so the image chooser is not restricted to that app.
     */
    fun shareItem(view: View, item: SimpleProcedureData, drawableId: Int, packageName: String) {
        try {
            packageManager
            val imageView =
                view.findViewById<ImageView>(R.id.bg_image)
            // If the image's drawable is not a BitmapDrawable, there is no bitmap and only the
            // text is shared.
            var bitmap = (imageView.drawable as? BitmapDrawable)?.bitmap
            if (bitmap == null) {
                val shareIntents = Intent(Intent.ACTION_SEND)
                shareIntents.type = "text/plain"
                shareIntents.setPackage(packageName)
                val snipplet = item.title
                shareIntents.putExtra(Intent.EXTRA_TEXT, getShareText())
                startActivity(
                    Intent.createChooser(
                        shareIntents,
                        "Share with"
                    )
                )
                return
            }
            try {
                val bytes = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                val path = saveBitmapToUri(bitmap)
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, path)
                val snipplet = item.title
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.ayush_app)
                )
                shareIntent.putExtra(Intent.EXTRA_TEXT, getShareText())
                startActivity(Intent.createChooser(shareIntent, "Share with"))
            } catch (e: Exception) {
                // Errors while building or starting the image share are logged and shown as a
                // toast. Any other exception, such as bg_image being absent from itemView, reaches
                // the outer catch and is only logged.
                Log.e("Error on sharing", "$e ")
                Toast.makeText(this, "App not Installed", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e("ss", e.toString())
        }
    }

    /**
     * Every item shares the same text from AppConstants, whatever item is passed to shareItem.
     */
    fun getShareText():String {
      return AppConstants.getShareText()

    }


    /**
     * initialPage lives in the companion object, so its value is shared by all instances of this
     * activity in the process and starts at 1. fetchPage reads it as the scroll position after a
     * Read More return.
     */
    companion object {
        private var initialPage = 1

         fun getPageIndex(): Int {
            return initialPage
        }

         fun setPageIndex(index: Int) {
             initialPage = index
        }
    }

    /**
     * Dispatches on exact, case-sensitive type strings from the adapter, such as "Like" and
     * "dislike". Any other type is ignored.
     */
    override fun onItemAction(itemView: View, data: SimpleProcedureData, position: Int, type: String) {
        when(type){
            "Whats_App_share" ->{
                // A null id skips the share tracking, but the share sheet still opens.
                data.id?.let { procedureId -> trackShare(procedureId.toInt()) }
                shareItem(itemView, data, 0, "com.whatsapp")
            }
            "Read_More" -> {
                // The details screen receives the item id and this page's title. When the user
                // comes back, onResume reloads and the flag triggers the scroll in fetchPage.
                isReadMoreClicked= true
                val intent = Intent(this@GoodLifeStyleMeasureActivity.baseContext,
                    GoodLifeStyleMeasuresDetails::class.java)
                intent.putExtra("simpleProcId", data.id)
                intent.putExtra("title", pageTitle)
                startActivity(intent)
            }
            "Like" ->{
                 // Tapping like toggles: state 0 or 2 sends a like, and state 1 removes it. A null
                 // currentUserStat or id makes the tap do nothing.
                 data.currentUserStat?.let {
                    // if user hasn't reacted or has disliked it, he will like it
                    if (it.likeDislike==0 || it.likeDislike==2){
                          data.id?.let { procedureId ->
                              sendLike(procedureId.toInt(),position)
                        }
                    }else{
                        // if user has already liked it, his reaction is removed
                        data.id?.let { procedureId -> removeReaction(procedureId.toInt(),position) }
                    }
                }


            }
            "dislike" -> {
                // Tapping dislike is the mirror of like: state 0 or 1 sends a dislike, and state 2
                // removes the reaction.
                data.currentUserStat?.let {
                    if (it.likeDislike==0 || it.likeDislike==1){
                            data.id?.let { procedureId ->
                                sendDislike(procedureId.toInt(),position)
                        }
                    }else{
                          data.id?.let { procedureId ->
                              removeReaction(procedureId.toInt(),position)
                        }
                    }
                }

            }
        }
    }

}
