/*
 * Shows a paged, searchable list of questions fetched through networkClient.getProfileAskExperts,
 * with like, reset, comment and copy actions on each row. onCreate wires the RecyclerView, the
 * scroll listener, pull-to-refresh and the search box, and onResume clears the list and loads page
 * 1. fetchPage appends each page and updates the shared pageNumber, lastPage and loading flags,
 * and every caller except loadMore clears the adapter before asking for page 1. bindItem fills
 * each row and routes taps to likeQuestion or resetLikeDislike, which patch the row locally after
 * a 204 reply instead of reloading. Opening comments sets postingComment and lastScrollPosition,
 * so the next page-1 load on resume scrolls back to that row.
 */
package com.prisanex.ayush.views.doctorplus

import app.ui2.showSnackbar
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.prisanex.ayush.R
import com.prisanex.ayush.custom_views.bottomnavigation.DonutProgress
import com.prisanex.ayush.model.ExpertQuestionsModel
import com.prisanex.ayush.model.Questions
import com.prisanex.ayush.views.askexpert.ActivityPostComment
import com.prisanex.ayush.views.askexpert.AskQuestionActivity

import app.adapter.EndlessScrollListener
import app.adapter.ItemListAdapter
import app.adapter.NetworkChecker
import app.core.MainActivity


import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Its state lives in plain fields that the network callbacks, scroll listener, refresh and search
 * handlers all read and write on the main thread, so the order of flag changes in each handler
 * matters.
 */
class UserAskedQuestion : MainActivity() {
    companion object {
        /**
         * Kept in the companion object, so the value is shared by every instance of this screen
         * and survives while the comment screen is open; bindItem writes it and fetchPage reads
         * it.
         */
        var lastScrollPosition = 1
    }

    lateinit var askYourExpertAdapter: ItemListAdapter<Questions>

    /**
     * The same manager is handed to both the RecyclerView and the EndlessScrollListener, so the
     * listener measures scrolling on the list it is attached to.
     */
    private var layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

    /**
     * Sent as a string with every page request, together with pageNumber.
     */
    private var pageSize = 10
    private var pageNumber = 1
    /**
     * lastPage is true once a reply has no nextPageUrl; loading is true while a request is in
     * flight, and loadMore fetches only when both are false.
     */
    private var lastPage = false
    private var loading = false
    /**
     * postingComment is set when a comment screen is opened and cleared by the first non-empty
     * page load that follows; searching follows the length of the search text.
     */
    private var postingComment = false
    private var searching = false

