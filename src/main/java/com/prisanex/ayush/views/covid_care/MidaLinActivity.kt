/*
 * Screen that lists MidaLin cards in a vertical RecyclerView and handles liking, unliking and
 * sharing them. onCreate checks connectivity first, and only when online does it ask the view
 * model to load the list, build the adapter and observe the loader status that toggles the
 * progress indicator. The adapter calls back through MidaLinListener. onItemLiked chooses like or
 * unlike from the item's like_dislike, and each network callback edits the adapter's item at the
 * given position and pushes it back with updateItem. Sharing first records the share on the
 * server, then sends either an image URI built from the card's bitmap or plain text through a
 * chooser.
 */
package com.prisanex.ayush.views.covid_care

import app.ui2.showToast
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.NetworkChecker
import app.core.MainActivity
import app.core.AppConstants as ShareTextHelper
import app.databinding.CardListBindingBase
import com.prisanex.ayush.R
import com.prisanex.ayush.helper.CustomImageView
import com.prisanex.ayush.model.LoaderStatus
import com.prisanex.ayush.model.ShareApiResponse
import com.prisanex.ayush.network.response.covid19care.MidaLinListItem
import com.prisanex.ayush.network.response.covid19care.MidaLinResponse
import midalin.MidaLinAdapter
import midalin.MidaLinListener
import midalin.MidaLinViewModel
import java.io.ByteArrayOutputStream
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MidaLinActivity : MainActivity(), MidaLinListener {
    /**
     * Stays null until loadMidaLin delivers a list, so like callbacks that arrive earlier find no
     * item and change nothing.
     */
    private var adapter: MidaLinAdapter? = null
    private lateinit var binding: CardListBindingBase
    private lateinit var viewModel: MidaLinViewModel
    /**
     * Filled by loadShareStrings only on the online path of onCreate; otherwise it stays null.
     */
    private var shareViaText: String? = null
    private var appName: String? = null

    private fun observeCovidCards() {
        // The lambda builds a new adapter from the delivered list and attaches it, so later
        // position-based updates index into whichever adapter is current.
        viewModel.loadMidaLin(
            { list ->
                adapter = MidaLinAdapter(list, this)
                binding.cardsRecycler.adapter = adapter
            }
        )

        // Observe the loader status
        viewModel.loaderStatus.observe(this) { loaderStatus ->
            this.showLoaderState(loaderStatus)
        }
    }
    private fun MidaLinActivity.showLoaderState(loaderStatus: LoaderStatus) {
        if (loaderStatus.loading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    // Load resources from strings.xml
    private fun loadShareStrings(context: Context?) {
        context?.let {
            shareViaText = it.getString(R.string.share_via)
            appName = it.getString(R.string.ayush_app)
        }
    }

    private fun onCloseClicked(activity: MidaLinActivity, view: View) {
        activity.finish()
    }

    /**
     * i is the card id sent to the server and p is the adapter position to update. The local count
     * and like flag change only after a successful response. Example: likes_count 4 with
     * like_dislike 0 becomes 5 with like_dislike 1.
     */
    private fun likeCard(i: Int, p: Int) {
        this.showProgress()
        networkClient.likeMidaLin(i).enqueue(object : Callback<MidaLinResponse> {
            override fun onFailure(call: Call<MidaLinResponse>, t: Throwable) {
                // When t.message is null, toString() yields the text "null", and that is what the
                // toast shows.
                showToast(this@MidaLinActivity, t.message.toString(), 0)
                this@MidaLinActivity.hideProgress()
            }

            override fun onResponse(call: Call<MidaLinResponse>, response: Response<MidaLinResponse>) {
                this@MidaLinActivity.hideProgress()
                if (response.isSuccessful) {
                    // Null when no adapter is attached yet, in which case every update below is
                    // skipped.
                    val midaLinListItem = adapter?.getItem(p)
                    if (midaLinListItem != null) {
                        midaLinListItem.likes_count++
                    }

                    if (midaLinListItem != null) {
                        // Only an existing current_user_stat is marked as liked; an item without
                        // one keeps the raised count but gets no like flag.
                        midaLinListItem.current_user_stat?.also { stat ->
                            midaLinListItem.current_user_stat?.like_dislike = 1
                        }
                    }
                    if (midaLinListItem != null) {
                        this@MidaLinActivity.hideProgress()
                        adapter?.updateItem(midaLinListItem,p)
                    }
                }
            }
        })
    }

    /**
     * Reverses likeCard, but only for an item currently marked as liked (like_dislike 1), and the
     * count never drops below zero. Example: likes_count 5 becomes 4 with like_dislike 0, while a
     * count of 0 stays 0.
     */
    private fun unlikeCard(i: Int, p: Int) {
        this.showProgress()
        networkClient.unlikeMidaLin(i).enqueue(object : Callback<MidaLinResponse> {
            override fun onFailure(call: Call<MidaLinResponse>, t: Throwable) {
                showToast(this@MidaLinActivity, t.message.toString(), 0)
                this@MidaLinActivity.hideProgress()
            }

            override fun onResponse(call: Call<MidaLinResponse>, response: Response<MidaLinResponse>) {
                if (response.isSuccessful) {
                    val midaLinListItem = adapter?.getItem(p)
                    if (midaLinListItem != null) {
                        if (midaLinListItem.current_user_stat?.like_dislike == 1) {
                            if (midaLinListItem.likes_count != 0) {
                                midaLinListItem.likes_count--
                            }
                            midaLinListItem.current_user_stat?.like_dislike = 0
                            adapter?.updateItem(midaLinListItem, p)
                        }
                    }
                }
                // Runs after both successful and unsuccessful HTTP responses, so the progress
                // indicator is hidden either way.
                this@MidaLinActivity.hideProgress()
            }
        })
    }

    /**
     * Reports a share for the card id; the outcome only hides the progress indicator and is never
     * shown to the user.
     */
    private fun recordShare(id: Int) {
        this.showProgress()
        networkClient.shareMidaLin(
            id
        ).enqueue(object : Callback<ShareApiResponse> {
            override fun onFailure(call: Call<ShareApiResponse>, t: Throwable) {
                this@MidaLinActivity.hideProgress()
            }

            override fun onResponse(call: Call<ShareApiResponse>, response: Response<ShareApiResponse>) {
                this@MidaLinActivity.hideProgress()
                response.isSuccessful
            }
        })
    }

    fun getShareText(): String {
        return ShareTextHelper.buildShareText()
    }

    /**
     * Opens the selected answer through the intent that CustomImageView builds; a null answer does
     * nothing.
     */
    override fun onLinkSelected(answer: String?) {
        if (answer != null) {
            startActivity(CustomImageView.companion.createIntent(this, answer))
        }
    }

    /**
     * The share is recorded before the intent is built, so it is counted even if the user cancels
     * the chooser or the sharing fails.
     */
    override fun onItemViewClick(item: View, listItem: MidaLinListItem) {
        recordShare(listItem.id)
        try {
            val imageView = item.findViewById<ImageView>(R.id.cardImage)
            // The safe cast yields null for a drawable that is not a bitmap, or for no drawable at
            // all, and that sends the flow to the text-only share. A missing cardImage view
            // throws, and the outer catch only logs it.
            val bitmapDrawable = imageView.drawable as? BitmapDrawable
            val bitmap = bitmapDrawable?.bitmap


            // Check bitmap availability
            if (bitmap != null) {
                try {
                    val largeImageStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, largeImageStream)

                    // Generate Uri for sharing
                    val uriPath = saveBitmapToUri(bitmap)

                    // Share via intent
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "image/*"
                        putExtra(Intent.EXTRA_STREAM, uriPath)
                        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.ayush_app))
                        putExtra(Intent.EXTRA_TEXT, getShareText())
                    }
                    startActivity(Intent.createChooser(shareIntent, "Share with"))
                } catch (e: Exception) {
                    // Any exception from building the URI or starting the chooser ends up here; it
                    // is logged and a fixed toast is shown.
                    when (e) {
                        is Exception -> {
                            Log.e("Error on sharing", "$e ")
                            Toast.makeText(
                                this@MidaLinActivity,
                                "App not Installed",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

            } else {
                // Share text if bitmap is null
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, getShareText())
                }
                startActivity(Intent.createChooser(shareIntent, "Share with"))
            }
        } catch (e: Exception) {
            Log.e("ss", e.message ?: "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity_midalin layout must produce a CardListBindingBase, or this cast throws.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this,
            R.layout.activity_midalin
        ) as CardListBindingBase

        // Scoped to this activity, so the same view model instance survives configuration changes
        // such as rotation.
        viewModel = ViewModelProvider(this).get(MidaLinViewModel::class.java)
        binding.cardsRecycler.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        binding.backImage.setOnClickListener {
            onCloseClicked(this, it)
        }
        val networkChecker = NetworkChecker()
        // isConnected returns a nullable value, and a null result throws NullPointerException here
        // through !!.
        if (!networkChecker.isConnected(this)!!) {
            binding.cardsRecycler.visibility = View.GONE
            binding.noInternetView.visibility = View.VISIBLE
            // When offline, neither the card list nor the share strings are loaded during
            // onCreate.
            NetworkChecker().showMessage(
                getString(R.string.no_internet_connection),
                binding.cardsRecycler
            )
        } else {
            binding.cardsRecycler.visibility = View.VISIBLE
            binding.noInternetView.visibility = View.GONE
            observeCovidCards()
            loadShareStrings(this)
        }
    }

    override fun onItemLiked(listItem: MidaLinListItem, p: Int) {
        // An item with no current_user_stat is ignored. like_dislike 0 triggers a like, and any
        // other value triggers an unlike, which then acts only on the value 1.
        listItem.current_user_stat.also { currentUserStat ->
            if (currentUserStat != null) {
                when (currentUserStat.like_dislike) {
                    0 -> likeCard(listItem.id, p)
                    else -> unlikeCard(listItem.id, p)
                }
            }
        }
    }
}

/** The app-wide share text under the name this screen uses. */
private fun ShareTextHelper.buildShareText(): String = getShareText()
