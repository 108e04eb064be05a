/*
 * Shows a paged ranking of doctors in a vertical RecyclerView. Pages of pageSize come from the
 * network client's getDoctorsRanking and are appended to a GenericListAdapter that
 * DoctorItemBinder fills row by row. onCreate builds the adapter and attaches an endless-scroll
 * listener whose loadMore asks for page + 1, while onResume resets page to 1 and requests the
 * first page again. The loadDoctors callbacks and the listener share loading, lastPage and page.
 * loading blocks overlapping requests, lastPage stops paging once a response has no next-page URL,
 * and page advances only on a successful response.
 */
package com.prisanex.ayush.views.doctorslist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.DoctorsList;
import com.prisanex.ayush.model.DoctorsListResponseModel;

import java.util.List;

import app.adapter.EndlessScrollListener;
import app.adapter.NetworkChecker;
import app.core.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import app.expert.view.GenericListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActivityDoctorRanking extends MainActivity {

    /**
     * Set once in onCreate; getDoctorRankingAdapter throws while it is still null.
     */
    public GenericListAdapter<DoctorsList> doctorRankingAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * True from the start of loadDoctors until either callback runs, so loadMore requests nothing
     * while a page is in flight.
     */
    private boolean loading;
    /**
     * Written only by a successful response: true when that response's getNextPageUrl is null.
     */
    private boolean lastPage;
    /**
     * Sent with every ranking request as the number of rows per page.
     */
    private int pageSize = 10;
    /**
     * The last page that loaded successfully; loadMore requests the one after it.
     */
    private int page = 1;

    /**
     * Returns the adapter, or throws an uninitialized-property exception if onCreate has not set
     * it yet.
     */
    public final GenericListAdapter<DoctorsList> getDoctorRankingAdapter() {
        GenericListAdapter<DoctorsList> genericListAdapter = this.doctorRankingAdapter;
        if (genericListAdapter != null) {
            return genericListAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("doctorRankingAdapter");
        throw null;
    }

    public final void setDoctorRankingAdapter(GenericListAdapter<DoctorsList> genericListAdapter) {
        Intrinsics.checkNotNullParameter(genericListAdapter, "<set-?>");
        this.doctorRankingAdapter = genericListAdapter;
    }

    public ActivityDoctorRanking() {
        // The same manager goes to the RecyclerView and to the EndlessScrollListener, so the
        // listener measures the list it is attached to.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    }

    private final void loadDoctors(int page,String search) {
        // Progress is shown and loading set before the asynchronous call; both callbacks hide
        // progress and clear loading again.
        loading = true;
        showProgress(true);
        getNetworkClient().getDoctorsRanking(page, pageSize).enqueue(new Callback<DoctorsListResponseModel>() {
            @Override
            public void onFailure(Call<DoctorsListResponseModel> call, Throwable throwable) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "t");
                // On failure page and lastPage stay unchanged, so the next scroll to the end
                // requests the same page again.
                hideProgress();

                String string = getString(R.string.service_not_available);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.service_not_available)");
                showSnackbar(string);
                loading = false;
            }

            @Override
            public void onResponse(Call<DoctorsListResponseModel> call, Response<DoctorsListResponseModel> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                hideProgress();
                // A response that is not successful leaves page and lastPage untouched but still
                // clears loading below.
                if (response.isSuccessful()) {
                    DoctorsListResponseModel body = response.body();
                    // A successful response must carry a body; checkNotNull throws if it does not.
                    Intrinsics.checkNotNull(body);
                    lastPage = body.getNextPageUrl() == null;

                    List<DoctorsList> doctorData = body.getDoctorData();
                    // A null doctor list adds no rows, but page still advances to the requested
                    // number.
                    if (doctorData != null) {
                        getDoctorRankingAdapter().addItems(doctorData);
                    }
                    // Records the requested page only now; for example a request for page 2 sets
                    // page to 2, so the next scroll asks for 3.
                    ActivityDoctorRanking.this.page = page;
                }
                loading = false;
            }
        });
    }

    private final void goBack(View view){
        onBackPressed();
    }

    private final void showSnackbar(String message){
        // The snackbar is anchored on the ranking list.
        Snackbar.make((RecyclerView) findViewById(R.id.rankingRecycler), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_doctor_ranking);
        // The adapter must exist before the RecyclerView is given it below; the binder fills each
        // row and the click handler receives taps.
        setDoctorRankingAdapter(new GenericListAdapter<>(
                R.layout.item_doctor_ranking,
                DoctorItemBinder.INSTANCE,
                DoctorItemClickHandler.INSTANCE
        ));
        ((RecyclerView) findViewById(R.id.rankingRecycler)).setLayoutManager(layoutManager);
        ((RecyclerView) findViewById(R.id.rankingRecycler)).setAdapter(getDoctorRankingAdapter());
        ((RecyclerView) findViewById(R.id.rankingRecycler)).addOnScrollListener(new EndlessScrollListener(layoutManager) {
            // Paging state is checked in loadMore() instead
            @Override
            public boolean isLastPage() {
                return false;
            }

            @Override
            public boolean isLoading() {
                return false;
            }

            @Override
            protected void loadMore() {
                // Connectivity is checked before each request; offline, only a message is shown
                // and page stays as it was.
                Boolean isConnected = new NetworkChecker().isConnected(ActivityDoctorRanking.this);
                Intrinsics.checkNotNull(isConnected);
                if (!isConnected) {
                    String string = getString(R.string.no_internet_connection);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_connection)");
                    showSnackbar(string);
                    return;
                }

                // Both flags are checked here because isLastPage and isLoading above always return
                // false. The next page is requested, e.g. 2 on the first scroll to the end, and
                // page advances only once that page loads.
                if (!lastPage && !loading) {
                    loadDoctors(page + 1, "");
                }
            }
        });

        ((ImageView) findViewById(R.id.rankingBack)).setOnClickListener(view -> goBack(view));
    }

    /**
     * Runs on every return to this screen. page goes back to 1, and page 1 replaces the list
     * unless the last page has already been reached.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Offline, neither page nor the list changes; only the no-connection message is shown.
        Boolean isConnected = new NetworkChecker().isConnected(this);
        Intrinsics.checkNotNull(isConnected);
        if (isConnected) {
            page = 1;
            if (!lastPage) {
                // The old rows are cleared first, so page 1 is not appended after them.
                getDoctorRankingAdapter().getItems().clear();
                loadDoctors(1,"");
                return;
            }
            return;
        }
        String string = getString(R.string.no_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_connection)");
        showSnackbar(string);
    }
}
