/*
 * Shows a paged list of expert-panel questions, fetched ten at a time from
 * networkClient.getAskExperts with an optional search text. The paging flags (page, loading,
 * lastPage, searching, scrollPending) are shared by the scroll listener, onResume, the search
 * icon, pull-to-refresh and fetchQuestions. Each entry point except the scroll listener resets
 * page to 1 and clears the adapter before fetching, so page 1 replaces the list and later pages
 * extend it. Rows are filled by bindItem, whose buttons open the comment screen or send like,
 * dislike and reset calls. A 204 from those calls patches the row's counts in place instead of
 * reloading.
 */
package com.prisanex.ayush.views.askexpert

import app.ui2.showSnackbar
import android.annotation.SuppressLint
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.MainActivity
import com.prisanex.ayush.R
import com.prisanex.ayush.model.ExpertQuestionsModel
import com.prisanex.ayush.model.Questions
import com.prisanex.ayush.views.doctorslist.ActivityDoctorsList

class AskOurExpertActivity : MainActivity() {
    /**
     * Created in onCreate. Fetches append to it, and the vote callbacks replace single items in it
     * through setItem.
     */
    lateinit var askYourExpertAdapter: app.adapter.ItemListAdapter<Questions>
    /**
     * True while any list or vote request is in flight. loadMore fetches nothing while it is set.
     */
    private var loading = false
    /**
     * Set from each successful list response: true when nextPageUrl is null. It stops loadMore and
     * ends the scroll-back loop in fetchQuestions.
     */
    private var lastPage = false
    /**
     * Maintained only by the text watcher: true while the field holds three or more characters. It
     * decides whether fetches send the trimmed text or "".
     */
    private var searching = false
    /**
     * Set by a comment or reply tap and checked after every successful page in fetchQuestions.
     */
    private var scrollPending = false
    /**
     * 1-based number of the last requested page. loadMore and the scroll-back loop increment it,
     * and every rebuild sets it back to 1.
     */
    private var page = 1
    private val pageSize = 10
    /**
     * Shared by the RecyclerView and the EndlessScrollListener built in onCreate.
     */
    private val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

