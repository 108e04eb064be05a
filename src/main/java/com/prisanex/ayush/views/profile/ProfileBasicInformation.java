/*
 * Runs a profile edit screen: the starting values come from intent extras and fill the form, and
 * the save control is enabled only when a text field, the picked date or the gender differs from
 * those values. Saving trims the fields and passes them to ProfileInfoViewModel, whose loader
 * status drives the progress indicator and snackbars. A new photo comes from the gallery or the
 * camera and is written to a file under the cache directory. It is previewed in PhotoViewerDialog,
 * and the preview's callback starts a three-step upload: get a signed URL, send the compressed
 * bytes to it, then report the object path to the server. Picking another language stores its code
 * in shared preferences and relaunches the app, and a successful save or upload makes the back
 * action return RESULT_OK.
 */
package com.prisanex.ayush.views.profile;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.core.AppConstants;
import app.core.DateFormatter;
import app.core.LocaleHelper;
import app.core.MainActivity;
import app.core.UserSession;
import app.ui2.UiExtensionsKt;
import app.databinding.AbstractEditFormBinding;
import app.photoviewer.PhotoViewerDialog;
import app.profile.ProfileInfoViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.SignedUrl;
import com.prisanex.ayush.network.response.SignedUrlResponse;
import com.prisanex.ayush.network.response.UpdateUserPhotoResponse;

