/*
 * Lets a user ask an expert a question. They choose whether it is for themselves or someone else,
 * then fill in a birth date, an optional name and relation, the question, a description and up to
 * three earlier diagnoses, and send it through the network client. Selection state in
 * selectedIndex and questionTarget is shared by the row binder, validation and the submit handler,
 * and the three switch fields decide which diagnosis notes are required. onCreate wires every
 * listener and shows a disclaimer first; the location prompt follows only when the disclaimer
 * closes without finishing the activity. Granting fine location runs a settings check, a one-shot
 * location request, a background reverse-geocode and an upload whose result is ignored, while the
 * microphone buttons append speech recognition results to the question or description.
 */
package com.prisanex.ayush.views.askexpert;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.Questions;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import app.core.MainActivity;
import app.core.UserSession;

import app.adapter.DisclaimerDialog;
import app.adapter.ItemListAdapter;
import app.adapter.NetworkChecker;

import app.ui2.UiExtensionsKt;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the click listener for both microphone buttons, which onClick tells apart by view
 * id.
 */
public final class AskQuestionActivity extends MainActivity implements View.OnClickListener {

    public static final Companion Companion = new Companion(null);
    /**
     * Holds the two UserOption rows; the whole list is refreshed on each selection so every row
     * rebinds to its selected or plain style.
     */
    private ItemListAdapter<UserOption> adapter;

    /**
     * Adapter position of the highlighted row; -1 means none, so no row matches in ItemBinder
     * until the user taps one.
     */
    private int selectedIndex = -1;
    /**
     * Null until the switch first changes, then 1 for on and 0 for off; onSubmitClicked treats
     * null like off.
     */
    private Integer switchOneState;
    private Integer switchTwoState;
    private Integer switchThreeState;
    /**
     * Sent to the server as the target: 0 for the first row and 1 for any other; it stays -1 until
     * a row is picked, which validateInput rejects.
     */
    private int questionTarget = -1;

