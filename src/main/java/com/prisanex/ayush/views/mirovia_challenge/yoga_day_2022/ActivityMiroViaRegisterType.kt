/*
 * Runs a registration screen with three dashboard entries: individual sign-up, group sign-up, and
 * a link to YourYogaMonthRegistrations. The first two each open a fresh bottom-sheet form, and
 * both forms share the district lists loaded at creation, the chosen district id and the picked
 * image. An image comes from the gallery or the camera through startActivityForResult.
 * onActivityResult shows a preview, and confirming it stores yogaArtSelectedFile and sets
 * viewModel.yogaArtSelectedImage, which the open sheet observes. Submitting first validates the
 * form. It then fetches a signed URL, compresses and uploads the image, and finally registers
 * through the view model using the same file key.
 */
package com.prisanex.ayush.views.mirovia_challenge.yoga_day_2022

import app.ui2.cardColors
import app.ui2.getColor
import app.ui2.loadImageFile
import app.ui2.loadImageRes
import app.ui2.setBackgroundStyle
import app.ui2.setShapeColor
import app.ui2.showAlert
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.core.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prisanex.ayush.R
import com.prisanex.ayush.network.BaseCallbackObserver
import com.prisanex.ayush.network.WebService
import com.prisanex.ayush.network.response.SignedUrlResponse
import com.prisanex.ayush.network.response.yogadaychallenge.DistrictList
import app.databinding.CardRecyclerBinding
import id.zelory.compressor.Compressor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.dashboard.ClickableAdapter
import app.dashboard.DashItem
import com.prisanex.ayush.views.hgay.GenderLimitWatcher as MaxCountTextWatcher
import yoga.YogaDay2022ViewModel
import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.photoviewer.PhotoViewerDialog
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream

/**
 * Holds the form state that the two sheets and the image-picker results pass between each other.
 */
class ActivityMiroViaRegisterType : MainActivity() {


    /**
     * Inflated from activity_ayush_kavach in onCreate and read only for its recycler view.
     */
    private lateinit var binding: CardRecyclerBinding

    private lateinit var viewModel: YogaDay2022ViewModel
    private lateinit var dashMainAdapter: ClickableAdapter<DashItem>
    /**
     * Points at the most recently opened sheet, so the registration callbacks dismiss whichever
     * form is current when the server answers.
     */
    private var bottomSheet: BottomSheetDialog? = null

    /**
     * Kept one slot ahead of districts because the placeholder sits at index 0: with districts [A,
     * B], this holds ["Select District", A, B], and spinner position 2 maps to districts[1].
     */
    private var districtNames = ArrayList<String>()
    private val districts = ArrayList<DistrictList>()
    /**
     * Null means the placeholder is chosen or nothing is chosen yet, and submit rejects it. Only
     * the spinner listeners change it; opening a sheet does not clear it.
     */
    private var selectedDistrictId: String? = null
    /**
     * The file the camera is told to write into; onActivityResult reads it back when the capture
     * returns.
     */
    private var selectedFile: File? = null
    private var selectedUri: Uri? = null
    /**
     * The image actually uploaded. It is set only when a preview is confirmed, and both upload
     * paths read it with !!.
     */
    private var yogaArtSelectedFile: File? = null

    // counts spinner selection callbacks, reset whenever the district list is reloaded
    var selectionCount = 0

