/*
 * Runs a three-entry registration dashboard: the first entry opens an individual sign-up sheet,
 * the second a group sign-up sheet, and the third starts HGAYRegistrations. The district list is
 * fetched once into two parallel lists that both sheets' spinners read. A photo comes from the
 * gallery or camera and is confirmed in PhotoViewerDialog, which sets yogaArtFile and raises
 * participationStatus. Submit checks the form, then chains three calls: fetch a signed URL for a
 * storage path, upload the compressed photo to it, and register through the view model with that
 * path. District, photo and open-sheet fields are shared by both sheets, and every dashboard click
 * resets participationStatus to false.
 */
package com.prisanex.ayush.views.hgay

import app.ui2.cardColors
import app.ui2.getColor
import app.ui2.loadImageFile
import app.ui2.loadImageRes
import app.ui2.setBackgroundStyle
import app.ui2.setShapeColor
import app.ui2.showAlert
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.MainActivity
import app.dashboard.ClickableAdapter
import app.dashboard.DashItem
import app.databinding.CardRecyclerBinding
import app.jalvero.HGAYViewModel as HgayViewModel
import app.photoviewer.PhotoViewerDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prisanex.ayush.R
import com.prisanex.ayush.model.LoaderStatus
import com.prisanex.ayush.network.BaseCallbackObserver
import com.prisanex.ayush.network.WebService
import com.prisanex.ayush.network.response.SignedUrlResponse
import com.prisanex.ayush.network.response.yogadaychallenge.DistrictList
import id.zelory.compressor.Compressor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream

/**
 * showProgress, hideProgress, networkClient and findViewById are called unqualified, so they come
 * from MainActivity or the Android base classes.
 */
class ActivityHGAYRegisterType : MainActivity() {
    private lateinit var viewModel: HgayViewModel
    private lateinit var binding: CardRecyclerBinding
    private lateinit var dashMainAdapter: ClickableAdapter<DashItem>
    /**
     * Holds whichever sheet was opened last, so the registration callbacks can dismiss it; each
     * dashboard click replaces it.
     */
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * Display names for both spinners; index 0 is the "Select District" placeholder, so spinner
     * position p matches districts[p - 1].
     */
    private val districtNames = ArrayList<String>()
    /**
     * Districts in the order the server returned them, without a placeholder.
     */
    private val districts = ArrayList<DistrictList>()
    /**
     * Reset to 0 on every district load and incremented on every spinner selection in either
     * sheet.
     */
    var spinnerSelectionCount = 0
    /**
     * Stays null until a real district is picked and goes back to null on the placeholder; submit
     * refuses to go on while it is null or empty.
     */
    private var districtId: String? = null
    /**
     * Set only together with a non-null districtId and not cleared on the placeholder, so it can
     * hold the last real name picked.
     */
    private var districtName: String? = null
    /**
     * File the camera is asked to write into; onActivityResult reads it back because the camera
     * result carries no data.
     */
    private var selectedFile: File? = null
    /**
     * FileProvider content URI for selectedFile, handed to the camera app as EXTRA_OUTPUT.
     */
    private var fileUri: Uri? = null
    /**
     * The photo the user confirmed in the viewer; only the viewer callbacks set it, and both
     * upload methods read it with !!.
     */
    private var yogaArtFile: File? = null

