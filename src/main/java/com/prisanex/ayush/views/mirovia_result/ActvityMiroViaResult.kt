/*
 * Shows three yoga challenge entries and opens the published result PDF of the one tapped, for the
 * year chosen in the options menu. onCreate builds the view model and calls setupList, which
 * observes loaderStatus to toggle the progress indicator, fills the ClickableAdapter and requests
 * results for selectedYear. A tap is matched against whatever viewModel.resultList holds at that
 * moment. Picking a year in showYearPicker stores it in selectedYear, rebuilds the menu so its
 * title shows the new year, and fetches again.
 */
package com.prisanex.ayush.views.mirovia_result

import app.ui2.cardColors
import app.ui2.getColor
import app.ui2.loadImageRes
import app.ui2.setBackgroundStyle
import app.ui2.setShapeColor
import app.ui2.showSnackbar
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisanex.ayush.R
import app.core.MainActivity
import app.dashboard.ClickableAdapter
import app.dashboard.DashItem
import app.databinding.CardRecyclerBinding
import app.mirovia.result.MiroViaResultViewModel
import java.text.SimpleDateFormat
import java.util.Calendar

class ActvityMiroViaResult : MainActivity() {

    /**
     * Year sent to fetchMiroViaResults on create and shown as the menu title. The year picker
     * replaces it.
     */
    private var selectedYear: String = "2021"