    /**
     * The three location fields are created by setupLocationClient only after permission is
     * granted, so they stay null if the user never accepts; onDestroy checks for that.
     */
    private FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    /**
     * Runs when the device settings satisfy the request, and again from onActivityResult after the
     * user accepts the settings prompt. A permission check result of 0 means granted, so it
     * returns early only when neither fine nor coarse location is granted.
     */
    private static final void onLocationSettingsSuccess(AskQuestionActivity this$0, LocationSettingsResponse settingsResponse) {
        if (ContextCompat.checkSelfPermission(this$0, android.Manifest.permission.ACCESS_FINE_LOCATION) != 0 &&
                ContextCompat.checkSelfPermission(this$0, android.Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
            return;
        }

        // Both the client and the callback must already be assigned by setupLocationClient;
        // checkNotNull throws otherwise.
        FusedLocationProviderClient fusedLocationClient = this$0.locationClient;
        Intrinsics.checkNotNull(fusedLocationClient);

        LocationRequest locationRequest = this$0.locationRequest;

        LocationCallback callback = this$0.locationCallback;
        Intrinsics.checkNotNull(callback);

        // A null looper delivers results on the calling thread's looper; the callback removes
        // itself after the first usable fix.
        fusedLocationClient.requestLocationUpdates(locationRequest, callback, null);
    }

    private static final void onLocationSettingsFailure(AskQuestionActivity this$0, Exception exception) {
        // Only a ResolvableApiException can show the system dialog that changes location settings;
        // any other failure ends the location flow without a message.
        if (exception instanceof ResolvableApiException) {
            // Request code 123 is matched in onActivityResult, which resumes the request once the
            // user agrees.
            try {
                ((ResolvableApiException) exception).startResolutionForResult(this$0, 123);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the tapped position and redraws the whole list so the old and new rows swap styles.
     */
    private final void onItemSelected(View view, UserOption itemPostion, int position) {
        selectedIndex = position;

        // Update the RecyclerView to reflect the selection change
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Three-argument function the adapter calls to fill each row from its UserOption and position.
     */
    final class ItemBinder extends Lambda implements Function3 {
        ItemBinder() {
            super(3);
        }

        /**
         * Loads the row's icon and name, then styles it by comparing pos with selectedIndex;
         * because every selection refreshes the whole list, each row is restyled on every tap.
         */
        public final void bindItem(View view, UserOption item, int pos) {
            ImageView ivUser = view.findViewById(R.id.ivUser);

            UiExtensionsKt.loadImageRes(ivUser, AskQuestionActivity.this, item.getImageResId());

            TextView tvName = view.findViewById(R.id.tvUserName);
            tvName.setText(item.getName());

            // The selected row gets the blue style and a white tint. Other rows get the white
            // background with the view border colour and lose the tint.
            if (pos == AskQuestionActivity.this.selectedIndex) {
                ImageView ivUser1 = view.findViewById(R.id.ivUser);

                UiExtensionsKt.setBackgroundStyle(ivUser1, UiExtensionsKt.getColor(AskQuestionActivity.this, R.color.dp_blue), UiExtensionsKt.getColor(AskQuestionActivity.this, R.color.dp_blue), 0.9f, 0);

                ImageView ivUser2 = view.findViewById(R.id.ivUser);

                UiExtensionsKt.tintImage(ivUser2, UiExtensionsKt.getColor(AskQuestionActivity.this, R.color.db4_white));

                TextView tvName1 = view.findViewById(R.id.tvUserName);
                tvName1.setTextColor(UiExtensionsKt.getColor(AskQuestionActivity.this, R.color.db7_textColorSecondary));
            } else {
                TextView tvName2 = view.findViewById(R.id.tvUserName);
                tvName2.setTextColor(UiExtensionsKt.getColor(AskQuestionActivity.this, R.color.db7_textColorSecondary));
                ImageView ivUser2 = view.findViewById(R.id.ivUser);

                UiExtensionsKt.setBackgroundStyle(ivUser2, UiExtensionsKt.getColor(AskQuestionActivity.this, R.color.db4_white), UiExtensionsKt.getColor(AskQuestionActivity.this, R.color.Theme3_view_color), 0.4f);
                // Recycled row views can keep the white tint from an earlier selected binding, so
                // the filter is cleared explicitly.
                ivUser2.clearColorFilter();
            }
        }

        @Override
        public Object invoke(Object view, Object item, Object pos) {
            bindItem((View) view, (UserOption) item, ((Number) pos).intValue());
            // Returns Unit because the function type must return a value.
            return Unit.INSTANCE;
        }
    }

    /**
     * Adapter click handler that maps the tapped position to the question target and shows or
     * hides the name and relation rows.
     */
    final class SelectionHandler extends Lambda implements Function3 {
        SelectionHandler() {
            super(3);
        }

        public final void onItemClick(int index, View view, UserOption item) {
            AskQuestionActivity.this.onItemSelected(view, item, index);

            selectedIndex = index;
            // Example: tapping position 1 ("Someone else") sets questionTarget to 1 and shows
            // llName and llRelation; tapping position 0 sets it to 0 and hides them.
            questionTarget = index == 0 ? 0 : 1;
            updateLayoutVisibility(questionTarget != 0);
        }

        @Override
        public Object invoke(Object index, Object view, Object item) {
            onItemClick(((Number) index).intValue(), (View) view, (UserOption) item);
            return Unit.INSTANCE;
        }
    }

    /**
     * Records the switch as 1 or 0 and shows the matching diagnosis row only while checked; hiding
     * the row does not clear its text, which submit still sends.
     */
    private static final void onSwitchOneChanged(AskQuestionActivity this$0, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this$0.switchOneState = 1;
            ((LinearLayout) this$0.findViewById(R.id.llPreviousOne)).setVisibility(View.VISIBLE);
        } else {
            this$0.switchOneState = 0;
            ((LinearLayout) this$0.findViewById(R.id.llPreviousOne)).setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as onSwitchOneChanged, for the second diagnosis row.
     */
    private static final void onSwitchTwoChanged(AskQuestionActivity this$0, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this$0.switchTwoState = 1;
            ((LinearLayout) this$0.findViewById(R.id.llPreviousTwo)).setVisibility(View.VISIBLE);
        } else {
            this$0.switchTwoState = 0;
            ((LinearLayout) this$0.findViewById(R.id.llPreviousTwo)).setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as onSwitchOneChanged, for the third diagnosis row.
     */
    private static final void onSwitchThreeChanged(AskQuestionActivity this$0, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this$0.switchThreeState = 1;
            ((LinearLayout) this$0.findViewById(R.id.llPreviousThree)).setVisibility(View.VISIBLE);
        } else {
            this$0.switchThreeState = 0;
            ((LinearLayout) this$0.findViewById(R.id.llPreviousThree)).setVisibility(View.GONE);
        }
    }

    /**
     * Checks connectivity first, then the required fields, then each enabled diagnosis note,
     * stopping with a message at the first problem; the question is sent only when all pass.
     */
    private static final void onSubmitClicked(AskQuestionActivity this$0, View view) {
        Boolean isConnected = new NetworkChecker().isConnected(this$0);
        // checkNotNull throws if NetworkChecker returns null, rather than treating null as
        // offline.
        Intrinsics.checkNotNull(isConnected);

        if (!isConnected) {
            String string = this$0.getString(R.string.no_internet_connection);
            this$0.showMessage(string);
            return;
        }

        // validateInput shows its own message and returns false at the first missing field.
        if (this$0.validateInput()) {
            // Validate switch states
            boolean switchOneValid = this$0.switchOneState == null ||
                    this$0.switchOneState != 1 ||
                    StringsKt.trim(((EditText) this$0.findViewById(R.id.etPreviousOne)).getText().toString()).toString().length() != 0;

            // Valid when the switch was never touched (null), is off, or has a note that is
            // non-blank after trimming; for example, a switch that is on with the note "   " trims
            // to empty, so the toast appears and nothing is sent.
            if (!switchOneValid) {
                Toast.makeText(this$0, "Please enter previous diagnose", Toast.LENGTH_SHORT).show();
                return;
            }

            boolean switchTwoValid = this$0.switchTwoState == null ||
                    this$0.switchTwoState != 1 ||
                    StringsKt.trim(((EditText) this$0.findViewById(R.id.etPreviousTwo)).getText().toString()).toString().length() != 0;

            if (!switchTwoValid) {
                Toast.makeText(this$0, "Please enter previous diagnose", Toast.LENGTH_SHORT).show();
                return;
            }

            boolean switchThreeValid = this$0.switchThreeState == null ||
                    this$0.switchThreeState != 1 ||
                    StringsKt.trim(((EditText) this$0.findViewById(R.id.etPreviousThree)).getText().toString()).toString().length() != 0;

            if (!switchThreeValid) {
                Toast.makeText(this$0, "Please enter previous diagnose", Toast.LENGTH_SHORT).show();
                return;
            }

            // Submit the question
            this$0.submitQuestion(
                    this$0.questionTarget,
                    StringsKt.trim(((EditText) this$0.findViewById(R.id.etName)).getText().toString()).toString(),
                    StringsKt.trim(((TextView) this$0.findViewById(R.id.tvDob)).getText().toString()).toString(),
                    StringsKt.trim(((EditText) this$0.findViewById(R.id.etRelation)).getText().toString()).toString(),
                    StringsKt.trim(((EditText) this$0.findViewById(R.id.etQuestion)).getText().toString()).toString(),
                    StringsKt.trim(((EditText) this$0.findViewById(R.id.etDescription)).getText().toString()).toString(),
                    ((Switch) this$0.findViewById(R.id.swPreviousOne)).isChecked() ? 1 : 0,
                    ((Switch) this$0.findViewById(R.id.swPreviousTwo)).isChecked() ? 1 : 0,
                    ((Switch) this$0.findViewById(R.id.swPreviousThree)).isChecked() ? 1 : 0,
                    StringsKt.trim(((EditText) this$0.findViewById(R.id.etPreviousOne)).getText().toString()).toString(),
                    StringsKt.trim(((EditText) this$0.findViewById(R.id.etPreviousTwo)).getText().toString()).toString(),
                    StringsKt.trim(((EditText) this$0.findViewById(R.id.etPreviousThree)).getText().toString()).toString()
            );
        }
    }

    /**
     * Writes the picked date into the shared Calendar and shows it as yyyy-MM-dd. Fields 1, 2 and
     * 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, and MONTH is zero-based, so year 1990, month 4,
     * day 7 shows "1990-05-07".
     */
    private static final void onDateSet(Ref.ObjectRef<Calendar> localCal, AskQuestionActivity this$0, DatePicker view, int year, int month, int dayOfMonth) {
        ((Calendar) localCal.element).set(1, year);
        ((Calendar) localCal.element).set(2, month);
        ((Calendar) localCal.element).set(5, dayOfMonth);

        // Locale.US keeps the digits ASCII whatever the device language, since the displayed text
        // is what submit sends as the birth date.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        ((TextView) this$0.findViewById(R.id.tvDob)).setText(myFormat.format(((Calendar) localCal.element).getTime()));
    }

    /**
     * Opens a Holo-styled dialog at the date held in cal, which starts as today and then keeps the
     * last pick because onDateSet writes into the same reference.
     */
    private static final void showDatePicker(AskQuestionActivity this$0, DatePickerDialog.OnDateSetListener dateSetListener, Ref.ObjectRef<Calendar> cal, View v) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this$0, android.R.style.Theme_Holo_Light_Dialog, dateSetListener, ((Calendar) cal.element).get(1), ((Calendar) cal.element).get(2), ((Calendar) cal.element).get(5));

        // Dates later than the moment the dialog opens cannot be chosen.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        Window window = datePickerDialog.getWindow();
        if (window != null) {
            // Colour 0 is fully transparent, so the window paints no background of its own behind
            // the dialog.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        datePickerDialog.show();
    }

    /**
     * List order defines the positions: 0 is "You" and 1 is "Someone else", which SelectionHandler
     * turns into questionTarget 0 and 1.
     */
    public final ArrayList<UserOption> buildUserOptions() {
        ArrayList<UserOption> items = new ArrayList<>();

        UserOption option1 = new UserOption("You", R.drawable.dp_ic_avatar, 0);
        UserOption option2 = new UserOption("Someone else", R.drawable.dp_ic_user_add_line, 1);

        items.add(option1);
        items.add(option2);

        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ask_question);

        // Name and relation start hidden because no row, and so not "Someone else", is selected
        // yet.
        updateLayoutVisibility(false);

        this.adapter = new ItemListAdapter<UserOption>(R.layout.dp_item_user_selection, new AskQuestionActivity.ItemBinder(), new AskQuestionActivity.SelectionHandler());
        adapter.addItems(buildUserOptions());

        RecyclerView recyclerView = findViewById(R.id.rvUserSelection);
        // Horizontal with reverseLayout set to true, so position 0 is laid out at the end side and
        // later items toward the start.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        recyclerView.setAdapter(adapter);

        ImageView backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(new AskQuestionActivity$BackButtonListener(backButton, this));

        ((Switch) findViewById(R.id.swPreviousOne)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            AskQuestionActivity.onSwitchOneChanged(this, buttonView, isChecked);
        });

        ((Switch) findViewById(R.id.swPreviousTwo)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            AskQuestionActivity.onSwitchTwoChanged(this, buttonView, isChecked);
        });

        ((Switch) findViewById(R.id.swPreviousThree)).setOnCheckedChangeListener((buttonView, isChecked) -> {
            AskQuestionActivity.onSwitchThreeChanged(this, buttonView, isChecked);
        });

        ((FrameLayout) findViewById(R.id.flSubmit)).setOnClickListener(view -> {
            AskQuestionActivity.onSubmitClicked(this, view);
        });

        // Ref.ObjectRef gives the date listener and the picker lambda one shared Calendar that
        // both can reach.
        Ref.ObjectRef<Calendar> cal = new Ref.ObjectRef<>();
        cal.element = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, dayOfMonth) -> {
            AskQuestionActivity.onDateSet(cal, this, view, year, month, dayOfMonth);
        };

        ((TextView) findViewById(R.id.tvDob)).setOnClickListener(view -> {
            AskQuestionActivity.showDatePicker(this, dateSetListener, cal, view);
        });

        UserSession userSession = UserSession.INSTANCE;
        // A stored birth date prefills the field, so validation can pass without opening the
        // picker.
        if (userSession.getDateOfBirth() != null) {
            ((TextView) findViewById(R.id.tvDob)).setText(userSession.getDateOfBirth());
        }

        ((ImageButton) findViewById(R.id.ibQuestionMic)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.ibDescriptionMic)).setOnClickListener(this);

        // The Function1 callback dismisses the disclaimer and finishes the activity; the dismiss
        // listener below then sees isFinishing and skips the location prompt.
        DisclaimerDialog disclaimerDialog = new DisclaimerDialog(this, "askExpert","", new Function1() {
            public final void onDismissed(Dialog dialog) {
                dialog.dismiss();
                AskQuestionActivity.this.finish();
            }

            @Override
            public Object invoke(Object dialog) {
                this.onDismissed((Dialog) dialog);
                return Unit.INSTANCE;
            }
        });

        // Not cancelable, so the back key and outside taps cannot skip the disclaimer.
        disclaimerDialog.setCancelable(false);

        disclaimerDialog.setOnDismissListener((dialog) -> {
            AskQuestionActivity.onDialogDismissed(this, dialog);
        });

        disclaimerDialog.show();
    }