    /**
     * The binding must exist before setupDashboardList reads its recycler view, and the view model
     * must exist before the loader is observed or districts are requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.yoga_day_2022))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ayush_kavach)
        viewModel = ViewModelProvider(this).get(YogaDay2022ViewModel::class.java)
        setupDashboardList()
        observeLoaderStatus()
        loadDistricts()
    }

    /**
     * Fills both district lists from the view model callback, keeping their indices aligned except
     * for the placeholder offset. It also asks for the per-gender maximum that the group sheet
     * uses.
     */
    private fun loadDistricts() {
        viewModel.loadDistricts(34) { list: List<DistrictList> ->
            selectionCount = 0
            districtNames.clear()
            districts.clear()
            districts.addAll(list)
            // name!! throws if any returned district has a null name, so every entry must carry
            // one.
            for (data in list) {
                districtNames.add(data.name!!)
            }
            // Inserted after the loop so the placeholder always lands at position 0, which the
            // spinner listeners rely on when they subtract one.
            districtNames.add(0, "Select District")
            hideProgress()
        }

        // The callback does nothing. The group sheet reads maxGenderCount only when it opens, so a
        // value that arrives later affects only sheets opened afterwards.
        viewModel.loadMaxGenderValue {

        }
    }

    /**
     * Observes with the activity as owner, so the progress indicator follows every loading change
     * the view model posts while the screen is active.
     */
    private fun observeLoaderStatus() {
        viewModel.loaderStatus.observe(this) {
            if (it.loading)
                showProgress()
            else
                hideProgress()
        }
    }