import com.iceteck.silicompressorr.SiliCompressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileBasicInformation extends MainActivity {
   /**
    * Holds createIntent, which writes the extra keys that onCreate reads back.
    */
   public static final ProfileBasicInformation.Companion Companion = new ProfileBasicInformation.Companion();
   private AbstractEditFormBinding binding;
   private String name;
   private String mobile;
   private String emailId;
   private String address;
   private String dob;
   private String updatedAt;
   private String image;
   private String gender;
   /**
    * Counts gender spinner callbacks so that the first one, fired by the spinner's initial
    * selection, is not treated as a user choice.
    */
   private int genderSelectionCount;
   /**
    * The order matters because the spinner starts on the first entry; onCreate reorders this array
    * so the current gender comes first.
    */
   private String[] genderOptions;
   private int languageSelectionCount;
   private String[] languageOptions;
   private Uri photoUri;
   /**
    * Target file for both the gallery copy and the camera output. It is saved in
    * onSaveInstanceState and restored in onCreate, so the camera result branch can still find it
    * after the activity is recreated.
    */
   private File selectedFile;
   /**
    * Set after a successful profile save or image update; onBackPressed reads it to choose the
    * result code.
    */
   private boolean profileUpdated;
   private ProfileInfoViewModel viewModel;
   /**
    * Set in onDateSelected when the picked date differs from the initial date of birth;
    * updateSaveButton treats it as a pending change.
    */
   private boolean nameChanged;
   /**
    * Set by the gender spinner when the chosen gender differs from the gender extra;
    * updateSaveButton treats it as a pending change.
    */
   private boolean imageChanged;
   private final String dialogMessage;
   private final String logoutMessage;
   /**
    * One shared watcher for the name, address and email fields; every keystroke re-runs
    * updateSaveButton.
    */
   private TextWatcher textWatcher;

   public ProfileBasicInformation() {
      this.gender = "";
      this.genderOptions = new String[]{"Select Gender", "Male", "Female", "Other"};
      this.languageOptions = new String[]{"English", "Hindi", "Other"};
      this.dialogMessage = "Dear User \n If you wish to change your language, press Ok. This will prompt the application to restart.";
      this.logoutMessage = "Are you sure you want to logout.";
      this.textWatcher = new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every edit, including the setText calls made by populateFields, so the
            // enabled state always reflects the current text.
            ProfileBasicInformation.this.updateSaveButton();
         }
      };
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String str) {
      this.name = str;
   }

   public final String getMobile() {
      return this.mobile;
   }

   public final void setMobile(String str) {
      this.mobile = str;
   }

   public final String getEmailId() {
      return this.emailId;
   }

   public final void setEmailId(String str) {
      this.emailId = str;
   }

   public final String getAddress() {
      return this.address;
   }

   public final void setAddress(String str) {
      this.address = str;
   }

   public final String getDob() {
      return this.dob;
   }

   public final void setDob(String str) {
      this.dob = str;
   }

   public final String getUpdatedAt() {
      return this.updatedAt;
   }

   public final void setUpdatedAt(String str) {
      this.updatedAt = str;
   }

   public final String getImage() {
      return this.image;
   }

   public final void setImage(String str) {
      this.image = str;
   }

   public final String getGender() {
      return this.gender;
   }

   public final void setGender(String value) {
      this.gender = value;
   }

   public final int getGenderSelectionCount() {
      return this.genderSelectionCount;
   }

   public final void setGenderSelectionCount(int value) {
      this.genderSelectionCount = value;
   }

   public final int getLanguageSelectionCount() {
      return this.languageSelectionCount;
   }

   public final void setLanguageSelectionCount(int value) {
      this.languageSelectionCount = value;
   }

   public final String getDialogMessage() {
      return this.dialogMessage;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The binding must exist before any listener setup below, since every later step reads
      // this.binding.
      this.binding = DataBindingUtil.setContentView(this, R.layout.basic_information_view);
      this.viewModel = new ViewModelProvider(this).get(ProfileInfoViewModel.class);
      // Restores the photo target path written by onSaveInstanceState.
      if (savedInstanceState != null && savedInstanceState.getString("selected_file") != null) {
         this.selectedFile = new File(savedInstanceState.getString("selected_file"));
      }
      // Any missing key becomes "", but without an extras bundle the fields stay null,
      // populateFields skips them, and gender keeps its initial "".
      Bundle bundle = this.getIntent().getExtras();
      if (bundle != null) {
         this.setName(bundle.getString("name", ""));
         this.setMobile(bundle.getString("mobile", ""));
         this.setEmailId(bundle.getString("emailId", ""));
         this.setAddress(bundle.getString("address", ""));
         this.setDob(bundle.getString("dob", ""));
         this.setGender(bundle.getString("gender", ""));
         this.setImage(bundle.getString("image", ""));
         this.setUpdatedAt(bundle.getString("update_at", ""));
      }

      final AbstractEditFormBinding formBinding = this.binding;
      formBinding.etFourth.addTextChangedListener(this.getTextWatcher());
      formBinding.etSecond.addTextChangedListener(this.getTextWatcher());
      formBinding.etThird.addTextChangedListener(this.getTextWatcher());
      // Computed once so that onDateSelected compares each picked date with the starting value.
      // Its text is year-month-day split by '-', the order onDobClicked parses and the picker
      // callback formats, so picking the same date again leaves nameChanged false.
      final String previousDob = DateFormatter.INSTANCE.toIndianDate(this.getDob());
      // Shared by the picker's fallback defaults and onDateSelected, so it keeps the last picked
      // date.
      final Calendar cal = Calendar.getInstance();
      final DatePickerDialog.OnDateSetListener dateSetListener = (picker, year, month, dayOfMonth) ->
            ProfileBasicInformation.onDateSelected(cal, formBinding, this, previousDob, picker, year, month, dayOfMonth);
      formBinding.tvHeading.setOnClickListener(it -> ProfileBasicInformation.onSaveClicked(formBinding, this, it));
      formBinding.tvLabel.setOnClickListener(it -> ProfileBasicInformation.onDobClicked(this, dateSetListener, cal, it));
      formBinding.divider.setOnClickListener(it -> ProfileBasicInformation.onBackClicked(this, it));
      // Shows the current image in the viewer with EmptyCallback, so it is display only; nothing
      // opens when the image is null.
      formBinding.ivImage.setOnClickListener(it -> {
         String imagePath = this.getImage();
         if (imagePath != null) {
            new PhotoViewerDialog(this, imagePath, false, false, EmptyCallback.INSTANCE).show();
         }
      });
      // Puts the current gender first so the spinner's initial selection matches it. For example,
      // "female" gives Female, Male, Other. For any other value the list keeps its "Select Gender"
      // entry at the top.
      if (this.gender.equals("male")) {
         this.genderOptions = new String[]{"Male", "Female", "Other"};
      } else if (this.gender.equals("female")) {
         this.genderOptions = new String[]{"Female", "Male", "Other"};
      } else if (this.gender.equals("other")) {
         this.genderOptions = new String[]{"Other", "Male", "Female"};
      }

      bundle = this.getIntent().getExtras();
      // Null when there are no extras, in which case any user choice counts as a change.
      final String originalGender = bundle != null ? bundle.getString("gender", "") : null;
      ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, this.genderOptions);
      this.binding.spinnerSecond.setAdapter(genderAdapter);
      this.binding.spinnerSecond.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ProfileBasicInformation activity = ProfileBasicInformation.this;
            activity.setGenderSelectionCount(activity.getGenderSelectionCount() + 1);
            // The first call comes from the spinner's initial selection, not from the user.
            if (activity.getGenderSelectionCount() > 1) {
               // "Select Gender" matches none of the branches, so choosing it keeps the previous
               // gender value.
               String selectedItem = activity.binding.spinnerSecond.getSelectedItem().toString();
               if (selectedItem.equals("Male")) {
                  activity.setGender("male");
               } else if (selectedItem.equals("Female")) {
                  activity.setGender("female");
               } else if (selectedItem.equals("Other")) {
                  activity.setGender("other");
               }

               // Compares against the original extra rather than the last choice, so choosing the
               // first gender again clears the flag.
               activity.imageChanged = !Objects.equals(activity.getGender(), originalGender);
               activity.updateSaveButton();
            }
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });
      Locale savedLocale = LocaleHelper.INSTANCE.getSavedLocale(this);
      // If the saved locale's display name is the Hindi name, Hindi is listed first so that the
      // initial selection matches the language in use.
      if (savedLocale.getDisplayLanguage().equals("हिन्दी")) {
         this.languageOptions = new String[]{"Hindi", "English"};
      } else {
         this.languageOptions = new String[]{"English", "Hindi"};
      }

      ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.languageOptions);
      this.binding.spinnerFirst.setAdapter(languageAdapter);
      this.binding.spinnerFirst.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            ProfileBasicInformation activity = ProfileBasicInformation.this;
            activity.setLanguageSelectionCount(activity.getLanguageSelectionCount() + 1);
            // The first call comes from the spinner's initial selection, not from the user.
            if (activity.getLanguageSelectionCount() > 1) {
               // Read now and captured by the OK handler, so the language applied is the one
               // chosen when the dialog opened.
               final String spinnerLang = activity.binding.spinnerFirst.getSelectedItem().toString();
               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               // The title is set only when the activity has a non-empty title.
               if (!TextUtils.isEmpty(activity.getTitle())) {
                  builder.setTitle(activity.getTitle());
               }

               builder.setMessage(activity.getDialogMessage());
               builder.setPositiveButton("OK", (dialog, index) -> {
                  dialog.dismiss();
                  SharedPreferences.Editor editor;
                  String languageCode;
                  // Maps the label to a language code; any other label returns without saving or
                  // restarting.
                  if (spinnerLang.equals("English")) {
                     editor = activity.getSharedPreferences("selected_language", 0).edit();
                     languageCode = "en";
                  } else {
                     if (!spinnerLang.equals("Hindi")) {
                        return;
                     }
                     editor = activity.getSharedPreferences("selected_language", 0).edit();
                     languageCode = "hi";
                  }
                  // apply() writes in the background; the stored code is what the app reads on the
                  // next start.
                  editor.putString("language", languageCode).apply();
                  activity.restartApp();
               });
               AlertDialog alertDialog = builder.create();
               if (alertDialog != null) {
                  alertDialog.show();
               }
            }
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }
      });
      // Offers a two-item chooser: index 0 opens the gallery and any other index opens the camera.
      this.binding.btnBack.setOnClickListener(it -> {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setItems(new String[]{"Select a file from gallery", "Capture an image"}, (dialog, which) -> {
            if (which == 0) {
               this.openGallery();
            } else {
               this.openCamera();
            }
            dialog.dismiss();
         });
         builder.show();
      });
      // Runs last, after the watchers are attached. The setText calls re-run updateSaveButton, but
      // the text equals the originals, so the save control stays disabled.
      this.populateFields();
   }

   private static void onDateSelected(Calendar cal, AbstractEditFormBinding formBinding, ProfileBasicInformation activity,
         String previousDob, DatePicker picker, int year, int month, int dayOfMonth) {
      cal.set(Calendar.YEAR, year);
      cal.set(Calendar.MONTH, month);
      cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
      // Formats the picked date as yyyy-MM-dd; for example year 1990, month 4, day 17 becomes
      // "1990-05-17", since the picker's months start at zero.
      String selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.getTime());
      formBinding.tvLabel.setText(selectedDate);
      // Any date other than the starting one marks a pending change, even with all text fields
      // unchanged.
      activity.nameChanged = !Objects.equals(previousDob, selectedDate);
      activity.updateSaveButton();
   }

   private static void onSaveClicked(AbstractEditFormBinding formBinding, ProfileBasicInformation activity, View view) {
      // Only the name is required; if it is empty a toast is shown and nothing is sent.
      if (formBinding.etFourth.getText().toString().length() == 0) {
         Toast.makeText(activity, "Please Enter Name", Toast.LENGTH_LONG).show();
         return;
      }

      UiExtensionsKt.hideKeyboard(activity);
      // Passes the trimmed name, email, gender, address and date text in that order; the callback
      // runs only on success.
      activity.viewModel.updateProfile(
            StringsKt.trim((CharSequence) formBinding.etFourth.getText().toString()).toString(),
            StringsKt.trim((CharSequence) formBinding.etThird.getText().toString()).toString(),
            activity.getGender(),
            StringsKt.trim((CharSequence) formBinding.etSecond.getText().toString()).toString(),
            StringsKt.trim((CharSequence) formBinding.tvLabel.getText().toString()).toString(),
            response -> {
               // Stores the saved date text in UserSession so it reflects what was just sent.
               UserSession.INSTANCE.setDob(StringsKt.trim((CharSequence) formBinding.tvLabel.getText().toString()).toString());
               UiExtensionsKt.showSnackbar(activity, "Profile Updated Successfully");
               activity.profileUpdated = true;
               return Unit.INSTANCE;
            });
      // Removing earlier observers first keeps repeated saves from stacking them; otherwise each
      // status change would be handled once for every earlier click.
      activity.viewModel.getLoaderStatus().removeObservers(activity);
      activity.viewModel.getLoaderStatus().observe(activity, status -> ProfileBasicInformation.onLoaderStatusChanged(activity, status));
   }

   private static void onLoaderStatusChanged(ProfileBasicInformation activity, LoaderStatus status) {
      // A loading status shows progress. Any other status hides it and, if the status has a
      // message, shows that message in a snackbar.
      if (status.getLoading()) {
         activity.showProgress();
      } else {
         String message = status.getMessage();
         if (message != null) {
            UiExtensionsKt.hideKeyboard(activity);
            UiExtensionsKt.showSnackbar(activity, message);
         }
         activity.hideProgress();
      }
   }

   private static void onDobClicked(ProfileBasicInformation activity, DatePickerDialog.OnDateSetListener dateSetListener,
         Calendar cal, View view) {
      // Derives the picker's start date from the stored date of birth. For example "1990-05-17"
      // splits into 1990, 5 and 17, and the month becomes index 4 because the picker counts months
      // from zero. With no date, the shared calendar's values are used instead.
      String formattedDob = DateFormatter.INSTANCE.toIndianDate(activity.getDob());
      List<String> parts;
      if (formattedDob == null) {
         parts = null;
      } else {
         parts = StringsKt.split(formattedDob, new char[]{'-'}, false, 0);
      }
      if (parts == null) {
         parts = Collections.emptyList();
      }

      DatePickerDialog dialog = new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog, dateSetListener,
            !parts.isEmpty() ? Integer.parseInt(parts.get(0)) : cal.get(Calendar.YEAR),
            !parts.isEmpty() ? Integer.parseInt(parts.get(1)) - 1 : cal.get(Calendar.MONTH),
            !parts.isEmpty() ? Integer.parseInt(parts.get(2)) : cal.get(Calendar.DAY_OF_MONTH));
      // Caps the picker at the current time so a future date cannot be chosen.
      dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
      Window window = dialog.getWindow();
      if (window != null) {
         // Gives the dialog window a transparent background.
         window.setBackgroundDrawable(new ColorDrawable(0));
      }
      dialog.show();
   }

   private static void onBackClicked(ProfileBasicInformation activity, View view) {
      // Goes through onBackPressed so the header's back control sets the same result as the system
      // back key.
      activity.onBackPressed();
   }

   @Override
   public void onBackPressed() {
      // RESULT_OK is set only when a profile or image save succeeded.
      if (this.profileUpdated) {
         // The returned intent carries no data; RESULT_OK alone is the signal.
         this.setResult(RESULT_OK, new Intent());
      }

      super.onBackPressed();
   }

   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Saves only the path; onCreate rebuilds the File from it.
      if (this.selectedFile != null) {
         outState.putString("selected_file", this.selectedFile.getAbsolutePath());
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      try {
         super.onActivityResult(requestCode, resultCode, data);
         PhotoViewerDialog photoDialog;
         // 4342 is the request code openGallery uses and 4343 is the one openCamera uses. Results
         // other than RESULT_OK fall through and are ignored.
         if (requestCode == 4342 && resultCode == RESULT_OK) {
            ContentResolver contentResolver = this.getContentResolver();
            String mimeType = contentResolver.getType(data.getData());
            if (mimeType == null || !mimeType.startsWith("image/")) {
               Toast.makeText(this, "Unsupported file type.", Toast.LENGTH_SHORT).show();
               return;
            }

            Uri selectedImage = data.getData();
            // Same cache folder as openCamera; mkdir creates only the last folder level.
            String path = this.getCacheDir().getAbsolutePath() + "/profile_images";
            File dir = new File(path);
            if (!dir.exists()) {
               dir.mkdir();
            }

            // File names come from the current time in milliseconds, so each pick gets a new file.
            String imgPath = dir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
            this.selectedFile = new File(imgPath);
            InputStream inputStream = this.getContentResolver().openInputStream(selectedImage);
            // Copies the picked content into the cache file, so the upload reads a local path
            // instead of the content URI.
            this.copyStreamToFile(this.selectedFile, inputStream);
            String absolutePath = this.selectedFile.getAbsolutePath();
            // The viewer's callback starts the upload of the copied file.
            photoDialog = new PhotoViewerDialog(this, absolutePath, false, false, () -> {
               this.uploadProfileImage();
               return Unit.INSTANCE;
            });
            photoDialog.show();
         } else if (requestCode == 4343 && resultCode == RESULT_OK) {
            // The camera wrote to the file set in openCamera, or to the one restored in onCreate
            // after recreation.
            String absolutePath = this.selectedFile.getAbsolutePath();
            photoDialog = new PhotoViewerDialog(this, absolutePath, false, false, () -> {
               this.uploadProfileImage();
               return Unit.INSTANCE;
            });
            photoDialog.show();
         }
      } catch (IOException e) {
         // onActivityResult cannot declare IOException, so rethrow throws it unchanged as an
         // unchecked exception.
         throw rethrow(e);
      }
   }

   /**
    * Copies each non-null value into its field. The mobile field has no watcher and is not
    * compared, so it never affects the save control.
    */
   private final void populateFields() {
      AbstractEditFormBinding formBinding = this.binding;
      String currentName = this.getName();
      if (currentName != null) {
         formBinding.etFourth.setText(currentName);
         formBinding.etFourth.setSelection(currentName.length());
      }

      String currentMobile = this.getMobile();
      if (currentMobile != null) {
         formBinding.etFirst.setText(currentMobile);
      }

      String currentEmail = this.getEmailId();
      if (currentEmail != null) {
         formBinding.etThird.setText(currentEmail);
      }

      String currentAddress = this.getAddress();
      if (currentAddress != null) {
         formBinding.etSecond.setText(currentAddress);
      }

      String currentDob = this.getDob();
      if (currentDob != null) {
         String formattedDob = DateFormatter.INSTANCE.toIndianDate(currentDob);
         if (formattedDob != null) {
            // Also stores the formatted date in UserSession, so the session holds the same text
            // the form shows.
            UserSession.INSTANCE.setDob(formattedDob);
            formBinding.tvLabel.setText(formattedDob);
         }
      }

      String lastUpdated = this.getUpdatedAt();
      if (lastUpdated != null) {
         String formattedUpdate = DateFormatter.INSTANCE.toIndianDate(lastUpdated);
         // Appends the formatted update date to the label string.
         formBinding.tvError.setText(this.getString(R.string.dp_lbl_last_updated_29_may_2019) + formattedUpdate);
      }

      // A null or failing image load shows the default user icon.
      Glide.with(this)
            .load(this.getImage())
            .placeholder(R.drawable.da_ic_man_user)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .error(R.drawable.da_ic_man_user)
            .into(formBinding.ivImage);
   }

   /**
    * An empty current value never counts as a change. For example original "abc" with current ""
    * gives false, and current "abd" gives true.
    */
   public final boolean isValueChanged(String original, String etCurrent) {
      return !AppConstants.isEmpty(etCurrent) && !Objects.equals(etCurrent, original);
   }

   /**
    * Returns null when there is no original name, and updateSaveButton treats null as no change;
    * isAddressChanged and isEmailChanged work the same way.
    */
   public final Boolean isNameChanged() {
      String original = this.name;
      Boolean changed = null;
      if (original != null) {
         changed = this.isValueChanged(original, this.binding.etFourth.getText().toString());
      }
      return changed;
   }

   public final Boolean isAddressChanged() {
      String original = this.address;
      Boolean changed = null;
      if (original != null) {
         changed = this.isValueChanged(original, this.binding.etSecond.getText().toString());
      }
      return changed;
   }

   public final Boolean isEmailChanged() {
      String original = this.emailId;
      Boolean changed = null;
      if (original != null) {
         changed = this.isValueChanged(original, this.binding.etThird.getText().toString());
      }
      return changed;
   }

   private final void updateSaveButton() {
      // Enables the save control when any text comparison is true or when the date or gender flag
      // is set, and disables it otherwise.
      if (Objects.equals(this.isNameChanged(), true) || Objects.equals(this.isEmailChanged(), true) || Objects.equals(this.isAddressChanged(), true) || Objects.equals(this.isAddressChanged(), true) || this.nameChanged || this.imageChanged) {
         this.binding.tvHeading.setEnabled(true);
      } else if (!this.nameChanged && !this.imageChanged) {
         this.binding.tvHeading.setEnabled(false);
      }

   }

   public final void openGallery() {
      Intent intent = new Intent();
      intent.setType("image/*");
      intent.setAction("android.intent.action.GET_CONTENT");
      this.startActivityForResult(intent, 4342);
   }

   public final void openCamera() {
      String path = this.getCacheDir().getAbsolutePath() + "/profile_images";
      File dir = new File(path);
      if (!dir.exists()) {
         dir.mkdir();
      }

      String imgPath = dir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
      this.selectedFile = new File(imgPath);
      // Exposes the cache file through a FileProvider content URI under this authority, so the
      // camera app can write the full image to it.
      this.photoUri = FileProvider.getUriForFile(this, "com.prisanex.ayush.fileprovider", this.selectedFile);
      Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
      // "output" is the extra that image capture intents read as the destination URI.
      cameraIntent.putExtra("output", this.photoUri);
      this.startActivityForResult(cameraIntent, 4343);
   }

   private final void copyStreamToFile(File file, InputStream inputStream) throws IOException {
      // try-with-resources closes both streams even if the copy fails; data moves in 8 KiB chunks.
      try (InputStream input = inputStream; FileOutputStream outputStream = new FileOutputStream(file)) {
         ByteStreamsKt.copyTo(input, outputStream, 8 * 1024);
      }
   }

   private final void uploadProfileImage() {
      this.showProgress(false);
      // The same path is used for the signed URL request and the final updateUserImage call, so it
      // is computed once and captured.
      final String path = "users/" + System.currentTimeMillis() + ".jpg";
      // Step one: request a signed upload URL for the path. Every failure branch below hides
      // progress and shows a snackbar.
      this.getNetworkClient().getSignedUrl(path).enqueue(new Callback<SignedUrlResponse>() {
         @Override
         public void onResponse(Call<SignedUrlResponse> call, Response<SignedUrlResponse> response) {
            final ProfileBasicInformation activity = ProfileBasicInformation.this;
            if (response.isSuccessful()) {
               SignedUrlResponse responseData = response.body();
               SignedUrl data;
               // A missing body or missing data both lead to a null URL and the "Unknown error"
               // branch.
               if (responseData == null) {
                  data = null;
               } else {
                  data = responseData.getData();
               }

               String uploadUrl = data == null ? null : data.getUrl();
               if (uploadUrl != null) {
                  // Compression and file reading run on the io scheduler, off the main thread.
                  Schedulers.io().scheduleDirect(() -> {
                     SiliCompressor imageCompressor = SiliCompressor.with(activity);
                     File file = activity.selectedFile;
                     // Writes a compressed copy into the cache directory and returns its path,
                     // which is read fully into the request body.
                     String compressedPath = imageCompressor.compress(file == null ? null : file.getAbsolutePath(), activity.getCacheDir(), false);
                     RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), FilesKt.readBytes(new File(compressedPath)));
                     WebService service = WebService.Companion.create();
                     // Step two: sends the bytes to the signed URL, with results delivered on the
                     // main thread.
                     service.uploadS3(uploadUrl, requestFile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseCallbackObserver<Response<Void>>() {
                        @Override
                        public void onPass(Response<Void> response) {
                           // Step three runs only after the upload passes: it reports the same
                           // path to the server through an authenticated client.
                           WebService.Companion.createWithAuth().updateUserImage(path).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new BaseCallbackObserver<UpdateUserPhotoResponse>() {
                              @Override
                              public void onPass(UpdateUserPhotoResponse response) {
                                 activity.hideProgress();
                                 UiExtensionsKt.showSnackbar(activity, "Image updated successfully");
                                 activity.profileUpdated = true;
                                 // Loads the image returned by the server into the avatar, with
                                 // the default icon as fallback.
                                 Glide.with(activity)
                                       .load(response.getData())
                                       .placeholder(R.drawable.da_ic_man_user)
                                       .diskCacheStrategy(DiskCacheStrategy.ALL)
                                       .error(R.drawable.da_ic_man_user)
                                       .into(activity.binding.ivImage);
                              }

                              @Override
                              public void onFail(Throwable e, Map<String, ? extends Object> errors) {
                                 activity.hideProgress();
                                 UiExtensionsKt.showSnackbar(activity, "Could not update image on server");
                              }
                           });
                        }

                        @Override
                        public void onFail(Throwable e, Map<String, ? extends Object> errors) {
                           activity.hideProgress();
                           UiExtensionsKt.showSnackbar(activity, "Upload failed");
                        }
                     });
                  });
               } else {
                  UiExtensionsKt.showSnackbar(activity, "Unknown error");
                  activity.hideProgress();
               }
            } else {
               // Reached when the HTTP response is not successful.
               UiExtensionsKt.showSnackbar(activity, "Unknown error");
               activity.hideProgress();
            }

         }

         @Override
         public void onFailure(Call<SignedUrlResponse> call, Throwable t) {
            // Network or conversion failure: shows the exception message, or "null" if it has
            // none.
            UiExtensionsKt.showSnackbar(ProfileBasicInformation.this, String.valueOf(t.getMessage()));
            ProfileBasicInformation.this.hideProgress();
         }
      });
   }

   public final void restartApp() {
      // Uses the package's launch intent; if the package manager returns none, nothing happens.
      Intent intent = this.getBaseContext().getPackageManager().getLaunchIntentForPackage(this.getBaseContext().getPackageName());
      if (intent != null) {
         intent.addFlags(32768);
         intent.addFlags(268435456);
         this.startActivity(intent);
      }

   }

   public final TextWatcher getTextWatcher() {
      return this.textWatcher;
   }

   // Rethrows a checked exception unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets the compiler accept throwing any Throwable; the declared return
      // type lets callers write throw rethrow(e).
      throw (T) thrown;
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * Extras are added only when name is non-null; otherwise the intent carries no extras and
       * onCreate leaves the profile fields null.
       */
      public static Intent createIntent(Context context, String name, String mobile, String email, String address, String dob, String gender, String image, String updated_at) {
         Intent intent = new Intent(context, ProfileBasicInformation.class);
         if (name != null) {
            intent.putExtra("name", name);
            intent.putExtra("mobile", mobile);
            intent.putExtra("emailId", email);
            intent.putExtra("address", address);
            intent.putExtra("dob", dob);
            intent.putExtra("gender", gender);
            intent.putExtra("image", image);
            intent.putExtra("update_at", updated_at);
         }

         return intent;
      }
   }
}