    /**
     * Shows the location prompt after the disclaimer closes, unless closing it also finished the
     * activity.
     */
    private static final void onDialogDismissed(AskQuestionActivity this$0, DialogInterface it) {
        if (this$0.isFinishing()) {
            return;
        }
        this$0.showLocationPermissionDialog();
    }

    /**
     * Shows progress, sends all twelve values asynchronously, and hides progress in both outcomes
     * before showing a message.
     */
    private final void submitQuestion(int target, String name, String dob, String relation, String question, String description, int previousOne, int previousTwo, int previousThree, String previousOneDesc, String previousTwoDesc, String previousThreeDesc) {
        this.showProgress();
        getNetworkClient().submitQuestion(target, name, dob, relation, question, description, previousOne, previousTwo, previousThree, previousOneDesc, previousTwoDesc, previousThreeDesc).enqueue(new Callback<Questions>() {
            @Override
            public void onFailure(Call<Questions> call, Throwable t) {
                hideProgress();

                String string = AskQuestionActivity.this.getString(R.string.service_not_available);
                AskQuestionActivity.this.showMessage(string);
            }

            @Override
            public void onResponse(Call<Questions> call, Response<Questions> response) {
                // Progress is hidden before any branch, so it never stays visible after a reply.
                hideProgress();

                // When this outer check fails, a server error is shown.
                if (response.isSuccessful()) {
                    // Success needs both a 201 status and no error body; any other 2xx status,
                    // such as 200, falls through to the server error message.
                    if (response.code() == 201 && response.errorBody() == null) {
                        String string = AskQuestionActivity.this.getString(R.string.question_posted_successfully);
                        AskQuestionActivity.this.showMessage(string);
                        // The form closes only after a confirmed post; in every other case it
                        // stays filled in so the user can send it again.
                        AskQuestionActivity.this.finish();
                        return;
                    }

                    String string = AskQuestionActivity.this.getString(R.string.server_error);
                    AskQuestionActivity.this.showMessage(string);
                } else {
                    String string = AskQuestionActivity.this.getString(R.string.server_error);
                    AskQuestionActivity.this.showMessage(string);
                }
            }
        });
    }

