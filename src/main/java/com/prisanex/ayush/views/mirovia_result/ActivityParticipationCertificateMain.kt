/*
 * Shows three yoga challenges as a list and fetches a participation certificate for the challenge
 * the user taps, in the year currently selected. A tap asks the view model to check participation
 * for that year and challenge name. On success, a dialog lists the participation IDs, and picking
 * one downloads the certificate and opens the returned file path in an external viewer. The
 * selected year is shared state: the options-menu picker sets it, the menu title shows it, and
 * every view model call reads it. Progress is shown or hidden from the view model's loader status.
 */
package com.prisanex.ayush.views.mirovia_result

import app.ui2.cardColors
import app.ui2.getColor
import app.ui2.loadImageRes
import app.ui2.setShapeColor
import app.ui2.showSnackbar
import android.app.AlertDialog
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.net.Uri
import android.os.Build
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
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.MainActivity
import app.dashboard.ClickableAdapter
import app.dashboard.DashItem
import app.databinding.CardRecyclerBinding
import app.ui2.setBackgroundStyle
import app.mirovia.result.MiroViaResultViewModel
import com.prisanex.ayush.R
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaCheckParticipation
import java.io.File
import java.util.Calendar

class ActivityParticipationCertificateMain : MainActivity() {

    private lateinit var binding: CardRecyclerBinding
    private lateinit var dashMainAdapter: ClickableAdapter<DashItem>
    private lateinit var viewModel: MiroViaResultViewModel
    /**
     * Starts as "2021" and is changed only by the picker's OK button; it is read at click time, so
     * a new year affects later requests only.
     */
    private var year = "2021"

    private fun setupDashList() {
        viewModel.loaderStatus.observe(this) {
            if (it.loading) {
                showProgress()
            } else {
                hideProgress()
            }
        }

        // Colours cycle by position: with four entries in cardColors, item 4 would reuse the first
        // colour.
        dashMainAdapter = ClickableAdapter(R.layout.dash_main_list_item) { view, item, i ->
            view.findViewById<TextView>(R.id.tvTitle).text = item.name
            loadImageRes(view.findViewById<ImageView>(R.id.ivIcon), this, item.icon)
            view.findViewById<FrameLayout>(R.id.cardIcon).setShapeColor(getColor(this, cardColors[i % cardColors.size]))
            view.findViewById<FrameLayout>(R.id.cardContent).setShapeColor(getColor(this, R.color.md_white_1000))
            view.findViewById<ImageView>(R.id.ivGo).setBackgroundStyle(getColor(this, cardColors[i % cardColors.size]), getColor(this, R.color.app_layout_background))
        }

        // Positions must match the order of dashArray below, because each index is mapped to a
        // challenge name that is sent to the view model. On success the dialog reads
        // viewModel.participationList rather than anything passed to the callback.
        dashMainAdapter.setOnItemClick { pos, _, _ ->
            when (pos) {
                0 -> {
                    viewModel.checkParticipation(year, "Yoga Video Challenge") { b, msg ->
                        if (b)
                            showParticipationDialog(viewModel.participationList, "Yoga Video Challenge")
                        else
                            showSnackbar(msg)
                    }

                }
                1 -> {
                    viewModel.checkParticipation(year, "Yoga Art Challenge") { b, msg ->
                        if (b)
                            showParticipationDialog(viewModel.participationList, "Yoga Art Challenge")
                        else
                            showSnackbar(msg)
                    }

                }
                2 -> {
                    viewModel.checkParticipation(year, "Yoga Quiz Challenge") { b, msg ->
                        if (b)
                            showParticipationDialog(viewModel.participationList, "Yoga Quiz Challenge")
                        else
                            showSnackbar(msg)
                    }
                }
            }

        }
        with(binding.recyclerView) {
            // The layout manager and adapter are set only when the recycler's context is non-null;
            // inside run, this is that context.
            context?.run {
                layoutManager = LinearLayoutManager(this)
                adapter = dashMainAdapter
            }
        }

        val dashArray = arrayOf(
            DashItem(getString(R.string.video_context), R.drawable.yoga_meditation_videogallery, ""),
            DashItem(getString(R.string.yoga_art), R.drawable.ic_yoga, ""),
            DashItem(getString(R.string.live_quiz), R.drawable.db7_ic_book, "")
        )

        dashMainAdapter.addItems(dashArray.toList())
        // The layout is shared with another screen, so its specialist-availability card is hidden
        // here.
        binding.cardSpecialistAvailability.visibility = View.GONE
    }

