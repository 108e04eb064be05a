/*
 * Shows one ask-expert question with its top comments and discussions, and lets the signed-in user
 * post a reply by typing or by speech. onCreate reads the question id, user type code and reply
 * type from the launching intent and wires the buttons. When the device is online it asks the view
 * model to load the question, and ExpertDataHandler then fills the header and builds the two lists
 * from the response. A posted reply goes through submitExpertComment, whose callback appends it to
 * the comment list or the discussion list held in topComments and topDiscussions. Observed loader
 * statuses drive the progress indicator and the snackbars.
 */
package com.prisanex.ayush.views.askexpert

import app.ui2.hideKeyboard
import app.ui2.showSnackbar
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.prisanex.ayush.R
import com.prisanex.ayush.model.LoaderStatus
import com.prisanex.ayush.model.SingleCommentData
import com.prisanex.ayush.network.response.ask_expert.AskExpertDataResponse
import com.prisanex.ayush.network.response.ask_expert.TopCommentResponse
import com.prisanex.ayush.network.response.ask_expert.TopDiscussionResponse
import app.core.MainActivity
import app.core.DateFormatter
import app.core.UserSession
import app.adapter.AskExpertViewModel
import app.adapter.CommentsAdapter
import app.adapter.DiscussionsAdapter
import app.adapter.NetworkChecker
import app.databinding.ScreenSearchBinding
import java.util.Locale

class ActivityPostComment :MainActivity() {

    private lateinit var binding: ScreenSearchBinding
    private lateinit var viewModel: AskExpertViewModel
    private var commentAdapter: CommentsAdapter? = null
    private var discussionAdapter: DiscussionsAdapter? = null
    /**
     * Both strings are compared with UserSession's user type. In onCreate a local userType Int
     * shadows the field below, so the field is reached there as this.userType.
     */
    private var doctorType = "doctor"
    private var userType = "user"


    /**
     * Filled by ExpertDataHandler and handed to CommentsAdapter. If the load gave no comments,
     * submitExpertComment builds the adapter on this same list when the first reply is posted.
     */
    private var topComments = mutableListOf<TopCommentResponse>()
    private var topDiscussions = mutableListOf<TopDiscussionResponse>()

    companion object {
        // These codes are compared with the Int sent under USER_TYPE_KEY, in onCreate and in the
        // extras passed on to ActivityAllComments.
        private var ownerTypeCode=1
        private var expertTypeCode=2
        private var USER_TYPE_KEY = "userType"

        fun getExpertTypeCode(): Int {
            return expertTypeCode
        }

        fun getUserTypeKey(): String {
            return USER_TYPE_KEY
        }

        fun getOwnerTypeCode(): Int {
            return ownerTypeCode
        }


    }

