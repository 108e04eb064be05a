/*
 * A fragment that shows one district's warriors, loaded page by page over the network and
 * searchable by name. onViewCreated reads a NewDatum from the JSON argument "districtWarriors".
 * setupViews then sets the layout manager, attaches a search watcher, requests page 1 and adds an
 * endless-scroll listener. loadWarriors checks connectivity and enqueues an asynchronous
 * getWarriors request. Its callback creates the adapter from page 1, or appends later pages to the
 * adapter's full list, and updates isLastPage. The page, isLoading and isLastPage fields are
 * shared between the scroll listener, which reads them and advances page, and the request
 * callbacks, which clear isLoading.
 */
package app.warriors;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.ModelWarrior;
import com.prisanex.ayush.model.WarriorItem;
import com.prisanex.ayush.network.response.NewDatum;

import java.util.List;

import app.adapter.NetworkChecker;
import app.ui.EndlessScrollListener;
import app.core.NetworkFragment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WarriorListFragment extends NetworkFragment {
    /**
     * Null until the first successful, non-empty response; getAdapter throws before then.
     */
    public WarriorListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set by loadMoreItems before a request and cleared on every exit path of loadWarriors,
     * including offline.
     */
    private boolean isLoading;
    private boolean isLastPage;
    /**
     * One-based page number, incremented before each further request.
     */
    private int page = 1;
    /**
     * The total reported by the latest response, compared with its "to" value to detect the last
     * page.
     */
    private int totalWarriors;
    private NewDatum warriorData;

    private void loadWarriors(final int page, final String selectedDistrict) {
        NetworkChecker net = new NetworkChecker();
        // Offline: no request is sent, and isLoading is cleared so the scroll listener may try
        // again.
        if (!net.isConnected(getContext())) {
            isLoading = false;
            showSnackbar(getString(R.string.no_internet_connection));
            return;
        }
        // enqueue returns at once. Retrofit later runs onResponse or onFailure on Android's main
        // thread.
        getNetworkClient().getWarriors(210, selectedDistrict, page).enqueue(new Callback<ModelWarrior>() {
            @Override
            public void onResponse(@NotNull Call<ModelWarrior> call, @NotNull Response<ModelWarrior> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // isLoading is reset for every response and failure, so a later scroll can ask again.
                isLoading = false;
                if (response.isSuccessful()) {
                    ModelWarrior data = response.body();
                    if (data != null) {
                        totalWarriors = data.getTotal();
                        List<WarriorItem> listWarriors = data.getWarriors();
                        Intrinsics.checkNotNull(listWarriors);
                        // An empty result leaves the current adapter in place. A first page sets a
                        // new adapter; a later page is added to the full list the search reads.
                        if (listWarriors.size() > 0) {
                            List<WarriorItem> items = data.getWarriors();
                            Intrinsics.checkNotNull(items);
                            // page here is the requested page captured by this call, not the
                            // field. The null check keeps a later page from arriving before any
                            // adapter exists.
                            if (page > 1 && adapter != null) {
                                // Appending to allWarriors also grows the displayed list while the
                                // two still alias; after a search has swapped the displayed list,
                                // new rows appear on the next filter.
                                getAdapter().getAllWarriors().addAll(items);
                                getAdapter().notifyDataSetChanged();
                            } else {
                                // A new adapter replaces any current one, along with any filtered
                                // view it held.
                                setAdapter(new WarriorListAdapter(items, getContext()));
                                View view = getView();
                                if (view != null) {
                                    ((RecyclerView) view.findViewById(R.id.recyclerView)).setAdapter(getAdapter());
                                }
                            }
                        }
                        // Last page when "to" equals the total. For example, to 40 and total 40
                        // sets isLastPage; to 20 and total 40 clears it. A null "to" counts as not
                        // last.
                        Integer to = data.getTo();
                        if (to != null && to == totalWarriors) {
                            isLastPage = true;
                        } else {
                            isLastPage = false;
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<ModelWarrior> call, @NotNull Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                isLoading = false;
                if (getView() != null) {
                    showSnackbar(getString(R.string.service_not_available));
                }
            }
        });
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.social_fragment_call, container, false);
    }

    @Override
    @SuppressLint("NewApi")
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Gson gson = new Gson();
        // Gson returns null for a null JSON string, leaving warriorData null and selecting the
        // "Agra" fallback below.
        assert getArguments() != null;
        warriorData = gson.fromJson(getArguments().getString("districtWarriors"), NewDatum.class);
        setupViews();
    }

    private void setupViews() {
        // The same layout manager is passed to the scroll listener, which reads the scroll
        // position through it.
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        ((RecyclerView) this.getView().findViewById(R.id.recyclerView)).setLayoutManager((RecyclerView.LayoutManager) this.layoutManager);

        ((AppCompatEditText) getView().findViewById(R.id.etSearch))
                .addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every edit reruns the adapter's filter. Nothing is filtered until a
                        // successful, non-empty response has set an adapter.
                        if (adapter != null) {
                            // The filter runs asynchronously; quick typing queues several runs and
                            // the last published result wins.
                            getAdapter().getFilter().filter(String.valueOf(s));
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                    }
                });
        // Without district data, the first request uses "Agra" as the district.
        if (warriorData != null) {
            loadWarriors(page, warriorData.getDistrict());
        } else {
            loadWarriors(page, "Agra");
        }
        ((RecyclerView) this.getView().findViewById(R.id.recyclerView)).addOnScrollListener((RecyclerView.OnScrollListener) (new EndlessScrollListener((LinearLayoutManager) this.layoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request so the listener reports busy until a
                // callback clears it.
                isLoading = true;
                ++page;
                // Uses the same district choice as the first load, so every page belongs to one
                // district.
                loadWarriors(page, warriorData != null ? warriorData.getDistrict() : "Agra");
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        }));

    }

    private void showSnackbar(String str) {
        // The snackbar is anchored to the recycler view, so the fragment's view must exist when
        // this is called; without it nothing is shown.
        View view = getView();
        if (view == null) {
            return;
        }
        // Snackbar.LENGTH_LONG keeps the message up longer than LENGTH_SHORT.
        Snackbar.make(view.findViewById(R.id.recyclerView), str, Snackbar.LENGTH_LONG).show();
    }

    @NotNull
    public final WarriorListAdapter getAdapter() {
        // Throws UninitializedPropertyAccessException when no adapter has been set yet, so callers
        // check the field first, as the search watcher does.
        WarriorListAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        return adapter;
    }

    public final void setAdapter(@NotNull WarriorListAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.adapter = adapter;
    }


}