    private lateinit var binding: CardRecyclerBinding
    private lateinit var viewModel: MiroViaResultViewModel
    private lateinit var dashMainAdapter: ClickableAdapter<DashItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("Get Yoga Day Results")
        // The layout is activity_ayush_kavach, bound through CardRecyclerBinding; the extension at
        // the end of the file exposes its rvAyushKavach list as recyclerView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ayush_kavach)
        viewModel = ViewModelProvider(this).get(MiroViaResultViewModel::class.java)
        setupList()
    }

    private fun setupList() {

        // Observed with this activity as lifecycle owner, so LiveData stops delivering progress
        // updates once the activity is destroyed.
        viewModel.loaderStatus.observe(this, Observer {
            if (it.loading) showProgress() else hideProgress()
        })

        // Binds each DashItem row. The icon card and the go button cycle through cardColors by
        // index modulo its size, so with four colors the fifth row takes the first color again.
        dashMainAdapter =
            ClickableAdapter(R.layout.dash_main_list_item) { view, item, index ->
                val ctx = this@ActvityMiroViaResult
                view.findViewById<TextView>(R.id.tvTitle).text = item.name
                loadImageRes(view.findViewById<ImageView>(R.id.ivIcon), ctx, item.icon)

                view.findViewById<FrameLayout>(R.id.cardIcon).setShapeColor(
                    getColor(
                        ctx, cardColors[index % cardColors.size]
                    )
                )

                view.findViewById<FrameLayout>(R.id.cardContent).setShapeColor(
                    getColor(
                        ctx, R.color.md_white_1000
                    )
                )

                view.findViewById<ImageView>(R.id.ivGo).setBackgroundStyle(
                    getColor(
                        ctx, cardColors[index % cardColors.size]
                    ), getColor(
                        ctx, R.color.app_layout_background
                    )
                )

            }

        // The position decides which challenge name is searched, so it must follow the order of
        // the items added below; a tap on any other position does nothing.
        dashMainAdapter.setOnItemClick { position, view, item ->
            when (position) {
                0 -> {
                    openResultFile("yoga_video_challenge")
                }
                1 -> {
                    openResultFile("yoga_art_challenge")
                }
                2 -> {
                    openResultFile("yoga_quiz_challenge")
                }
            }
        }

        binding.recyclerView.apply {
            context?.let {
                layoutManager = LinearLayoutManager(it)
                adapter = dashMainAdapter
            }
        }

        // The order here is tied to the positions handled in setOnItemClick: video, then art, then
        // quiz.
        dashMainAdapter.addItems(
            arrayOf(
                DashItem(
                    getString(R.string.video_context),
                    R.drawable.yoga_meditation_videogallery,
                    ""
                ),
                DashItem(
                    getString(R.string.yoga_art),
                    R.drawable.ic_yoga,
                    ""
                ),
                DashItem(
                    getString(R.string.live_quiz),
                    R.drawable.db7_ic_book,
                    ""
                )
            ).toList()
        )
        // Hides cardSpecialistAvailability from the shared layout, leaving only the list visible.
        binding.cardSpecialistAvailability.visibility = View.GONE

        // Only failures are reported, as a snackbar showing the message passed back.
        viewModel.fetchMiroViaResults(selectedYear) { success, message ->
            if (!success) showSnackbar(message)
        }
    }


    // Opens the published result PDF of the given challenge once its publish date has passed.
    private fun openResultFile(challengeName: String) {
        // An empty resultList shows the generic publish-soon message.
        if (viewModel.resultList.size > 0) {
            // Every result whose challenge_name matches is handled, so duplicates each act. If the
            // list has results but none match, the tap shows nothing.
            for (result in viewModel.resultList) {

                if (result.challenge_name == challengeName) {
                    if (result.publish_date != null) {
                        // publish_date is parsed as a calendar date at local midnight, so on the
                        // publish day itself it is already before the current time and the file
                        // opens. A value not in yyyy-MM-dd form makes parse throw ParseException.
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        val strDate = sdf.parse(result.publish_date)
                        if (strDate.before(Calendar.getInstance().time)) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setDataAndType(
                                Uri.parse(result.result_file),
                                "application/pdf"
                            )
                            // The chooser lets the user pick an app able to view the PDF at
                            // result_file; FLAG_ACTIVITY_NEW_TASK is set on the chooser intent
                            // itself.
                            val j = Intent.createChooser(intent, "Open File")
                            j.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(j)
                        } else {
                            showSnackbar("Result will publish on " + result.publish_date)
                        }
                    } else {
                        showSnackbar("Result will publish soon")
                    }
                }
            }
        } else {
            showSnackbar("Result will publish soon")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(com.prisanex.ayush.R.menu.yoga_result, menu)
        // The year item's title mirrors selectedYear; invalidateOptionsMenu after a pick reruns
        // this method to refresh it.
        val txtYear = menu?.findItem(com.prisanex.ayush.R.id.btnYear)
        txtYear?.title = selectedYear
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            com.prisanex.ayush.R.id.btnYear -> {
                showYearPicker()
            }
        }
        // The picker opens without consuming the event; the superclass result is returned for
        // every item.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a month and year picker dialog. The month wheel starts at the current month, with +1
     * because Calendar months are zero-based, and the year wheel starts at the current year within
     * fixed bounds.
     */
    private fun showYearPicker() {
        val builder = AlertDialog.Builder(this, com.prisanex.ayush.R.style.AlertDialogStyle)
        val inflater = layoutInflater
        val cal = Calendar.getInstance()
        val dialogView: View =
            inflater.inflate(com.prisanex.ayush.R.layout.month_year_picker_dialog, null)
        val monthPicker = dialogView.findViewById(com.prisanex.ayush.R.id.picker_month) as NumberPicker
        val yearPicker = dialogView.findViewById(com.prisanex.ayush.R.id.picker_year) as NumberPicker
        monthPicker.minValue = 1
        monthPicker.maxValue = 12
        monthPicker.value = cal[Calendar.MONTH] + 1
        val year = cal[Calendar.YEAR]
        yearPicker.minValue = 2021
        yearPicker.maxValue = 2030
        yearPicker.value = year
        builder.setView(dialogView)
            .setPositiveButton(
                Html.fromHtml("<font color='#FF4081'>Ok</font>")
            ) { dialog, id ->
                run {
                    // Stores the chosen year first, so the refreshed menu title and the new fetch
                    // both use it.
                    selectedYear = yearPicker.value.toString()
                    invalidateOptionsMenu()
                    viewModel.fetchMiroViaResults(selectedYear) { success, message ->
                        if (!success) showSnackbar(message)
                    }
                }
            }
            .setNegativeButton(Html.fromHtml("<font color='#FF4081'>Cancel</font>")
            ) { dialog, id ->
                run {
                    dialog.dismiss()
                }
            }
        builder.show()
    }


}

/**
 * Gives the binding a recyclerView name for its rvAyushKavach field, which setupList configures
 * with a layout manager and the adapter.
 */
private val CardRecyclerBinding.recyclerView: androidx.recyclerview.widget.RecyclerView get() = rvAyushKavach