    /**
     * The argument is used as a local file path, namely the success message from
     * downloadParticipantCert.
     */
    private fun openFile(url: String) {
        val destination: String = url
        val file = File(destination)

        // The viewer intent is stored as this activity's own intent before it is started
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared as the package name plus
            // ".fileprovider". Otherwise getUriForFile throws. On this branch no MIME type or
            // chooser is set.
            val photoUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            intent = Intent(ACTION_VIEW)
            intent.data = photoUri
            intent.flags = FLAG_GRANT_READ_URI_PERMISSION
        } else {
            intent = Intent(ACTION_VIEW)
            // Before N the file is given as a file Uri and typed as PDF, then wrapped in a
            // chooser.
            intent.setDataAndType(Uri.fromFile(file), "application/pdf")
            intent = Intent.createChooser(intent, "Open File")
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    private fun showMonthYearPicker() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
        val inflater = layoutInflater
        val calendar = Calendar.getInstance()
        val dialogView = inflater.inflate(R.layout.month_year_picker_dialog, null)
        val monthPicker = dialogView.findViewById<NumberPicker>(R.id.picker_month)
        val yearPicker = dialogView.findViewById<NumberPicker>(R.id.picker_year)


        monthPicker.minValue = 1
        monthPicker.maxValue = 12
        // Calendar.MONTH is zero-based, so January becomes 1 in the 1–12 picker.
        monthPicker.value = calendar[Calendar.MONTH] + 1

        val currentYear = calendar[Calendar.YEAR]

        // Only 2021 to 2030 can be chosen. The picker starts at the device's current year.
        yearPicker.minValue = 2021
        yearPicker.maxValue = 2030
        yearPicker.value = currentYear

        builder.setView(dialogView)
                .setPositiveButton(Html.fromHtml("<font color='#FF4081'>Ok</font>")/*ok button text*/) { _, _ ->
                    year = yearPicker.value.toString()

                    invalidateOptionsMenu()

                }
                .setNegativeButton(Html.fromHtml("<font color='#FF4081'>Cancel</font>")/*cancel button text*/) { dialog, _ ->
                    dialog.dismiss()
                }

        builder.show()
    }


    private fun showParticipationDialog(list: List<MiroViaCheckParticipation>, challenge: String) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select Participation ID")

        val listNames = mutableListOf<String>()
        list.forEach {
            // Labels read as id, category and an optional "-name" suffix. For example, id 7,
            // category "Junior" and name "A" give "7 -  Junior -A", and a null name leaves just "7
            // -  Junior ".
            listNames.add("${it.id} -  ${it.category} ${it.name_of_participant?.let { s -> "-$s" } ?: ""}")
        }
        // which indexes both listNames and list, since the labels were built in the same order.
        builder.setItems(listNames.toTypedArray()) { dialog, which ->
            dialog.dismiss()

            // A successful download opens the returned path; a failure shows the message as a
            // snackbar.
            viewModel.downloadParticipantCert(year, challenge, list[which].id) { b, msg ->
                if (b)
                    openFile(msg)
                else
                    showSnackbar(msg)
            }
        }
        builder.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle("Get Participation Certificate")
        // The layout is inflated through CardRecyclerBinding, and setupDashList reaches its
        // recycler via the extension property at the bottom.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ayush_kavach)
        // The view model must exist before setupDashList, which observes it and calls it from
        // click handlers.
        viewModel = ViewModelProvider(this).get(MiroViaResultViewModel::class.java)
        setupDashList()


    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.yoga_result, menu)
        // Each menu rebuild shows the current year as the button title.
        menu?.findItem(R.id.btnYear)?.title = year

        return super.onCreateOptionsMenu(menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.btnYear -> {
                showMonthYearPicker()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

/**
 * Gives the binding's rvAyushKavach field the name recyclerView.
 */
private val CardRecyclerBinding.recyclerView: androidx.recyclerview.widget.RecyclerView get() = rvAyushKavach
