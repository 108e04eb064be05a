/*
 * Click listener that passes a tap on the stored back view to the given activity's onBackPressed,
 * so the on-screen back image acts like the system back action.
 */
package com.prisanex.ayush.views.askexpert;

import android.view.View;
import android.widget.ImageView;

public final class AskQuestionActivity$BackButtonListener implements View.OnClickListener {
   final View view;
   final AskQuestionActivity activity;

   public AskQuestionActivity$BackButtonListener(View view, AskQuestionActivity activity) {
      this.view = view;
      this.activity = activity;
   }

   @Override
   public final void onClick(View clickedView) {
      ImageView imageView = (ImageView)this.view;
      this.activity.onBackPressed();
   }
}
