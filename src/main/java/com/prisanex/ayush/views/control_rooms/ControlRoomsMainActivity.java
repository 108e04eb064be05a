/*
 * Shows a searchable list of control rooms for a fixed state id, each of which can be dialed.
 * onCreate sets up the screen, shows progress and subscribes to the view model's rooms for that
 * id. Every emission goes through handleRooms, which hides the progress and then either installs a
 * new adapter or shows the error. The search field filters whichever adapter is current, so typing
 * does nothing until a non-empty list has arrived. The back button closes the screen through a
 * separate listener.
 */
package com.prisanex.ayush.views.control_rooms;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import controlrooms.ControlRoomsViewModel;
import controlrooms.RoomsAdapter;
import app.core.MainActivity;
import app.ui2.UiExtensionsKt;

import kotlin.text.StringsKt;

import com.prisanex.ayush.R;
import com.prisanex.ayush.model.RoomItem;
import com.prisanex.ayush.model.StateControlRoom;

import java.util.List;

public final class ControlRoomsMainActivity extends MainActivity implements RoomsAdapter.RoomClickListener {
   /**
    * Passed to the view model's room query once in onCreate; nothing shown changes it afterwards.
    */
   private int stateId = 150;
   /**
    * Null until the first non-empty room list arrives; a new adapter replaces it on every later
    * non-empty list.
    */
   public RoomsAdapter adapter;

   /**
    * A null or blank error message counts as success. Any other message hides the progress and is
    * shown in a snackbar; the list is left as it is.
    */
   private static final void handleRooms(ControlRoomsMainActivity activity, StateControlRoom it) {
      String errorMessage = it.getErrorMessage();
      if (errorMessage == null || StringsKt.isBlank(errorMessage)) {
         List<RoomItem> rooms = it.getRooms();
         // Every branch below hides the progress; a null or empty list leaves any earlier adapter
         // in place.
         if (rooms != null) {
            if (!rooms.isEmpty()) {
               // The vertical, non-reversed layout manager is set again on each non-empty list,
               // followed by a fresh adapter built from that list.
               activity.hideProgress();
               ((RecyclerView)activity.findViewById(R.id.roomsRecycler)).setLayoutManager(
                  new LinearLayoutManager(activity, 1, false)
               );
               activity.setAdapter(new RoomsAdapter(rooms, activity, activity));
               ((RecyclerView)activity.findViewById(R.id.roomsRecycler)).setAdapter(activity.getAdapter());
            } else {
               activity.hideProgress();
            }
         } else {
            activity.hideProgress();
         }
      } else {
         activity.hideProgress();
         UiExtensionsKt.showSnackbar(activity, errorMessage);
      }
   }

   public final RoomsAdapter getAdapter() {
      return this.adapter;
   }

   public final void setAdapter(RoomsAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void dialContact(RoomItem data) {
      Intent phoneIntent = new Intent("android.intent.action.VIEW");
      phoneIntent.setData(Uri.parse("tel://" + data.getContactNumber()));
      this.startActivity(phoneIntent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.theme9_activity_cards);
      ((CardView)this.findViewById(R.id.cardView)).setVisibility(View.GONE);
      ((TextView)this.findViewById(R.id.titleText)).setText(this.getString(R.string.state_control));
      this.showProgress();
      // ViewModelProvider returns the same view model for this activity across configuration
      // changes.
      ViewModel model = new ViewModelProvider(this).get(ControlRoomsViewModel.class);
      ControlRoomsViewModel viewModel = (ControlRoomsViewModel)model;
      AppCompatEditText searchField = (AppCompatEditText)this.findViewById(R.id.searchEditText);
      searchField.setHint(R.string.str_search_name);
      searchField.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }

         @Override
         public void afterTextChanged(Editable s) {
            RoomsAdapter roomsAdapter = ControlRoomsMainActivity.this.getAdapter();
            // Text typed before any rooms arrive is dropped here, and handleRooms does not reapply
            // it when the adapter is later set.
            if (roomsAdapter == null) {
               return;
            }
            Filter filter = roomsAdapter.getFilter();
            // Filter does its work off the main thread and publishes its results back on the main
            // thread.
            filter.filter(String.valueOf(s));
         }
      });
      final ControlRoomsMainActivity activity = this;
      // Each value the query emits while this activity's lifecycle allows is passed to
      // handleRooms.
      viewModel.getStateRooms(this.stateId).observe(this, room -> ControlRoomsMainActivity.handleRooms(activity, room));
      View backButton = (ImageView)this.findViewById(R.id.backButton);
      backButton.setOnClickListener(new RoomCloseClickListener(backButton, activity));
   }
}