    /**
     * Only wires the views here. The first list fetch comes from onResume, which the activity
     * lifecycle runs after onCreate.
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ask_out_expert)

        // The third lambda ignores row taps. All clicks are handled by listeners that bindItem
        // sets on child views.
        askYourExpertAdapter = app.adapter.ItemListAdapter(R.layout.list_ask_your_expert, ::bindItem, { _: kotlin.Int, _: android.view.View, _: Questions -> })
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter = askYourExpertAdapter
        // The listener's own isLoading and isLastPage are constant, so the flags checked inside
        // loadMore are what prevent duplicate fetches or fetches past the end.
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).addOnScrollListener(object : app.adapter.EndlessScrollListener(layoutManager) {
            override fun loadMore() {
                val internetStatus = app.adapter.NetworkChecker().isConnected(this@AskOurExpertActivity)!!
                if (!internetStatus) {
                    val msg: kotlin.String = getString(R.string.no_internet_connection)
                    showSnackbar(msg)
                } else {
                    // The two tests differ only in searching, so at most one fetch starts per
                    // call. For example, with searching false and page 3, page becomes 4 and page
                    // 4 is requested with "".
                    if (!searching && !lastPage && !loading) {
                        page++
                        fetchQuestions(page, "")
                    }
                    if (searching && !lastPage && !loading) {
                        page++
                        fetchQuestions(page, findViewById<android.widget.AutoCompleteTextView>(R.id.etSearchQuestions).text.toString().trim())
                    }
                }
            }

            // Both overrides return false whatever the state. All gating happens in loadMore.
            override fun isLoading(): kotlin.Boolean = false
            override fun isLastPage(): kotlin.Boolean = false
        })

        // Fires on every change and only flips search mode; it never fetches by itself. Typing
        // "fev" shows the snackbar after "f" and after "fe", then sets searching at "fev".
        // Deleting back below three characters, including to empty, turns search mode off again
        // and shows the snackbar on each keystroke.
        findViewById<android.widget.AutoCompleteTextView>(R.id.etSearchQuestions).addTextWatcher({ text: kotlin.String ->
            if (text.length >= 3) {
                searching = true
            } else {
                searching = false
                val msg: kotlin.String = getString(R.string.type_atleast_three_letters)
                showSnackbar(msg)
            }
        })

        // The search icon is what actually runs a search with the typed text.
        findViewById<android.widget.ImageView>(R.id.ivSearch).setOnClickListener(::onSearchClicked)

        findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener { onRefreshRequested() }

        findViewById<android.widget.ImageView>(R.id.ivBack).setOnClickListener(::onBackClicked)

        findViewById<android.widget.TextView>(R.id.tvTitle).setText(getString(R.string.ask_our_expert))

        findViewById<android.widget.TextView>(R.id.tvSubtitle).setText(getString(R.string.expert_panel))

        findViewById<android.widget.TextView>(R.id.tvTitle).visibility = android.view.View.VISIBLE
        // The blinking title is the tappable entry to AskQuestionActivity (see below).
        val animFadeIn = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.blink_animation)
        findViewById<android.widget.TextView>(R.id.tvTitle).startAnimation(animFadeIn)

        findViewById<android.widget.TextView>(R.id.tvTitle).setOnClickListener(::openAskQuestion)
        findViewById<android.widget.TextView>(R.id.tvSubtitle).setOnClickListener(::openDoctorsList)
    }

    /**
     * Runs on first display and on every return from another screen, so the list is always rebuilt
     * from page 1 here.
     */
    override fun onResume() {
        super.onResume()
        val internetStatus = app.adapter.NetworkChecker().isConnected(this)!!
        if (!internetStatus) {
            val msg: kotlin.String = getString(R.string.no_internet_connection)
            showSnackbar(msg)
        } else {
            val msg: kotlin.String = getString(R.string.pull_to_refresh)
            showSnackbar(msg)
            // Page 1 replaces the list; after a comment or reply screen the fetch then scrolls
            // back to the saved position.
            page = 1
            // Reset so the scroll listener can page through the new list. The loading flag is left
            // to fetchQuestions, which sets it at once.
            lastPage = false
            askYourExpertAdapter.clearItems()
            // The search text is sent only while searching holds. With fewer than three characters
            // typed, the unfiltered list is loaded.
            fetchQuestions(page, if (searching) findViewById<android.widget.AutoCompleteTextView>(R.id.etSearchQuestions).text.toString().trim() else "")
        }
    }

    /**
     * lastPage and loading are not reset here. They take new values when fetchQuestions starts and
     * when the page-1 response arrives.
     */
    private fun onSearchClicked(view: android.view.View) {
        val internetStatus = app.adapter.NetworkChecker().isConnected(this)!!
        if (!internetStatus) {
            val msg: kotlin.String = getString(R.string.no_internet_connection)
            showSnackbar(msg)
        } else {
            // A search starts at page 1. In both modes the list is cleared and refetched with the
            // trimmed text.
            page = 1
            if (searching) {
                askYourExpertAdapter.clearItems()
                fetchQuestions(page, findViewById<android.widget.AutoCompleteTextView>(R.id.etSearchQuestions).text.toString().trim())
            }
            if (!searching) {
                askYourExpertAdapter.clearItems()
                fetchQuestions(page, findViewById<android.widget.AutoCompleteTextView>(R.id.etSearchQuestions).text.toString().trim())
            }
        }
    }

