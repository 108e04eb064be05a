/*
 * Shows either the comments or the discussions of one thread in a single RecyclerView and lets the
 * user post a reply, typed or dictated. onCreate reads the intent extras and sets the empty layout
 * from the extra user type and the session user's type. If the thread id is positive and the
 * network is up, it loads one of the two lists through AskExpertViewModel. Each loaded batch is
 * appended to this activity's list and a new adapter is built from it. A send posts through the
 * view model and appends the response to the adapter the extras select, and a speech result is
 * appended to the input field.
 */
package com.prisanex.ayush.views.askexpert

import app.ui2.hideKeyboard
import app.ui2.showSnackbar
import app.adapter.CommentsAdapter
import app.adapter.DiscussionsAdapter
import app.adapter.NetworkChecker
import app.adapter.AskExpertViewModel
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.prisanex.ayush.R
import com.prisanex.ayush.model.LoaderStatus
import com.prisanex.ayush.network.response.ask_expert.TopCommentResponse
import com.prisanex.ayush.network.response.ask_expert.TopDiscussionResponse
import app.core.MainActivity
import app.core.UserSession
import app.databinding.AllCommentsBinding
import java.util.Locale

class ActivityAllComments : MainActivity() {

    private lateinit var binding: AllCommentsBinding
    private lateinit var viewModel: AskExpertViewModel
    private var discussionAdapter: DiscussionsAdapter? = null
    private var commentAdapter: CommentsAdapter? = null
    /**
     * Comments that have been loaded; onSendClicked reads its size to pick the scroll target after
     * a post.
     */
    private var comments: MutableList<TopCommentResponse> = mutableListOf()
    /**
     * Discussions that have been loaded; onSendClicked reads its size to pick the scroll target
     * after a discussion post.
     */
    private var discussions: MutableList<TopDiscussionResponse> = mutableListOf()

    // User types as reported by the session user
    private var doctorUserType = "doctor"
    /**
     * Compared as strings against UserSession.getUser()?.userType; a null session user matches
     * neither value.
     */
    private var regularUserType = "user"

    // Pagination variables
    private var page = 1
    /**
     * Nothing in this class changes page or pageSize, so every load request sends page 1 with 15
     * items.
     */
    private var pageSize = 15
    /**
     * Set on the first send made while connected, so the submit status observer is registered once
     * however many times the user sends.
     */
    private var submitStatusObserved = false


    /**
     * A null threadId skips both the request and the observer. Each callback batch is appended,
     * and the adapter is rebuilt from the whole list. The empty layout is shown when userType
     * equals getSecondType(), which is 2.
     */
    private fun loadComments(threadId: Int?, userType: Int) {
        threadId?.let {
            viewModel.loadComments(it, page, pageSize) { newComments ->
                comments.addAll(newComments)

                // Replacing the adapter keeps commentAdapter pointing at the adapter currently
                // attached, which is the one onSendClicked appends to.
                commentAdapter = CommentsAdapter(comments)
                binding.rvAllComments.adapter = commentAdapter

                if (userType == getSecondType()) {
                    binding.emptyLayout.visibility = View.VISIBLE
                }
            }

            // Registered with this activity as lifecycle owner each time the method runs.
            viewModel.loaderStatus.observe(this) { status ->
                handleCommentsStatus(status)
            }
        }
    }

