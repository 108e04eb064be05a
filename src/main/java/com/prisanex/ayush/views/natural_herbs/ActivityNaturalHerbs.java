/*
 * Switches one RecyclerView between two adapters: a DiseaseListAdapter for the current list and a
 * CallbackListAdapter for the articles of a tapped item. The type field, set by loadList, decides
 * which view-model fetch both the list and the article lookup use. Comparing the view's adapter
 * with diseaseAdapter tells search and back which mode is on screen. Each network action checks
 * connectivity first and shows a message instead of loading, and the view model's loader status
 * drives the progress indicator.
 */
package com.prisanex.ayush.views.natural_herbs;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.prisanex.ayush.R;
import com.prisanex.ayush.network.response.natural_disease.DiseaseDataResponse;

import java.util.ArrayList;
import java.util.List;

import app.adapter.DisclaimerDialog;
import app.adapter.NetworkChecker;
import app.core.LocaleHelper;
import app.core.MainActivity;
import app.databinding.AskExpertBinding2;
import app.ui.CallbackListAdapter;
import app.ui.DiseaseListAdapter;
import app.ui.HealthDataViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The Ayurveda kitchen: lists diseases or natural herbs (btnDisease / btnNaturalHerbs), filters
 * the list by the search text, and lists the kavach articles of a tapped item in the same view. A
 * tapped article opens ActivityKavachArticleDetails; the bell shows the disclaimer with the item's
 * name.
 */
public final class ActivityNaturalHerbs extends MainActivity implements DiseaseListAdapter.DiseaseActionListener {
    /**
     * These strings also reach DisclaimerDialog as its type argument, besides choosing which fetch
     * runs.
     */
    private static final String TYPE_DISEASE = "Disease";
    private static final String TYPE_NATURAL_HERBS = "Natural Herbs";

    private AskExpertBinding2 binding;
    private HealthDataViewModel viewModel;
    private DiseaseListAdapter diseaseAdapter;
    /** Which list is shown, and so which articles a tap loads. */
    private String type = TYPE_DISEASE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_disease_herbs);
        viewModel = new ViewModelProvider(this).get(HealthDataViewModel.class);

        binding.rvRecentArticles.setLayoutManager(new LinearLayoutManager(this));
        binding.ivAskExpertBack.setOnClickListener(view -> onBackPressed());
        binding.btnDisease.setOnClickListener(view -> loadList(TYPE_DISEASE));
        binding.btnNaturalHerbs.setOnClickListener(view -> loadList(TYPE_NATURAL_HERBS));
        binding.etSearchQuestions.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Only the disease or herb list is searchable, not an article list.
                if (diseaseAdapter != null && binding.rvRecentArticles.getAdapter() == diseaseAdapter) {
                    diseaseAdapter.getFilter().filter(text.toString());
                }
            }
        });
        viewModel.getLoaderStatus().observe(this, status -> {
            if (status.getLoading()) {
                showProgress();
            } else {
                hideProgress();
            }
        });

        // The first load shows diseases; if the device is offline, the screen stays empty until a
        // list button is pressed.
        loadList(TYPE_DISEASE);
    }

    /** Back from an article list returns to the list it came from. */
    @Override
    public void onBackPressed() {
        // An article list is on screen whenever the view's adapter is anything other than
        // diseaseAdapter. Before the first list loads, diseaseAdapter is null, so back simply
        // closes the screen.
        if (diseaseAdapter != null && binding.rvRecentArticles.getAdapter() != diseaseAdapter) {
            binding.rvRecentArticles.setAdapter(diseaseAdapter);
        } else {
            super.onBackPressed();
        }
    }

    private void loadList(String listType) {
        if (!new NetworkChecker().isConnected(this)) {
            new NetworkChecker().showMessage(getString(R.string.no_internet_connection), binding.rvRecentArticles);
            return;
        }
        // The type is set only after the connectivity check passes, so an offline press leaves the
        // previous mode in place.
        type = listType;
        // Clearing the search runs the watcher, which resets the filter of the list still shown
        // before the new list arrives.
        binding.etSearchQuestions.setText("");
        Function1<List<DiseaseDataResponse>, Unit> onLoaded = list -> {
            // A fresh adapter over a copy of the list replaces the old one, so an earlier filter
            // does not carry over.
            diseaseAdapter = new DiseaseListAdapter(new ArrayList<>(list), this);
            binding.rvRecentArticles.setAdapter(diseaseAdapter);
            return Unit.INSTANCE;
        };
        if (TYPE_DISEASE.equals(listType)) {
            viewModel.fetchDiseases(getLanguageCode(), onLoaded);
        } else {
            viewModel.fetchNaturalHerbs(getLanguageCode(), onLoaded);
        }
    }

    @Override
    public void onDiseaseClick(DiseaseDataResponse item) {
        if (!new NetworkChecker().isConnected(this)) {
            new NetworkChecker().showMessage(getString(R.string.no_internet_connection), binding.rvRecentArticles);
            return;
        }
        Function1<List<DiseaseDataResponse>, Unit> onLoaded = articles -> {
            showArticles(articles);
            return Unit.INSTANCE;
        };
        // The article source follows the list type chosen in loadList, not any field of the tapped
        // item.
        if (TYPE_DISEASE.equals(type)) {
            viewModel.fetchDiseasesById(getLanguageCode(), item.getId(), onLoaded);
        } else {
            viewModel.fetchHerbsById(getLanguageCode(), item.getId(), onLoaded);
        }
    }

    @Override
    public void onBellClick(DiseaseDataResponse item, int position) {
        // The dialog's callback only dismisses it.
        new DisclaimerDialog(this, type, item.getName(), dialog -> {
            dialog.dismiss();
            return Unit.INSTANCE;
        }).show();
    }

    private void showArticles(List<DiseaseDataResponse> articles) {
        // Article rows reuse the disease row layout, showing the article title and its image, with
        // a placeholder while Glide loads.
        CallbackListAdapter<DiseaseDataResponse> adapter = new CallbackListAdapter<>(R.layout.item_disease_list, (view, article, position) -> {
            ((TextView) view.findViewById(R.id.textDiseaseName)).setText(article.getTitle());
            Glide.with(view.getContext()).load(article.getImage_url()).placeholder(R.drawable.theme3_bg_dashboard)
                    .into((ImageView) view.findViewById(R.id.img_card_today));
            return Unit.INSTANCE;
        }, (position, view, article) -> {
            // Only the article id is passed, under the "articleId" key.
            Intent intent = new Intent(this, ActivityKavachArticleDetails.class);
            intent.putExtra("articleId", article.getId());
            startActivity(intent);
            return Unit.INSTANCE;
        });
        // Once this adapter is set, the search watcher stops filtering and back returns to the
        // disease or herb list.
        adapter.addItems(articles);
        binding.rvRecentArticles.setAdapter(adapter);
    }

    /** The saved language code ("en" by default), as the lists are kept per language. */
    private String getLanguageCode() {
        // getLanguage gives the locale's language code, for example "hi" for a Hindi locale.
        return LocaleHelper.INSTANCE.getSavedLocale(this).getLanguage();
    }
}
