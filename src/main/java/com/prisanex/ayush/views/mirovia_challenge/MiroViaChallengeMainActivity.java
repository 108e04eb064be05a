/*
 * Runs the challenge screen: it lists challenge videos, switches to a search of user videos, leads
 * a user through a rules dialog into a participation sheet, and opens a trending screen from a
 * filter dialog. onCreate binds the layout to a MiroViaViewModel, fetches the rules, loads videos
 * and states, and wires the clicks. Text-driven reloads clear the view model's video list, then go
 * to loadVideos or searchVideos depending on searchActive, which videoText sets and back clears.
 * Sheet choices are kept in activity fields, written by its inline listeners or by separate
 * listener classes through the static access$ methods. A camera or gallery image comes back
 * through onActivityResult into selectedFile, a viewer dialog then sets loadedFlag so the open
 * sheet shows a preview, and submitting validates the fields before uploadImage gets a signed URL,
 * compresses the image on an io thread and uploads it.
 */
package com.prisanex.ayush.views.mirovia_challenge;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisanex.ayush.R;
import com.prisanex.ayush.appUtils.ActivityYoutubePlayer;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.SignedUrl;
import com.prisanex.ayush.network.response.SignedUrlResponse;
import com.prisanex.ayush.network.response.yogadaychallenge.DistrictList;
import com.prisanex.ayush.network.response.yogadaychallenge.StateList;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoList;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaRules;
import com.prisanex.ayush.views.mirovia_trending.TrendingMiroViaChallengeTabActivity;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;



import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.core.MainActivity;
import app.core.AppConstants;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.databinding.MiroViaChallengeMainBindingBase;

import app.ui3.ViewBinder;

import app.photoviewer.PhotoViewerDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.ui2.UiExtensionsKt;

import app.disclaimer.TrendingDisclaimerDialog;
import app.disclaimer.VideoOptionsDialog;
import app.disclaimer.MiroViaViewModel;

import kotlin.text.StringsKt;

import com.iceteck.silicompressorr.SiliCompressor;

import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

/**
 * Screen state lives in the fields below and is shared between the listeners built in onCreate,
 * the separate listener classes reached through the static access$ methods, and the
 * activity-result and upload callbacks. These fields are plain members, so a recreated activity
 * starts with them at their initial values while the view model keeps its own data.
 */