    /**
     * Binds the dashboard rows, routes clicks by position to a sheet or to the registrations
     * screen, and wires the blinking call card.
     */
    private fun setupDashboardList() {
        // Colours cycle by position modulo cardColors.size; with five colours, for example,
        // position 6 uses index 1. The icon card and the go arrow share that colour.
        dashMainAdapter = ClickableAdapter<DashItem>(R.layout.dash_main_list_item) { view, item, position ->
            view.tvTitle.text = item.name
            loadImageRes(view.ivIcon, this, item.icon)
            view.cardIcon.setShapeColor(
                getColor(this, cardColors[position % cardColors.size])
            )
            view.cardContent.setShapeColor(
                getColor(this, R.color.md_white_1000)
            )
            view.ivGo.setBackgroundStyle(
                getColor(this, cardColors[position % cardColors.size]),
                getColor(this, R.color.app_layout_background)
            )
        }

        // Positions 0 and 1 build a new sheet on each click, and any other position starts
        // YourYogaMonthRegistrations. The image flag is reset afterwards in every case.
        dashMainAdapter.setOnItemClick { position, view, model ->
            when (position) {
                0 -> {
                    bottomSheet = BottomSheetDialog(this, R.style.DPCustomBottomSheetDialogTheme)
                    bottomSheet?.apply {
                        setContentView(R.layout.bottomsheet_register_individual_yoga_day)
                        // In the chooser, index 0 opens the gallery and any other index opens the
                        // camera. Both return through onActivityResult.
                        indiBtnSelectFile.setOnClickListener {
                            AlertDialog.Builder(context)
                                .setItems(arrayOf("Select a file from gallery", "Capture an image")) { dialog, which ->
                                    if (which == 0)
                                        openGallery()
                                    else
                                        openCamera()
                                    dialog.dismiss()
                                }
                                .show()
                        }
                        // Bound to the activity's lifecycle and removed when the sheet is
                        // dismissed, so only the open sheet follows the shared selection flag.
                        setOnDismissListener { viewModel.yogaArtSelectedImage.removeObservers(this@ActivityMiroViaRegisterType) }
                        // Switches the button and preview between the picked and empty states. If
                        // the flag is true while yogaArtSelectedFile is still null, the button
                        // changes but the preview image stays as it was.
                        viewModel.yogaArtSelectedImage.observe(this@ActivityMiroViaRegisterType) {
                            if (it) {
                                indiBtnSelectFile.setBackgroundColor(Color.GREEN)
                                indiBtnSelectFile.text = "File Selected"
                                yogaArtSelectedFile?.let { file ->
                                    loadImageFile(indiImage, this@ActivityMiroViaRegisterType, file)
                                }
                            } else {
                                indiBtnSelectFile.setBackgroundColor(getColor(context, R.color.grey_color))
                                indiBtnSelectFile.text = "Select File"
                                loadImageRes(indiImage, this@ActivityMiroViaRegisterType, R.drawable.ic_image)
                            }
                        }
                        // The adapter wraps districtNames itself, so the spinner shows whatever
                        // loadDistricts has filled in by the time the sheet opens.
                        indiSpinnerDistrict.adapter = ArrayAdapter(context, R.layout.simple_spinner_item, districtNames)
                        indiSpinnerDistrict.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                                // For example, position 3 stores districts[2].id as a string, and
                                // position 0 clears the selection.
                                selectionCount += 1
                                if (selectionCount >= 1) {
                                    // the first entry is the "Select District" placeholder
                                    selectedDistrictId =
                                        if (position != 0) districts[position - 1].id.toString() else null
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>) {
                            }
                        }
                        // Checks run in order, and the first failure shows its toast and stops.
                        // The order is district, name, empty mobile, trimmed length of exactly 10,
                        // first character not 1 to 5, then a picked image. Only length and first
                        // character are checked: " 9876543210 " passes, while "5123456789" is
                        // rejected.
                        indiTvSubmit.setOnClickListener {
                            if (selectedDistrictId == null || selectedDistrictId!!.isEmpty())
                                Toast.makeText(context, "please select district.", Toast.LENGTH_SHORT).show()
                            else if (indiedtName.text.toString().isEmpty())
                                Toast.makeText(context, "please enter full name.", Toast.LENGTH_SHORT).show()
                            else if (indiedtMobileNo.text.toString().isEmpty())
                                Toast.makeText(context, "please enter mobile no.", Toast.LENGTH_SHORT).show()
                            else if (indiedtMobileNo.text.toString().trim().length != 10)
                                Toast.makeText(context, "please enter valid 10 digit mobile no.", Toast.LENGTH_SHORT).show()
                            // numbers starting with 1 to 5 are rejected
                            else if (indiedtMobileNo.text.toString().trim().startsWith("1")
                                || indiedtMobileNo.text.toString().trim().startsWith("2")
                                || indiedtMobileNo.text.toString().trim().startsWith("3")
                                || indiedtMobileNo.text.toString().trim().startsWith("4")
                                || indiedtMobileNo.text.toString().trim().startsWith("5")
                            )
                                Toast.makeText(context, "please enter valid mobile no.", Toast.LENGTH_SHORT).show()
                            else if (viewModel.yogaArtSelectedImage.value == true)
                                // The views themselves are passed, so name, mobile and gender are
                                // read when the upload succeeds, not at the moment of tapping.
                                addIndividualRegistration(indiedtName, indiedtMobileNo, indigenderRadio)
                            else
                                Toast.makeText(context, "please select file to upload.", Toast.LENGTH_SHORT).show()
                        }
                        // Dismissing fires the dismiss listener, which detaches this sheet's image
                        // observer.
                        indiTvCancel.setOnClickListener {
                            dismiss()
                        }
                        show()
                    }
                }
                1 -> {
                    bottomSheet = BottomSheetDialog(this, R.style.DPCustomBottomSheetDialogTheme)
                    bottomSheet?.apply {
                        setContentView(R.layout.bottomsheet_register_group_yoga_day)
                        // All three limits show the same maxGenderCount, falling back to 100 when
                        // the LiveData has no value yet.
                        tvMaxGender.text = "${getString(R.string.max_gender_label)}:\n" +
                                "${viewModel.maxGenderCount.value ?: 100} ${getString(R.string.str_male)}, " +
                                "${viewModel.maxGenderCount.value ?: 100} ${getString(R.string.str_female)}, " +
                                "${viewModel.maxGenderCount.value ?: 100} ${getString(R.string.stg_other)}"
                        // Each watcher captures the limit as it stands when the sheet opens; a
                        // later change to maxGenderCount does not reach it.
                        edtMale.addTextChangedListener(MaxCountTextWatcher(edtMale, viewModel.maxGenderCount.value ?: 100))
                        edtFemale.addTextChangedListener(MaxCountTextWatcher(edtFemale, viewModel.maxGenderCount.value ?: 100))
                        edtOther.addTextChangedListener(MaxCountTextWatcher(edtOther, viewModel.maxGenderCount.value ?: 100))
                        btnSelectFile.setOnClickListener {
                            AlertDialog.Builder(context)
                                .setItems(arrayOf("Select a file from gallery", "Capture an image")) { dialog, which ->
                                    if (which == 0)
                                        openGallery()
                                    else
                                        openCamera()
                                    dialog.dismiss()
                                }
                                .show()
                        }
                        setOnDismissListener { viewModel.yogaArtSelectedImage.removeObservers(this@ActivityMiroViaRegisterType) }
                        // Same picked and empty rendering as the individual sheet, applied to this
                        // layout's button and image.
                        viewModel.yogaArtSelectedImage.observe(this@ActivityMiroViaRegisterType) {
                            if (it) {
                                btnSelectFile.setBackgroundColor(Color.GREEN)
                                btnSelectFile.text = "File Selected"
                                yogaArtSelectedFile?.let { file ->
                                    loadImageFile(image, this@ActivityMiroViaRegisterType, file)
                                }
                            } else {
                                btnSelectFile.setBackgroundColor(getColor(context, R.color.grey_color))
                                btnSelectFile.text = "Select File"
                                loadImageRes(image, this@ActivityMiroViaRegisterType, R.drawable.ic_image)
                            }
                        }
                        spinnerDistrict.adapter = ArrayAdapter(context, R.layout.simple_spinner_item, districtNames)
                        // Same one-slot offset as the individual spinner: position n selects
                        // districts[n - 1].
                        spinnerDistrict.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                                selectionCount += 1
                                if (selectionCount >= 1) {
                                    // the first entry is the "Select District" placeholder
                                    selectedDistrictId =
                                        if (position != 0) districts[position - 1].id.toString() else null
                                }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>) {
                            }
                        }
                        // Unlike the individual form, the image check comes before the gender
                        // step. That step passes when at least one count parses as an integer. For
                        // example, male "12" with female and other empty passes, and the empty
                        // strings are sent unchanged.
                        tvSubmit.setOnClickListener {
                            if (selectedDistrictId == null || selectedDistrictId!!.isEmpty())
                                Toast.makeText(context, "please select district.", Toast.LENGTH_SHORT).show()
                            else if (edtName.text.toString().isEmpty())
                                Toast.makeText(context, "please enter full name.", Toast.LENGTH_SHORT).show()
                            else if (edtMobileNo.text.toString().isEmpty())
                                Toast.makeText(context, "please enter mobile no.", Toast.LENGTH_SHORT).show()
                            else if (edtMobileNo.text.toString().trim().length != 10)
                                Toast.makeText(context, "please enter valid 10 digit mobile no.", Toast.LENGTH_SHORT).show()
                            // numbers starting with 1 to 5 are rejected
                            else if (edtMobileNo.text.toString().trim().startsWith("1")
                                || edtMobileNo.text.toString().trim().startsWith("2")
                                || edtMobileNo.text.toString().trim().startsWith("3")
                                || edtMobileNo.text.toString().trim().startsWith("4")
                                || edtMobileNo.text.toString().trim().startsWith("5")
                            )
                                Toast.makeText(context, "please enter valid mobile no.", Toast.LENGTH_SHORT).show()
                            else if (viewModel.yogaArtSelectedImage.value != true)
                                Toast.makeText(context, "please select file to upload.", Toast.LENGTH_SHORT).show()
                            else if (edtMale.text.toString().trim().toIntOrNull() != null
                                || edtFemale.text.toString().trim().toIntOrNull() != null
                                || edtOther.text.toString().trim().toIntOrNull() != null
                            )
                                // Counts travel as trimmed strings; the name, organisation and
                                // mobile fields are read when the upload succeeds.
                                addGroupRegistration(
                                    edtName,
                                    edtOrgName,
                                    edtMobileNo,
                                    edtMale.text.toString().trim(),
                                    edtFemale.text.toString().trim(),
                                    edtOther.text.toString().trim()
                                )
                            else
                                Toast.makeText(context, "please enter gender information.", Toast.LENGTH_SHORT).show()
                        }
                        tvCancel.setOnClickListener {
                            dismiss()
                        }
                        show()
                    }
                }
                else -> startActivity(Intent(this, YourYogaMonthRegistrations::class.java))
            }
            // Runs after the sheet's observer is attached, so the new form starts in the empty
            // state and an image picked for an earlier form is not counted as selected.
            viewModel.yogaArtSelectedImage.value = false
        }

        // Gives the dashboard list a vertical layout manager and the adapter built above.
        with(binding.recyclerView) {
            context?.let { context ->
                layoutManager = LinearLayoutManager(context)
                adapter = dashMainAdapter
            }
        }
        // Item order fixes the click positions: individual is 0, group is 1, and registrations
        // falls to the else branch.
        dashMainAdapter.addItems(
            listOf(
                DashItem(getString(R.string.individaul_registration), R.drawable.ic_yoga, ""),
                DashItem(getString(R.string.group_registration), R.drawable.group_yoga, ""),
                DashItem(getString(R.string.your_registration), R.drawable.dp_ic_additional_information, ""),
            )
        )

        // ACTION_DIAL only opens the dialer with the number filled in and places no call itself; a
        // SecurityException from starting it is ignored.
        cardCall.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink_animation))
        cardCall.setOnClickListener {
            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "5550100100"))
            try {
                startActivity(callIntent)
            } catch (ignored: SecurityException) { }
        }
    }

    /**
     * The flow is asynchronous. Retrofit first fetches a signed URL for fileUrl. A coroutine then
     * compresses the picked image and reads its bytes off the main thread, and RxJava uploads them
     * on the io scheduler and returns to the main thread. Registration is sent only when the
     * upload succeeds.
     */
    private fun addIndividualRegistration(name: EditText, mobileNo: EditText, sexGroup: RadioGroup) {

        showProgress()

        // Named from the current time in milliseconds, e.g. "yoga_2022/<millis>.jpg". The same key
        // both requests the signed URL and is sent with the registration, which ties the record to
        // the uploaded image.
        val fileUrl = "yoga_2022/${System.currentTimeMillis()}.jpg"
        getNetworkClient().getSignedUrl(fileUrl).enqueue(object : Callback<SignedUrlResponse> {
            override fun onResponse(call: Call<SignedUrlResponse>, response: Response<SignedUrlResponse>) {
                if (response.isSuccessful) {
                    // A successful response with a null body, data or url falls through to the run
                    // block and shows "Unknown error".
                    response.body()?.data?.url?.let { url: String ->
                        lifecycleScope.launch {
                            // The !! holds because submit checks the flag first, and the flag is
                            // set true only just after this file is assigned.
                            val compressedImageFile = Compressor.compress(this@ActivityMiroViaRegisterType, yogaArtSelectedFile!!, Dispatchers.IO)
                            val requestFile = RequestBody.create(MediaType.parse("image/*"), withContext(Dispatchers.IO) { compressedImageFile.readBytes() })

                            WebService.create().uploadS3(url, requestFile)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : BaseCallbackObserver<Response<Void>>() {
                                    override fun onPass(response: Response<Void>) {
                                        // Gender is sent as three "1"/"0" flags from the checked
                                        // radio button. Female checked gives "0","1","0", and with
                                        // no button checked all three are "0". The organisation
                                        // slot is sent empty.
                                        viewModel.registerIndividual(
                                            selectedDistrictId!!.toInt(),
                                            name.text.toString().trim(),
                                            fileUrl,
                                            "",
                                            if (sexGroup.checkedRadioButtonId == R.id.indimale) "1" else "0",
                                            if (sexGroup.checkedRadioButtonId == R.id.indifemale) "1" else "0",
                                            if (sexGroup.checkedRadioButtonId == R.id.indiother) "1" else "0",
                                            mobileNo.text.toString().trim()
                                        ) { r, s ->
                                            bottomSheet?.dismiss()
                                            // Success shows a dialog with only an OK button.
                                            // Failure shows the server's message, or the generic
                                            // error string when that message is null.
                                            if (r) {
                                                AlertDialog.Builder(this@ActivityMiroViaRegisterType)
                                                    .setMessage(getString(R.string.added_success_indi_yoga))
                                                    .setPositiveButton("OK") { dialog, id ->
                                                        dialog.dismiss()
                                                    }.create()?.show()
                                            } else
                                                showAlert(s ?: getString(R.string.added_error))
                                        }
                                    }

                                    // Covers a failed upload; registration is never attempted in
                                    // this case.
                                    override fun onFail(e: Throwable, map: Map<String, Any>?) {
                                        hideProgress()
                                        showAlert("Upload failed")
                                    }
                                })
                        }
                    } ?: run {
                        showAlert("Unknown error")
                        hideProgress()
                    }
                } else {
                    // A non-2xx answer to the signed URL request shows the generic error and stops
                    // the progress indicator.
                    showAlert(getString(R.string.added_error))
                    hideProgress()
                }
            }

            // Network-level failure of the signed URL request; the throwable's message is shown
            // as-is.
            override fun onFailure(call: Call<SignedUrlResponse>, t: Throwable) {
                showAlert(t.message.toString())
                hideProgress()
            }
        })

    }

    /**
     * Same signed-URL, compress, upload and register sequence as the individual path. It differs
     * only in sending the organisation name and the three count strings, and in confirming success
     * with showAlert.
     */
    private fun addGroupRegistration(name: EditText, orgName: EditText, mobileNo: EditText, maleCount: String, femaleCount: String, otherCount: String) {

        showProgress()

        // Builds the time-based key that both the signed URL request and registerGroup receive.
        val fileUrl = "yoga_2022/${System.currentTimeMillis()}.jpg"
        getNetworkClient().getSignedUrl(fileUrl).enqueue(object : Callback<SignedUrlResponse> {
            override fun onResponse(call: Call<SignedUrlResponse>, response: Response<SignedUrlResponse>) {
                if (response.isSuccessful) {
                    response.body()?.data?.url?.let { url: String ->
                        lifecycleScope.launch {
                            // Reached only after submit has seen the image flag set, and that flag
                            // is raised only together with yogaArtSelectedFile.
                            val compressedImageFile = Compressor.compress(this@ActivityMiroViaRegisterType, yogaArtSelectedFile!!, Dispatchers.IO)
                            val requestFile = RequestBody.create(MediaType.parse("image/*"), withContext(Dispatchers.IO) { compressedImageFile.readBytes() })

                            WebService.create().uploadS3(url, requestFile)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : BaseCallbackObserver<Response<Void>>() {
                                    // Runs on the main thread because of observeOn, so it can
                                    // touch the sheet's fields and dismiss it.
                                    override fun onPass(response: Response<Void>) {
                                        viewModel.registerGroup(
                                            selectedDistrictId!!.toInt(),
                                            name.text.toString().trim(),
                                            fileUrl,
                                            orgName.text.toString().trim(),
                                            maleCount,
                                            femaleCount,
                                            otherCount,
                                            mobileNo.text.toString().trim()
                                        ) { r, s ->
                                            bottomSheet?.dismiss()
                                            // A null server message falls back to the generic
                                            // error text.
                                            if (r) {
                                                showAlert(getString(R.string.added_success_group_yoga))
                                            } else
                                                showAlert(s ?: getString(R.string.added_error))
                                        }
                                    }

                                    // Upload failure stops the progress indicator and skips
                                    // registration.
                                    override fun onFail(e: Throwable, map: Map<String, Any>?) {
                                        hideProgress()
                                        showAlert("Upload failed")
                                    }
                                })
                        }
                    } ?: run {
                        // Reached when the signed URL response carries no url.
                        showAlert("Unknown error")
                        hideProgress()
                    }
                } else {
                    showAlert(getString(R.string.added_error))
                    hideProgress()
                }
            }

            // Shows the failure message of the signed URL request and stops the progress
            // indicator.
            override fun onFailure(call: Call<SignedUrlResponse>, t: Throwable) {
                showAlert(t.message.toString())
                hideProgress()
            }
        })
    }

    /**
     * The camera writes directly into selectedFile through EXTRA_OUTPUT, so nothing is returned in
     * the result data. Request code 4343 is what onActivityResult matches for this path.
     */
    private fun openCamera() {
        val file = File(cacheDir.absolutePath + "/profile_images")
        // mkdir creates only this one folder, which works because cacheDir already exists.
        if (!file.exists()) {
            file.mkdir()
        }
        selectedFile = File(file.absolutePath + "/" + System.currentTimeMillis() + ".jpg")
        // FileProvider requires this authority to match a provider declared in the manifest, or
        // getUriForFile throws.
        selectedUri = FileProvider.getUriForFile(this, "com.prisanex.ayush.fileprovider", selectedFile!!)
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedUri)
        startActivityForResult(cameraIntent, 4343)
    }


    /**
     * startActivityForResult is deprecated, so the suppression keeps the gallery launch quiet.
     */
    @Suppress("DEPRECATION")
    private fun openGallery() {
        // Limits the picker to image MIME types; request code 4344 routes the result to the
        // gallery branch.
        val imageIntent = Intent(Intent.ACTION_GET_CONTENT).apply { type = "image/*" }
        startActivityForResult(imageIntent, 4344)
    }

    /**
     * Results that are not RESULT_OK, such as a cancelled pick, are ignored. Either successful
     * branch only shows a preview, and the file and flag change only when the user confirms it.
     * Any open sheet then updates through its observer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4344 && resultCode == RESULT_OK) {
            try {
                // Any null along this !! chain, such as a missing Uri or an unknown type, throws
                // and is caught below as a generic failure.
                if (contentResolver.getType(data!!.data!!)!!.contains("image/")) {
                    val uri = data.data
                    val file = File(cacheDir.absolutePath + "/yoga_art_images")
                    if (!file.exists()) {
                        file.mkdir()
                    }
                    val pickedFile = File(file.absolutePath + "/" + System.currentTimeMillis() + ".jpg")
                    // The content Uri is copied into a real cache file because Compressor and the
                    // preview both work from a File path.
                    copyStreamToFile(pickedFile, contentResolver.openInputStream(uri!!)!!)

                    NoOpDialog(this, pickedFile.absolutePath, true) {
                        yogaArtSelectedFile = pickedFile
                        viewModel.yogaArtSelectedImage.value = true
                    }.show()
                } else
                    Toast.makeText(this, "Unsupported file type.", Toast.LENGTH_SHORT).show()

            } catch (e: Exception) {
                // Catches every exception from the gallery branch, including an unreadable stream
                // or a failed copy.
                Toast.makeText(this, "Cannot get file, please try different file browser", Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == 4343 && resultCode == RESULT_OK) {
            // The camera has already written into selectedFile, so confirming the preview just
            // reuses it.
            NoOpDialog(this, selectedFile!!.absolutePath, true) {
                yogaArtSelectedFile = selectedFile
                viewModel.yogaArtSelectedImage.value = true
            }.show()
        }
    }

    /**
     * Both streams are closed by use, even when the copy fails, and an existing file at outputFile
     * is overwritten.
     */
    @Throws(FileNotFoundException::class)
    private fun copyStreamToFile(outputFile: File, inputStream: InputStream) {
        inputStream.use { input ->
            val outputStream = FileOutputStream(outputFile)
            outputStream.use { output ->
                input.copyTo(output)
            }
        }
    }
}