    /**
     * Returns false and shows one message for the first missing field, in the order of the
     * branches. A visibility of 0 means VISIBLE, so hidden name and relation fields are not
     * required. The name and relation checks use the raw text; the question and description
     * checks use the text after c0.
     */
    private final boolean validateInput() {
        String string;

        // -1 means no row has been tapped yet.
        if (AskQuestionActivity.this.questionTarget == -1) {
            string = getString(R.string.question_is_for);
        } else if (TextUtils.isEmpty(((TextView) findViewById(R.id.tvDob)).getText().toString())) {
            string = getString(R.string.enter_dob);
        } else if (((LinearLayout) findViewById(R.id.llName)).getVisibility() == 0 && TextUtils.isEmpty(StringsKt.trim(((EditText) findViewById(R.id.etName)).getText().toString()).toString())) {
            string = getString(R.string.enter_name);
        } else if (((LinearLayout) findViewById(R.id.llRelation)).getVisibility() == 0 && TextUtils.isEmpty(StringsKt.trim(((EditText) findViewById(R.id.etRelation)).getText().toString()).toString())) {
            string = getString(R.string.enter_relation);
        } else if (TextUtils.isEmpty(StringsKt.trim(((EditText) findViewById(R.id.etQuestion)).getText().toString()).toString())) {
            string = getString(R.string.enter_question);
        } else if (TextUtils.isEmpty(StringsKt.trim(((EditText) findViewById(R.id.etDescription)).getText().toString()).toString())) {
            string = getString(R.string.enter_description);
        } else {
            // An empty message signals that every check passed.
            string = "";
        }

        if (!TextUtils.isEmpty(string)) {
            showMessage(string);
            return false;
        }

        return true;
    }