    /**
     * Group path: signed URL, then compress and upload yogaArtFile, then registerGroup with the
     * same storage path; the three counts are passed on as trimmed strings, unparsed.
     */
    private fun uploadGroupImage(
        nameEdit: EditText,
        orgEdit: EditText,
        mobileEdit: EditText,
        maleCount: String,
        femaleCount: String,
        otherCount: String
    ) {
        // The failure branches below hide this indicator; the success branch leaves it to the
        // loader status observer or the alert.
        showProgress()

        // Example: district "Pune", mobile " 9876543210 ", time 1700000000000 gives
        // "hgay/group/pune/9876543210_1700000000000.jpg". Submit only calls this once districtId
        // is set, and districtName is set at the same moment.
        val folderPath =
            "hgay/group/${districtName?.lowercase()}/${mobileEdit.text.toString().trim()}_${System.currentTimeMillis()}.jpg"

        // Retrofit's enqueue delivers onResponse and onFailure on the Android main thread, so the
        // alerts there can touch views directly.
        networkClient.getSignedUrl(folderPath)
            .enqueue(object : Callback<SignedUrlResponse> {
                override fun onResponse(
                    call: Call<SignedUrlResponse>,
                    response: Response<SignedUrlResponse>
                ) {
                    // isSuccessful means an HTTP 2xx status; any other status goes to the else
                    // branch.
                    if (response.isSuccessful) {
                        // If the body, its data or the url is missing, the elvis run block below
                        // reports an unknown error instead of uploading.
                        response.body()?.data?.url?.let { uploadUrl ->
                            /* Upload file logic */
                            lifecycleScope.launch(Dispatchers.IO) {
                                // Compress file
                                val compressedFile = Compressor
                                    .compress(this@ActivityHGAYRegisterType, yogaArtFile!!, Dispatchers.IO)

                                // Convert to RequestBody
                                val requestBody = RequestBody.create(
                                    MediaType.parse("image/*"),
                                    compressedFile.readBytes()
                                )

                                // Upload to S3
                                WebService.create().uploadS3(uploadUrl, requestBody)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : BaseCallbackObserver<Response<Void>>() {
                                        // Registration runs only after the upload succeeds, so the
                                        // stored folderPath names an object that was uploaded;
                                        // districtId!! holds because submit rejected a null id.
                                        override fun onPass(response: Response<Void>) {
                                            // Register with the path of the uploaded file
                                            viewModel.registerGroup(
                                                districtId!!.toInt(),
                                                nameEdit.text.toString().trim(),
                                                folderPath,
                                                orgEdit.text.toString().trim(),
                                                maleCount,
                                                femaleCount,
                                                otherCount,
                                                mobileEdit.text.toString().trim()
                                            ) { isSuccess, message ->
                                                bottomSheet?.dismiss()
                                                // The sheet is dismissed before the alert whether or
                                                // not registration worked; the server's message is
                                                // preferred on failure, with a string resource as
                                                // fallback.
                                                if (isSuccess) {
                                                    showAlert(getString(R.string.added_success_group_yoga))
                                                } else
                                                    showAlert(message ?: getString(R.string.added_error))
                                            }
                                        }

                                        // On a failed upload the sheet stays open with its inputs,
                                        // so the user can submit again and a new signed URL and
                                        // timestamped path are made.
                                        override fun onFail(e: Throwable, headers: Map<String, Any>?) {
                                            hideProgress()
                                            showAlert("Upload failed")
                                        }
                                    })
                            }
                        } ?: run {
                            // Reached when the signed URL call succeeded but returned no URL.
                            showAlert("Unknown error")
                            hideProgress()
                        }
                    } else {
                        // Non-2xx reply to the signed URL request.
                        showAlert("Unknown error")
                        hideProgress()
                    }
                }

                // Transport-level failure such as no connection; t.message may be null, which
                // toString turns into the text "null".
                override fun onFailure(call: Call<SignedUrlResponse>, t: Throwable) {
                    showAlert(t.message.toString())
                    hideProgress()
                }
            })
    }

    /**
     * Individual path: same three-step chain as the group one, under "hgay/individual/", sending
     * an empty organisation and three gender flags taken from the radio group.
     */
    private fun uploadIndividualImage(
        nameEdit: EditText,
        mobileEdit: EditText,
        bindingRadioGender: RadioGroup
    ) {
        // Shown here and hidden by each failure branch below.
        showProgress()

        // Same naming as the group path: trimmed mobile plus millisecond time, so two uploads from
        // one number do not clash.
        val folderPath =
            "hgay/individual/${districtName?.lowercase()}/${mobileEdit.text.toString().trim()}_${System.currentTimeMillis()}.jpg"

        networkClient.getSignedUrl(folderPath)
            .enqueue(object : Callback<SignedUrlResponse> {
                override fun onResponse(
                    call: Call<SignedUrlResponse>,
                    response: Response<SignedUrlResponse>
                ) {
                    if (response.isSuccessful) {
                        response.body()?.data?.url?.let { uploadUrl ->
                            /* Upload file logic */
                            lifecycleScope.launch(Dispatchers.IO) {
                                // Compress file
                                val compressedFile = Compressor
                                    .compress(this@ActivityHGAYRegisterType, yogaArtFile!!, Dispatchers.IO)

                                // Convert to RequestBody
                                val requestBody = RequestBody.create(
                                    MediaType.parse("image/*"),
                                    compressedFile.readBytes()
                                )

                                // Upload to S3
                                WebService.create().uploadS3(uploadUrl, requestBody)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : BaseCallbackObserver<Response<Void>>() {
                                        // Gender flags: with indifemale checked the three values
                                        // are "0", "1", "0"; with no button checked,
                                        // checkedRadioButtonId is -1 and all three are "0".
                                        override fun onPass(response: Response<Void>) {
                                            // Register with the path of the uploaded file
                                            viewModel.registerIndividual(
                                                districtId!!.toInt(),
                                                nameEdit.text.toString().trim(),
                                                folderPath,
                                                "",
                                                if (bindingRadioGender.checkedRadioButtonId == R.id.indimale) "1" else "0",
                                                if (bindingRadioGender.checkedRadioButtonId == R.id.indifemale) "1" else "0",
                                                if (bindingRadioGender.checkedRadioButtonId == R.id.indiother) "1" else "0",
                                                mobileEdit.text.toString().trim()
                                            ) { isSuccess, message ->
                                                bottomSheet?.dismiss()
                                                // On success this path builds its own dialog with an
                                                // OK button instead of calling showAlert.
                                                if (isSuccess) {
                                                    val builder: AlertDialog.Builder = AlertDialog.Builder(this@ActivityHGAYRegisterType)
                                                    builder.setMessage(getString(R.string.added_success_indi_yoga))
                                                    builder.setPositiveButton("OK") { dialog: DialogInterface, id: Int -> dialog.dismiss() }
                                                    builder.create().show()
                                                } else
                                                    showAlert(message ?: getString(R.string.added_error))
                                            }
                                        }

                                        // Hides the progress and leaves the sheet open for another
                                        // try.
                                        override fun onFail(e: Throwable, headers: Map<String, Any>?) {
                                            hideProgress()
                                            showAlert("Upload failed")
                                        }
                                    })
                            }
                        } ?: run {
                            // Signed URL call succeeded but the body had no usable URL.
                            showAlert("Unknown error")
                            hideProgress()
                        }
                    } else {
                        // Signed URL request came back with a non-2xx status.
                        showAlert("Unknown error")
                        hideProgress()
                    }
                }

                // Network failure before any reply; the message may read "null".
                override fun onFailure(call: Call<SignedUrlResponse>, t: Throwable) {
                    showAlert(t.message.toString())
                    hideProgress()
                }
            })
    }

    /**
     * ACTION_GET_CONTENT limited to image types; the pick returns to onActivityResult under
     * REQ_IMAGE_FROM_GALLERY.
     */
    private fun startGalleryIntent() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent, REQ_IMAGE_FROM_GALLERY)
    }

    /**
     * Prepares a fresh cache file and passes its content URI to the camera, which writes the full
     * image there instead of returning a thumbnail.
     */
    private fun startCameraIntent() {
        val rootDir = File(this@ActivityHGAYRegisterType.cacheDir.absolutePath + "/profile_images")
        // mkdir creates one level only, which is enough because cacheDir itself exists.
        if (!rootDir.exists()) rootDir.mkdir()
        // The millisecond timestamp keeps each capture in its own file, so an earlier photo is not
        // overwritten.
        selectedFile = File(rootDir.absolutePath + "/" + System.currentTimeMillis() + ".jpg")
        // The authority string must match a FileProvider declared in the manifest with a path
        // covering the cache directory, or getUriForFile throws.
        fileUri = FileProvider.getUriForFile(
            this,
            "com.prisanex.ayush.fileprovider",
            selectedFile!!
        )
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
        startActivityForResult(takePictureIntent, REQ_IMAGE_FROM_CAMERA)
    }


    /**
     * Both streams are closed by use even if the copy throws; opening the output file can throw
     * FileNotFoundException.
     */
    @Throws(FileNotFoundException::class)
    private fun copyStreamToFile(file: File, stream: InputStream) {
        stream.use {
            FileOutputStream(file).use { fileOutputStream -> stream.copyTo(fileOutputStream) }
        }
    }

    /**
     * Refills districts and districtNames in place; the spinner adapters hold districtNames
     * itself, so a sheet opened after the load sees the full list.
     */
    private fun loadDistricts() {
        // The 34 is passed to the view model unchanged.
        viewModel.loadDistricts(34) { response ->
            spinnerSelectionCount = 0
            districtNames.clear()
            districts.clear()
            districts.addAll(response)
            // name!! throws if any district comes back without a name.
            for (i in 0 ..< response.size)
                districtNames.add(response[i].name!!)
            // Inserted after the loop so the real names shift one place; for example, spinner
            // position 3 shows districts[2].
            districtNames.add(0, "Select District")
            // Hides the progress after the lists are rebuilt.
            hideProgress()
        }
        // The callback is empty; the value is read later through maxGender when the group sheet
        // opens.
        viewModel.loadMaxGenderValue{}
    }

    private fun observeLoadingStatus() {
        // Bound to the activity lifecycle, so updates stop after the activity is destroyed.
        viewModel.loaderStatus.observe(this) { status -> onLoadingStatusChanged(status) }
    }

    /**
     * Maps the view model's loading flag straight onto the shared progress indicator.
     */
    private fun onLoadingStatusChanged(status: LoaderStatus) {
        if (status.loading) showProgress()
        else hideProgress()
    }

    /**
     * Builds the dashboard list, wires each entry's click, and sets up the blinking help-line
     * card.
     */
    private fun setupListAdapters() {
        // Colours cycle by position; with four entries in cardColors, position 5 uses index 1 for
        // both the icon card and the arrow.
        val onBind = { view: View, model: DashItem, position: Int ->
            view.findViewById<TextView>(R.id.tvTitle).text = model.name
            loadImageRes(view.findViewById(R.id.ivIcon), this, model.icon)

            view.findViewById<View>(R.id.cardIcon).setShapeColor(getColor(
                    this,
                    cardColors[position % cardColors.size]
                )
            )

            view.findViewById<View>(R.id.cardContent).setShapeColor(getColor(
                    this,
                    R.color.md_white_1000
                )
            )

            view.findViewById<View>(R.id.ivGo).setBackgroundStyle(
                getColor(
                    this,
                    cardColors[position % cardColors.size]
                ),
                getColor(this, R.color.app_layout_background)
            )
        }

        // Each row is inflated from dash_main_list_item and filled by onBind above.
        dashMainAdapter = ClickableAdapter(R.layout.dash_main_list_item, onBind)
        // The position, not the model, picks the action, so the order of dashItems below must
        // match these branches.
        dashMainAdapter.setOnItemClick { position, view, model ->
            when (position) {
                // First entry: individual sign-up sheet.
                0 -> {
                    // A new sheet is built on every click, so no listener or observer carries over
                    // from an earlier sheet.
                    bottomSheet = BottomSheetDialog(
                        this@ActivityHGAYRegisterType,
                        R.style.DPCustomBottomSheetDialogTheme
                    )

                    bottomSheet?.apply {
                        setContentView(R.layout.bottomsheet_register_individual_hgay)
                        // Local findViewById shadows the dialog's own and asserts non-null, so an
                        // id missing from the layout throws at once.
                        fun <T : View> findViewById(id: Int): T = this@apply.findViewById<T>(id)!!

                        // Captures the sheet's context for the toasts and dialogs below.
                        val context: Context = context

                        // Option 0 opens the gallery and any other choice opens the camera; both
                        // finish in onActivityResult.
                        findViewById<Button>(R.id.indiBtnSelectFile).setOnClickListener {
                            val options =
                                arrayOf("Select a file from gallery", "Capture an image")
                            val builder = AlertDialog.Builder(context)
                            builder.setItems(options) { dialog, item ->
                                if (item == 0) {
                                    startGalleryIntent()
                                } else {
                                    startCameraIntent()
                                }
                                dialog.dismiss()
                            }
                            builder.show()
                        }

                        // The observer uses the activity as its lifecycle owner and is removed when
                        // this sheet is dismissed.
                        val statusObserver = Observer<Boolean> { status ->
                            if(status) {
                                // Green button plus preview once the viewer confirmed a photo.
                                findViewById<Button>(R.id.indiBtnSelectFile).setBackgroundColor(Color.GREEN)
                                findViewById<Button>(R.id.indiBtnSelectFile).setText("File Selected")

                                // yogaArtFile is set in the viewer callback just before the flag
                                // turns true, so the let block normally runs.
                                yogaArtFile?.let { file ->
                                    loadImageFile(
                                        findViewById(R.id.indiImage),
                                        this@ActivityHGAYRegisterType,
                                        file
                                    )
                                }
                            }
                            else{
                                // On false, for example the reset after a dashboard click, the
                                // button and preview go back to their empty state.
                                findViewById<Button>(R.id.indiBtnSelectFile).setBackgroundColor(getColor(this@ActivityHGAYRegisterType, R.color.grey_color))
                                findViewById<Button>(R.id.indiBtnSelectFile).setText("Select File")
                                loadImageRes(
                                    findViewById(R.id.indiImage),
                                    this@ActivityHGAYRegisterType,
                                    R.drawable.ic_image
                                )
                            }
                        }
                        // Registering while the activity is started makes LiveData deliver the
                        // current value at once, so the sheet starts in the matching state.
                        viewModel.participationStatus.observe(this@ActivityHGAYRegisterType, statusObserver)
                        setOnDismissListener { viewModel.participationStatus.removeObserver(statusObserver) }


                        // Backed by the shared districtNames list, so it shows only what
                        // loadDistricts has put there so far.
                        val arrayAdapterIndi = ArrayAdapter<String>(
                            context,
                            R.layout.simple_spinner_item,
                            districtNames
                        )
                        findViewById<Spinner>(R.id.indiDistrictSpinner).adapter = arrayAdapterIndi
                        findViewById<Spinner>(R.id.indiDistrictSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            // A Spinner also calls this for its first selection when laid out,
                            // normally position 0, which puts districtId back to null.
                            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                                    spinnerSelectionCount++
                                    if (spinnerSelectionCount >= 1) {
                                        // Example: position 2 gives districtName =
                                        // districtNames[2] and districtId = districts[1].id.
                                        if (position != 0) {
                                            districtName = districtNames[position]
                                            districtId = districts[position - 1].id.toString()
                                        }else{
                                            districtId = null
                                        }
                                    }
                            }

                            override fun onNothingSelected(parent: AdapterView<*>) {}
                        }

                        // Checks run in order and stop at the first failure with a toast:
                        // district, name, mobile present, length, leading digit, photo confirmed.
                        findViewById<TextView>(R.id.indiSubmit).setOnClickListener {
                            if (districtId == null || districtId!!.isEmpty()) {
                                Toast.makeText(context, "please select district.", Toast.LENGTH_SHORT)
                                    .show()
                                return@setOnClickListener
                            }
                            else if (findViewById<EditText>(R.id.indiedtName).text.toString()
                                    .isEmpty()
                            ) {
                                Toast.makeText(context, "please enter full name.", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            else if (findViewById<EditText>(R.id.indiedtMobileNo).text.toString().isEmpty()) {
                                Toast.makeText(context, "please enter mobile no.", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            else if (findViewById<EditText>(R.id.indiedtMobileNo).text.toString().trim().length != 10){
                                Toast.makeText(context, "please enter valid 10 digit mobile no.", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            else if (findViewById<EditText>(R.id.indiedtMobileNo).text.toString().trim().startsWith("1") || findViewById<EditText>(R.id.indiedtMobileNo).text.toString().trim().startsWith("2") || findViewById<EditText>(R.id.indiedtMobileNo).text.toString().trim().startsWith("3") || findViewById<EditText>(R.id.indiedtMobileNo).text.toString().trim().startsWith("4") || findViewById<EditText>(R.id.indiedtMobileNo).text.toString().trim().startsWith("5")) {
                                Toast.makeText(context, "please enter valid mobile no.", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            else if (viewModel.participationStatus.value != true) {
                                Toast.makeText(context, "please select file to upload.", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            else{
                                // The views themselves are passed, so the upload callbacks read
                                // their current text again when registering.
                                uploadIndividualImage(findViewById<EditText>(R.id.indiedtName), findViewById<EditText>(R.id.indiedtMobileNo), findViewById<RadioGroup>(R.id.indigenderRadio))
                            }
                        }

                        // Dismissing also removes the status observer through the dismiss
                        // listener.
                        findViewById<TextView>(R.id.indiCancel).setOnClickListener { view ->
                            dismiss()
                        }

                        // Shows the sheet after all listeners are attached.
                        show()
                    }
                }

                // Second entry: group sign-up sheet.
                1 -> {
                    bottomSheet = BottomSheetDialog(
                        this@ActivityHGAYRegisterType,
                        R.style.DPCustomBottomSheetDialogTheme
                    )

                    bottomSheet?.apply {
                        setContentView(R.layout.bottomsheet_register_group_hgay)
                        fun <T : View> findViewById(id: Int): T = this@apply.findViewById<T>(id)!!

                        val context: Context = context

                        // Falls back to 100 when the max gender value has not loaded; the same
                        // limit is shown for all three categories.
                        findViewById<TextView>(R.id.tvMaxGender).text = "${getString(R.string.max_gender_label)}:\n${viewModel.maxGender.value ?: 100} ${getString(R.string.str_male)}, ${viewModel.maxGender.value ?: 100} ${getString(R.string.str_female)}, ${viewModel.maxGender.value ?: 100} ${getString(R.string.stg_other)}"

                        val maleEditText = findViewById<EditText>(R.id.edtMale)
                        // The limit is read once, when the sheet opens; a value that arrives later
                        // does not reach watchers already attached.
                        maleEditText.addTextChangedListener(GenderLimitWatcher(maleEditText, viewModel.maxGender.value ?: 100))


                        val femaleEditText = findViewById<EditText>(R.id.edtFemale)
                        femaleEditText.addTextChangedListener(GenderLimitWatcher(femaleEditText, viewModel.maxGender.value ?: 100))

                        val otherEditText = findViewById<EditText>(R.id.edtOther)
                        otherEditText.addTextChangedListener(GenderLimitWatcher(otherEditText, viewModel.maxGender.value ?: 100))


                        // Same gallery-or-camera choice as the individual sheet.
                        findViewById<Button>(R.id.btnSelectFile).setOnClickListener {
                            val options =
                                arrayOf("Select a file from gallery", "Capture an image")
                            val builder = AlertDialog.Builder(context)
                            builder.setItems(options) { dialog, item ->
                                if (item == 0) {
                                    startGalleryIntent()
                                } else {
                                    startCameraIntent()
                                }
                                dialog.dismiss()
                            }
                            builder.show()
                        }

                        // Same behaviour as the individual observer, using the group layout's
                        // button and image ids.
                        val statusObserver = Observer<Boolean> { status ->
                            if(status) {
                                findViewById<Button>(R.id.btnSelectFile).setBackgroundColor(Color.GREEN)
                                findViewById<Button>(R.id.btnSelectFile).setText("File Selected")

                                yogaArtFile?.let { file ->
                                    loadImageFile(
                                        findViewById(R.id.image),
                                        this@ActivityHGAYRegisterType,
                                        file
                                    )
                                }
                            }
                            else{
                                findViewById<Button>(R.id.btnSelectFile).setBackgroundColor(getColor(this@ActivityHGAYRegisterType, R.color.grey_color))
                                findViewById<Button>(R.id.btnSelectFile).setText("Select File")
                                loadImageRes(
                                    findViewById(R.id.image),
                                    this@ActivityHGAYRegisterType,
                                    R.drawable.ic_image
                                )
                            }
                        }
                        // Tied to the activity and removed when this sheet is dismissed.
                        viewModel.participationStatus.observe(this@ActivityHGAYRegisterType, statusObserver)
                        setOnDismissListener { viewModel.participationStatus.removeObserver(statusObserver) }


                        // Shares districtNames with the individual spinner, so both show the same
                        // list and placeholder.
                        val arrayAdapter = ArrayAdapter(
                            context,
                            R.layout.simple_spinner_item,
                            districtNames
                        )
                        findViewById<Spinner>(R.id.districtSpinner).adapter = arrayAdapter
                        // Writes the same districtId and districtName fields as the individual
                        // spinner.
                        findViewById<Spinner>(R.id.districtSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                                    spinnerSelectionCount++
                                    if (spinnerSelectionCount >= 1) {
                                        // Position 0 is the placeholder; any other position maps
                                        // to districts[position - 1].
                                        if (position != 0) {
                                            districtName = districtNames[position]
                                            districtId = districts[position - 1].id.toString()
                                        } else {
                                            districtId = null
                                        }
                                    }
                            }
                            override fun onNothingSelected(parent: AdapterView<*>) {}
                        }
                        // Runs the same checks as the individual submit, then requires at least
                        // one numeric count.
                        findViewById<TextView>(R.id.submit).setOnClickListener {
                            if (districtId == null || districtId!!.isEmpty()) {
                                Toast.makeText(context, "please select district.", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            else if (findViewById<EditText>(R.id.edtName).text.toString().isEmpty()) {
                                Toast.makeText(context, "please enter full name.", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            else if (findViewById<EditText>(R.id.edtMobileNo).text.toString().isEmpty()) {
                                Toast.makeText(context, "please enter mobile no.", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            else if (findViewById<EditText>(R.id.edtMobileNo).text.toString().trim().length != 10){
                                Toast.makeText(context, "please enter valid 10 digit mobile no.", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            else if (findViewById<EditText>(R.id.edtMobileNo).text.toString().trim().startsWith("1") || findViewById<EditText>(R.id.edtMobileNo).text.toString().trim().startsWith("2") || findViewById<EditText>(R.id.edtMobileNo).text.toString().trim().startsWith("3") || findViewById<EditText>(R.id.edtMobileNo).text.toString().trim().startsWith("4") || findViewById<EditText>(R.id.edtMobileNo).text.toString().trim().startsWith("5")) {
                                Toast.makeText(context, "please enter valid mobile no.", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            else if (viewModel.participationStatus.value != true) {
                                Toast.makeText(context, "please select file to upload.", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            else {
                                // Kept as trimmed strings; uploadGroupImage passes them on
                                // unchanged.
                                val maleList = findViewById<EditText>(R.id.edtMale).text.toString().trim()
                                val femaleList = findViewById<EditText>(R.id.edtFemale).text.toString().trim()
                                val otherList = findViewById<EditText>(R.id.edtOther).text.toString().trim()

                                // toLongOrNull gives "12" numeric, while "", "1.5" and "abc" are
                                // not.
                                val isMaleNumeric = maleList.toLongOrNull() != null
                                val isFemaleNumeric = femaleList.toLongOrNull() != null
                                val isOtherNumeric = otherList.toLongOrNull() != null

                                // Rejects only when none of the three is numeric; for example male
                                // "5" with the others blank goes ahead, sending "" for female and
                                // other.
                                if (!isMaleNumeric && !isFemaleNumeric && !isOtherNumeric) {
                                    Toast.makeText(context, "please enter gender information.", Toast.LENGTH_SHORT).show()
                                    return@setOnClickListener
                                } else {

                                    // The name, organisation and mobile views go by reference, and
                                    // their text is read again after the upload.
                                    uploadGroupImage(
                                        findViewById<EditText>(R.id.edtName),
                                        findViewById<EditText>(R.id.edtOrgName),
                                        findViewById<EditText>(R.id.edtMobileNo),
                                        maleList,
                                        femaleList,
                                        otherList,
                                    )
                                }
                            }
                        }

                        // Dismissing here also triggers the observer removal.
                        findViewById<TextView>(R.id.cancel).setOnClickListener { view ->
                            dismiss()
                        }

                        // Shows the group sheet once it is wired.
                        show()
                    }
                }

                else -> {
                    // The third entry, and any other position, opens the registrations screen
                    // without a sheet.
                    startActivity(Intent(this, HGAYRegistrations::class.java))
                }
            }
            // Runs after every click; for a new sheet its observer gets false and shows the empty
            // state, and a photo from an earlier sheet must be confirmed again.
            viewModel.participationStatus.value = false
        }

        // Order matters: index 0 opens the individual sheet, 1 the group sheet, 2 the
        // registrations screen.
        val dashItems = listOf<DashItem>(
            DashItem(getString(R.string.participate_individually), R.drawable.ic_yoga, ""),
            DashItem(getString(R.string.group_individually), R.drawable.group_yoga, ""),
            DashItem(getString(R.string.cert_download_section), R.drawable.dp_ic_additional_information, ""),
        )

        // Items go to the adapter before the RecyclerView is attached.
        dashMainAdapter.addItems(dashItems)

        with(binding.recyclerView) {
            // Vertical list using the RecyclerView's own context.
            layoutManager = LinearLayoutManager(context)
            adapter = dashMainAdapter
        }

        // Starts a blinking animation on the help-line card so it stands out.
        findViewById<CardView>(R.id.cardSpecialistAvailability).startAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.blink_animation
            )
        )

        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission; a SecurityException is ignored silently.
        findViewById<CardView>(R.id.cardSpecialistAvailability).setOnClickListener {
            val uri = Uri.parse("tel:9000000000")
            val intent = Intent(Intent.ACTION_DIAL, uri)
            try {
                startActivity(intent)
            } catch (s: SecurityException) {
            }
        }
    }

    /**
     * Dispatches on the request code; a cancelled pick or capture fails the RESULT_OK check and
     * does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_IMAGE_FROM_GALLERY && resultCode == RESULT_OK) {
            try {
                // A missing intent or URI throws here, and the catch below turns that into a
                // toast.
                val uriImageData: Uri = data!!.getData()!!
                // A null MIME type also throws and lands in the same catch.
                val mimeType = contentResolver.getType(uriImageData)!!
                // Only image types are copied; anything else gets an unsupported-type toast.
                if (mimeType.startsWith("image/")) {

                    // Prepare file
                    val rootDir =
                        File(this@ActivityHGAYRegisterType.cacheDir.absolutePath + "/yoga_art_images")
                    // Creates the yoga_art_images folder in the cache the first time.
                    if (!rootDir.exists()) rootDir.mkdir()
                    // The gallery content URI may not be readable later, so its bytes are copied
                    // into a private cache file named by the millisecond time.
                    val pickedFile = File(rootDir.absolutePath + "/" + System.currentTimeMillis() + ".jpg")

                    // Copy uri data into file
                    val inputStream = contentResolver.openInputStream(uriImageData)
                    // A null stream from openInputStream throws here and is caught below.
                    copyStreamToFile(pickedFile, inputStream!!)
                    // The flag turns true and `yogaArtFile` points at the new copy only when the
                    // viewer's upload callback fires. Closing the viewer any other way changes
                    // neither.
                    PhotoViewerDialog(this, pickedFile.absolutePath, true, false, {
                        yogaArtFile = pickedFile
                        viewModel.participationStatus.value = true
                    })
                        .show()
                } else {
                    // Non-image content picked through a general file browser ends here.
                    Toast.makeText(this, "Unsupported file type.", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // Any failure while reading or copying the picked content shows this single
                // message.
                Toast.makeText(
                    this,
                    "Cannot get file, please try different file browser",
                    Toast.LENGTH_SHORT
                ).show()
            }

        } else if (requestCode == REQ_IMAGE_FROM_CAMERA && resultCode == RESULT_OK) {

            // The camera wrote to selectedFile through EXTRA_OUTPUT, so that file is shown for
            // confirmation, and only the viewer's upload callback adopts it.
            PhotoViewerDialog(this, selectedFile!!.absolutePath, true, false, {
                yogaArtFile = selectedFile
                viewModel.participationStatus.value = true
            }).show()
        }
    }

    /**
     * Order matters: binding must exist before setupListAdapters uses its RecyclerView, and
     * viewModel before the observer and loadDistricts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets the screen title.
        title = getString(R.string.hgay)

        // Inflates the shared activity_ayush_kavach layout; recyclerView below is an alias for its
        // rvAyushKavach list.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ayush_kavach)

        // Initialize components//
        viewModel = ViewModelProvider(this).get(HgayViewModel::class.java)

        setupListAdapters()

        // Initialize listeners //
        observeLoadingStatus()

        // Started last, so the loader observer is already registered when the request begins.
        loadDistricts()
    }

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    companion object {
        const val REQ_IMAGE_FROM_GALLERY = 4344
        const val REQ_IMAGE_FROM_CAMERA = 4343
    }
}

/**
 * Short alias used for the max gender limit in the group sheet.
 */
private val HgayViewModel.maxGender get() = maxGenderValue
/**
 * Alias so the adapter setup can refer to the layout's list by a neutral name.
 */
private val CardRecyclerBinding.recyclerView get() = rvAyushKavach