    /**
     * All paths end the same way: page 1, lastPage and loading false, list cleared, spinner
     * stopped and page 1 fetched. The only difference is that search mode sends the trimmed text.
     * The spinner stops as soon as the request is sent; showProgress covers the wait.
     */
    private fun onRefreshRequested() {
        val internetStatus = app.adapter.NetworkChecker().isConnected(this)!!
        if (!internetStatus) {
            val msg: kotlin.String = getString(R.string.no_internet_connection)
            showSnackbar(msg)
            // Without this the swipe spinner would keep turning, since no request is made.
            findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        } else {
            if (searching || lastPage || loading) {
                // Copied before the resets. None of them change searching, so the copy equals the
                // current flag.
                val searching_ = searching
                page = 1
                lastPage = false
                // Forced false so the refresh is not blocked by a request that is still in flight.
                loading = false
                if (searching_) {
                    askYourExpertAdapter.clearItems()
                    findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                    fetchQuestions(page, findViewById<android.widget.AutoCompleteTextView>(R.id.etSearchQuestions).text.toString().trim())
                } else {
                    askYourExpertAdapter.clearItems()
                    fetchQuestions(page, "")
                    findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
                }
            } else {
                page = 1
                lastPage = false
                loading = false
                askYourExpertAdapter.clearItems()
                fetchQuestions(page, "")
                findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }

        }
    }

    private fun onBackClicked(view: android.view.View) {
        onBackPressed()
    }

    private fun openAskQuestion(view: android.view.View) {
        startActivity(Intent(this, AskQuestionActivity::class.java))
    }

    private fun openDoctorsList(view: android.view.View) {
        startActivity(Intent(this, ActivityDoctorsList::class.java))
    }

    private fun fetchQuestions(page: kotlin.Int, str: kotlin.String) {
        loading = true
        showProgress()
        networkClient.getAskExperts(page.toString(), pageSize.toString(), str, "currentUserStat", "-latest")
            .enqueue(object : retrofit2.Callback<ExpertQuestionsModel> {
                override fun onResponse(call: retrofit2.Call<ExpertQuestionsModel>, response: retrofit2.Response<ExpertQuestionsModel>) {
                    hideProgress()
                    // isSuccessful covers every 2xx code. The body()!! after it throws if such a
                    // response has no body.
                    if (response.isSuccessful()) {
                        val expertQuestionsModel: ExpertQuestionsModel = response.body()!!
                        lastPage = (expertQuestionsModel.nextPageUrl == null)
                        expertQuestionsModel.totalQuestions?.let {
                            // Shows the server's total question count in compact form inside the
                            // donut view.
                            findViewById<com.prisanex.ayush.custom_views.bottomnavigation.DonutProgress>(R.id.donutProgress).setText(app.core.CompactNumberFormatter.format(it.toLong()))
                        }
                        expertQuestionsModel.questionsData?.let {
                            // Appends the page. Callers clear the adapter before a page-1 fetch,
                            // so page 1 replaces the list and later pages extend it.
                            askYourExpertAdapter.addItems(it)
                        }
                        // Cleared only after the page's items are in the adapter, so the
                        // scroll-back check below sees the new size.
                        loading = false
                        if (scrollPending) {
                            // Runs only after the new page has been added. Further pages are
                            // fetched until the saved position exists in the adapter or the list
                            // ends. It is then cleared so later fetches keep the user's scroll.
                            if (COMPANION_SAVED_POSITION < askYourExpertAdapter.items.size || lastPage) {
                                // When the list ends first, the scroll is still made to the saved
                                // position, and the flag is cleared either way.
                                findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.scrollToPosition(COMPANION_SAVED_POSITION)
                                scrollPending = false
                            } else {
                                // For example, saved position 23: page 1 gives 10 items, so page 2
                                // is fetched (20 items), then page 3 (30 items). At that point 23
                                // < 30, so the list scrolls to 23. str is reused so a search keeps
                                // its filter.
                                this@AskOurExpertActivity.page++
                                fetchQuestions(this@AskOurExpertActivity.page, str)
                            }
                        }
                    } else {
                        // Any non-2xx code leaves the list, page and lastPage unchanged. Only
                        // loading is cleared so paging can retry.
                        val msg: kotlin.String = getString(R.string.service_not_available)
                        showSnackbar(msg)
                        loading = false
                    }
                }

                // Network or conversion errors end the same way as a failed response.
                override fun onFailure(call: retrofit2.Call<ExpertQuestionsModel>, t: kotlin.Throwable) {
                    hideProgress()
                    val msg: kotlin.String = getString(R.string.service_not_available)
                    showSnackbar(msg)
                    loading = false
                }
            })
    }

