/*
 * Lets the user register a school/college visit or a group entry, each with an image. A three-item
 * list opens a bottom-sheet form for item 0 or item 1. Districts load once in onCreate and fill
 * the district lists that both forms read. An image becomes usable only after it is picked or
 * captured and then confirmed in a preview, which sets yogaArtFile and the view model's upload
 * flag. Submitting a valid form first gets a signed URL, then compresses and uploads the image,
 * then sends the registration. The upload flag both switches the form's file button and gates
 * submission.
 */
package com.prisanex.ayush.views.hdhg

import app.ui2.cardColors
import app.ui2.getColor
import app.ui2.loadImageFile
import app.ui2.loadImageRes
import app.ui2.setBackgroundStyle
import app.ui2.setShapeColor
import app.ui2.showAlert
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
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
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prisanex.ayush.R
import com.prisanex.ayush.network.BaseCallbackObserver
import com.prisanex.ayush.network.WebService
import com.prisanex.ayush.network.response.SignedUrlResponse
import com.prisanex.ayush.network.response.yogadaychallenge.DistrictList
import app.dashboard.ClickableAdapter
import app.dashboard.DashItem
import app.databinding.CardRecyclerBinding as ActivityAyushKavachBinding
import id.zelory.compressor.Compressor
import com.prisanex.ayush.views.hgay.GenderLimitWatcher as MaxValueInputWatcher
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
import app.photoviewer.PhotoViewerDialog
import registration.RegistrationViewModel as HDHGViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One activity holds all state for both forms. Only one bottom sheet is tracked at a time, and the
 * district, image and camera fields are shared between the two forms.
 */
class ActivityHDHGRegisterType : MainActivity() {

    /**
     * Supplies the district list, the per-gender limit, the upload-selected flag, the loader
     * status and both registration calls.
     */
    private lateinit var viewModel: HDHGViewModel
    private lateinit var binding: ActivityAyushKavachBinding

    /**
     * Adapter for the three dashboard rows. It is created and filled in setupDashList.
     */
    private lateinit var dashMainAdapter: ClickableAdapter<DashItem>
    /**
     * Holds the most recently opened sheet so the registration callback can dismiss it. Each tap
     * on a form item replaces it with a new dialog.
     */
    private var bottomSheet: BottomSheetDialog? = null

    /**
     * Kept in step with districtNames, offset by one: spinner position p maps to districts[p - 1].
     * For example, position 3 maps to districts[2].
     */
    private var districts = ArrayList<DistrictList>()
    /**
     * Spinner labels. Index 0 is always the "Select District" placeholder that loadDistricts
     * inserts.
     */
    private var districtNames = ArrayList<String>()

    /**
     * Counts spinner selection events. It is reset to 0 each time districts reload.
     */
    var selectionCount = 0
    /**
     * Numeric id of the chosen district as text, or null when the placeholder is chosen. Both
     * submit paths require it to be non-null and non-empty, and later pass it to Integer.parseInt.
     */
    private var districtId: String? = null

    /**
     * Content URI that the camera app writes the captured photo into.
     */
    private var cameraImageUri: Uri? = null
    /**
     * The confirmed image that uploadImageAndRegister compresses and uploads. It is set only from
     * the preview-dialog callbacks in onActivityResult.
     */
    private var yogaArtFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = getString(R.string.hdhg_ayurved)
        // Inflates the layout through data binding. The dashboard RecyclerView is reached through
        // the dashMainList extension at the bottom of the file.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ayush_kavach)
        viewModel = ViewModelProvider(this).get(HDHGViewModel::class.java)
        // Restores the pending camera file path after recreation. This lets a TAKE_PHOTO result
        // still find the file the camera wrote to. The key must match the one in
        // onSaveInstanceState.
        selectedCameraFile = savedInstanceState?.getString("selected_camera_file")?.let { File(it) }