    /**
     * Called only from the permission-granted path. It builds a high-accuracy request (priority
     * 100) every 10 seconds, asks the settings client whether the device can meet it, and prepares
     * the client and callback that onLocationSettingsSuccess uses.
     */
    private final void setupLocationClient() {
        this.locationRequest = new LocationRequest();

        LocationRequest locationRequest = this.locationRequest;
        Intrinsics.checkNotNull(locationRequest);
        locationRequest.setInterval(10000L);

        LocationRequest locationRequest2 = this.locationRequest;
        Intrinsics.checkNotNull(locationRequest2);
        locationRequest2.setFastestInterval(10000L);

        LocationRequest locationRequest3 = this.locationRequest;
        Intrinsics.checkNotNull(locationRequest3);
        locationRequest3.setPriority(100);

        LocationSettingsRequest.Builder SETTING_REQUEST_BUILDER = new LocationSettingsRequest.Builder();
        LocationRequest locationRequest4 = this.locationRequest;
        Intrinsics.checkNotNull(locationRequest4);
        SETTING_REQUEST_BUILDER.addLocationRequest(locationRequest4);

        // Both listeners are registered with this activity, so they are removed when it stops.
        Task<LocationSettingsResponse> settingsTask = LocationServices.getSettingsClient(this).checkLocationSettings(SETTING_REQUEST_BUILDER.build());

        settingsTask.addOnSuccessListener(this, (OnSuccessListener<LocationSettingsResponse>) (obj) -> {
            onLocationSettingsSuccess(this, (LocationSettingsResponse) obj);
        });

        settingsTask.addOnFailureListener(this, (exception) -> {
            onLocationSettingsFailure(this, exception);
        });

        this.locationClient = LocationServices.getFusedLocationProviderClient(this);

        // Handles the first batch of results: it stops further updates so only one fix is used,
        // then resolves and uploads an address off the main thread.
        this.locationCallback = (LocationCallback) (new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                // Geocoder.getFromLocation declares a checked IOException. It is logged on the
                // lookup's thread; other throwables are rethrown unchecked through sneakyThrow.
                try {
                    super.onLocationResult(result);

                    Intrinsics.checkNotNull(result);
                    // Takes the first location of the batch; a null entry skips the lookup.
                    Location location = result.getLocations().get(0);
                    System.out.print(location);

                    if (location != null) {
                        FusedLocationProviderClient fusedLocationClient = AskQuestionActivity.this.locationClient;
                        Intrinsics.checkNotNull(fusedLocationClient);
                        LocationCallback callback = AskQuestionActivity.this.locationCallback;
                        Intrinsics.checkNotNull(callback);
                        // Removing updates here makes the request one-shot for each
                        // setupLocationClient call.
                        fusedLocationClient.removeLocationUpdates(callback);

                        new Thread(() -> {
                            try {
                                Geocoder geocoder = new Geocoder(AskQuestionActivity.this, Locale.getDefault());

                                // At most one address is asked for. The lookup can block, so it runs on
                                // its own thread.
                                List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                                Intrinsics.checkNotNull(addresses);

                                // The geocoder may find no address for the position
                                if (!addresses.isEmpty()) {
                                    // Only the first address line is sent with the coordinates; a
                                    // position with no address sends nothing.
                                    String addressLine = addresses.get(0).getAddressLine(0);
                                    Intrinsics.checkNotNull(addressLine);

                                    // postLocation only enqueues the Retrofit call, which then
                                    // runs asynchronously from this worker thread.
                                    AskQuestionActivity.this.postLocation(
                                            String.valueOf(location.getLatitude()),
                                            String.valueOf(location.getLongitude()),
                                            addressLine
                                    );
                                }
                            } catch (IOException e) {
                                // A failed lookup is logged and no upload is made.
                                e.printStackTrace();
                            }
                        }).start();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased, so the original throwable is thrown unchanged; the
                // declared return type only lets callers write throw in front of the call.
                throw (T) thrown;
            }
        });
    }

