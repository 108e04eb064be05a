/*
 * Closes the room list screen: a click on the back button finishes the given activity.
 */
package com.prisanex.ayush.views.control_rooms;

import android.view.View;
import android.widget.ImageView;

public final class RoomCloseClickListener implements View.OnClickListener {
   final View backButton;
   final ControlRoomsMainActivity activity;

   public RoomCloseClickListener(View backButton, ControlRoomsMainActivity activity) {
      this.backButton = backButton;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      ImageView imageView = (ImageView)this.backButton;
      // finish ends the activity, so the user returns to the screen that launched it.
      this.activity.finish();
   }
}