        // The list and its click handlers are set up before districts load, so a form opened early
        // shows only the labels present at that moment.
        setupDashList()
        observeLoaderStatus()
        loadDistricts()


    }

    /**
     * Saves the camera target path, because the activity can be destroyed while the camera app is
     * in front.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("selected_camera_file", selectedCameraFile?.absolutePath)
    }

    /**
     * Builds the dashboard rows and their click behaviour. It also wires the blinking call card.
     */
    private fun setupDashList() {

        // Binder for each row: title, icon and colours chosen by the row's position.
        dashMainAdapter = ClickableAdapter<DashItem>(
            R.layout.dash_main_list_item
        ) { view, item, position ->
            view.findViewById<TextView>(R.id.tvTitle).text = item.name
            loadImageRes(view.findViewById<ImageView>(R.id.ivIcon), this, item.icon)
            // Colors cycle through cardColors by position. With two colors, items 0, 1 and 2 get
            // colors 0, 1 and 0.
            view.findViewById<FrameLayout>(R.id.cardIcon)
                .setShapeColor(getColor(this, cardColors[position % cardColors.size]))
            // The content area is always white. Only the icon and arrow colours vary by position.
            view.findViewById<FrameLayout>(R.id.cardContent)
                .setShapeColor(getColor(this, R.color.md_white_1000))
            // The arrow gets the position's card colour on the app background colour, with the
            // same index as the icon above.
            view.findViewById<ImageView>(R.id.ivGo).setBackgroundStyle(
                getColor(this, cardColors[position % cardColors.size]),
                getColor(this, R.color.app_layout_background)
            )
        }
        // Position 0 opens the school/college form and position 1 opens the group form. Any other
        // position opens nothing.
        dashMainAdapter.setOnItemClick { position, view, model ->
            when (position) {
                0 -> {
                    // A fresh dialog is built on every tap, so each form starts with empty fields.
                    bottomSheet = BottomSheetDialog(this, R.style.DPCustomBottomSheetDialogTheme)
                    bottomSheet?.apply {
                        setContentView(R.layout.bottomsheet_hdhg_school_college)
                        // The same limit is shown for all three genders. It falls back to 100 when
                        // the view model has no value yet.
                        findViewById<TextView>(R.id.sc_txtMaxGender)!!.text =
                            "${getString(R.string.max_gender_label)}:\n" +
                                    "${viewModel.maxGenderCount().value ?: 100} ${getString(R.string.str_male)}, " +
                                    "${viewModel.maxGenderCount().value ?: 100} ${getString(R.string.str_female)}, " +
                                    "${viewModel.maxGenderCount().value ?: 100} ${getString(R.string.stg_other)}"
                        // Each count field gets its own watcher, bound to that field and the same
                        // limit.
                        findViewById<EditText>(R.id.sc_edtMale)!!.addTextChangedListener(
                            MaxValueInputWatcher(findViewById<EditText>(R.id.sc_edtMale)!!, viewModel.maxGenderCount().value ?: 100)
                        )
                        findViewById<EditText>(R.id.sc_edtFemale)!!.addTextChangedListener(
                            MaxValueInputWatcher(findViewById<EditText>(R.id.sc_edtFemale)!!, viewModel.maxGenderCount().value ?: 100)
                        )
                        findViewById<EditText>(R.id.sc_edtOther)!!.addTextChangedListener(
                            MaxValueInputWatcher(findViewById<EditText>(R.id.sc_edtOther)!!, viewModel.maxGenderCount().value ?: 100)
                        )
                        // The sheet's context, used to build the gallery/camera chooser dialog.
                        val sheetContext = context
                        // Shared by the date listener and both pickers. It remembers the last
                        // picked date, so reopening the date picker starts there. The time picker
                        // opens at the current time because only date fields are ever set.
                        val cal = Calendar.getInstance()
                        // The picker's month is zero-based, as is Calendar.MONTH, so it is stored
                        // unchanged. The yyyy-MM-dd pattern then prints it one-based. Locale.US
                        // keeps the digits ASCII.
                        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                            cal.set(Calendar.YEAR, year)
                            cal.set(Calendar.MONTH, month)
                            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            findViewById<TextView>(R.id.sc_tvDate)!!.text = format.format(cal.time)
                        }
                        findViewById<TextView>(R.id.sc_tvDate)!!.setOnClickListener {
                            val dialog = DatePickerDialog(
                                this@ActivityHDHGRegisterType, android.R.style.Theme_Holo_Light_Dialog,
                                dateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                                cal.get(Calendar.DAY_OF_MONTH)
                            )
                            // Dates after now cannot be picked.
                            dialog.datePicker.maxDate = System.currentTimeMillis()
                            // ColorDrawable(0) is fully transparent, so only the Holo dialog
                            // content is drawn.
                            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                            dialog.show()
                        }
                        // %02d zero-pads both parts. Hour 9 and minute 5 become "09:05".
                        val timePickerListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                            findViewById<TextView>(R.id.sc_tvTime)!!.text = String.format("%02d:%02d", hourOfDay, minute)
                        }
                        findViewById<TextView>(R.id.sc_tvTime)!!.setOnClickListener {
                            val dialog = TimePickerDialog(
                                this@ActivityHDHGRegisterType, android.R.style.Theme_Holo_Light_Dialog,
                                timePickerListener, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true
                            )
                            dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                            dialog.show()
                        }
                        // Index 0 of the chooser opens the gallery. Any other index launches the
                        // camera.
                        findViewById<Button>(R.id.sc_btnSelectFile)!!.setOnClickListener {
                            val items = arrayOf("Select a file from gallery", "Capture an image")
                            val imageChoiceDialog = AlertDialog.Builder(sheetContext)
                            imageChoiceDialog.setItems(items) { dialogInterface, which ->
                                when (which) {
                                    0 -> startGalleryIntent()
                                    else -> startCameraIntent()
                                }
                                dialogInterface.dismiss()
                            }
                            imageChoiceDialog.show()
                        }
                        // The observer is bound to the activity's lifecycle, not the sheet's. It
                        // is removed when this sheet is dismissed.
                        val fileObserver = Observer<Boolean> { isSelected ->
                            if (isSelected) {
                                // Marks the button as done and previews the confirmed image. If
                                // yogaArtFile is still null, the preview is left unchanged.
                                findViewById<Button>(R.id.sc_btnSelectFile)!!.setBackgroundColor(Color.GREEN)
                                findViewById<Button>(R.id.sc_btnSelectFile)!!.text = "File Selected"
                                yogaArtFile?.let {
                                    loadImageFile(findViewById<ImageView>(R.id.sc_Image)!!, this@ActivityHDHGRegisterType, it)
                                }
                            } else {
                                // The reset state: grey button, "Select File" text and the
                                // placeholder icon.
                                findViewById<Button>(R.id.sc_btnSelectFile)!!.setBackgroundColor(
                                    getColor(this@ActivityHDHGRegisterType, R.color.grey_color)
                                )
                                findViewById<Button>(R.id.sc_btnSelectFile)!!.text = "Select File"
                                loadImageRes(findViewById<ImageView>(R.id.sc_Image)!!, this@ActivityHDHGRegisterType, R.drawable.ic_image)
                            }
                        }
                        viewModel.uploadImageFile().observe(this@ActivityHDHGRegisterType, fileObserver)
                        setOnDismissListener { viewModel.uploadImageFile().removeObserver(fileObserver) }
                        // Backed by districtNames itself, so the placeholder sits at position 0.
                        val adapter = ArrayAdapter(context, R.layout.simple_spinner_item, districtNames)
                        findViewById<Spinner>(R.id.sc_spDistrict)!!.adapter = adapter
                        findViewById<Spinner>(R.id.sc_spDistrict)!!.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                                    selectionCount++
                                    if (selectionCount >= 1) {
                                        // Position 0 is the placeholder and clears the district.
                                        // Any other position is shifted by one into districts.
                                        districtId = if (position == 0) {
                                            null
                                        } else {
                                            districts.get(position - 1).id.toString()
                                        }
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>) {

                                }
                            }
                        // Checks run top to bottom, and only the first failing one shows a toast.
                        // The mobile number is trimmed for the length and prefix checks, but the
                        // emptiness check reads the raw text.
                        findViewById<TextView>(R.id.sc_btnAdd)!!.setOnClickListener {
                            val mobileNo = findViewById<EditText>(R.id.sc_edtMobileNo)!!.text.toString().trim()
                            val dateText = findViewById<TextView>(R.id.sc_tvDate)!!.text.toString()
                            val timeText = findViewById<TextView>(R.id.sc_tvTime)!!.text.toString()
                            when {
                                districtId == null || districtId!!.isEmpty() ->
                                    Toast.makeText(context, "please select district.", Toast.LENGTH_SHORT).show()
                                findViewById<EditText>(R.id.sc_edtName)!!.text.toString().isEmpty() ->
                                    Toast.makeText(context, "please enter doctor name.", Toast.LENGTH_SHORT).show()
                                findViewById<EditText>(R.id.sc_edtMobileNo)!!.text.toString().isEmpty() ->
                                    Toast.makeText(context, "please enter mobile no.", Toast.LENGTH_SHORT).show()
                                findViewById<EditText>(R.id.sc_edtSchoolName)!!.text.toString().isEmpty() ->
                                    Toast.makeText(context, "please enter school/college name", Toast.LENGTH_SHORT).show()
                                // The date counts as unset while the text is empty or still reads
                                // the literal "Select Date".
                                dateText == "Select Date" || dateText.isEmpty() ->
                                    Toast.makeText(context, "please select visit date", Toast.LENGTH_SHORT).show()
                                timeText == "Select Time" || timeText.isEmpty() ->
                                    Toast.makeText(context, "please select visit time", Toast.LENGTH_SHORT).show()
                                // Exactly 10 characters after trimming. Only length is checked
                                // here, not that every character is a digit.
                                mobileNo.length != 10 ->
                                    Toast.makeText(context, "please enter valid 10 digit mobile no.", Toast.LENGTH_SHORT).show()
                                // Rejects numbers whose first digit is 1 to 5. A 10-character
                                // number starting with 0 or 6 to 9 passes.
                                mobileNo.startsWith("1") || mobileNo.startsWith("2") || mobileNo.startsWith("3")
                                        || mobileNo.startsWith("4") || mobileNo.startsWith("5") ->
                                    Toast.makeText(context, "please enter valid mobile no.", Toast.LENGTH_SHORT).show()
                                // Passes only when the flag is exactly true. Null or false both
                                // fail.
                                viewModel.uploadImageFile().value != true ->
                                    Toast.makeText(context, "please select file to upload.", Toast.LENGTH_SHORT).show()
                                // Fails only when none of the three counts parses as an integer. A
                                // male count of "12" with the other two blank passes.
                                findViewById<EditText>(R.id.sc_edtMale)!!.text.toString().trim().toIntOrNull() == null
                                        && findViewById<EditText>(R.id.sc_edtFemale)!!.text.toString().trim().toIntOrNull() == null
                                        && findViewById<EditText>(R.id.sc_edtOther)!!.text.toString().trim().toIntOrNull() == null ->
                                    Toast.makeText(context, "please enter gender information.", Toast.LENGTH_SHORT).show()
                                else -> {
                                    // Valid input: upload the image, then register the visit with it.
                                    // The form has no institute-type input; the school/college name field covers both.
                                    val instituteType = ""
                                    // Counts are sent as the trimmed strings, so a blank field is
                                    // sent as "".
                                    val maleCount = findViewById<EditText>(R.id.sc_edtMale)!!.text.toString().trim()
                                    val femaleCount = findViewById<EditText>(R.id.sc_edtFemale)!!.text.toString().trim()
                                    val otherCount = findViewById<EditText>(R.id.sc_edtOther)!!.text.toString().trim()
                                    val doctorName = findViewById<EditText>(R.id.sc_edtName)!!.text.toString().trim()
                                    val schoolName = findViewById<EditText>(R.id.sc_edtSchoolName)!!.text.toString().trim()
                                    // Passing the lambda makes uploadImageAndRegister call
                                    // addSchoolCollegeRegistration instead of addRegistration. The
                                    // date and time are joined with one space, for example "<date>
                                    // 09:05".
                                    uploadImageAndRegister(findViewById<EditText>(R.id.sc_edtName)!!, findViewById<EditText>(R.id.sc_edtSchoolName)!!,
                                        findViewById<EditText>(R.id.sc_edtMobileNo)!!, maleCount, femaleCount, otherCount) { imageUrl ->
                                        viewModel.addSchoolCollegeRegistration(Integer.parseInt(districtId!!), doctorName, mobileNo, imageUrl, schoolName,
                                            instituteType, maleCount, femaleCount, otherCount, "$dateText $timeText") { isSuccess: Boolean, errorMessage: String? ->
                                            bottomSheet?.dismiss()
                                            // Shows the same success message as the group form.
                                            if (isSuccess) showAlert(getString(R.string.added_success_group_yoga))
                                            else showAlert(errorMessage ?: getString(R.string.added_error))
                                        }
                                    }
                                }
                            }
                        }
                        // Dismissing the sheet also runs its dismiss listener, which removes the
                        // file observer.
                        findViewById<TextView>(R.id.sc_btnCancel)!!.setOnClickListener {
                            dismiss()
                        }
                        show()
                    }
                }
                // The group form follows the same flow as the school/college form. It has no date
                // or time fields and no register callback, so uploadImageAndRegister falls through
                // to addRegistration.
                1 -> {
                    bottomSheet = BottomSheetDialog(this, R.style.DPCustomBottomSheetDialogTheme)
                    bottomSheet?.apply {
                        setContentView(R.layout.bottomsheet_register_group_yoga_day)
                        findViewById<TextView>(R.id.tvMaxGender)!!.text =
                            "${getString(R.string.max_gender_label)}:\n" +
                                    "${viewModel.maxGenderCount().value ?: 100} ${getString(R.string.str_male)}, " +
                                    "${viewModel.maxGenderCount().value ?: 100} ${getString(R.string.str_female)}, " +
                                    "${viewModel.maxGenderCount().value ?: 100} ${getString(R.string.stg_other)}"
                        findViewById<EditText>(R.id.edtMale)!!.addTextChangedListener(
                            MaxValueInputWatcher(findViewById<EditText>(R.id.edtMale)!!, viewModel.maxGenderCount().value ?: 100)
                        )
                        findViewById<EditText>(R.id.edtFemale)!!.addTextChangedListener(
                            MaxValueInputWatcher(findViewById<EditText>(R.id.edtFemale)!!, viewModel.maxGenderCount().value ?: 100)
                        )
                        findViewById<EditText>(R.id.edtOther)!!.addTextChangedListener(
                            MaxValueInputWatcher(findViewById<EditText>(R.id.edtOther)!!, viewModel.maxGenderCount().value ?: 100)
                        )
                        val sheetContext = context
                        findViewById<Button>(R.id.btnSelectFile)!!.setOnClickListener {
                            val items = arrayOf("Select a file from gallery", "Capture an image")
                            val imageChoiceDialog = AlertDialog.Builder(sheetContext)
                            imageChoiceDialog.setItems(items) { dialogInterface, which ->
                                when (which) {
                                    0 -> startGalleryIntent()
                                    else -> startCameraIntent()
                                }
                                dialogInterface.dismiss()
                            }
                            imageChoiceDialog.show()
                        }
                        // Same behaviour as the school/college observer, applied to this layout's
                        // button and image.
                        val fileObserver = Observer<Boolean> { isSelected ->
                            if (isSelected) {
                                findViewById<Button>(R.id.btnSelectFile)!!.setBackgroundColor(Color.GREEN)
                                findViewById<Button>(R.id.btnSelectFile)!!.text = "File Selected"
                                yogaArtFile?.let {
                                    loadImageFile(findViewById<ImageView>(R.id.image)!!, this@ActivityHDHGRegisterType, it)
                                }
                            } else {
                                findViewById<Button>(R.id.btnSelectFile)!!.setBackgroundColor(
                                    getColor(this@ActivityHDHGRegisterType, R.color.grey_color)
                                )
                                findViewById<Button>(R.id.btnSelectFile)!!.text = "Select File"
                                loadImageRes(findViewById<ImageView>(R.id.image)!!, this@ActivityHDHGRegisterType, R.drawable.ic_image)
                            }
                        }
                        // Bound to the activity's lifecycle. It is removed by the dismiss listener
                        // on the next line.
                        viewModel.uploadImageFile().observe(this@ActivityHDHGRegisterType, fileObserver)
                        setOnDismissListener { viewModel.uploadImageFile().removeObserver(fileObserver) }
                        val adapter = ArrayAdapter(context, R.layout.simple_spinner_item, districtNames)
                        findViewById<Spinner>(R.id.spinnerDistrict)!!.adapter = adapter
                        findViewById<Spinner>(R.id.spinnerDistrict)!!.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                                    selectionCount++
                                    if (selectionCount >= 1) {
                                        // Same placeholder-offset mapping as the school/college
                                        // form, writing the same shared districtId.
                                        districtId = if (position == 0) {
                                            null
                                        } else {
                                            districts.get(position - 1).id.toString()
                                        }
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>) {

                                }
                            }
                        // Counts are read once, before the checks. Here the gender check is the
                        // last condition that can start the upload, rather than a failure branch.
                        findViewById<TextView>(R.id.tvSubmit)!!.setOnClickListener {
                            val mobileNo = findViewById<EditText>(R.id.edtMobileNo)!!.text.toString().trim()
                            val maleCount = findViewById<EditText>(R.id.edtMale)!!.text.toString().trim()
                            val femaleCount = findViewById<EditText>(R.id.edtFemale)!!.text.toString().trim()
                            val otherCount = findViewById<EditText>(R.id.edtOther)!!.text.toString().trim()
                            when {
                                districtId == null || districtId!!.isEmpty() ->
                                    Toast.makeText(context, "please select district.", Toast.LENGTH_SHORT).show()
                                findViewById<EditText>(R.id.edtName)!!.text.toString().isEmpty() ->
                                    Toast.makeText(context, "please enter full name.", Toast.LENGTH_SHORT).show()
                                findViewById<EditText>(R.id.edtMobileNo)!!.text.toString().isEmpty() ->
                                    Toast.makeText(context, "please enter mobile no.", Toast.LENGTH_SHORT).show()
                                mobileNo.length != 10 ->
                                    Toast.makeText(context, "please enter valid 10 digit mobile no.", Toast.LENGTH_SHORT).show()
                                mobileNo.startsWith("1") || mobileNo.startsWith("2") || mobileNo.startsWith("3")
                                        || mobileNo.startsWith("4") || mobileNo.startsWith("5") ->
                                    Toast.makeText(context, "please enter valid mobile no.", Toast.LENGTH_SHORT).show()
                                viewModel.uploadImageFile().value != true ->
                                    Toast.makeText(context, "please select file to upload.", Toast.LENGTH_SHORT).show()
                                // The upload starts when at least one count parses as an integer.
                                // Otherwise the else branch asks for gender information.
                                maleCount.toIntOrNull() != null || femaleCount.toIntOrNull() != null
                                        || otherCount.toIntOrNull() != null ->
                                    uploadImageAndRegister(
                                        findViewById<EditText>(R.id.edtName)!!,
                                        findViewById<EditText>(R.id.edtOrgName)!!,
                                        findViewById<EditText>(R.id.edtMobileNo)!!,
                                        maleCount,
                                        femaleCount,
                                        otherCount
                                    )
                                else ->
                                    Toast.makeText(context, "please enter gender information.", Toast.LENGTH_SHORT).show()
                            }
                        }
                        findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener {
                            dismiss()
                        }
                        show()
                    }
                }
            }
            // Runs after every row tap, including position 2. Because the sheet's observer is
            // already registered, a newly opened form is set to its "Select File" state.
            // yogaArtFile is not cleared, but the false flag blocks submission until a new image
            // is confirmed.
            viewModel.uploadImageFile().value = false
        }


        // The adapter is attached only when the RecyclerView has a context.
        binding.dashMainList.run {
            if(context!=null){
                layoutManager = LinearLayoutManager(context)
                adapter = dashMainAdapter

            }}

        // All three items point at this same activity class. Taps go through the position switch
        // above, so the third item opens no form.
        dashMainAdapter.addItems(arrayListOf(
            DashItem(getString(R.string.hdhg_school_college), R.drawable.ic_school,"",ActivityHDHGRegisterType::class.java),
            DashItem(getString(R.string.hdhg_gram_panchaayat), R.drawable.dp_ic_leadership, "",ActivityHDHGRegisterType::class.java),
            DashItem(getString(R.string.your_registration), R.drawable.dp_ic_additional_information, "",ActivityHDHGRegisterType::class.java)
            ))

        // Keeps the call card blinking to draw attention.
        findViewById<CardView>(R.id.cardSpecialistAvailability).startAnimation(
            AnimationUtils.loadAnimation(this, R.anim.blink_animation))
        //Set onlcick on layout for calling the number
        findViewById<CardView>(R.id.cardSpecialistAvailability).setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in. A SecurityException is
            // swallowed and the tap does nothing.
            try {
                // Mobile Number
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "5550100100")))
            }
            catch (e: SecurityException) {
            }        }

    }

    /**
     * Fetches districts for the fixed argument 34 and rebuilds both lists in place.
     */
    private fun loadDistricts() {
        viewModel.getDistricts(34) { list ->

            selectionCount = 0
            // Both lists are cleared and refilled together, so the one-slot offset between them
            // holds after every reload.
            districtNames.clear()
            districts.clear()
            districts.addAll(list)
            // An empty result gives an empty range, leaving only the placeholder. Every district
            // must have a non-null name, or the !! throws.
            for (i in 0..list.size - 1) {
                districtNames.add(list[i].name!!)

            }

            // The placeholder is inserted after the names, which shifts every name up by one
            // position.
            districtNames.add(0, "Select District")

            hideProgress()
        }
        // Requests teams with a callback that ignores the result.
        viewModel.getTeams {

        }
    }

    /**
     * Shows or hides the progress indicator to follow the view model's loading state.
     */
    private fun observeLoaderStatus() {
        viewModel.loaderStatus().observe(this) { loaderStatus ->
            if (loaderStatus.loading) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }


    /**
     * Uploads yogaArtFile and then registers. It makes three calls in turn: get a signed URL,
     * compress and upload the file, then either call register with the object path or call
     * addRegistration. It needs districtId and yogaArtFile to be non-null, which both forms'
     * checks ensure before calling it.
     */
    private fun uploadImageAndRegister(
        nameEdit: EditText,
        orgNameEdit: EditText,
        mobileEdit: EditText,
        maleCount: String,
        femaleCount: String,
        otherCount: String,
        register: ((imageUrl: String) -> Unit)? = null
    ) {
        // Failure paths below hide the progress indicator. The success path leaves it to the
        // loader status and the registration callback.
        showProgress()
        // The object path is made unique per call by the current milliseconds. The same string is
        // used to ask for the signed URL and is sent as imageUrl in the registration.
        val imageUrl = "yoga_2022/${System.currentTimeMillis()}.jpg"
        networkClient.getSignedUrl(imageUrl).enqueue(
            object :
                Callback<SignedUrlResponse> {
                override fun onFailure(call: Call<SignedUrlResponse>, t: Throwable) {
                    showAlert(t.message.toString())
                    hideProgress()
                }

                override fun onResponse(
                    call: Call<SignedUrlResponse>,

                    response: Response<SignedUrlResponse>
                ) {
                    // An HTTP error and a missing URL in a successful body both end in "Unknown
                    // error".
                    if (response.isSuccessful) {

                        val uploadUrl: String? =
                            response.body()?.data?.url


                        // Inside apply, this is the signed URL, so this@apply is the upload
                        // target.
                        uploadUrl?.apply {
                            // Tied to the activity's lifecycle. It is cancelled if the activity is
                            // destroyed before the upload finishes.
                            lifecycleScope.launch {
                                // Compressor writes a compressed copy on the IO dispatcher and
                                // returns it. The original yogaArtFile is left in place.
                                val file: File = Compressor.compress(
                                    this@ActivityHDHGRegisterType, yogaArtFile!!, Dispatchers.IO)
                                val requestFile: RequestBody = RequestBody.create(MediaType.parse("image/*"),
                                    withContext(Dispatchers.IO) { file.readBytes() })
                                // The request runs on an IO thread and its result is delivered on
                                // the main thread, where UI calls are allowed.
                                WebService.create().uploadS3(this@apply, requestFile)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : BaseCallbackObserver<Response<Void>>() {


                                        // With a register callback, that callback alone continues
                                        // the flow. Without one, addRegistration receives the
                                        // mobile number last, unlike the school/college call.
                                        override fun onPass(response: Response<Void>) {
                                            if (register != null) return register(imageUrl)
                                            viewModel.addRegistration(

                                                Integer.parseInt(districtId!!),
                                                nameEdit.text.toString().trim(),
                                                imageUrl,
                                                orgNameEdit.text.toString().trim(),
                                                maleCount,
                                                femaleCount,
                                                otherCount,
                                                mobileEdit.text.toString().trim(),
                                                { isSuccess: Boolean, errorMessage: String? ->
                                                    bottomSheet?.dismiss()
                                                    if (isSuccess) {
                                                        showAlert(getString(R.string.added_success_group_yoga))
                                                    } else {
                                                        showAlert(
                                                            errorMessage
                                                                ?: getString(R.string.added_error)
                                                        )
                                                    }
                                                })

                                        }

                                        // A failed upload shows one fixed message, whatever the
                                        // error, and sends no registration.
                                        override fun onFail(e: Throwable, errorMap: Map<String, Any?>?) {
                                            hideProgress()
                                            showAlert("Upload failed")

                                        }
                                    })
                            }

                        } ?: also {
                            // Reached when the response succeeded but carried no URL.
                            showAlert("Unknown error")
                            hideProgress()
                        }

                    } else {
                        showAlert("Unknown error")
                        hideProgress()
                    }

                }
            }
        )
    }


    /**
     * Request codes that onActivityResult uses to tell a gallery result from a camera result.
     */
    private val PICK_IMAGE = 4344
    private val TAKE_PHOTO = 4343

    private fun startGalleryIntent() {
        val galleryIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
        }
        startActivityForResult(galleryIntent, PICK_IMAGE)
    }


    /**
     * Target file for the next camera capture. It is set before launch and saved across
     * recreation.
     */
    private var selectedCameraFile: File? = null

    /**
     * Creates a unique file under cache/profile_images and hands the camera a FileProvider URI for
     * it. FileProvider throws IllegalArgumentException if the file lies outside the paths
     * configured for this authority.
     */
    private fun startCameraIntent() {

        val cameraCacheDir: File = File(cacheDir.absolutePath + "/profile_images")
        if (!cameraCacheDir.exists()) {
            // mkdir creates only the last level, which is enough because cacheDir already exists.
            cameraCacheDir.mkdir()
        }
        selectedCameraFile = File(
            "${cameraCacheDir.absolutePath}/${System.currentTimeMillis()}.jpg"
        )

        cameraImageUri = FileProvider.getUriForFile(
            this, "com.prisanex.ayush.fileprovider", selectedCameraFile!!
        )

        // With EXTRA_OUTPUT set, the photo goes to that URI and not into the result intent. The
        // TAKE_PHOTO branch therefore reads selectedCameraFile.
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        }, TAKE_PHOTO)


    }

    /**
     * Cancelled results and unknown request codes fall through both branches and do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            requestCode == PICK_IMAGE && resultCode == RESULT_OK -> {
                try {
                    // A missing intent, URI or MIME type throws through !!. The catch below turns
                    // that into the "Cannot get file" toast.
                    val mimeType = contentResolver.getType(data!!.data!!)!!
                    if (mimeType.contains("image/")) {

                        val selectedFileUri = data.data

                        // Copies the picked content into a cache file, because the upload
                        // compresses a File, not a content URI.
                        val yogaArtDir: File = File(cacheDir.absolutePath + "/yoga_art_images")
                        if (!yogaArtDir.exists()) {
                            yogaArtDir.mkdir()
                        }
                        val pickedFile = File(
                            "${yogaArtDir.absolutePath}/${System.currentTimeMillis()}.jpg"
                        )
                        // The copy happens before the preview, so a rejected preview leaves an
                        // unused file in the cache.
                        copyStreamToFile(pickedFile, contentResolver.openInputStream(selectedFileUri!!)!!)
                        // The upload flag is set and yogaArtFile replaced only from this callback,
                        // so copying a file alone does not mark an image as selected.
                        PhotoViewerDialog(this@ActivityHDHGRegisterType, pickedFile.absolutePath, true, false) {
                            yogaArtFile = pickedFile
                            viewModel.uploadImageFile().value = true
                        }.show()

                    } else {
                        Toast.makeText(this, "Unsupported file type.", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    // Also covers an input stream that cannot be opened and failures while
                    // copying.
                    Toast.makeText(this, "Cannot get file, please try different file browser", Toast.LENGTH_SHORT).show()
                }
            }
            // On RESULT_OK the camera has written to selectedCameraFile. The preview then decides
            // whether it becomes yogaArtFile.
            requestCode == TAKE_PHOTO && resultCode == RESULT_OK -> {
                PhotoViewerDialog(this@ActivityHDHGRegisterType, selectedCameraFile!!.absolutePath, true, false) {
                    yogaArtFile = selectedCameraFile
                    viewModel.uploadImageFile().value = true
                }.show()

            }
        }
    }

    /**
     * Copies the stream into outputFile, replacing any existing contents. use closes both streams
     * even if the copy throws. FileOutputStream raises FileNotFoundException when the file cannot
     * be opened.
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

/**
 * Exposes the binding's rvAyushKavach RecyclerView under the name setupDashList uses.
 */
private val ActivityAyushKavachBinding.dashMainList get() = rvAyushKavach