public final class MiroViaChallengeMainActivity extends MainActivity {
    /**
     * A single static companion built through the marker constructor with a null marker; the
     * Companion class declares nothing besides its constructors.
     */
    public static final MiroViaChallengeMainActivity.Companion companion = new MiroViaChallengeMainActivity.Companion((DefaultConstructorMarker) null);
    private MiroViaViewModel viewModel;
    private MiroViaChallengeMainBindingBase binding;
    /**
     * Age group chosen in the sheet: "kids", "young", "adult" or "old" for the male and female
     * categories, or "male"/"female" for the professional category. Every category click resets it
     * to null, so the submit check asks for an age choice again after the category changes.
     */
    private String ageGroup;
    /**
     * Category chosen in the sheet: "male", "female" or "professional"; null until one of the
     * three category images is tapped.
     */
    private String category;
    /**
     * In this file it is read only by the submit check, through access$getDistrict$p; it is
     * written through access$setDistrict$p, which the district spinner's listener class can reach.
     */
    private String district;
    /**
     * These three hold the trimmed sheet texts copied just before uploadImage starts; this file
     * reads them back only through their static getters.
     */
    private String videoTitle;
    private String participantName;
    private String videoLink;
    /**
     * Read and written only through getPosition and setPosition; no other code in this class
     * touches it.
     */
    private int position;
    /**
     * Chooses the source for list reloads: true sends queries to searchVideos (user videos), false
     * to loadVideos (challenge videos plus states). Tapping videoText sets it, and a back press
     * clears it.
     */
    private boolean searchActive;
    /**
     * Replaced by a new dialog each time the rules dialog is accepted; the listeners and the
     * loaded-flag observer capture that sheet instance directly rather than reading this field
     * again.
     */
    private BottomSheetDialog bottomSheet;
    /**
     * This is the image for the entry. It is set by the camera result and by the gallery result, and read
     * by the sheet's preview, the submit check and uploadImage.
     */
    private File selectedFile;
    /**
     * Content URI for cameraFile, handed to the camera app as its output target; cameraFile is the
     * same location as a plain File and becomes selectedFile on a camera result.
     */
    private Uri captureUri;
    private File cameraFile;
    /**
     * State and district data. states and stateNames are rebuilt together by the state callback in
     * loadVideos, and the sheet's spinner adapters are built over stateNames and districtNames
     * themselves, so the spinners show whatever these lists hold.
     */
    private ArrayList<String> stateNames = new ArrayList<>();
    private ArrayList<String> districtNames = new ArrayList<>();
    private ArrayList<StateList> states = new ArrayList<>();
    private ArrayList<DistrictList> districts = new ArrayList<>();
    /**
     * Starts at 0 and changes only through access$setSelectedId$p, which the listener classes can
     * call.
     */
    private Integer selectedId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated and bound in one step; the cast holds only while
        // activity_yoga_day_challenge generates MiroViaChallengeMainBindingBase.
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_yoga_day_challenge);
        this.binding = (MiroViaChallengeMainBindingBase) contentBinding;
        // ViewModelProvider scopes the view model to this activity, so its video list and flags
        // outlive configuration changes while the activity fields do not.
        this.viewModel = new ViewModelProvider(this).get(MiroViaViewModel.class);
        // The layout gets both the view model and the activity, which lets its expressions reach
        // public methods such as getVideoClickListener, a method no Java code in this class calls.
        this.binding.setViewModel(this.viewModel);
        this.binding.setActivity(this);
        // The rules are fetched once at start and read later from getMiroViaRules() when
        // Participate is tapped. The callback result is not used here.
        this.viewModel.fetchMiroViaRules(new Function0() {
            @Override
            public Object invoke() {
                return Unit.INSTANCE;
            }
        });
        // The first load uses an empty query and also fills the state list that the participation
        // sheet's state spinner needs.
        this.loadVideos("");
        // Final copies so the anonymous listeners below can capture the binding and the activity.
        final MiroViaChallengeMainBindingBase views = this.binding;
        final MiroViaChallengeMainActivity activity = this;

        views.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // Routed through onBackPressed so the arrow first leaves search mode and closes
                // the screen only when search mode is off.
                activity.onBackPressed();
            }
        });
        AutoCompleteTextView searchView = views.searchEditText;
        // The callback is handed the new text of the search box each time it changes.
        this.addTextChangedCallback(searchView, new Function1() {
            @Override
            public Object invoke(Object text) {
                this.onQueryChanged((String) text);
                return Unit.INSTANCE;
            }

            public final void onQueryChanged(String it) {
                String query;
                // Non-empty text is read again from the box and trimmed, so " yoga " queries
                // "yoga" and a box holding only spaces queries the empty string. The list is
                // cleared first so the fetch starts from an empty list.
                if (it.length() >= 1) {
                    access$getViewModel$p(activity).getVideos().clear();
                    query = StringsKt.trim(views.searchEditText.getText().toString()).toString();
                    // The flag decides which request the query goes to, user videos in search mode
                    // or challenge videos otherwise.
                    if (access$isSearchActive$p(activity)) {
                        access$searchVideos(activity, query);
                    } else {
                        access$loadVideos(activity, query);
                    }
                } else if (it.length() == 0) {
                    access$getViewModel$p(activity).getVideos().clear();
                    query = "";
                    if (access$isSearchActive$p(activity)) {
                        access$searchVideos(activity, query);
                    } else {
                        access$loadVideos(activity, query);
                    }
                }
            }
        });

        views.videoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // The flag is set before the text is cleared, so the text callback raised by
                // clear() sends its empty query to searchVideos rather than loadVideos.
                activity.searchActive = true;
                if (StringsKt.trim(activity.binding.searchEditText.getText().toString()).toString().length() > 0) {
                    activity.binding.searchEditText.getText().clear();
                } else {
                    activity.viewModel.getVideos().clear();
                    activity.searchVideos("");
                }
            }
        });

        views.participateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // A null registration status counts as inactive, since only Boolean.TRUE passes.
                if (!Boolean.TRUE.equals(activity.viewModel.getRegistrationStatus().getValue())) {
                    UiExtensionsKt.showSnackbar(activity, "Registration is not active at the moment");
                    return;
                }
                // Rules come from the fetch started in onCreate; while it has not delivered, both
                // the image and the video are null and the dialog receives nulls.
                MiroViaRules rules = (MiroViaRules) activity.viewModel.getMiroViaRules().getValue();
                String rulesImage = rules == null ? null : rules.getVideo_rules_img();
                MiroViaRules rules1 = (MiroViaRules) activity.viewModel.getMiroViaRules().getValue();
                String rulesVideo = rules1 != null ? rules1.getVideo_rules_video() : null;
                // Runs when the rules dialog hands back a dialog; the sheet is built only here, so
                // participation always passes through the rules dialog first. The dialog argument
                // is not used.
                Function1 onRulesAccepted = new Function1() {
                    @Override
                    public Object invoke(Object dialog) {
                        this.showParticipateSheet((Dialog) dialog);
                        return Unit.INSTANCE;
                    }

                    public final void showParticipateSheet(Dialog dialog) {
                        // Both flags start false for every new sheet, so the preview observer
                        // below draws nothing until an image result sets loadedFlag to true again.
                        MutableLiveData<Boolean> validFlag = access$getViewModel$p(activity).getValidFlag();
                        Boolean notLoaded = Boolean.FALSE;
                        validFlag.setValue(notLoaded);
                        access$getViewModel$p(activity).getLoadedFlag().setValue(notLoaded);
                        // A new sheet each time; the earlier one is not reused, and its listeners
                        // stay bound to its own views.
                        access$setBottomSheet$p(activity, new BottomSheetDialog(activity, R.style.DPCustomBottomSheetDialogTheme));
                        final BottomSheetDialog sheet = access$getBottomSheet$p(activity);
                        if (sheet != null) {
                            sheet.setContentView(R.layout.bottomsheet_participate_yoga_day);
                            Context context = sheet.getContext();
                            View selectImageButton = (ImageButton) sheet.findViewById(R.id.btnSelectImage);
                            // The picker listener receives the button, the sheet's context and the
                            // activity; the activity's access$openCamera and access$openGallery
                            // are the routes into openCamera and openGallery.
                            selectImageButton.setOnClickListener(new ImagePickerClickListener(selectImageButton, context, activity));
                            // Earlier sheets registered their own observers on the same LiveData;
                            // removing them first leaves only this sheet's observer, so a new
                            // image is drawn into the current sheet and not into every sheet
                            // opened before it.
                            access$getViewModel$p(activity).getLoadedFlag().removeObservers(activity);
                            // loadedFlag turns true from the PhotoViewerDialog callback in
                            // onActivityResult, and selectedFile is read at that moment. LiveData
                            // also delivers the current value when observing starts, here the
                            // false set just above, which draws nothing.
                            access$getViewModel$p(activity).getLoadedFlag().observe(activity, loaded -> {
                                if (loaded) {
                                    ImageView image = (ImageView) sheet.findViewById(R.id.ivParticipantImage);
                                    File file = access$getSelectedFile$p(activity);
                                    UiExtensionsKt.loadImageFile(image, activity, file);
                                }
                            });
                            ((ImageView) sheet.findViewById(R.id.ivMale)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View it) {
                                    access$setAgeGroup$p(activity, null);
                                    access$setCategory$p(activity, "male");
                                    ImageView ivMale = (ImageView) sheet.findViewById(R.id.ivMale);
                                    TextView tvMale = (TextView) sheet.findViewById(R.id.tvMale);
                                    TextView tvMaleLabel = (TextView) sheet.findViewById(R.id.tvMale);
                                    activity.highlightSelected(ivMale, tvMale, tvMaleLabel);
                                    ImageView ivFemale = (ImageView) sheet.findViewById(R.id.ivFemale);
                                    TextView tvFemale = (TextView) sheet.findViewById(R.id.tvFemale);
                                    TextView tvFemaleLabel = (TextView) sheet.findViewById(R.id.tvFemale);
                                    activity.unhighlight(ivFemale, tvFemale, tvFemaleLabel);
                                    ImageView ivProfessional = (ImageView) sheet.findViewById(R.id.ivProfessional);
                                    TextView tvProfessional = (TextView) sheet.findViewById(R.id.tvProfessional);
                                    TextView tvProfessionalLabel = (TextView) sheet.findViewById(R.id.tvProfessional);
                                    activity.unhighlight(ivProfessional, tvProfessional, tvProfessionalLabel);
                                    ((LinearLayout) sheet.findViewById(R.id.layoutProfessionalGroup)).setVisibility(View.GONE);
                                    ((LinearLayout) sheet.findViewById(R.id.layoutAgeGroup)).setVisibility(View.VISIBLE);
                                }
                            });
                            ((ImageView) sheet.findViewById(R.id.ivFemale)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View it) {
                                    access$setAgeGroup$p(activity, null);
                                    access$setCategory$p(activity, "female");
                                    ImageView ivFemale = (ImageView) sheet.findViewById(R.id.ivFemale);
                                    TextView tvFemale = (TextView) sheet.findViewById(R.id.tvFemale);
                                    TextView tvFemaleLabel = (TextView) sheet.findViewById(R.id.tvFemale);
                                    activity.highlightSelected(ivFemale, tvFemale, tvFemaleLabel);
                                    ImageView ivMale = (ImageView) sheet.findViewById(R.id.ivMale);
                                    TextView tvMale = (TextView) sheet.findViewById(R.id.tvMale);
                                    TextView tvMaleLabel = (TextView) sheet.findViewById(R.id.tvMale);
                                    activity.unhighlight(ivMale, tvMale, tvMaleLabel);
                                    ImageView ivProfessional = (ImageView) sheet.findViewById(R.id.ivProfessional);
                                    TextView tvProfessional = (TextView) sheet.findViewById(R.id.tvProfessional);
                                    TextView tvProfessionalLabel = (TextView) sheet.findViewById(R.id.tvProfessional);
                                    activity.unhighlight(ivProfessional, tvProfessional, tvProfessionalLabel);
                                    ((LinearLayout) sheet.findViewById(R.id.layoutProfessionalGroup)).setVisibility(View.GONE);
                                    ((LinearLayout) sheet.findViewById(R.id.layoutAgeGroup)).setVisibility(View.VISIBLE);
                                }
                            });
                            ((ImageView) sheet.findViewById(R.id.ivProfessional)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View it) {
                                    access$setAgeGroup$p(activity, null);
                                    access$setCategory$p(activity, "professional");
                                    ImageView ivProfessional = (ImageView) sheet.findViewById(R.id.ivProfessional);
                                    TextView tvProfessional = (TextView) sheet.findViewById(R.id.tvProfessional);
                                    TextView tvProfessionalLabel = (TextView) sheet.findViewById(R.id.tvProfessional);
                                    activity.highlightSelected(ivProfessional, tvProfessional, tvProfessionalLabel);
                                    ImageView ivMale = (ImageView) sheet.findViewById(R.id.ivMale);
                                    TextView tvMale = (TextView) sheet.findViewById(R.id.tvMale);
                                    TextView tvMaleLabel = (TextView) sheet.findViewById(R.id.tvMale);
                                    activity.unhighlight(ivMale, tvMale, tvMaleLabel);
                                    ImageView ivFemale = (ImageView) sheet.findViewById(R.id.ivFemale);
                                    TextView tvFemale = (TextView) sheet.findViewById(R.id.tvFemale);
                                    TextView tvFemaleLabel = (TextView) sheet.findViewById(R.id.tvFemale);
                                    activity.unhighlight(ivFemale, tvFemale, tvFemaleLabel);
                                    ((LinearLayout) sheet.findViewById(R.id.layoutProfessionalGroup)).setVisibility(View.VISIBLE);
                                    ((LinearLayout) sheet.findViewById(R.id.layoutAgeGroup)).setVisibility(View.GONE);
                                }
                            });
                            ((ImageView) sheet.findViewById(R.id.ivProfessionalMale)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View it) {
                                    access$setAgeGroup$p(activity, "male");
                                    ImageView ivProfessionalMale = (ImageView) sheet.findViewById(R.id.ivProfessionalMale);
                                    TextView txtProfessionalMale = (TextView) sheet.findViewById(R.id.txtProfessionalMale);
                                    TextView txtProfessionalMaleLabel = (TextView) sheet.findViewById(R.id.txtProfessionalMale);
                                    activity.highlightSelected(ivProfessionalMale, txtProfessionalMale, txtProfessionalMaleLabel);
                                    ImageView ivProfessionalFemale = (ImageView) sheet.findViewById(R.id.ivProfessionalFemale);
                                    TextView txtProfessionalFemale = (TextView) sheet.findViewById(R.id.txtProfessionalFemale);
                                    TextView txtProfessionalFemaleLabel = (TextView) sheet.findViewById(R.id.txtProfessionalFemale);
                                    activity.unhighlight(ivProfessionalFemale, txtProfessionalFemale, txtProfessionalFemaleLabel);
                                }
                            });
                            ((ImageView) sheet.findViewById(R.id.ivProfessionalFemale)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View it) {
                                    access$setAgeGroup$p(activity, "female");
                                    ImageView ivProfessionalFemale = (ImageView) sheet.findViewById(R.id.ivProfessionalFemale);
                                    TextView txtProfessionalFemale = (TextView) sheet.findViewById(R.id.txtProfessionalFemale);
                                    TextView txtProfessionalFemaleLabel = (TextView) sheet.findViewById(R.id.txtProfessionalFemale);
                                    activity.highlightSelected(ivProfessionalFemale, txtProfessionalFemale, txtProfessionalFemaleLabel);
                                    ImageView ivProfessionalMale = (ImageView) sheet.findViewById(R.id.ivProfessionalMale);
                                    TextView txtProfessionalMale = (TextView) sheet.findViewById(R.id.txtProfessionalMale);
                                    TextView txtProfessionalMaleLabel = (TextView) sheet.findViewById(R.id.txtProfessionalMale);
                                    activity.unhighlight(ivProfessionalMale, txtProfessionalMale, txtProfessionalMaleLabel);
                                }
                            });
                            ((ImageView) sheet.findViewById(R.id.ivKids)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View it) {
                                    access$setAgeGroup$p(activity, "kids");
                                    ImageView ivKids = (ImageView) sheet.findViewById(R.id.ivKids);
                                    TextView tvKids = (TextView) sheet.findViewById(R.id.tvKids);
                                    TextView txtKids = (TextView) sheet.findViewById(R.id.txtKids);
                                    activity.highlightSelected(ivKids, tvKids, txtKids);
                                    ImageView ivYoung = (ImageView) sheet.findViewById(R.id.ivYoung);
                                    TextView tvYoung = (TextView) sheet.findViewById(R.id.tvYoung);
                                    TextView txtYoung = (TextView) sheet.findViewById(R.id.txtYoung);
                                    activity.unhighlight(ivYoung, tvYoung, txtYoung);
                                    ImageView ivAdult = (ImageView) sheet.findViewById(R.id.ivAdult);
                                    TextView tvAdult = (TextView) sheet.findViewById(R.id.tvAdult);
                                    TextView txtAdult = (TextView) sheet.findViewById(R.id.txtAdult);
                                    activity.unhighlight(ivAdult, tvAdult, txtAdult);
                                    ImageView ivElder = (ImageView) sheet.findViewById(R.id.ivElder);
                                    TextView tvElder = (TextView) sheet.findViewById(R.id.tvElder);
                                    TextView txtElder = (TextView) sheet.findViewById(R.id.txtElder);
                                    activity.unhighlight(ivElder, tvElder, txtElder);
                                }
                            });
                            ((ImageView) sheet.findViewById(R.id.ivYoung)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View it) {
                                    access$setAgeGroup$p(activity, "young");
                                    ImageView ivYoung = (ImageView) sheet.findViewById(R.id.ivYoung);
                                    TextView tvYoung = (TextView) sheet.findViewById(R.id.tvYoung);
                                    TextView txtYoung = (TextView) sheet.findViewById(R.id.txtYoung);
                                    activity.highlightSelected(ivYoung, tvYoung, txtYoung);
                                    ImageView ivKids = (ImageView) sheet.findViewById(R.id.ivKids);
                                    TextView tvKids = (TextView) sheet.findViewById(R.id.tvKids);
                                    TextView txtKids = (TextView) sheet.findViewById(R.id.txtKids);
                                    activity.unhighlight(ivKids, tvKids, txtKids);
                                    ImageView ivAdult = (ImageView) sheet.findViewById(R.id.ivAdult);
                                    TextView tvAdult = (TextView) sheet.findViewById(R.id.tvAdult);
                                    TextView txtAdult = (TextView) sheet.findViewById(R.id.txtAdult);
                                    activity.unhighlight(ivAdult, tvAdult, txtAdult);
                                    ImageView ivElder = (ImageView) sheet.findViewById(R.id.ivElder);
                                    TextView tvElder = (TextView) sheet.findViewById(R.id.tvElder);
                                    TextView txtElder = (TextView) sheet.findViewById(R.id.txtElder);
                                    activity.unhighlight(ivElder, tvElder, txtElder);
                                }
                            });
                            ((ImageView) sheet.findViewById(R.id.ivAdult)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View it) {
                                    access$setAgeGroup$p(activity, "adult");
                                    ImageView ivAdult = (ImageView) sheet.findViewById(R.id.ivAdult);
                                    TextView tvAdult = (TextView) sheet.findViewById(R.id.tvAdult);
                                    TextView txtAdult = (TextView) sheet.findViewById(R.id.txtAdult);
                                    activity.highlightSelected(ivAdult, tvAdult, txtAdult);
                                    ImageView ivKids = (ImageView) sheet.findViewById(R.id.ivKids);
                                    TextView tvKids = (TextView) sheet.findViewById(R.id.tvKids);
                                    TextView txtKids = (TextView) sheet.findViewById(R.id.txtKids);
                                    activity.unhighlight(ivKids, tvKids, txtKids);
                                    ImageView ivYoung = (ImageView) sheet.findViewById(R.id.ivYoung);
                                    TextView tvYoung = (TextView) sheet.findViewById(R.id.tvYoung);
                                    TextView txtYoung = (TextView) sheet.findViewById(R.id.txtYoung);
                                    activity.unhighlight(ivYoung, tvYoung, txtYoung);
                                    ImageView ivElder = (ImageView) sheet.findViewById(R.id.ivElder);
                                    TextView tvElder = (TextView) sheet.findViewById(R.id.tvElder);
                                    TextView txtElder = (TextView) sheet.findViewById(R.id.txtElder);
                                    activity.unhighlight(ivElder, tvElder, txtElder);
                                }
                            });
                            ((ImageView) sheet.findViewById(R.id.ivElder)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View it) {
                                    access$setAgeGroup$p(activity, "old");
                                    ImageView ivElder = (ImageView) sheet.findViewById(R.id.ivElder);
                                    TextView tvElder = (TextView) sheet.findViewById(R.id.tvElder);
                                    TextView txtElder = (TextView) sheet.findViewById(R.id.txtElder);
                                    activity.highlightSelected(ivElder, tvElder, txtElder);
                                    ImageView ivAdult = (ImageView) sheet.findViewById(R.id.ivAdult);
                                    TextView tvAdult = (TextView) sheet.findViewById(R.id.tvAdult);
                                    TextView txtAdult = (TextView) sheet.findViewById(R.id.txtAdult);
                                    activity.unhighlight(ivAdult, tvAdult, txtAdult);
                                    ImageView ivKids = (ImageView) sheet.findViewById(R.id.ivKids);
                                    TextView tvKids = (TextView) sheet.findViewById(R.id.tvKids);
                                    TextView txtKids = (TextView) sheet.findViewById(R.id.txtKids);
                                    activity.unhighlight(ivKids, tvKids, txtKids);
                                    ImageView ivYoung = (ImageView) sheet.findViewById(R.id.ivYoung);
                                    TextView tvYoung = (TextView) sheet.findViewById(R.id.tvYoung);
                                    TextView txtYoung = (TextView) sheet.findViewById(R.id.txtYoung);
                                    activity.unhighlight(ivYoung, tvYoung, txtYoung);
                                }
                            });
                            // Built over the activity's districtNames list itself, not a copy; no
                            // method in this class adds to that list, and this adapter is handed
                            // to the state listener together with the activity.
                            ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(sheet.getContext(), R.layout.simple_spinner_item, access$getDistrictNames$p(activity));
                            ((Spinner) sheet.findViewById(R.id.spinnerDistrict)).setAdapter(districtAdapter);
                            ((Spinner) sheet.findViewById(R.id.spinnerDistrict)).setOnItemSelectedListener(new DistrictSelectedListener(activity));
                            // Built over stateNames as filled by the latest state fetch in
                            // loadVideos.
                            ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(sheet.getContext(), R.layout.simple_spinner_item, access$getStateNames$p(activity));
                            ((Spinner) sheet.findViewById(R.id.spinnerState)).setAdapter(stateAdapter);
                            ((Spinner) sheet.findViewById(R.id.spinnerState)).setOnItemSelectedListener(new StateSelectedListener(activity, districtAdapter));
                            ((TextView) sheet.findViewById(R.id.btnSubmitNow)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View it) {
                                    if (access$getCategory$p(activity) != null && access$getCategory$p(activity).length() != 0) {
                                        if (access$getAgeGroup$p(activity) != null && access$getAgeGroup$p(activity).length() != 0) {
                                            if (access$getDistrict$p(activity) != null && access$getDistrict$p(activity).length() != 0) {
                                                EditText name = (EditText) sheet.findViewById(R.id.etParticipantName);
                                                if (name.getText().toString().length() == 0) {
                                                    Toast.makeText(sheet.getContext(), "please enter participant name.", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                EditText videoTitle = (EditText) sheet.findViewById(R.id.etVideoTitle);
                                                if (videoTitle.getText().toString().length() == 0) {
                                                    Toast.makeText(sheet.getContext(), "please enter video title.", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                EditText videoLink = (EditText) sheet.findViewById(R.id.etVideoLink);
                                                if (videoLink.getText().toString().length() == 0) {
                                                    Toast.makeText(sheet.getContext(), "please enter video link.", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }

                                                File file = access$getSelectedFile$p(activity);
                                                // A null file or one with an empty absolute path
                                                // counts as no image.
                                                if (file != null && file.getAbsolutePath().length() != 0) {
                                                    // The three texts are stored trimmed on the activity
                                                    // before uploadImage runs; the upload continues
                                                    // asynchronously and the sheet stays open meanwhile.
                                                    access$setParticipantName$p(activity, StringsKt.trim(((EditText) sheet.findViewById(R.id.etParticipantName)).getText().toString()).toString());
                                                    access$setVideoLink$p(activity, StringsKt.trim(((EditText) sheet.findViewById(R.id.etVideoLink)).getText().toString()).toString());
                                                    access$setVideoTitle$p(activity, StringsKt.trim(((EditText) sheet.findViewById(R.id.etVideoTitle)).getText().toString()).toString());
                                                    access$uploadImage(activity);
                                                    return;
                                                }

                                                Toast.makeText(sheet.getContext(), "please select image.", Toast.LENGTH_SHORT).show();
                                                return;
                                            }

                                            Toast.makeText(sheet.getContext(), "please select district.", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        Toast.makeText(sheet.getContext(), "please select agegroup.", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    Toast.makeText(sheet.getContext(), "please select category.", Toast.LENGTH_SHORT).show();
                                }
                            });
                            ((TextView) sheet.findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View it) {
                                    // Dismissing keeps category, age group, district and
                                    // selectedFile on the activity; the next sheet resets only the
                                    // two flags.
                                    sheet.dismiss();
                                }
                            });
                            sheet.show();
                        }
                    }
                };
                // Shown with whatever rules are loaded at this moment; onRulesAccepted builds the
                // sheet.
                new VideoOptionsDialog(activity, rulesImage, rulesVideo, onRulesAccepted).show();
            }
        });

        views.trendingText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // The dialog's own callback does nothing; its two buttons are wired below, after
                // show().
                final TrendingDisclaimerDialog d = new TrendingDisclaimerDialog(activity, new Function1() {
                    @Override
                    public Object invoke(Object arg) {
                        return Unit.INSTANCE;
                    }
                });
                // Not cancelable, so back presses and outside taps leave it open; it closes
                // through its close button or after a valid choice.
                d.setCancelable(false);
                d.show();
                ((Button) d.findViewById(R.id.btnShowTrending)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View it) {
                        // Both a trending type and an age group must be non-empty; when both are
                        // missing, the category toast is the one shown.
                        if (d.getTrendingType() != null && d.getTrendingType().length() != 0) {
                            if (d.getAgeGroup() != null && d.getAgeGroup().length() != 0) {
                                d.dismiss();
                                // The next screen is built from the two choices read from the
                                // dialog.
                                activity.startActivity(TrendingMiroViaChallengeTabActivity.Companion.createIntent(activity, d.getTrendingType(), d.getAgeGroup()));
                            } else {
                                Toast.makeText(activity, "please select agegroup.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "please select category.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                ((ImageButton) d.findViewById(R.id.btnCloseTrending)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View it) {
                        d.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Shows progress and starts two requests, the challenge-video search and the state list. Each
     * callback calls hideProgress, so the indicator goes away when the first of them returns.
     * Every non-search query comes through here, so states are fetched again for each such change
     * of the search text.
     */
    private final void loadVideos(final String query) {
        this.showProgress(true);
        this.viewModel.searchMiroViaVideos(query, new Function0() {
            @Override
            public Object invoke() {
                this.runAction();
                return Unit.INSTANCE;
            }

            public final void runAction() {
                MiroViaChallengeMainActivity.this.hideProgress();
            }
        });
        // The callback's argument is cast to a list of StateList, the element type this code
        // expects from fetchStates.
        this.viewModel.fetchStates(new Function1() {
            @Override
            public Object invoke(Object list) {
                this.onStatesLoaded((List<StateList>) list);
                return Unit.INSTANCE;
            }

            public final void onStatesLoaded(List<StateList> list) {
                MiroViaChallengeMainActivity activity = MiroViaChallengeMainActivity.this;
                // Each load replaces the states. states and stateNames stay in step, so an index
                // in the state spinner maps to the same element in states.
                access$getStates$p(activity).clear();
                access$getStateNames$p(activity).clear();
                access$getStates$p(activity).addAll(list);

                // Names go in the same order as the list, so stateNames.get(i) names
                // states.get(i); with three states, indices 0 to 2 line up in both lists.
                for (int i = 0; i < list.size(); ++i) {
                    ArrayList names = access$getStateNames$p(activity);
                    String name = list.get(i).getName();
                    names.add(name);
                }

                activity.hideProgress();
            }
        });
    }

    /**
     * Search mode fetches user videos only; the state list is left as it is.
     */
    private final void searchVideos(final String query) {
        this.showProgress(true);
        this.viewModel.searchUserVideos(query, new Function0() {
            @Override
            public Object invoke() {
                this.runAction();
                return Unit.INSTANCE;
            }

            public final void runAction() {
                MiroViaChallengeMainActivity.this.hideProgress();
            }
        });
    }

    /**
     * This prepares a fresh JPEG file in the cache's profile_images folder, named by the current
     * time in milliseconds, and asks the camera app to write the photo there. selectedFile is set
     * to this path only when the camera returns a result.
     */
    private final void openCamera() {
        // Both pickers put images in the same profile_images folder under the cache directory;
        // mkdir creates one level, which suffices because the cache directory itself exists.
        File photosFolder = new File(this.getCacheDir().getAbsolutePath() + "/profile_images");
        if (!photosFolder.exists()) {
            photosFolder.mkdir();
        }

        // Example name: 1234567890123.jpg for a current time of 1234567890123 milliseconds.
        File imageFile = new File(photosFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg");
        this.cameraFile = imageFile;
        // FileProvider turns the private file into a content URI the camera app may write to; the
        // authority string has to match a provider declared for the app.
        this.captureUri = FileProvider.getUriForFile(this, "com.prisanex.ayush.fileprovider", imageFile);
        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // "output" is the key of MediaStore.EXTRA_OUTPUT, so the camera writes the full image into
        // the file instead of returning it in the result intent; that is why the camera branch
        // uses cameraFile and never reads data.
        takePictureIntent.putExtra("output", this.captureUri);
        // 4343 is the request code that the camera branch of onActivityResult checks for.
        this.startActivityForResult(takePictureIntent, 4343);
    }

    private final void openGallery() {
        Intent galleryIntent = new Intent("android.intent.action.GET_CONTENT");
        galleryIntent.setType("image/*");
        this.startActivityForResult(galleryIntent, 4342);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: the MIME type is checked first, then the picked content is copied into a
        // cache file, since the preview, the submit check and the compression all work on a plain
        // File path.
        if (requestCode == 4342 && resultCode == RESULT_OK) {
            try {
                ContentResolver contentResolver = this.getContentResolver();
                Uri selectedUri = data.getData();
                String mimeType = contentResolver.getType(selectedUri);
                // Only types starting with "image/" are copied: "image/png" passes, while
                // "video/mp4" gets the unsupported toast. The comparison is case-sensitive because
                // ignoreCase is false.
                if (StringsKt.startsWith(mimeType, "image/", false)) {
                    Uri dataUri = data.getData();
                    String path = this.getCacheDir().getAbsolutePath() + "/profile_images";
                    File photosFolder = new File(path);
                    if (!photosFolder.exists()) {
                        photosFolder.mkdir();
                    }

                    String imagePath = photosFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                    File imageFile = new File(imagePath);
                    // selectedFile points at the cache copy before the bytes are written;
                    // copyStreamToFile then fills it.
                    this.selectedFile = imageFile;
                    InputStream inputStream = this.getContentResolver().openInputStream(dataUri);
                    this.copyStreamToFile(imageFile, inputStream);
                    String absolutePath = this.selectedFile.getAbsolutePath();
                    // The viewer shows the copied image, and its callback sets loadedFlag to true,
                    // which makes the open sheet's observer draw selectedFile as the preview.
                    new PhotoViewerDialog(this, absolutePath, true, false, new Function0() {
                        @Override
                        public Object invoke() {
                            this.runAction();
                            return Unit.INSTANCE;
                        }

                        public final void runAction() {
                            access$getViewModel$p(MiroViaChallengeMainActivity.this).getLoadedFlag().setValue(Boolean.TRUE);
                        }
                    }).show();
                } else {
                    Toast.makeText(this, "Unsupported file type.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                Toast.makeText(this, "Cannot get file, please try different file browser", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 4343 && resultCode == RESULT_OK) {
            // Camera result: the photo is already in cameraFile, written there by the camera app
            // through captureUri.
            this.selectedFile = this.cameraFile;
            String absolutePath = this.selectedFile.getAbsolutePath();
            new PhotoViewerDialog(this, absolutePath, true, false, new Function0() {
                @Override
                public Object invoke() {
                    this.runAction();
                    return Unit.INSTANCE;
                }

                public final void runAction() {
                    access$getViewModel$p(MiroViaChallengeMainActivity.this).getLoadedFlag().setValue(Boolean.TRUE);
                }
            }).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode. The flag is cleared before the text, so the text callback
        // reloads through loadVideos; with an empty box no change event occurs, so the list is
        // reset and loaded here. Outside search mode, back behaves as usual.
        if (this.searchActive) {
            this.searchActive = false;
            if (StringsKt.trim(this.binding.searchEditText.getText().toString()).toString().length() > 0) {
                this.binding.searchEditText.getText().clear();
            } else {
                this.viewModel.getVideos().clear();
                this.loadVideos("");
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Selected look: blue fill and outline, white icon tint, and primary text colour on both
     * labels; unhighlight reverses it.
     */
    public final void highlightSelected(ImageView imageView, TextView textView, TextView textView1) {
        int selectedColor = UiExtensionsKt.getColor(this, R.color.dp_blue);
        UiExtensionsKt.setBackgroundStyle(imageView, selectedColor, UiExtensionsKt.getColor(this, R.color.dp_blue), 0.9F, 0);
        UiExtensionsKt.tintImage(imageView, UiExtensionsKt.getColor(this, R.color.db4_white));
        textView.setTextColor(UiExtensionsKt.getColor(this, R.color.dp_textColorPrimary));
        textView1.setTextColor(UiExtensionsKt.getColor(this, R.color.dp_textColorPrimary));
    }

    /**
     * Dimmed look for the options not chosen: light grey fill, theme outline colour, icon tint and
     * secondary text colour on both labels.
     */
    public final void unhighlight(ImageView imageView, TextView textView, TextView textView1) {
        UiExtensionsKt.setBackgroundStyle(imageView, UiExtensionsKt.getColor(this, R.color.md_grey_50), UiExtensionsKt.getColor(this, R.color.Theme3_view_color), 0.4F, 3);
        UiExtensionsKt.tintImage(imageView, UiExtensionsKt.getColor(this, R.color.dp_icon_color));
        textView.setTextColor(UiExtensionsKt.getColor(this, R.color.t12_textColorSecondary));
        textView1.setTextColor(UiExtensionsKt.getColor(this, R.color.t12_textColorSecondary));
    }

    /**
     * Written in the shape of a Kotlin extension function: the EditText is the receiver parameter,
     * and cb is wrapped in TextChangedCallbackWatcher before it is attached.
     */
    public final void addTextChangedCallback(EditText $this$addTextChangedCallback, Function1<? super String, Unit> cb) {
        $this$addTextChangedCallback.addTextChangedListener(new TextChangedCallbackWatcher(cb));
    }

    /**
     * Text appended to every share message; the share handler in getVideoClickListener builds no
     * message while it is null.
     */
    public final String getShareMessage() {
        return AppConstants.getShareText();
    }

    /**
     * Item clicks are dispatched on the clicked view's id: containerVideo counts a view and opens
     * the video, ivLike counts a like, and ivShare counts a share and opens a share chooser. A
     * null video or any other id does nothing, and each view model call reports back an index used
     * to refresh that row.
     */
    public final ViewBinder<MiroViaChallengeVideoList> getVideoClickListener() {
        final MiroViaChallengeMainActivity activity = this;
        return (view, video) -> {
            Log.e("OnItemClickListener", "ass");
            int id = view.getId();
            if (id != R.id.containerVideo) {
                if (id != R.id.ivLike) {
                    if (id == R.id.ivShare && video != null) {
                        activity.viewModel.increaseVideoShare(video, activity, new Function1() {
                            @Override
                            public Object invoke(Object index) {
                                this.onShared(((Number) index).intValue());
                                return Unit.INSTANCE;
                            }

                            public final void onShared(int i) {
                                // The index from the view model identifies the changed row, so
                                // only that item is rebound.
                                RecyclerView.Adapter adapter = access$getBinding$p(activity).recyclerView.getAdapter();
                                if (adapter != null) {
                                    adapter.notifyItemChanged(i);
                                }

                                if (activity.getShareMessage() != null) {
                                    // The message reads "Vote for <participant name>", then the
                                    // registration id, a fixed line, the video URL and the share
                                    // text, each separated by line breaks; it is sent as
                                    // text/plain through a chooser.
                                    String message = "Vote for " + video.getName_of_participant() + "\nRegistration ID: "
                                            + video.getId() + "\nOn AYUSH Kavach App \n\n" + video.getVideo_url() + " \n\n"
                                            + activity.getShareMessage();
                                    Intent sendIntent = new Intent("android.intent.action.SEND");
                                    sendIntent.setType("text/plain");
                                    sendIntent.putExtra("android.intent.extra.TEXT", message);
                                    activity.startActivity(Intent.createChooser(sendIntent, "Share Video via"));
                                }
                            }
                        });
                    }
                } else if (video != null) {
                    activity.viewModel.increaseVideoLike(video, activity, new Function1() {
                        @Override
                        public Object invoke(Object index) {
                            this.onLiked(((Number) index).intValue());
                            return Unit.INSTANCE;
                        }

                        public final void onLiked(int i) {
                            RecyclerView.Adapter adapter = access$getBinding$p(activity).recyclerView.getAdapter();
                            if (adapter != null) {
                                adapter.notifyItemChanged(i);
                            }
                        }
                    });
                }
            } else if (video != null) {
                activity.viewModel.increaseVideoView(video, activity, new Function1() {
                    @Override
                    public Object invoke(Object index) {
                        this.onViewed(((Number) index).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void onViewed(int i) {
                        // A video with a null or blank YouTube id is opened by URL with
                        // ACTION_VIEW and its row is not refreshed; one with an id refreshes the
                        // row and plays in ActivityYoutubePlayer, which receives the id under the
                        // "video" extra.
                        String videoId = video == null ? null : video.youtubeVideoId();
                        if (videoId == null || StringsKt.isBlank(videoId)) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(video != null ? video.getVideo_url() : null));
                            activity.startActivity(intent);
                        } else {
                            RecyclerView.Adapter adapter = access$getBinding$p(activity).recyclerView.getAdapter();
                            if (adapter != null) {
                                adapter.notifyItemChanged(i);
                            }

                            Intent intent = new Intent(activity, ActivityYoutubePlayer.class);
                            intent.putExtra("video", video != null ? video.youtubeVideoId() : null);
                            activity.startActivity(intent);
                        }
                    }
                });
            }
        };
    }

    // Accessors used by the listener classes of this screen.
    public static final void access$setCategory$p(MiroViaChallengeMainActivity $this, String value) {
        $this.category = value;
    }

    public static final void access$setAgeGroup$p(MiroViaChallengeMainActivity $this, String value) {
        $this.ageGroup = value;
    }

    public static final String access$getCategory$p(MiroViaChallengeMainActivity $this) {
        return $this.category;
    }

    public static final String access$getAgeGroup$p(MiroViaChallengeMainActivity $this) {
        return $this.ageGroup;
    }

    public static final ArrayList access$getDistrictNames$p(MiroViaChallengeMainActivity $this) {
        return $this.districtNames;
    }

    public static final ArrayList access$getStateNames$p(MiroViaChallengeMainActivity $this) {
        return $this.stateNames;
    }

    public static final ArrayList access$getDistricts$p(MiroViaChallengeMainActivity $this) {
        return $this.districts;
    }

    public static final void access$setSelectedId$p(MiroViaChallengeMainActivity $this, Integer value) {
        $this.selectedId = value;
    }

    public static final void access$setDistrict$p(MiroViaChallengeMainActivity $this, String value) {
        $this.district = value;
    }

    public static final MiroViaViewModel access$getViewModel$p(MiroViaChallengeMainActivity $this) {
        return $this.viewModel;
    }

    public static final File access$getSelectedFile$p(MiroViaChallengeMainActivity $this) {
        return $this.selectedFile;
    }

    public static final ArrayList access$getStates$p(MiroViaChallengeMainActivity $this) {
        return $this.states;
    }

    public static final void access$setParticipantName$p(MiroViaChallengeMainActivity $this, String value) {
        $this.participantName = value;
    }

    public static final MiroViaChallengeMainBindingBase access$getBinding$p(MiroViaChallengeMainActivity $this) {
        return $this.binding;
    }

    public static final void access$setVideoLink$p(MiroViaChallengeMainActivity $this, String value) {
        $this.videoLink = value;
    }

    public static final void access$setVideoTitle$p(MiroViaChallengeMainActivity $this, String value) {
        $this.videoTitle = value;
    }

    public static final String access$getDistrict$p(MiroViaChallengeMainActivity $this) {
        return $this.district;
    }

    public static final String access$getParticipantName$p(MiroViaChallengeMainActivity $this) {
        return $this.participantName;
    }

    public static final Integer access$getSelectedId$p(MiroViaChallengeMainActivity $this) {
        return $this.selectedId;
    }

    public static final String access$getVideoLink$p(MiroViaChallengeMainActivity $this) {
        return $this.videoLink;
    }

    public static final String access$getVideoTitle$p(MiroViaChallengeMainActivity $this) {
        return $this.videoTitle;
    }

    public static final boolean access$isSearchActive$p(MiroViaChallengeMainActivity $this) {
        return $this.searchActive;
    }

    public static final void access$setBottomSheet$p(MiroViaChallengeMainActivity $this, BottomSheetDialog value) {
        $this.bottomSheet = value;
    }

    public static final BottomSheetDialog access$getBottomSheet$p(MiroViaChallengeMainActivity $this) {
        return $this.bottomSheet;
    }

    /**
     * These wrappers let code outside the activity start its private actions; access$searchVideos
     * and access$loadVideos are also used by the search text callback in onCreate.
     */
    public static final void access$openGallery(MiroViaChallengeMainActivity $this) {
        $this.openGallery();
    }

    public static final void access$openCamera(MiroViaChallengeMainActivity $this) {
        $this.openCamera();
    }

    public static final void access$searchVideos(MiroViaChallengeMainActivity $this, String query) {
        $this.searchVideos(query);
    }

    public static final void access$loadVideos(MiroViaChallengeMainActivity $this, String query) {
        $this.loadVideos(query);
    }

    public static final void access$uploadImage(MiroViaChallengeMainActivity $this) {
        $this.uploadImage();
    }

    // Copies the stream into the file, closing both streams afterwards.
    private final void copyStreamToFile(File file, InputStream inputStream) throws FileNotFoundException {
        // Follows the Kotlin use pattern twice: the output stream is closed first, then the input
        // stream. A failure is kept so closeFinally can attach any error from close to it as
        // suppressed instead of replacing it.
        Throwable inputError = null;
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            Throwable outputError = null;
            try {
                // Copies in 8192-byte chunks until the input is exhausted.
                ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
            } catch (Throwable t) {
                outputError = t;
                throw t;
            } finally {
                CloseableKt.closeFinally(outputStream, outputError);
            }
        } catch (Throwable t) {
            inputError = t;
            throw t;
        } finally {
            CloseableKt.closeFinally(inputStream, inputError);
        }
    }

    private final void uploadImage() {
        // The upload runs in stages: request a signed URL for a new object key, compress
        // selectedFile on an io thread, then send the bytes to that URL through uploadS3.
        this.showProgress(false);
        // Example key: users/1234567890123.jpg. The same key is also handed to
        // ImageUploadObserver, which subscribes to the upload result.
        final String objectKey = "users/" + System.currentTimeMillis() + ".jpg";
        // Retrofit on Android delivers these callbacks on the main thread, so they can show
        // snackbars and hide progress directly.
        this.getNetworkClient().getSignedUrl(objectKey).enqueue(new Callback<SignedUrlResponse>() {
            @Override
            public void onFailure(Call<SignedUrlResponse> call, Throwable t) {
                UiExtensionsKt.showSnackbar(MiroViaChallengeMainActivity.this, String.valueOf(t.getMessage()));
                MiroViaChallengeMainActivity.this.hideProgress();
            }

            @Override
            public void onResponse(Call<SignedUrlResponse> call, Response<SignedUrlResponse> response) {
                MiroViaChallengeMainActivity activity = MiroViaChallengeMainActivity.this;
                // Progress is hidden on each failure path here: an unsuccessful status, a missing
                // body or data, or a missing URL. When the upload starts, progress is left
                // showing.
                if (response.isSuccessful()) {
                    SignedUrlResponse body = response.body();
                    SignedUrl signedUrl;
                    if (body == null) {
                        signedUrl = null;
                    } else {
                        signedUrl = body.getData();
                    }

                    Unit started;
                    String uploadUrl;
                    // started stays null when the body, its data or its URL is missing, and that
                    // null triggers the error below.
                    if (signedUrl != null && (uploadUrl = signedUrl.getUrl()) != null) {
                        final String url = uploadUrl;
                        // Compression and file reading run on an io thread to keep them off the
                        // main thread.
                        Schedulers.io().scheduleDirect(() -> {
                            SiliCompressor compressor = SiliCompressor.with(activity);
                            File file = access$getSelectedFile$p(activity);
                            // SiliCompressor is given the path of selectedFile and the cache
                            // directory and returns the path of the compressed output.
                            String compressedFile = compressor.compress(file == null ? null : file.getAbsolutePath(), activity.getCacheDir(), false);
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), FilesKt.readBytes(new File(compressedFile)));
                            WebService service = WebService.Companion.create();
                            // The upload is subscribed on io and observed on the main thread, so
                            // ImageUploadObserver receives the result on the main thread.
                            service.uploadS3(url, requestFile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ImageUploadObserver(activity, objectKey));
                        });
                        started = Unit.INSTANCE;
                    } else {
                        started = null;
                    }

                    if (started == null) {
                        UiExtensionsKt.showSnackbar(activity, "Unknown error");
                        activity.hideProgress();
                    }
                } else {
                    UiExtensionsKt.showSnackbar(activity, "Unknown error");
                    activity.hideProgress();
                }
            }
        });
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Declares nothing besides constructors; the marker constructor is the one the static
     * companion field uses.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