// The views the screen reads, looked up by id.
private val ActivityMiroViaRegisterType.cardCall: CardView get() = findViewById(R.id.cardSpecialistAvailability)
/**
 * The recycler view that the dashboard entries are bound into.
 */
private val CardRecyclerBinding.recyclerView get() = rvAyushKavach
/**
 * Supplies the Retrofit service that the registration paths call getSignedUrl on.
 */
private fun ActivityMiroViaRegisterType.getNetworkClient() = networkClient

// Row of dash_main_list_item.
private val View.tvTitle: TextView get() = findViewById(R.id.txt_name)
/**
 * These row getters look the view up again on each access, so they must only be called on views
 * inflated from dash_main_list_item.
 */
private val View.ivIcon: ImageView get() = findViewById(R.id.ivIcon)
private val View.cardIcon: View get() = findViewById(R.id.cardIcon)
private val View.cardContent: View get() = findViewById(R.id.cardContent)
private val View.ivGo: ImageView get() = findViewById(R.id.ivGo)

// bottomsheet_register_individual_yoga_day
private val Dialog.indiBtnSelectFile: Button get() = findViewById(R.id.indiBtnSelectFile)
private val Dialog.indiImage: ImageView get() = findViewById(R.id.indiImage)
private val Dialog.indiSpinnerDistrict: Spinner get() = findViewById(R.id.indiSpinnerDistrict)
private val Dialog.indiTvSubmit: TextView get() = findViewById(R.id.indiTvSubmit)
private val Dialog.indiTvCancel: TextView get() = findViewById(R.id.indiTvCancel)
private val Dialog.indiedtName: EditText get() = findViewById(R.id.indiedtName)
private val Dialog.indiedtMobileNo: EditText get() = findViewById(R.id.indiedtMobileNo)
private val Dialog.indigenderRadio: RadioGroup get() = findViewById(R.id.indigenderRadio)

