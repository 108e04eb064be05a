/*
 * Loads article videos, diseases and herbs from the web service and reports progress through
 * loaderStatus. Each fetch method follows one pattern: it marks loading, builds an authenticated
 * service, runs the request on the io scheduler and delivers the result on the main thread. There
 * onPass clears loading and hands the list to the caller's callback, while onFail logs the error
 * body and clears loading. Data reaches callers only through the callback, which is not called on
 * failure. Callers therefore see a failure only as loaderStatus turning off with no data.
 */
package app.ui;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.prisanex.ayush.model.LoaderStatus;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.natural_disease.ArticleVideosDataResponse;
import com.prisanex.ayush.network.response.natural_disease.ArticleVideosResponse;
import com.prisanex.ayush.network.response.natural_disease.DiseaseDataResponse;
import com.prisanex.ayush.network.response.natural_disease.DiseaseTypeResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HealthDataViewModel extends ViewModel {
    /**
     * Set to loading at the start of every fetch and back when it ends, pass or fail. With
     * overlapping fetches, the first one to finish turns it off while the others are still
     * running.
     */
    @NotNull
    private final MutableLiveData<LoaderStatus> loaderStatus = new MutableLiveData<>();

    /**
     * Must be called on the main thread, because it calls setValue at once and LiveData.setValue
     * accepts only the main thread.
     */
    public final void fetchArticleVideos(int articleId, @NotNull final Function1<? super List<ArticleVideosDataResponse>, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.loaderStatus.setValue(new LoaderStatus(true, null, 2, null));
        // observeOn(mainThread) makes onPass and onFail run on the main thread, which lets them
        // call setValue and lets the callback touch views.
        WebService.Companion.createWithAuth().getAllArticleVideos(articleId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCallbackObserver<ArticleVideosResponse>(false, 1, null) {
            public  void onPass(@NotNull ArticleVideosResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                HealthDataViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null, 2, null));
                // When data is null, the callback is skipped.
                if (response.getData() != null) {
                    callback.invoke(response.getData());
                }

            }

            // The error body map is logged as text, "null" when absent, and the callback is not
            // invoked.
            public void onFail(@NotNull Throwable e, Map<String, ?> response) {
                Intrinsics.checkNotNullParameter(e, "e");
                Log.e("msff", String.valueOf(response));
                HealthDataViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null, 2, null));
            }
        });
    }

    /**
     * Same flow as fetchArticleVideos, keyed by language; the data list of the DiseaseTypeResponse
     * goes to the callback.
     */
    public final void fetchDiseases(@NotNull String selectedLang, @NotNull final Function1<? super List<DiseaseDataResponse>, Unit> callback) {
        Intrinsics.checkNotNullParameter(selectedLang, "selectedLang");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.loaderStatus.setValue(new LoaderStatus(true, null, 2, null));
        WebService.Companion.createWithAuth().getAllDisease(selectedLang, 100).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCallbackObserver<DiseaseTypeResponse>(false, 1, null) {
            public void onPass(@NotNull DiseaseTypeResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                HealthDataViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null, 2, null));
                // When data is null the callback is skipped, and the caller sees only the loader
                // change.
                if (response.getData() != null) {
                    callback.invoke(response.getData());
                }

            }

            public void onFail(@NotNull Throwable e, Map<String, ?> response) {
                Intrinsics.checkNotNullParameter(e, "e");
                Log.e("msff", String.valueOf(response));
                HealthDataViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null, 2, null));
            }
        });
    }

    /**
     * The service takes the disease id first and the language second, the reverse of this method's
     * parameter order.
     */
    public final void fetchDiseasesById(@NotNull String selectedLang, int diseaseId, @NotNull final Function1<? super List<DiseaseDataResponse>, Unit> callback) {
        Intrinsics.checkNotNullParameter(selectedLang, "selectedLang");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.loaderStatus.setValue(new LoaderStatus(true, null, 2, null));
        WebService.Companion.createWithAuth().getAllDiseaseById(diseaseId, selectedLang).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCallbackObserver<DiseaseTypeResponse>(false, 1, null) {
            public void onPass(@NotNull DiseaseTypeResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                HealthDataViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null, 2, null));
                // Null data skips the callback, as in the other fetches.
                if (response.getData() != null) {
                    callback.invoke(response.getData());
                }

            }

            public void onFail(@NotNull Throwable e, Map<String, ?> response) {
                Intrinsics.checkNotNullParameter(e, "e");
                Log.e("msff", String.valueOf(response));
                HealthDataViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null, 2, null));
            }
        });
    }

    /**
     * Herbs use the disease response type, so they arrive as DiseaseDataResponse items.
     */
    public final void fetchNaturalHerbs(@NotNull String selectedLang, @NotNull final Function1<? super List<DiseaseDataResponse>, Unit> callback) {
        Intrinsics.checkNotNullParameter(selectedLang, "selectedLang");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.loaderStatus.setValue(new LoaderStatus(true, null, 2, null));
        WebService.Companion.createWithAuth().getAllNaturalHerbs(selectedLang, 100).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCallbackObserver<DiseaseTypeResponse>(false, 1, null) {
            public void onPass(@NotNull DiseaseTypeResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                HealthDataViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null, 2, null));
                if (response.getData() != null) {
                    callback.invoke(response.getData());
                }

            }

            public void onFail(@NotNull Throwable e, Map<String, ?> response) {
                Intrinsics.checkNotNullParameter(e, "e");
                Log.e("msff", String.valueOf(response));
                HealthDataViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null, 2, null));
            }
        });
    }

    /**
     * Requests one herb by id and language; like fetchDiseasesById, the service takes the id
     * before the language.
     */
    public final void fetchHerbsById(@NotNull String selectedLang, int herbId, @NotNull final Function1<? super List<DiseaseDataResponse>, Unit> callback) {
        Intrinsics.checkNotNullParameter(selectedLang, "selectedLang");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.loaderStatus.setValue(new LoaderStatus(true, null, 2, null));
        WebService.Companion.createWithAuth().getAllHerbsById(herbId, selectedLang).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseCallbackObserver<DiseaseTypeResponse>(false, 1, null) {
            public void onPass(@NotNull DiseaseTypeResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                HealthDataViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null, 2, null));
                // Null data skips the callback.
                if (response.getData() != null) {
                    callback.invoke(response.getData());
                }

            }

            public void onFail(@NotNull Throwable e, Map<String, ?> response) {
                Intrinsics.checkNotNullParameter(e, "e");
                Log.e("msff", String.valueOf(response));
                HealthDataViewModel.this.getLoaderStatus().setValue(new LoaderStatus(false, null, 2, null));
            }
        });
    }

    /**
     * Exposes the mutable LiveData itself, so code holding it can also set its value.
     */
    @NotNull
    public final MutableLiveData<LoaderStatus> getLoaderStatus() {
        return this.loaderStatus;
    }
}
