/*
 * Retrofit callback for the GPS location upload whose success and failure handlers both do
 * nothing. Its package-private constructor limits creation to classes in this package.
 */
package com.prisanex.ayush.views.askexpert;

import com.prisanex.ayush.network.response.SuccessResponseTrue;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Ignores the result of the location upload.
public final class AskQuestionActivity$EmptyPostCallback implements Callback<SuccessResponseTrue> {

   AskQuestionActivity$EmptyPostCallback() {
   }

   @Override
   public void onFailure(Call<SuccessResponseTrue> call, Throwable t) {
   }

   @Override
   public void onResponse(Call<SuccessResponseTrue> call, Response<SuccessResponseTrue> response) {
   }
}