// bottomsheet_register_group_yoga_day
private val Dialog.tvMaxGender: TextView get() = findViewById(R.id.tvMaxGender)
/**
 * The three count fields each get a MaxCountTextWatcher bound to the limit that was current when
 * the sheet opened.
 */
private val Dialog.edtMale: EditText get() = findViewById(R.id.edtMale)
private val Dialog.edtFemale: EditText get() = findViewById(R.id.edtFemale)
private val Dialog.edtOther: EditText get() = findViewById(R.id.edtOther)
private val Dialog.btnSelectFile: Button get() = findViewById(R.id.btnSelectFile)
private val Dialog.image: ImageView get() = findViewById(R.id.image)
/**
 * The group sheet's district spinner, fed by the same districtNames list as the individual sheet.
 */
private val Dialog.spinnerDistrict: Spinner get() = findViewById(R.id.spinnerDistrict)
private val Dialog.tvSubmit: TextView get() = findViewById(R.id.tvSubmit)
private val Dialog.tvCancel: TextView get() = findViewById(R.id.tvCancel)
private val Dialog.edtName: EditText get() = findViewById(R.id.edtName)
private val Dialog.edtOrgName: EditText get() = findViewById(R.id.edtOrgName)
/**
 * Read once in validation at tap time, and read again only when the upload finishes.
 */
private val Dialog.edtMobileNo: EditText get() = findViewById(R.id.edtMobileNo)

// Preview of the chosen image with its confirm button; confirming runs uploadClicked.
private fun NoOpDialog(context: Context, imagePath: String, selectFileMode: Boolean, uploadClicked: () -> Unit) =
    PhotoViewerDialog(context, imagePath, selectFileMode, false, uploadClicked)