    /**
     * Serves both microphone buttons: it starts a free-form speech recognizer and uses the request
     * code to remember which field the result belongs to.
     */
    @Override
    public void onClick(View view) {
        Intent recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");

        recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");

        // Mode 0 is private, and the language defaults to "en" when none was saved.
        String language = this.getSharedPreferences("selected_language", 0).getString("language", "en");
        // Hindi maps to the "hi-IN" tag; every other saved language falls back to the device's
        // default Locale object rather than a tag string.
        recognizerIntent.putExtra("android.speech.extra.LANGUAGE", Intrinsics.areEqual(language, "hi") ? "hi-IN" : (Serializable) Locale.getDefault());

        Integer clickedId = view != null ? view.getId() : null;
        int questionMicId = ((ImageButton) this.findViewById(R.id.ibQuestionMic)).getId();

        // Uses 201 for the question mic and 202 for anything else, which here is the description
        // mic; a null view also gives 202.
        startActivityForResult(recognizerIntent, clickedId != null && clickedId == questionMicId ? 201 : 202);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed recognition leaves both fields unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 123:
                    // No settings response is passed, since onLocationSettingsSuccess does not
                    // read its second argument.
                    onLocationSettingsSuccess(this, null);
                    break;
                case 201:
                    EditText questionText = findViewById(R.id.etQuestion);
                    // Appends the top result after a space and trims; for example, "back pain"
                    // plus "since Monday" gives "back pain since Monday", and an empty field gives
                    // just "since Monday".
                    StringBuilder questionBuilder = (new StringBuilder()).append((Object) questionText.getText()).append(' ');
                    Intrinsics.checkNotNull(data);
                    // Recognition results are ordered by confidence, so index 0 is the best match.
                    ArrayList<String> questionResults = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    Intrinsics.checkNotNull(questionResults);
                    questionText.setText(StringsKt.trim(questionBuilder.append((Object) questionResults.get(0)).toString()).toString());
                    break;
                case 202:
                    EditText descriptionText = findViewById(R.id.etDescription);
                    StringBuilder descriptionBuilder = (new StringBuilder()).append((Object) descriptionText.getText()).append(' ');
                    Intrinsics.checkNotNull(data);
                    ArrayList<String> descriptionResults = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    Intrinsics.checkNotNull(descriptionResults);
                    descriptionText.setText(StringsKt.trim(descriptionBuilder.append((Object) descriptionResults.get(0)).toString()).toString());
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The client and callback exist only if location permission was granted, so both are
        // checked before updates are stopped.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    /**
     * Sends the coordinates as strings with the address line; EmptyPostCallback discards the
     * outcome, so a failure is neither retried nor shown.
     */
    private final void postLocation(String lan, String lng, String address) {
        getNetworkClient().updateGpsLocation(lan, lng, address).enqueue(new AskQuestionActivity$EmptyPostCallback());
    }

    /**
     * Anchored to the user selection list, so it needs the layout set in onCreate.
     */
    private final void showMessage(String message) {
        Snackbar.make(this.findViewById(R.id.rvUserSelection), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Hidden rows are GONE, so they take no space.
     */
    private final void updateLayoutVisibility(boolean showLayout) {
        ((LinearLayout) this.findViewById(R.id.llName)).setVisibility(showLayout ? View.VISIBLE : View.GONE);
        ((LinearLayout) this.findViewById(R.id.llRelation)).setVisibility(showLayout ? View.VISIBLE : View.GONE);
    }

    /**
     * Records in the session that location was asked for, then offers Okay, which requests the
     * permission, or Cancel, which only closes the dialog.
     */
    private final void showLocationPermissionDialog() {
        UserSession userSession = UserSession.INSTANCE;
        userSession.markLocationPermissionAsked();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Location Permission Required");
        builder.setMessage("Please give your location information for give you a better advice by our doctors on your health issues");

        builder.setPositiveButton("Okay", (dialog, which) -> {
            AskQuestionActivity.onLocationDialogOk(this, dialog, which);
        });

        builder.setNegativeButton("Cancel", (dialog, which) -> {
            AskQuestionActivity.onLocationDialogCancel(dialog, which);
        });

        builder.show();
    }

    private static final void onLocationDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Requests fine location through Dexter. A permanent denial opens this app's system settings
     * page, a plain denial does nothing, and a grant starts setupLocationClient.
     */
    private static final void onLocationDialogOk(AskQuestionActivity this$0, DialogInterface dialog, int which) {
        dialog.dismiss();

        Dexter.withContext(this$0)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response != null && response.isPermanentlyDenied()) {
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");

                            // The package URI selects this app's details screen in system
                            // settings.
                            intent.setData(Uri.fromParts("package", this$0.getPackageName(), null));
                            this$0.startActivity(intent);
                        }

                    }

                    @Override
                    @SuppressLint("MissingPermission")
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        this$0.setupLocationClient();

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        Intrinsics.checkNotNull(token);
                        // Continues straight to the system prompt without first showing a
                        // rationale.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Holder with no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Row model for the selection list, holding a label, a drawable resource and a flag.
     */
    public static final class UserOption {
        private String name;
        private int imageResId;
        private int flag;

        public UserOption(String name, int imageResId, int flag) {
            this.name = name;
            this.imageResId = imageResId;
            this.flag = flag;
        }

        public final int getImageResId() {
            return imageResId;
        }

        public final String getName() {
            return name;
        }

        @Override
        public boolean equals(Object o) {
            // Two options are equal when name, image and flag all match.
            if (this == o) return true;
            if (!(o instanceof UserOption)) return false;

            UserOption that = (UserOption) o;

            if (!Intrinsics.areEqual(name, that.name)) return false;
            if (imageResId != that.imageResId) return false;
            return flag == that.flag;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields that equals compares, using the multiplier 31, so
            // equal options get equal hashes.
            int result = name.hashCode();
            result = 31 * result + imageResId;
            result = 31 * result + flag;
            return result;
        }

        @Override
        public String toString() {
            return "PatientType(name=" + name + ", img=" + imageResId + ", flag=" + flag + ")";
        }
    }
}