    /**
     * Sends a like and, on a 204 reply, updates the row in place. Example: likes 3, dislikes 5,
     * likeDislike 2 becomes likes 4, dislikes 4, likeDislike 1. Any other successful code leaves
     * the row and counts unchanged with no message.
     */
    private fun likeQuestion(item: Questions, itemPosition: Int) {
        // Setting loading here makes loadMore skip fetching pages while the like request runs.
        loading = true
        showProgress()

        // The !! throws if the question has no id, before any request is sent.
        val id = item.id!!
        networkClient.likeAskExpert(id).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                hideProgress()
                loading = false

                if (response.isSuccessful) {
                    if (response.code() == 204) {
                        showSnackbar("Liked Successfully")
                        // The row is read again from the adapter at itemPosition, so the update is
                        // applied to the item the list holds at that position now.
                        val item = askYourExpertAdapter.items[itemPosition]
                        // A null likesCount stays null, because plus is only called through the
                        // safe call.
                        item.likesCount = item.likesCount?.plus(1)
                        // Only a dislike of this user's is taken back, and a zero count is
                        // never decremented, so it cannot go below 0.
                        if (item.currentUserDetails?.likeDislike == 2 && item.dislikesCount != 0) {
                            item.dislikesCount = item.dislikesCount?.minus(1)
                        }
                        // With no currentUserDetails the counts are still changed but no like
                        // state is recorded, so a later tap on the row does nothing.
                        if (item.currentUserDetails != null) {
                            item.currentUserDetails?.likeDislike = 1
                        }
                        askYourExpertAdapter.setItem(item, itemPosition)
                    }
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                hideProgress()
                loading = false
                showSnackbar(getString(R.string.service_not_available))
            }
        })
    }

    /**
     * Takes back this user's like or dislike and, on 204, lowers the matching count by one unless
     * it is already 0. Example: likeDislike 1 with 4 likes becomes 3 likes and likeDislike 0.
     */
    private fun resetLikeDislike(item: Questions, itemPosition: Int) {
        loading = true
        showProgress()
        val id = item.id!!
        networkClient.resetAskExpertLike(id).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                hideProgress()
                loading = false

                if (response.isSuccessful) {
                    if (response.code() == 204) {
                        showSnackbar("Reset Successfully")

                        val item = askYourExpertAdapter.items[itemPosition]
                        val currentUserDetails = item.currentUserDetails
                        if (currentUserDetails != null) {
                            when {
                                currentUserDetails.likeDislike == 1 -> {
                                    if (item.likesCount != 0) {
                                        item.likesCount = item.likesCount?.minus(1)
                                    }
                                    item.currentUserDetails?.likeDislike = 0
                                }
                                currentUserDetails.likeDislike == 2 -> {
                                    if (item.dislikesCount != 0) {
                                        item.dislikesCount = item.dislikesCount?.minus(1)
                                    }
                                    item.currentUserDetails?.likeDislike = 0
                                }
                                else -> {
                                    // Any state other than 1 or 2 leaves onResponse here without
                                    // calling setItem; the progress indicator and loading were
                                    // already cleared above.
                                    return
                                }
                            }

                            askYourExpertAdapter.setItem(item, itemPosition)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                hideProgress()
                loading = false
                showSnackbar(getString(R.string.service_not_available))
            }
        })
    }

    /**
     * Every message from this screen is anchored to the RecyclerView and shown for
     * Snackbar.LENGTH_LONG.
     */
    private fun showSnackbar(msg: String) {
        Snackbar.make(findViewById(R.id.recyclerView), msg, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Requests one page and appends its questions to the adapter; it never clears the list, so
     * callers that want a fresh list clear it first. key is the search text, and an empty string
     * asks for the unfiltered list.
     */
    private fun fetchPage(pageNumber: Int, key: String) {
        loading = true
        showProgress()

        // The arguments are the page, the page size, "currentUserStat", the key and "-latest", all
        // passed as strings.
        networkClient.getProfileAskExperts(pageNumber.toString(), pageSize.toString(), "currentUserStat", key, "-latest")
            .enqueue(object : Callback<ExpertQuestionsModel?> {
                override fun onResponse(call: Call<ExpertQuestionsModel?>, response: Response<ExpertQuestionsModel?>) {
                    hideProgress()

                    if (response.isSuccessful) {
                        // The !! throws if a successful response has no body.
                        val model = response.body()!!
                        // lastPage is set from every successful reply, including an empty one.
                        lastPage = model.nextPageUrl == null

                        val totalQuestions = model.totalQuestions
                        if (totalQuestions != null) {
                            val totalQuestionsCount = totalQuestions.toInt()
                            // The donut shows the total count reported by the server, not the
                            // number of rows loaded so far.
                            findViewById<DonutProgress>(R.id.donutProgress).text = "$totalQuestionsCount"
                        }

                        val list = model.questionsData
                        if (list != null) {
                            askYourExpertAdapter.addItems(list)
                        }

                        // An empty or missing page returns before loading is cleared, so loading stays true
                        // and loadMore keeps skipping until a refresh, search or resume resets the
                        // list.
                        if (model.questionsData.isNullOrEmpty()) {
                            Toast.makeText(this@UserAskedQuestion, "No data found", Toast.LENGTH_SHORT).show()
                            return
                        }
                        // Only a non-empty page clears loading and restores the scroll position,
                        // so after returning from comments the list jumps back to the row the user
                        // opened.
                        loading = false
                        if (postingComment) {
                            findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(lastScrollPosition)
                            postingComment = false
                        }
                    } else {
                        // On an unsuccessful code lastPage keeps its old value and the list is not
                        // changed.
                        showSnackbar(getString(R.string.service_not_available))
                        loading = false
                    }
                }

                // A network failure clears loading, so the next scroll to the end asks for the
                // following page number again.
                override fun onFailure(call: Call<ExpertQuestionsModel?>, t: Throwable) {
                    hideProgress()
                    showSnackbar(getString(R.string.service_not_available))
                    loading = false
                }
            })
    }

    /**
     * Parses the server time with a literal Z as UTC before measuring. Example:
     * "2024-01-01T10:00:00.000Z" at 10:30 UTC gives " 30 mins back". The result always starts
     * with a space.
     */
    private fun formatElapsedTime(serverData: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        inputFormat.timeZone = java.util.TimeZone.getTimeZone("UTC")
        val date: Date
        // parse throws ParseException if the text does not match the pattern exactly, milliseconds
        // included.
        date = inputFormat.parse(serverData)

        val now = Date()
        val instance = Calendar.getInstance()
        instance.time = date

        val dt = instance.time
        val elapsedTime = now.time - dt.time

        val elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime)
        val elapsedHours = TimeUnit.MILLISECONDS.toHours(elapsedTime)
        val elapsedDays = TimeUnit.MILLISECONDS.toDays(elapsedTime)

        // Checked in order: 45 minutes gives " 45 mins back"; 90 minutes has 0 days and 1 hour but
        // more than 60 minutes, so it gives " 1 hours back"; 26 hours has 1 day, so it gives " 1
        // days back".
        return if (elapsedDays == 0L && (elapsedHours == 0L || elapsedHours <= 24) && elapsedMinutes <= 60) {
            " $elapsedMinutes mins back"
        } else if (elapsedDays != 0L || elapsedHours > 24) {
            " $elapsedDays days back"
        } else {
            " $elapsedHours hours back"
        }

    }

    /**
     * Defined as a member extension, so it can only be used inside this activity; only
     * afterTextChanged passes on the text, which is the whole field content after each change.
     */
    fun EditText.addTextWatcher(cb: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                cb(s.toString())
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ask_out_expert)

        val layout = R.layout.list_ask_your_expert
        // Row clicks are ignored; every row action is attached to its own view in bindItem.
        askYourExpertAdapter = ItemListAdapter(layout, ::bindItem, { _: Int, _: View, _: Questions -> })

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = askYourExpertAdapter

        // The listener's isLastPage and isLoading always return false; paging is instead guarded
        // inside loadMore by this activity's lastPage and loading flags.
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun isLastPage(): Boolean {
                return false
            }

            override fun isLoading(): Boolean {
                return false
            }

            override fun loadMore() {
                // isConnected returns a nullable value, and the !! throws if it is null.
                val net = NetworkChecker().isConnected(this@UserAskedQuestion)!!
                if (!net) {
                    showSnackbar(getString(R.string.no_internet_connection))
                    return
                }

                // if scrolling normally - searching must be false
                // if searching, page number is set to 1
                // if after scrolling down, if you search something - then searching must be true
                // and search query must happen
                if (!searching) {
                    if (!lastPage && !loading) {
                        pageNumber += 1
                        fetchPage(pageNumber, "")
                    }
                }

                // When not searching, the block above has already set loading through fetchPage,
                // so this one is skipped. When searching, only this block runs and asks for the
                // next page with the trimmed search text. Example: not searching, pageNumber 2
                // leads to one request for page 3.
                if (!lastPage && !loading) {
                    pageNumber += 1
                    fetchPage(pageNumber, findViewById<AutoCompleteTextView>(R.id.etSearchQuestions).text.toString().trim())
                }
            }
        })

        // Every path resets to page 1, clears the list and fetches again; the search text is sent
        // only while searching is true.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            val net = NetworkChecker().isConnected(this@UserAskedQuestion)!!
            if (!net) {
                showSnackbar(getString(R.string.no_internet_connection))
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                return@setOnRefreshListener
            }

            // if scrolling normally - we load from pageNumber 1 and searching must be false
            // if searching, page number is set to 1
            // if after scrolling down, if you search something - then searching must be true
            // and search query must happen
            if (!searching && !lastPage && !loading) { // search an empty string
                pageNumber = 1
                lastPage = false
                loading = false
                askYourExpertAdapter.clearItems()
                fetchPage(pageNumber, "")
                // The swipe spinner is stopped as soon as the request is queued; progress while
                // loading comes from showProgress in fetchPage.
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            } else {
                pageNumber = 1
                lastPage = false
                loading = false
                if (searching) {
                    askYourExpertAdapter.clearItems()
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                    fetchPage(pageNumber, findViewById<AutoCompleteTextView>(R.id.etSearchQuestions).text.toString().trim())
                } else {
                    askYourExpertAdapter.clearItems()
                    fetchPage(pageNumber, "")
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                }
            }
        }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.ask_our_expert)

        findViewById<TextView>(R.id.tvSubtitle).visibility = View.GONE
        findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
        // The title blinks to draw the eye, and tapping it opens the screen for asking a new
        // question.
        findViewById<TextView>(R.id.tvTitle).startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink_animation))

        findViewById<AutoCompleteTextView>(R.id.etSearchQuestions).addTextWatcher {
            // searching becomes true with three or more characters. Shorter text, including
            // clearing the field, shows the hint snackbar on every change.
            if (it.length >= 3) {
                searching = true
            } else {
                searching = false
                showSnackbar(getString(R.string.type_atleast_three_letters))
            }
        }

        findViewById<ImageView>(R.id.ivSearch).setOnClickListener {
            val net = NetworkChecker().isConnected(this@UserAskedQuestion)!!
            if (!net) {
                showSnackbar(getString(R.string.no_internet_connection))
                return@setOnClickListener
            }
            val text = findViewById<AutoCompleteTextView>(R.id.etSearchQuestions).text
            // An empty field clears the list and loads page 1 with no filter. Any other text
            // reloads from page 1 with the trimmed text, whether or not searching is set.
            pageNumber = 1
            if (text.isEmpty()) {
                pageNumber = 1
                askYourExpertAdapter.clearItems()
                fetchPage(pageNumber, findViewById<AutoCompleteTextView>(R.id.etSearchQuestions).text.toString().trim())
                return@setOnClickListener
            }
            // searching is not changed between these two checks, so exactly one of the two blocks
            // runs, and both do the same clear and reload.
            if (searching) {
                askYourExpertAdapter.clearItems()
                fetchPage(pageNumber, findViewById<AutoCompleteTextView>(R.id.etSearchQuestions).text.toString().trim())
            }

            if (!searching) { // plus if a null string is also searched -- null it is
                askYourExpertAdapter.clearItems()
                fetchPage(pageNumber, findViewById<AutoCompleteTextView>(R.id.etSearchQuestions).text.toString().trim())
            }
        }

        findViewById<TextView>(R.id.tvTitle).setOnClickListener {
            // ask for new question
            startActivity(Intent(this, AskQuestionActivity::class.java))
        }
    }

    /**
     * Runs after onCreate and each time the user returns, so the list is rebuilt from page 1 every
     * time the screen comes back to the front.
     */
    override fun onResume() {
        super.onResume()
        val net = NetworkChecker().isConnected(this)!!
        // With no connection the old rows stay on screen and nothing is fetched.
        if (!net) {
            showSnackbar(getString(R.string.no_internet_connection))
            return
        }
        showSnackbar(getString(R.string.pull_to_refresh))
        // fetch all the questions asked by the user
        pageNumber = 1
        // Page 1 replaces the list; returning from the comment screen, fetchPage then scrolls back
        // to lastScrollPosition.
        askYourExpertAdapter.clearItems()
        fetchPage(pageNumber, "")
    }

    /**
     * Called by the adapter for each row; position is captured by the click handlers below and
     * later used to find the row again.
     */
    private fun bindItem(view: View, item: Questions, position: Int) {
        // bind the questions
        val question: TextView = view.findViewById(R.id.tvQuestion)
        question.text = item.question

        // The !! throws if the question has no creation time, and formatElapsedTime throws if the
        // text does not parse.
        val elapsedTime = formatElapsedTime(item.createdAt!!)
        view.findViewById<TextView>(R.id.tvCreatedAt).text = elapsedTime
        view.findViewById<TextView>(R.id.tvDescription).text = item.description
        view.findViewById<TextView>(R.id.tvLikesCount).text = item.likesCount.toString()
        view.findViewById<TextView>(R.id.tvDislikesCount).text = item.dislikesCount.toString()

        // The reply and dislike areas are always hidden, so the like area is the only rating
        // control shown on a row.
        view.findViewById<RelativeLayout>(R.id.layoutReply).visibility = View.GONE
        view.findViewById<RelativeLayout>(R.id.dislikeLayout).visibility = View.GONE

        view.findViewById<TextView>(R.id.tvWatcherCount).text = item.watcherCount ?: "0"

        // likeDislike 1 tints the like icon, 2 tints the dislike icon, and any other value leaves
        // both icons in the neutral color.
        if (item.currentUserDetails != null) {
            when {
                item.currentUserDetails!!.likeDislike == 1 -> {
                    view.findViewById<ImageView>(R.id.ivLike).setColorFilter(ContextCompat.getColor(this, R.color.app_icon_tint_dark_sky_blue))
                    view.findViewById<ImageView>(R.id.ivDislike).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_icon_color))
                }
                item.currentUserDetails!!.likeDislike == 2 -> {
                    view.findViewById<ImageView>(R.id.ivLike).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_icon_color))
                    view.findViewById<ImageView>(R.id.ivDislike).setColorFilter(ContextCompat.getColor(this, R.color.app_icon_tint_dark_sky_blue))
                }
                else -> {
                    view.findViewById<ImageView>(R.id.ivLike).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_icon_color))
                    view.findViewById<ImageView>(R.id.ivDislike).setColorFilter(ContextCompat.getColor(this, R.color.Theme3_icon_color))
                }
            }
        }

        view.findViewById<RelativeLayout>(R.id.layoutComment).setOnClickListener {
            // open the comments of this question
            postingComment = true
            // These two values make the fetchPage run by onResume, after the comment screen
            // closes, scroll back to this row.
            lastScrollPosition = position
            val intent = Intent(this, ActivityPostComment::class.java)
            intent.putExtra("itemId", item.id)
            intent.putExtra(ActivityPostComment.getUserTypeKey(), ActivityPostComment.getExpertTypeCode())
            intent.putExtra("reply", 7)
            startActivity(intent)
        }

        view.findViewById<RelativeLayout>(R.id.likeLayout).setOnClickListener {
            // like and reset (one question = like = 1 or dislike = 2)
            if (item.currentUserDetails != null) {
                // States 0 and 2 send a like, and state 1 (or any other value) sends a reset.
                // Example: a disliked question tapped once becomes liked, with one dislike
                // removed.
                if (item.currentUserDetails?.likeDislike == 0 || item.currentUserDetails?.likeDislike == 2) {
                    likeQuestion(item, position)
                } else {
                    resetLikeDislike(item, position)
                }
            }
        }

        view.findViewById<ImageButton>(R.id.btnCopy).setOnClickListener {
            val clipboard: ClipboardManager = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Only the question text is copied, under the label "Question", replacing whatever the
            // clipboard held.
            val clip = ClipData.newPlainText("Question", item.question)
            clipboard.setPrimaryClip(clip)
            this@UserAskedQuestion.showSnackbar(getString(R.string.label_copied))
        }
    }
}