    /**
     * Starts free-form speech recognition with request code 201, which onActivityResult picks up.
     * The stored "language" preference defaults to "en", so only an explicit "hi" selects hi-IN;
     * any other value uses the device locale's tag.
     */
    private fun startVoiceInput(v: View) {
        val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        speechIntent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        val sharedPreferences6 = getSharedPreferences("selected_language", MODE_PRIVATE)
        val selectedLanguage6 = sharedPreferences6.getString("language", "en")
        if (selectedLanguage6 == "hi") {
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "hi-IN")
        } else {
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        }
        startActivityForResult(speechIntent, 201)
    }

    private fun showSnackbar(message: String) {
        Snackbar.make(binding.primaryList, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for request 201 is handled. The first recognition result is
        // appended after a space, so "pain" plus "since morning" gives "pain since morning", and
        // an empty field gives " since morning".
        if (resultCode == RESULT_OK && requestCode == 201) {
            val editText = findViewById<EditText>(R.id.etExpertComment)
            val res = editText.getText().toString()
            val result = res + " " + data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)!![0]
            editText.setText(result)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_comments)
        viewModel = ViewModelProvider(this@ActivityPostComment)[AskExpertViewModel::class.java]

        // The extras may arrive as Ints or as Strings. When the Int "itemId" reads 0 or is
        // missing, all three values are read again as strings, so "42" becomes 42 and a missing
        // string becomes 0.
        var questionId = intent.getIntExtra("itemId",0)
        var userType = intent.getIntExtra(getUserTypeKey(),0)

        var replyType = intent.getIntExtra("reply",0)
        if(questionId == 0){
            Log.d("OKAY","GETTING WITH ERROR")

            questionId = intent.getStringExtra("itemId")?.toInt() ?: 0
            userType = intent.getStringExtra(getUserTypeKey())?.toInt() ?: 0
            replyType = intent.getStringExtra("reply")?.toInt() ?: 0

        }
        Log.d("OKAY","OKAY")




        // Nested scrolling is off for both lists, so the outer scrollContainer scrolls them
        // together. This is also what the later fullScroll calls rely on.
        binding.primaryList.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        binding.primaryList.isNestedScrollingEnabled = false
        binding.primaryList.setHasFixedSize(false)
        binding.secondaryList.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        binding.secondaryList.isNestedScrollingEnabled = false
        binding.secondaryList.setHasFixedSize(false)

        // These lambdas capture questionId, userType and replyType after the string fallback
        // above, so later clicks use the resolved values.
        binding.sortIcon.setOnClickListener { v ->  onBackClicked(v)}
        binding.actionText.setOnClickListener { v -> openAllComments(questionId,userType,replyType,v) }
        binding.countText.setOnClickListener { v -> openAllDiscussions(questionId,userType,replyType,v) }
        binding.leadingIcon.setOnClickListener { v ->
            submitExpertComment(
                questionId,
                binding,
                replyType,
                v
            )
        }


        val questionId1 = questionId

        // Loading only starts for a positive id. When offline, the early return also skips the
        // errorLayout visibility rules and the voice button listener set further down.
        if (questionId1 > 0) {
            val networkChecker = NetworkChecker()
            val isConnected = networkChecker.isConnected(this)!!
            if (!isConnected) {
                binding.contentContainer.visibility = View.GONE
                binding.errorLayout.visibility = View.GONE
                binding.divider.visibility = View.VISIBLE
                val message1 = getString(R.string.no_internet_connection)
                showSnackbar(message1)
                return
            }
            loadQuestion(questionId1,replyType)
        } else {
            val message1 = getString(R.string.server_error)
            showSnackbar(message1)
        }


        val userInfo = UserSession.getUser()
        // The user type code combined with the session role decides whether errorLayout shows.
        // Expert code with a doctor, or owner code with a plain user, shows it. The other two
        // pairings hide it and add margins. Any other pairing leaves the layout's default.
        if (userType == getExpertTypeCode() && userInfo?.userType == doctorType) {
            binding.errorLayout.visibility = View.VISIBLE
        } else if (userType == ownerTypeCode && userInfo?.userType == doctorType) {
            binding.errorLayout.visibility = View.GONE
            applyMargins()
        } else if (userType == ownerTypeCode && userInfo?.userType == this.userType) {
            binding.errorLayout.visibility = View.VISIBLE
        } else if (userType == getExpertTypeCode() && userInfo?.userType == this.userType) {
            binding.errorLayout.visibility = View.GONE
            applyMargins()
        }

        // This runs after the table above, so a doctor with reply type 7 always gets errorLayout
        // visible, even after a branch that hid it.
        if ((userInfo?.userType == doctorType) && replyType == 7) {
            binding.errorLayout.visibility = View.VISIBLE
        }

        val imageView = findViewById<ImageButton>(R.id.btnCommentVoice)
        imageView.setOnClickListener { v -> startVoiceInput(v) }
    }





    /**
     * Called only from onCreate with a positive id. The observer is registered once for the
     * activity's lifetime and toggles progress while the load runs.
     */
    private fun loadQuestion(questionId: Int?, replyType: Int) {
        questionId?.let {
            viewModel.loadAllCommentsAndDiscussions(it,ExpertDataHandler(replyType,this))

            viewModel.loaderStatus.observe(this) { status ->
                handleLoading(status)
            }
        }


    }

    private fun handleLoading(status: LoaderStatus) {
        if (status.loading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    private fun applyMargins() {
        // The cast needs scrollContainer's parent to be a RelativeLayout. The margins are 10 raw
        // pixels on each side, not dp.
        val layoutParams = binding.scrollContainer.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(10, 10, 10, 10)
        binding.scrollContainer.layoutParams = layoutParams
    }


    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    /**
     * typeReadMore 5 opens all comments and 6 opens all discussions, both in ActivityAllComments
     * with the same id, user type and reply extras.
     */
    private fun openAllComments(questionId:Int,userType:Int,replyType:Int,view: View){
        // These extras use the same keys and Int types that onCreate reads first, so the target
        // screen gets Ints rather than strings.
        val bundle = Intent(this, ActivityAllComments::class.java)
        bundle.putExtra("itemId", questionId)
        bundle.putExtra("typeReadMore", 5)
        bundle.putExtra(getUserTypeKey(), userType)
        bundle.putExtra("reply", replyType)
        startActivity(bundle)
    }

    private fun openAllDiscussions(questionId:Int,userType:Int,replyType:Int,view: View){
        val bundle = Intent(this, ActivityAllComments::class.java)
        bundle.putExtra("itemId", questionId)
        bundle.putExtra("typeReadMore", 6)
        bundle.putExtra(getUserTypeKey(), userType)
        bundle.putExtra("reply", replyType)
        startActivity(bundle)
    }


    /**
     * Checks connectivity first, then rejects blank input. Otherwise it posts the text. The
     * success callback routes the reply by the same rule as onCreate and ExpertDataHandler: a
     * doctor with reply type 7 adds a discussion, and anyone else adds a comment.
     */
    private fun submitExpertComment(questionId:Int,binding:ScreenSearchBinding,replyType: Int,view: View) {
        val networkChecker = NetworkChecker()
        val isConnected = networkChecker.isConnected(this)!!
        if (!isConnected) {
            val message1 = getString(R.string.no_internet_connection)
            NetworkChecker().showMessage(message1, this.binding.primaryList)
            return
        }
        // Only the emptiness check trims. The text actually posted keeps its surrounding
        // whitespace, so "  hi " is sent as "  hi ".
        this.binding.searchInput.text.toString().let {


            if (TextUtils.isEmpty(binding.searchInput.getText()?.toString()
                    ?.trim()
                )
            ) {
                val message1 = getString(R.string.please_enter_some_text_to_send)
                showSnackbar(message1)
            } else {
                // The callback gets the server's saved comment. Its text, time and user become a
                // list row of the matching response type.
                viewModel.postComment(questionId,it, object : (SingleCommentData) -> Unit {
                    override fun invoke(list: SingleCommentData) {
                        val userInfo = UserSession.getUser()
                        if ((userInfo?.userType == doctorType) && replyType == 7) {
                            val newComment = TopDiscussionResponse(
                                list.commentData?.comment,
                                list.commentData?.created_at ?: null,
                                list.commentData?.user
                            )
                            // The first discussion of a question gets the list's adapter here.
                            if (discussionAdapter == null) {
                                // With reply type 7 or an empty load, no discussion adapter exists
                                // yet, so the first post creates one on topDiscussions.
                                discussionAdapter = DiscussionsAdapter(topDiscussions)
                                binding.secondaryList.adapter = discussionAdapter
                            }
                            discussionAdapter?.addDiscussion(newComment)
                            // The input is cleared only after the row is added. The scroll is
                            // posted so it runs after the new row is laid out and lands on the
                            // true bottom.
                            binding.searchInput.setText("")
                            // scroll to the bottom (View.FOCUS_DOWN)
                            binding.scrollContainer.post {
                                binding.scrollContainer.fullScroll(130)
                            }

                        } else {
                            val newComment = TopCommentResponse(
                                list.commentData?.comment,
                                list.commentData?.created_at ?: null,
                                list.commentData?.user
                            )
                            // Same for the first comment.
                            if (commentAdapter == null) {
                                commentAdapter = CommentsAdapter(topComments)
                                binding.primaryList.adapter = commentAdapter
                            }
                            commentAdapter?.addComment(newComment)
                            // Mirrors the discussion branch: clear the input, then scroll to the
                            // bottom once the new comment row has been laid out.
                            binding.searchInput.setText("")
                            // scroll to the bottom (View.FOCUS_DOWN)
                            binding.scrollContainer.post {
                                binding.scrollContainer.fullScroll(130)
                            }
                        }

                    }

                })


            }
           // The guard keeps exactly one observer however many times the user submits, so status
           // snackbars are not repeated. It also registers on a blank submit.
           if (!viewModel.commentLoaderStatus.hasObservers()) {
               viewModel.commentLoaderStatus.observe(this) { status ->
                    handlePostStatus(status)
                }
           }
        }
    }

    /**
     * A message shows only once loading has finished and the status carries one, and the keyboard
     * is hidden first.
     */
    private fun handlePostStatus(status: LoaderStatus) {
        if (status.loading) {
            showProgress()
        } else {
            status.message?.let { message ->
                hideKeyboard()
                showSnackbar(message)
            }
            hideProgress()
        }
    }





    /**
     * Callback handed to loadAllCommentsAndDiscussions. It writes straight into the activity's
     * binding, lists and adapters through the comment reference, which is the activity itself.
     */
    private class ExpertDataHandler (private val replyType: Int,private val comment: ActivityPostComment): (AskExpertDataResponse) -> Unit {
        override fun invoke(list: AskExpertDataResponse) {
            comment.binding.statusText.text = list.question
            comment.binding.descriptionText.text = list.description

            var newDate = DateFormatter.toIndianTime(list.created_at)
            comment.binding.footerText.text = newDate

            val anyAllergy = list.any_allergy
            val anyMedication = list.any_medication
            // The icons are replaced only when a flag is above 0. A value of 0 leaves the layout's
            // default images.
            if (anyAllergy > 0) {
                Glide.with(comment).load(R.drawable.ic_allergy_red).error(R.drawable.da_ic_man_user).into(
                    comment.binding.filterIcon
                )
            }


            if (anyMedication > 0) {
                Glide.with(comment).load(R.drawable.ic_medicine_red).error(R.drawable.da_ic_man_user).into(
                    comment.binding.menuIcon
                )
            }

            // Appends to whatever topComments already holds instead of replacing it.
            list.top_comments?.let { comment.topComments.addAll(it) }

            // Reply type 7 hides the whole comments section, matching submitExpertComment, which
            // sends a doctor's type-7 replies to discussions. Otherwise the adapter is built only
            // when comments exist, and the read-more text is hidden when there are none.
            if (replyType != 7) {
                if (comment.topComments.size > 0) {
                    comment.commentAdapter = CommentsAdapter(comment.topComments)
                    comment.binding.primaryList.adapter = comment.commentAdapter
                } else {
                    comment.binding.actionText.visibility = View.GONE
                }
            } else {
                comment.binding.primaryList.visibility = View.GONE
                comment.binding.actionText.visibility = View.GONE
                comment.binding.titleText.visibility = View.GONE
            }



            list.top_discussion?.let {
                // show the first doctor who took part in the discussion
                for (i in 0..list.top_discussion.size - 1) {
                    if (list.top_discussion.get(i).user?.user_type == "doctor") {
                        comment.binding.dateText.text = list.top_discussion.get(i).user?.name
                        var photo: String? = list.top_discussion.get(i).user?.image_url

                        Glide.with(comment).load(photo).error(R.drawable.da_ic_man_user).into(comment.binding.shareIcon)
                        break
                    }
                }

                comment.topDiscussions.addAll(it)
                // An empty discussion list hides the doctor details and the count text and adds
                // margins. A null top_discussion skips this whole block, so those views stay
                // visible.
                if (comment.topDiscussions.size > 0) {
                    comment.discussionAdapter = DiscussionsAdapter(comment.topDiscussions)
                    comment.binding.secondaryList.adapter = comment.discussionAdapter
                } else {
                    comment.findViewById<LinearLayout>(R.id.llDoctorDetails).visibility = View.GONE
                    comment.binding.countText.visibility = View.GONE
                    comment.applyMargins()
                }
            }


        }

    }
}
