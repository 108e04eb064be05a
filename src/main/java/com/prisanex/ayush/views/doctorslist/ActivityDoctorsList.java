/*
 * Lists doctors in a RecyclerView in two modes: a full list from getSortedUsers and a search list
 * from getUsers with the typed query, both 100 rows per page. Full-list pages pass through
 * doctorsLiveData to onDoctorsLoaded, which appends them to doctors and shows that list through
 * app.adapter.DoctorsAdapter. Search pages are handled inside searchDoctors and shown through
 * app.expert.view.DoctorsAdapter. The scroll listener and the search-field watcher share page,
 * loading, lastPage and searchQuery: scrolling advances page and fetches in whichever mode
 * searchQuery selects, and each text change resets page to 1. onItemClick opens
 * DoctorDetailsActivity with the clicked doctor's id.
 */
package com.prisanex.ayush.views.doctorslist;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.DoctorsList;
import com.prisanex.ayush.model.DoctorsListResponseModel;

import java.util.ArrayList;
import java.util.List;

import app.adapter.NetworkChecker;
import app.core.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import app.adapter.EndlessScrollListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActivityDoctorsList extends MainActivity implements app.expert.view.DoctorsAdapter.DoctorClickListener, app.adapter.DoctorsAdapter.ItemCallback {

    /**
     * Full-list adapter over the doctors list itself; getDoctorsListAdapter throws while it is
     * null.
     */
    public app.adapter.DoctorsAdapter doctorsListAdapter;
    /**
     * Null until the first text change and empty once the field is cleared; loadMore's
     * TextUtils.isEmpty treats both as full-list mode.
     */
    private String searchQuery;
    /**
     * Set only by a search response; getAdapterSearch throws while it is null.
     */
    public app.expert.view.DoctorsAdapter searchAdapter;
    private LinearLayoutManager layoutManager;
    private boolean searching;
    /**
     * Set by fetchDoctors and loadMore and cleared in every callback; the scroll listener reports
     * it through isLoading.
     */
    private boolean loading;
    /**
     * True when the latest response's getTo equals its total doctor count.
     */
    private boolean lastPage;
    /**
     * The page most recently requested; loadMore increments it before fetching, unlike the ranking
     * screen, which advances only on success.
     */
    private int page = 1;
    /**
     * Total count from the latest response, compared with getTo to detect the last page.
     */
    private int totalDoctors;
    /**
     * Carries each full-list page from fetchDoctors to the onDoctorsLoaded observer.
     */
    private MutableLiveData<List<DoctorsList>> doctorsLiveData = new MutableLiveData<>();
    /**
     * Accumulated full-list rows; the full-list adapter is built over this same list.
     */
    private List<DoctorsList> doctors = new ArrayList<>();
    /**
     * Rows of the current search; null until the first search response arrives.
     */
    private List<DoctorsList> searchResults;

    private void showSnackbar(String message){
        Snackbar.make(((RecyclerView)findViewById(R.id.doctorsRecycler)), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows progress, sets loading and requests the page as a string together with fixed
     * page-size, role and ordering arguments.
     */
    private final void fetchDoctors(final int page) {
        loading = true;
        showProgress(true);
        getNetworkClient().getSortedUsers(String.valueOf(page), "100", "doctor", "doctor_order").enqueue(new Callback<DoctorsListResponseModel>() {
            @Override
            public void onFailure(Call<DoctorsListResponseModel> call, Throwable throwable) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "t");
                hideProgress();
                loading = false;
                String message = getString(R.string.service_not_available);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.service_not_available)");
                showSnackbar(message);
            }

            @Override
            public void onResponse(Call<DoctorsListResponseModel> call, Response<DoctorsListResponseModel> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                hideProgress();
                loading = false;
                if (response.isSuccessful()) {
                    DoctorsListResponseModel body = response.body();
                    Intrinsics.checkNotNull(body);
                    totalDoctors = body.getTotalDoctors();

                    List<DoctorsList> doctorData = body.getDoctorData();
                    if (doctorData != null) {

                        // With observeForever registered, setValue hands the page straight to
                        // onDoctorsLoaded.
                        doctorsLiveData.setValue(doctorData);
                        Integer to = body.getTo();
                        // For example, to 100 with total 100 marks the last page, to 100 with
                        // total 250 does not, and a null to never does.
                        lastPage = to != null && to.intValue() == totalDoctors;
                    }

                }
            }
        });
    }

    /**
     * A first page builds a new search adapter; a later search page is appended to the results
     * already shown.
     */
    private final void searchDoctors(final int page) {
        // Unlike fetchDoctors this shows no progress and does not set loading itself; loadMore
        // sets loading before calling it.
        getNetworkClient().getUsers(String.valueOf(page), "100", "doctor", searchQuery).enqueue(new Callback<DoctorsListResponseModel>() {
            @Override
            public void onFailure(Call<DoctorsListResponseModel> call, Throwable throwable) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "t");
                hideProgress();
                loading = false;
                String message = getString(R.string.service_not_available);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.service_not_available)");
                showSnackbar(message);
            }

            @Override
            public void onResponse(Call<DoctorsListResponseModel> call, Response<DoctorsListResponseModel> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Cleared before the body is read, so a failed or empty response still lets the
                // next scroll request a page.
                loading = false;
                if (response.isSuccessful()) {
                    DoctorsListResponseModel body = response.body();
                    Intrinsics.checkNotNull(body);
                    totalDoctors = body.getTotalDoctors();

                    List<DoctorsList> doctorData = body.getDoctorData();
                    if (doctorData != null) {
                        // A later page goes into the list the shown search adapter holds, so the
                        // scroll position stays.
                        if (page > 1 && searchResults != null && ((RecyclerView) findViewById(R.id.doctorsRecycler)).getAdapter() == searchAdapter) {
                            searchResults.addAll(doctorData);
                            getAdapterSearch().notifyDataSetChanged();
                        } else {
                            // Built when the search adapter is not shown or this is page 1; a
                            // later page copies the earlier results first, and page 1 starts
                            // empty.
                            List items = new ArrayList<DoctorsList>();
                            if (page > 1 && searchResults != null) {
                                items.addAll(searchResults);
                            }
                            items.addAll(doctorData);
                            searchResults = items;
                            // A new search adapter over the merged list, with this activity passed
                            // as both of its listeners.
                            setAdapterSearch(new app.expert.view.DoctorsAdapter(items, ActivityDoctorsList.this, ActivityDoctorsList.this));
                            ((RecyclerView) findViewById(R.id.doctorsRecycler)).setAdapter(getAdapterSearch());
                        }
                        Integer to = body.getTo();
                        // Same last-page rule as the full list: getTo must equal the total.
                        lastPage = to != null && to.intValue() == totalDoctors;
                    }
                }
            }
        });
    }

    /**
     * An empty page changes nothing. Otherwise the accumulated doctors list grows and the adapter
     * over all of it shows the new rows.
     */
    private final void onDoctorsLoaded(List<DoctorsList> it) {
        // Hides the progress that fetchDoctors showed, even when the page is empty.
        hideProgress();
        if (it.size() > 0) {
            // Pages accumulate, so after page 2 the list holds the rows of pages 1 and 2.
            doctors.addAll(it);
            setupDoctorsAdapter(doctors);
        }
    }

    private final void goBack(View view){
        onBackPressed();
    }

    private final void setupDoctorsAdapter(List<DoctorsList> it) {
        // The adapter holds the doctors list itself, so while it is shown a later page only
        // notifies it and the list keeps its scroll position. The cast holds because doctors is
        // always created as an ArrayList.
        if (doctorsListAdapter == null || ((RecyclerView) findViewById(R.id.doctorsRecycler)).getAdapter() != doctorsListAdapter) {
            setDoctorsListAdapter(new app.adapter.DoctorsAdapter((ArrayList) it, this));
            ((RecyclerView) findViewById(R.id.doctorsRecycler)).setAdapter(getDoctorsListAdapter());
        }
        getDoctorsListAdapter().notifyDataSetChanged();
    }

    @Override
    public void onItemClick(DoctorsList data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // DoctorDetailsActivity receives the doctor's id under the "doctorItemDetails" extra key.
        Intent intent = new Intent(this, DoctorDetailsActivity.class);
        intent.putExtra("doctorItemDetails", data.getId());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_doctors_list);

        // Progress is made visible before any fetch, so it shows during the first load.
        findViewById(R.id.progressLayout).setVisibility(View.VISIBLE);
        LiveData<List<DoctorsList>> liveData = this.doctorsLiveData;
        Intrinsics.checkNotNull(liveData);
        // observeForever delivers every value whatever the lifecycle state, so each full-list page
        // reaches onDoctorsLoaded.
        liveData.observeForever(this::onDoctorsLoaded);

        // This manager is shared with the scroll listener, so the listener watches the same list's
        // position.
        layoutManager =new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        ((RecyclerView) findViewById(R.id.doctorsRecycler)).setLayoutManager(layoutManager);
        Boolean isConnected = new NetworkChecker().isConnected(this);
        Intrinsics.checkNotNull(isConnected);
        // When offline at start, no page is fetched, but the scroll and search listeners are
        // still attached.
        if (!isConnected){
            String message = getString(R.string.no_internet_connection);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet_connection)");
            showSnackbar(message);
        } else {
            fetchDoctors(page);
        }


        ((RecyclerView)findViewById(R.id.doctorsRecycler)).addOnScrollListener(new EndlessScrollListener(this.layoutManager) {
            @Override
            protected void loadMore() {
                Boolean isConnected = new NetworkChecker().isConnected(ActivityDoctorsList.this);
                Intrinsics.checkNotNull(isConnected);
                if (!isConnected){
                    String message = getString(R.string.no_internet_connection);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet_connection)");
                    showSnackbar(message);
                    return;
                }
                    // loading is set before the request so isLoading reports true until a callback
                    // clears it; after page 1, the first scroll requests page 2.
                    loading = true;
                    page++;
                    if(!TextUtils.isEmpty(searchQuery)) {
                        searchDoctors(page);
                    } else {
                        fetchDoctors(page);
                    }
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }
        });


        ((AppCompatEditText) findViewById(R.id.searchInput)).addTextChangedListener (new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any text switches to search results; an empty field reloads the full list
                if(s == null || s.length() != 0){
                    searching = true;
                    searchQuery = String.valueOf(s);
                    // Resetting page to 1 makes the search response build a fresh search adapter.
                    page = 1;
                    // The full-list adapter is cleared only once it exists, since its getter throws
                    // while it is unset.
                    if (doctorsListAdapter != null) {
                        getDoctorsListAdapter().clear();
                        getDoctorsListAdapter().notifyDataSetChanged();
                    }
                    searchDoctors(page);
                } else {
                    searching = false;
                    searchQuery = "";
                    // page 1 of the full list is appended to doctors, and setupDoctorsAdapter
                    // reattaches the full-list adapter because the search adapter is the one
                    // shown.
                    page = 1;
                    // The search adapter is cleared only once a search response has set it, since
                    // its getter throws while it is unset.
                    if (searchAdapter != null) {
                        getAdapterSearch().clear();
                        getAdapterSearch().notifyDataSetChanged();
                    }
                    fetchDoctors(page);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        ((ImageView) findViewById(R.id.listBackButton)).setOnClickListener(view -> goBack(view));
    }

    /**
     * Throws an uninitialized-property exception while the field is null; the text watcher checks
     * the field directly to avoid this.
     */
    public final app.adapter.DoctorsAdapter getDoctorsListAdapter() {
        app.adapter.DoctorsAdapter doctorsAdapter = this.doctorsListAdapter;
        if (doctorsAdapter != null) {
            return doctorsAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("doctorsListAdapter");
        throw null;
    }

    public final void setDoctorsListAdapter(app.adapter.DoctorsAdapter doctorsAdapter) {
        Intrinsics.checkNotNullParameter(doctorsAdapter, "<set-?>");
        this.doctorsListAdapter = doctorsAdapter;
    }

    /**
     * Throws an uninitialized-property exception, naming "adapterSearch", while no search response
     * has set the adapter.
     */
    public final app.expert.view.DoctorsAdapter getAdapterSearch() {
        app.expert.view.DoctorsAdapter doctorsAdapter = this.searchAdapter;
        if (doctorsAdapter != null) {
            return doctorsAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapterSearch");
        throw null;
    }

    public final void setAdapterSearch(app.expert.view.DoctorsAdapter doctorsAdapter) {
        Intrinsics.checkNotNullParameter(doctorsAdapter, "<set-?>");
        this.searchAdapter = doctorsAdapter;
    }


    public final void setSearching(boolean searching) {
        this.searching = searching;
    }

    public final MutableLiveData<List<DoctorsList>> getDoctorsLiveData() {
        return this.doctorsLiveData;
    }

    public final List<DoctorsList> getDoctors() {
        return this.doctors;
    }
}