    /**
     * Turns a server timestamp into a relative label with a leading space, truncating each unit.
     * For example, 45 minutes ago gives " 45 mins back", and exactly 60 minutes still gives " 60
     * mins back". 3 hours 10 minutes gives " 3 hours back" because min is 190, and 2 days 5 hours
     * gives " 2 days back".
     */
    private fun computeTimeAgo(serverData: kotlin.String): kotlin.String {

        @SuppressLint("SimpleDateFormat")
        val inputFormat = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        inputFormat.timeZone = java.util.TimeZone.getTimeZone("UTC")
        // The pattern quotes 'Z', so it is matched as a letter and the time is read in UTC.
        // Text that does not match throws ParseException, which bind does
        // not catch.
        val date: java.util.Date = inputFormat.parse(serverData)
        // "Now" is the device clock, so a wrong device clock shifts every label.
        val currentDate = java.util.Date()

        // The server time is compared with now as parsed
        val calendar = java.util.Calendar.getInstance()
        calendar.time = date
        val createdTime: java.util.Date = calendar.time
        val difference = currentDate.time - createdTime.time

        val mins: kotlin.String
        // Each TimeUnit conversion truncates. 119 minutes of difference gives hour 1, and 47 hours
        // gives day 1.
        val min: kotlin.Long = java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(difference)
        val hours: kotlin.String
        val hour: kotlin.Long = java.util.concurrent.TimeUnit.MILLISECONDS.toHours(difference)
        val days: kotlin.String
        val day: kotlin.Long = java.util.concurrent.TimeUnit.MILLISECONDS.toDays(difference)

        // With day 0, the hour test is always met, so minutes are shown up to 60. From 61 minutes
        // on, hours are used; from 24 hours on, day is at least 1 and days are used.
        return if (day == 0L && (hour == 0L || hour <= 24) && min <= 60) {
            mins = " " + min + " mins back"
            mins
        } else if (day == 0L && hour <= 24) {
            hours = " " + hour + " hours back"
            hours
        } else {
            days = " " + day + " days back"
            days
        }
    }

    /**
     * A member extension, so it is visible only inside this activity. Only onTextChanged forwards,
     * passing the whole current text rather than the changed part.
     */
    fun android.widget.EditText.addTextWatcher(cb: (kotlin.String) -> Unit) {
        this.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable) {
            }

            override fun beforeTextChanged(s: kotlin.CharSequence, start: kotlin.Int, count: kotlin.Int, after: kotlin.Int) {
            }

