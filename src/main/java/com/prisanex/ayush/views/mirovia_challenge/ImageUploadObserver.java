/*
 * Runs the second step of a challenge entry. When the photo upload call passes, onPass posts the
 * entry on an IO thread, using the activity's current form fields and objectKey, and handles the
 * reply on the main thread. A failure in either step hides the activity's progress and shows a
 * toast. The final success does the same and also dismisses the bottom sheet when there is one.
 * The form values are read when the upload finishes, not when it started.
 */
package com.prisanex.ayush.views.mirovia_challenge;

import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaParticipateResponse;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * After the photo is stored under objectKey, sends the challenge entry with the form's values.
 */
final class ImageUploadObserver extends BaseCallbackObserver<Response<Void>> {
    private final MiroViaChallengeMainActivity activity;
    private final String objectKey;

    ImageUploadObserver(MiroViaChallengeMainActivity activity, String objectKey) {
        this.activity = activity;
        this.objectKey = objectKey;
    }

    @Override
    public void onPass(Response<Void> response) {
        // The values are passed by position, so their order has to follow the parameters of
        // participantDataMiroViaChallenge: title, name, object key, district, category, age group,
        // link.
        WebService.Companion.createWithAuth().participantDataMiroViaChallenge(
                MiroViaChallengeMainActivity.access$getVideoTitle$p(activity),
                MiroViaChallengeMainActivity.access$getParticipantName$p(activity),
                objectKey,
                MiroViaChallengeMainActivity.access$getDistrict$p(activity),
                MiroViaChallengeMainActivity.access$getCategory$p(activity),
                MiroViaChallengeMainActivity.access$getAgeGroup$p(activity),
                MiroViaChallengeMainActivity.access$getVideoLink$p(activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCallbackObserver<MiroViaParticipateResponse>() {
                    @Override
                    public void onPass(MiroViaParticipateResponse result) {
                        activity.hideProgress();
                        BottomSheetDialog sheet = MiroViaChallengeMainActivity.access$getBottomSheet$p(activity);
                        // Without a sheet the dismiss is skipped, but the progress is still hidden
                        // and the toast still shows.
                        if (sheet != null) {
                            sheet.dismiss();
                        }
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        Toast.makeText(activity, String.valueOf(result.getMessage()), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Throwable e, Map<String, ? extends Object> errors) {
                        activity.hideProgress();
                        Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * An upload failure ends the chain here, so the entry is never posted and objectKey is never
     * sent.
     */
    @Override
    public void onFail(Throwable e, Map<String, ? extends Object> errors) {
        activity.hideProgress();
        Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
