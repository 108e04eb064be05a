/*
 * Shows a single doctor's profile, fetched by the int extra doctorItemDetails through the network
 * client's getDoctorDetails Retrofit call; on success it fills name, department, designation,
 * sector, organization and photo. onCreate checks connectivity first and stops with a snackbar
 * when offline, so none of the action buttons get listeners in that case. Otherwise it loads the
 * profile for a positive id, and reveals the actions row when the signed-in user is of type doctor
 * with that same id. The action buttons open ActivityUnresolvedQuestions with pageType "1" or "2",
 * or open ActivityDoctorRanking.
 */
package com.prisanex.ayush.views.doctorslist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.NetworkChecker;
import app.core.MainActivity;
import app.core.UserSession;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.snackbar.Snackbar;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.DoctorsList;
import com.prisanex.ayush.model.SingleDoctorDetailsModel;
import com.prisanex.ayush.model.User;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


public final class DoctorDetailsActivity extends MainActivity {

    /**
     * Compared with the session user's type to decide whether the viewer is a doctor.
     */
    private final String userType = "doctor";

    /**
     * Shows progress before enqueueing, and both callbacks hide it again. Retrofit on Android
     * delivers these callbacks on the main thread, so they may touch views directly.
     */
    private final void loadDoctorDetails(int i) {
        this.showProgress();
        getNetworkClient().getDoctorDetails(i).enqueue(new Callback<SingleDoctorDetailsModel>() {

            @Override
            public void onFailure(Call<SingleDoctorDetailsModel> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                hideProgress();

                // Any transport failure, such as no route or a timeout, ends with the
                // service_not_available snackbar.
                String string = getString(R.string.service_not_available);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.service_not_available)");
                showSnackbar(string);
            }

            @Override
            public void onResponse(Call<SingleDoctorDetailsModel> call, Response<SingleDoctorDetailsModel> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                hideProgress();
                // A non-successful response leaves the fields as laid out and shows no message. A
                // successful one must carry a body, otherwise checkNotNull throws. A screen closed
                // meanwhile shows nothing, as Glide refuses a destroyed activity.
                if (response.isSuccessful() && !isDestroyed()) {
                    SingleDoctorDetailsModel singleDoctorDetailsModel = response.body();
                    Intrinsics.checkNotNull(singleDoctorDetailsModel);
                    ((TextView) findViewById(R.id.tvDoctorName)).setText(singleDoctorDetailsModel.getDoctorData() == null ? null : singleDoctorDetailsModel.getDoctorData().getName());
                    ((TextView) findViewById(R.id.tvDepartment)).setText(singleDoctorDetailsModel.getDoctorData() == null ? null : singleDoctorDetailsModel.getDoctorData().getDepartment());
                    ((TextView) findViewById(R.id.tvDesignation)).setText(singleDoctorDetailsModel.getDoctorData() == null ? null : singleDoctorDetailsModel.getDoctorData().getDesignation());
                    ((TextView) findViewById(R.id.tvMedicalSector)).setText(singleDoctorDetailsModel.getDoctorData() == null ? null : singleDoctorDetailsModel.getDoctorData().getMedical_sector());
                    ((TextView) findViewById(R.id.tvOrganizationName)).setText(singleDoctorDetailsModel.getDoctorData() == null ? null : singleDoctorDetailsModel.getDoctorData().getOrgazination_name());
                    // Glide is tied to this activity's lifecycle. A null image URL or a failed
                    // load shows the da_ic_man_user drawable set through error().
                    RequestManager v = Glide.with(DoctorDetailsActivity.this);
                    DoctorsList item = singleDoctorDetailsModel.getDoctorData();
                    v.load(item != null ? item.getImage_url() : null).error(R.drawable.da_ic_man_user).into((ImageView) findViewById(R.id.ivDoctorImage));
                }
                hideProgress();
            }
        });
    }

    /**
     * Delegates to onBackPressed, so back handling in MainActivity still applies.
     */
    private static final void onBackClick(DoctorDetailsActivity doctorDetailsActivity, View view) {
        Intrinsics.checkNotNullParameter(doctorDetailsActivity, "this$0");
        doctorDetailsActivity.onBackPressed();
    }

    /**
     * Passes the string "1", which ActivityUnresolvedQuestions reads as the unresolved-questions
     * page.
     */
    private static final void openUnresolvedQuestions(DoctorDetailsActivity doctorDetailsActivity, View view) {
        Intrinsics.checkNotNullParameter(doctorDetailsActivity, "this$0");
        Intent intent = new Intent(doctorDetailsActivity, ActivityUnresolvedQuestions.class);
        intent.putExtra("pageType", "1");
        doctorDetailsActivity.startActivity(intent);
    }

    /**
     * Passes the string "2", which ActivityUnresolvedQuestions reads as the ask-expert replies
     * page.
     */
    private static final void openAskExpertQuestions(DoctorDetailsActivity doctorDetailsActivity, View view) {
        Intrinsics.checkNotNullParameter(doctorDetailsActivity, "this$0");
        Intent intent = new Intent(doctorDetailsActivity, ActivityUnresolvedQuestions.class);
        intent.putExtra("pageType", "2");
        doctorDetailsActivity.startActivity(intent);
    }

    private static final void openDoctorRanking(DoctorDetailsActivity doctorDetailsActivity, View view) {
        Intrinsics.checkNotNullParameter(doctorDetailsActivity, "this$0");
        doctorDetailsActivity.startActivity(new Intent(doctorDetailsActivity, ActivityDoctorRanking.class));
    }

    /**
     * The snackbar is anchored on the back arrow, from which Snackbar finds a parent to attach to.
     */
    private final void showSnackbar(String s) {
        Snackbar.make((ImageView) findViewById(R.id.ivBack), s, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView( R.layout.activity_doctor_details);
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(view -> onBackClick(this, view));
        // Yields 0 when the extra is absent, and only ids above zero trigger the fetch.
        final int i = getIntent().getIntExtra("doctorItemDetails", 0);
        Boolean isConnected = new NetworkChecker().isConnected(this);
        Intrinsics.checkNotNull(isConnected);
        if (!isConnected.booleanValue()) {
            String string = getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_connection)");
            showSnackbar(string);
            return;
        }
        if(i > 0) {
            loadDoctorDetails(i);
        }
        // The doctor's own profile shows the question and ranking actions
        User currentUser = UserSession.INSTANCE.getUser();
        // areEqual tolerates a missing user or user type by comparing null with "doctor", which is
        // false, so the actions row stays as laid out.
        if(Intrinsics.areEqual(currentUser == null ? null : currentUser.getUserType(), userType)) {
            User useDetails = UserSession.INSTANCE.getUser();
            Integer id = useDetails == null ? null : useDetails.getId();
            // The session id is unboxed only after the null check. A match means the doctor is
            // viewing their own profile. The three button listeners below are set in every online
            // case, whether or not the row is visible.
            if(id != null && id.intValue() == i) {
                ((LinearLayout) findViewById(R.id.llDoctorActions)).setVisibility(View.VISIBLE );
            }
        }
        ((Button) findViewById(R.id.btnUnresolvedQuestions)).setOnClickListener(view -> openUnresolvedQuestions(this, view));
        ((Button) findViewById(R.id.btnAskExpertQuestions)).setOnClickListener(view -> openAskExpertQuestions(this, view));
        ((Button) findViewById(R.id.btnDoctorRanking)).setOnClickListener(view -> openDoctorRanking(this, view));
    }
}