    /**
     * Progress is shown while status.loading is true and hidden otherwise.
     */
    private fun handleCommentsStatus(status: LoaderStatus) {
        if (status.loading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    /**
     * Works the same way as loadComments but for discussions; the empty layout condition depends
     * on replyType and the session user instead.
     */
    private fun loadDiscussions(threadId: Int?, replyType: Int) {
        threadId?.let {
            viewModel.loadDiscussions(it, page, pageSize) { newDiscussions ->
                discussions.addAll(newDiscussions)

                discussionAdapter = DiscussionsAdapter(discussions)
                binding.rvAllComments.adapter = discussionAdapter

                // Handle empty layout visibility based on user type
                val currentUserType = UserSession.getUser()?.userType
                // For example, a session type of "doctor" with a reply extra of 7 shows the empty
                // layout and adds margins; any other pair leaves it unchanged.
                if (currentUserType == doctorUserType && replyType == 7) {
                    binding.emptyLayout.visibility = View.VISIBLE
                    applyListMargins()
                }
            }

            viewModel.loaderStatus.observe(this) { status ->
                handleDiscussionsStatus(status)
            }
        }
    }

    private fun handleDiscussionsStatus(status: LoaderStatus) {
        if (status.loading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Chooses how the posted reply is shown. A doctor session with replyType 7 adds a discussion.
     * Otherwise readMoreType 6 adds a discussion. Anything else adds a comment. Each branch copies
     * comment, created_at and user from response.commentData, getting null for each when
     * commentData is null.
     */
    private fun onSendClicked(
        threadId: Int,
        searchBinding: AllCommentsBinding,
        replyType: Int,
        readMoreType: Int,
        view: View
    ) {
        val networkChecker = NetworkChecker()
        // isConnected returns a nullable value; the !! throws if it is null.
        if (networkChecker.isConnected(this)!!) {
            // From onCreate, binding and searchBinding are the same object, so comment and
            // replyComment read the same field.
            val comment = binding.etComment.text.toString()
            val replyComment = searchBinding.etComment.text

            // Whitespace-only input such as "   " trims to empty, so only a snackbar appears and
            // nothing is posted.
            if (TextUtils.isEmpty(replyComment.trim())) {
                val message = getString(R.string.please_enter_some_text_to_send)
                showSnackbar(message = message)
            } else {
                viewModel.postComment(threadId, comment) { response ->
                    val currentUserType = UserSession.getUser()?.userType

                    if (currentUserType == doctorUserType&& replyType == 7) {
                        val responseDiscussionData = TopDiscussionResponse(
                            response.commentData?.comment,
                            response.commentData?.created_at,
                            response.commentData?.user
                        )

                        discussionAdapter?.addDiscussion(responseDiscussionData)
                        searchBinding.etComment.setText("")

                        // Posting defers the scroll until the list has handled the insert; the
                        // target is the last index of this activity's discussions list.
                        searchBinding.rvAllComments.post {
                            searchBinding.rvAllComments.scrollToPosition(discussions.size - 1)
                        }
                    } else if (readMoreType == 6) {
                        val responseDiscussionData = TopDiscussionResponse(
                            response.commentData?.comment,
                            response.commentData?.created_at,
                            response.commentData?.user
                        )

                        discussionAdapter?.addDiscussion(responseDiscussionData)
                        searchBinding.etComment.setText("")

                        searchBinding.rvAllComments.post {
                            searchBinding.rvAllComments.scrollToPosition(discussions.size - 1)
                        }
                    } else {
                        val responseCommentData = TopCommentResponse(
                            response.commentData?.comment,
                            response.commentData?.created_at,
                            response.commentData?.user
                        )

                        commentAdapter?.addComment(responseCommentData)
                        searchBinding.etComment.setText("")

                        searchBinding.rvAllComments.post {
                            // Scrolls to the last index of the comments list.
                            searchBinding.rvAllComments.scrollToPosition(comments.size - 1)
                        }
                    }
                }
            }

            if (!submitStatusObserved) {
                submitStatusObserved = true
                // Observes commentLoaderStatus, which is separate from the loaderStatus that the
                // loads observe.
                viewModel.commentLoaderStatus.observe(this) { status ->
                    handleSubmitStatus(status)
                }
            }
        } else {
            val message = getString(R.string.no_internet_connection)
            // The offline message is shown against the list view.
            NetworkChecker().showMessage(message, binding.rvAllComments)
        }

    }

    /**
     * When loading ends, a non-null message first hides the keyboard and shows a snackbar, then
     * progress is hidden; a null message just hides progress.
     */
    private fun handleSubmitStatus(status: LoaderStatus) {
        if (status.loading) {
            showProgress()
        } else {
            status.message?.let {
                hideKeyboard()
                this.showSnackbar(it)
            }
            hideProgress()
        }
    }

    /**
     * Starts free-form speech recognition in the language saved in the selected_language
     * preferences.
     */
    private fun onSpeechClicked(view: View) {
        val i = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        i.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )

        val sharedPreferences: SharedPreferences =
            getSharedPreferences("selected_language", MODE_PRIVATE)
        val savedLanguage = sharedPreferences.getString("language", "en")
        // A saved "hi" maps to "hi-IN". Any other value, including the default "en", uses the
        // device locale tag, for example "en-US".
        val languageCode = if (savedLanguage == "hi") "hi-IN" else Locale.getDefault().toLanguageTag()

        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode)
        // Request code 201 is the value onActivityResult checks for.
        startActivityForResult(i, 201)
    }

    /**
     * Anchors a long snackbar to the list view.
     */
    private fun showSnackbar(message: String) {
        val recyclerView = findViewById<RecyclerView>(R.id.rvAllComments)
        Snackbar.make(recyclerView, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request 201 is handled; other results go straight to super.
        if (resultCode == RESULT_OK && requestCode == 201) {
            val inputTextView = findViewById<EditText>(R.id.etComment)
            val currentText = inputTextView.text.toString()
            val result = data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Takes the first recognition candidate and appends it after a space. Trimming drops
            // the leading space when the field was empty, so "" plus "hello" gives "hello".
            val newText = "$currentText ${result!![0]}"
            inputTextView.setText(newText.trim().toString())
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_all_comments)
        viewModel = ViewModelProvider(this).get(AskExpertViewModel::class.java)

        // Get extras from intent
        val threadId = intent.getIntExtra("itemId", 0)
        val userType = intent.getIntExtra(USER_TYPE_EXTRA, 0)
        val readMoreType = intent.getIntExtra("typeReadMore", 0)
        val replyType = intent.getIntExtra("reply", 0)

        binding.rvAllComments.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
        binding.rvAllComments.isNestedScrollingEnabled = false
        binding.rvAllComments.setHasFixedSize(false)

        binding.closeIcon.setOnClickListener {
            onBackClicked(it)
        }

        binding.searchIcon.setOnClickListener { view ->
            onSendClicked(threadId, binding, replyType, readMoreType, view)
        }

        // Show or hide empty layout based on the user type
        when {
            // Sets the empty layout from the extra type and the session type. Type 2 with doctor
            // shows it. Type 1 with doctor hides it and adds margins. Type 1 with user shows it.
            // Type 2 with user hides it and adds margins. Other pairs leave it as inflated.
            userType == TYPE_SECOND && UserSession.getUser()?.userType == doctorUserType -> {
                binding.emptyLayout.visibility = View.VISIBLE
            }
            userType == TYPE_FIRST && UserSession.getUser()?.userType == doctorUserType -> {
                binding.emptyLayout.visibility = View.GONE
                applyListMargins()
            }
            userType == TYPE_FIRST && UserSession.getUser()?.userType == regularUserType -> {
                binding.emptyLayout.visibility = View.VISIBLE
            }
            userType == TYPE_SECOND && UserSession.getUser()?.userType == regularUserType -> {
                binding.emptyLayout.visibility = View.GONE
                applyListMargins()
            }
        }

        if (threadId > 0) {
            val networkChecker = NetworkChecker()
            if (!networkChecker.isConnected(this)!!) {
                // Without a connection the empty layout is hidden and nothing is loaded.
                binding.emptyLayout.visibility = View.GONE
                val message = getString(R.string.no_internet_connection)
                showSnackbar(message = message)
                return
            }

            // Type 1 loads comments when readMoreType is 5, discussions when it is 6, and nothing
            // otherwise. Type 2 always loads discussions. Any other type only shows a snackbar.
            when (userType) {
                TYPE_FIRST -> {
                    if (readMoreType == 5) {
                        loadComments(threadId, userType)
                    } else if (readMoreType == 6) {
                        loadDiscussions(threadId, replyType)
                    }
                }
                TYPE_SECOND -> loadDiscussions(threadId, replyType)
                else -> {
                    val message = getString(R.string.nothing_to_show_here)
                    showSnackbar(message = message)
                }
            }
        } else {
            val message = getString(R.string.server_error)
            showSnackbar(message = message)
        }

        // Speech-to-text feature
        val speak: ImageButton = findViewById(R.id.btnCommentVoice)
        speak.setOnClickListener(View.OnClickListener { view -> onSpeechClicked(view) })
    }

    // Apply margins dynamically to the recyclerView
    fun applyListMargins() {
        // The cast requires the list's parent to be a RelativeLayout, or it throws
        // ClassCastException. Reassigning layoutParams makes the view lay itself out again with
        // the new margins.
        val layoutParams = binding.rvAllComments.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(10, 10, 10, 10)  // Set left, top, right, bottom margins in pixels
        binding.rvAllComments.layoutParams = layoutParams
    }

    /**
     * The type constants compare against the userType intent extra; getSecondType exposes the
     * value 2 to loadComments.
     */
    companion object {
        private var TYPE_FIRST = 1
        private var TYPE_SECOND = 2
        private var USER_TYPE_EXTRA = "userType"

        fun getSecondType() = TYPE_SECOND
    }

}

// The comment screen's views as the binding names them (see AllCommentsBinding's slots).
private val AllCommentsBinding.rvAllComments: RecyclerView get() = rvSearchSuggest
/**
 * Each getter returns the generated binding field. For example, binding.etComment and
 * binding.editSearchText are the same EditText.
 */
private val AllCommentsBinding.etComment: EditText get() = editSearchText
private val AllCommentsBinding.emptyLayout: RelativeLayout get() = rlNoData
private val AllCommentsBinding.closeIcon: android.widget.ImageView get() = icBack
private val AllCommentsBinding.searchIcon: android.widget.ImageView get() = SearchIcon