            override fun onTextChanged(s: kotlin.CharSequence, start: kotlin.Int, before: kotlin.Int, count: kotlin.Int) {
                cb(s.toString())
            }
        })
    }

    /**
     * Called by the adapter for each shown row with that row's position. item.createdAt!! throws
     * for a question without a creation time. watcherCount is shown as text, with "0" when null.
     */
    private fun bindItem(view: android.view.View, item: Questions, position: kotlin.Int) {
        view.findViewById<android.widget.TextView>(R.id.tvQuestion).setText(item.question)
        view.findViewById<android.widget.TextView>(R.id.tvCreatedAt).setText(computeTimeAgo(item.createdAt!!))
        view.findViewById<android.widget.TextView>(R.id.tvDescription).setText(item.description)
        view.findViewById<android.widget.TextView>(R.id.tvLikesCount).setText(item.likesCount.toString())
        view.findViewById<android.widget.TextView>(R.id.tvDislikesCount).setText(item.dislikesCount.toString())
        view.findViewById<android.widget.TextView>(R.id.tvCommentsCount).setText(item.commentsCount.toString())
        view.findViewById<android.widget.TextView>(R.id.tvDiscussionCount).setText(item.discussionCount.toString())
        view.findViewById<android.widget.TextView>(R.id.tvWatcherCount).setText(item.watcherCount ?: "0")

        // The user's vote is 1 after a like and 2 after a dislike (see sendLike and sendDislike).
        // The chosen button is tinted and disabled, so a second tap on it cannot send a reset from
        // this state. Without user details, this block is skipped and the icons are left as they
        // are.
        item.currentUserDetails?.let {

            when (it.likeDislike) {
                1 -> {
                    view.findViewById<android.widget.ImageView>(R.id.ivLike).setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.app_icon_tint_dark_sky_blue))
                    view.findViewById<android.widget.ImageView>(R.id.ivDislike).setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.Theme3_icon_color))
                    view.findViewById<android.widget.ImageView>(R.id.ivLike).isEnabled = false
                    view.findViewById<android.widget.ImageView>(R.id.ivDislike).isEnabled = true
                }
                2 -> {
                    view.findViewById<android.widget.ImageView>(R.id.ivLike).setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.Theme3_icon_color))
                    view.findViewById<android.widget.ImageView>(R.id.ivDislike).setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.app_icon_tint_dark_sky_blue))
                    view.findViewById<android.widget.ImageView>(R.id.ivLike).isEnabled = true
                    view.findViewById<android.widget.ImageView>(R.id.ivDislike).isEnabled = false
                }
                else -> {
                    view.findViewById<android.widget.ImageView>(R.id.ivLike).setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.Theme3_icon_color))
                    view.findViewById<android.widget.ImageView>(R.id.ivDislike).setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.Theme3_icon_color))
                    view.findViewById<android.widget.ImageView>(R.id.ivLike).isEnabled = true
                    view.findViewById<android.widget.ImageView>(R.id.ivDislike).isEnabled = true
                }
            }
        }

        // These listeners capture this bind's position and item. The vote callbacks look the item
        // up again by id rather than trusting the position.
        view.findViewById<android.widget.RelativeLayout>(R.id.layoutComment).setOnClickListener {
            onCommentClicked(position, item, it)
        }

        view.findViewById<android.widget.RelativeLayout>(R.id.layoutReply).setOnClickListener {
            onReplyClicked(position, item, it)
        }

        view.findViewById<android.widget.ImageView>(R.id.ivLike).setOnClickListener {
            onLikeClicked(item, position, it)
        }

        view.findViewById<android.widget.ImageView>(R.id.ivDislike).setOnClickListener {
            onDislikeClicked(item, position, it)
        }

        view.findViewById<android.widget.ImageButton>(R.id.btnCopy).setOnClickListener {
            onCopyClicked(item, it)
        }
    }

    /**
     * Saves the row position and sets scrollPending before leaving. On return, onResume reloads
     * page 1, and fetchQuestions keeps paging until that position can be scrolled to.
     */
    private fun onCommentClicked(position: kotlin.Int, item: Questions, view: android.view.View) {
        scrollPending = true
        COMPANION_SAVED_POSITION = position
        val intent = Intent(this, ActivityPostComment::class.java)
        intent.putExtra("itemId", item.id)
        intent.putExtra(ActivityPostComment.getUserTypeKey(), ActivityPostComment.getOwnerTypeCode())
        intent.putExtra("reply", 0)
        startActivity(intent)
    }

    /**
     * Same as a comment tap but with the expert type code and reply 7. The scroll-back on return
     * works the same way.
     */
    private fun onReplyClicked(position: kotlin.Int, item: Questions, view: android.view.View) {
        scrollPending = true
        COMPANION_SAVED_POSITION = position
        val intent = Intent(this, ActivityPostComment::class.java)
        intent.putExtra("itemId", item.id)
        intent.putExtra(ActivityPostComment.getUserTypeKey(), ActivityPostComment.getExpertTypeCode())
        intent.putExtra("reply", 7)
        startActivity(intent)
    }

    /**
     * A vote of 0 or 2 sends a like; any other value (1) sends a reset. Without user details
     * nothing is sent.
     */
    private fun onLikeClicked(item: Questions, position: kotlin.Int, view: android.view.View) {
        item.currentUserDetails?.let {
            when (it.likeDislike) {
                0, 2 -> {
                    sendLike(item)
                }
                else -> {
                    sendReset(item)
                }
            }
        }
    }

    /**
     * Mirror of onLikeClicked: a vote of 0 or 1 sends a dislike, any other value sends a reset.
     */
    private fun onDislikeClicked(item: Questions, position: kotlin.Int, view: android.view.View) {
        item.currentUserDetails?.let {
            when (it.likeDislike) {
                0, 1 -> {
                    sendDislike(item)
                }
                else -> {
                    sendReset(item)
                }
            }
        }
    }

    /**
     * Copies only the question text, not its description, under the label "Question".
     */
    private fun onCopyClicked(item: Questions, view: android.view.View) {
        val clipboard = getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        val clip = android.content.ClipData.newPlainText("Question", item.question)
        clipboard.setPrimaryClip(clip)
        val msg: kotlin.String = getString(R.string.label_copied)
        this@AskOurExpertActivity.showSnackbar(msg)
    }

    /**
     * Only a 204 counts as done. Counts are then changed locally at the item's current position instead of
     * reloading. For example, likes 4 and dislikes 2 become 5 and 1 when the user had disliked,
     * 5 and 2 otherwise. The dislike count is never taken below 0.
     */
    private fun sendLike(item: Questions) {
        // Setting loading also stops the scroll listener from fetching while the vote is pending.
        loading = true
        showProgress()
        networkClient.likeAskExpert(item.id!!).enqueue(object : retrofit2.Callback<Void> {
            override fun onResponse(call: retrofit2.Call<Void>, response: retrofit2.Response<Void>) {
                hideProgress()
                loading = false
                if (response.isSuccessful() && response.code() == 204) {
                    showSnackbar("Liked Successfully")
                    // The item is found again by id because the list may have been cleared and
                    // reloaded while the call ran. If it is gone, nothing is changed.
                    val likePosition = askYourExpertAdapter.items.indexOfFirst { it.id == item.id }
                    if (likePosition < 0) return
                    val likeAdd: Questions = askYourExpertAdapter.items[likePosition]
                    likeAdd.likesCount = likeAdd.likesCount?.plus(1)
                    if (likeAdd.currentUserDetails?.likeDislike == 2 && likeAdd.dislikesCount != 0) {
                        likeAdd.dislikesCount = likeAdd.dislikesCount?.minus(1)
                    }
                    if (likeAdd.currentUserDetails != null) {
                        likeAdd.currentUserDetails?.likeDislike = 1
                    }
                    // Writes the patched item back at the found position so the adapter can redraw
                    // that row.
                    askYourExpertAdapter.setItem(likeAdd, likePosition)
                }
            }

            override fun onFailure(call: retrofit2.Call<Void>, t: kotlin.Throwable) {
                hideProgress()
                loading = false
                val msg: kotlin.String = getString(R.string.service_not_available)
                showSnackbar(msg)
            }
        })
    }

    /**
     * Mirror of sendLike for a 204. For example, likes 4 and dislikes 2 become 3 and 3 when the
     * user had liked, or 4 and 3 otherwise. The like count is never taken below 0, and the stored
     * vote becomes 2.
     */
    private fun sendDislike(item: Questions) {
        loading = true
        showProgress()
        networkClient.dislikeAskExpert(item.id!!).enqueue(object : retrofit2.Callback<Void> {
            override fun onResponse(call: retrofit2.Call<Void>, response: retrofit2.Response<Void>) {
                hideProgress()
                loading = false
                if (response.isSuccessful() && response.code() == 204) {
                    showSnackbar("Disliked Successfully")
                    val dislikePosition = askYourExpertAdapter.items.indexOfFirst { it.id == item.id }
                    if (dislikePosition < 0) return
                    val dislikeAdd: Questions = askYourExpertAdapter.items[dislikePosition]
                    dislikeAdd.dislikesCount = dislikeAdd.dislikesCount?.plus(1)
                    if (dislikeAdd.currentUserDetails?.likeDislike == 1 && dislikeAdd.likesCount != 0) {
                        dislikeAdd.likesCount = dislikeAdd.likesCount?.minus(1)
                    }
                    if (dislikeAdd.currentUserDetails != null) {
                        dislikeAdd.currentUserDetails?.likeDislike = 2
                    }
                    askYourExpertAdapter.setItem(dislikeAdd, dislikePosition)
                }
            }

            override fun onFailure(call: retrofit2.Call<Void>, t: kotlin.Throwable) {
                hideProgress()
                loading = false
                val msg: kotlin.String = getString(R.string.service_not_available)
                showSnackbar(msg)
            }
        })
    }

    /**
     * On a 204 the vote is undone locally. A stored vote of 1 takes one from likes and 2 takes one
     * from dislikes, neither going below 0, and the vote becomes 0. For example, likes 5 with a
     * vote of 1 becomes likes 4 with a vote of 0.
     */
    private fun sendReset(item: Questions) {
        loading = true
        showProgress()
        networkClient.resetAskExpertLike(item.id!!).enqueue(object : retrofit2.Callback<Void> {
            override fun onResponse(call: retrofit2.Call<Void>, response: retrofit2.Response<Void>) {
                hideProgress()
                loading = false
                if (response.isSuccessful() && response.code() == 204) {
                    showSnackbar("Reset Successfully")
                    val resetPosition = askYourExpertAdapter.items.indexOfFirst { it.id == item.id }
                    if (resetPosition < 0) return
                    val resetAdd: Questions = askYourExpertAdapter.items[resetPosition]
                    resetAdd.currentUserDetails?.let {
                        when (it.likeDislike) {
                            1 -> {
                                if (resetAdd.likesCount != 0) {
                                    resetAdd.likesCount = resetAdd.likesCount?.minus(1)
                                }
                                resetAdd.currentUserDetails?.likeDislike = 0
                            }
                            2 -> {
                                if (resetAdd.dislikesCount != 0) {
                                    resetAdd.dislikesCount = resetAdd.dislikesCount?.minus(1)
                                }
                                resetAdd.currentUserDetails?.likeDislike = 0
                            }
                            else -> {
                                // A stored vote other than 1 or 2 leaves the item unchanged. The
                                // return exits onResponse, so setItem is not called.
                                return
                            }
                        }
                        askYourExpertAdapter.setItem(resetAdd, resetPosition)
                    }
                }
            }

            override fun onFailure(call: retrofit2.Call<Void>, t: kotlin.Throwable) {
                hideProgress()
                loading = false
                val errorMsg = getString(R.string.service_not_available)
                showSnackbar(errorMsg)
            }
        })
    }

    /**
     * Anchored to the RecyclerView and shown with LENGTH_LONG. Every message in this class goes
     * through here.
     */
    private fun showSnackbar(s: kotlin.String) {
        val snackbar = com.google.android.material.snackbar.Snackbar.make(findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView), s, com.google.android.material.snackbar.Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    /**
     * Lives on the class rather than the instance, so the saved position is not tied to any one
     * instance of the activity.
     */
    companion object {
        // List position to scroll back to after returning from the comment screen
        var COMPANION_SAVED_POSITION = 1
    }

    /**
     * Items match by id, but areContentsTheSame always returns false. Any matching pair therefore
     * counts as changed and is rebound.
     */
    object ItemCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<Questions>() {
        override fun areItemsTheSame(oldItem: Questions, newItem: Questions): kotlin.Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Questions, newItem: Questions): kotlin.Boolean {
            return false
        }
    }
}
