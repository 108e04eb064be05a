/*
 * Hosts the main tabbed screen, where a custom bottom navigation swaps one fragment at a time into
 * the frame_home container. A floating button opens a WhatsApp chat, and location-settings results
 * are forwarded to the dashboard. onCreate makes several inherited start-up calls, builds four
 * tabs, adds a dashboard fragment on a fresh start, and half a second later shows tab id 1. The
 * showDefaultFragment flag is cleared by each tab click that swaps a fragment and is read only in
 * onCreate.
 */
package com.prisanex.ayush.views.dash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.core.BaseFragment;
import app.core.LocaleHelper;
import app.core.MainActivity;
import app.dashboard.DashboardFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.profile.ProfileFragment;
import app.social.SocialFeedFragment;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prisanex.ayush.R;
import com.prisanex.ayush.custom_views.bottomnavigation.BottomNavigation;
import com.prisanex.ayush.views.myDoctor.MyDoctorPlus;

public final class HomeActivity extends MainActivity {
   private boolean showDefaultFragment = true;
   public static final Companion Companion = new Companion();

   private static final void showHomeTab(HomeActivity activity) {
      ((BottomNavigation)activity.findViewById(R.id.bottomNavigation)).show(1, true);
   }

   private static final void openWhatsApp(HomeActivity activity, View view) {
      Intent whatsAppIntent = new Intent("android.intent.action.VIEW");
      whatsAppIntent.setData(Uri.parse("https://wa.me/+91" + activity.getAppContact()));
      activity.startActivity(whatsAppIntent);
   }

   @Override
   protected void attachBaseContext(final Context newBase) {
      // The locale wrapper is applied first and the ViewPump wrapper goes around it, so the base
      // context carries both.
      Context context = LocaleHelper.INSTANCE.wrapContextWithLocale(newBase);
      super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(context));
   }

   public final void setShowDefaultFragment(boolean showDefaultFragment) {
      this.showDefaultFragment = showDefaultFragment;
   }

   /**
    * The dashboard's location-settings dialog answers here with request code 123; once accepted,
    * the dashboard starts its location updates.
    */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 123 && resultCode == RESULT_OK) {
         // Every attached DashboardFragment is notified; any other request code or result reaches
         // only the superclass handler.
         for (androidx.fragment.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DashboardFragment) ((DashboardFragment) fragment).onLocationSettingsResolved();
         }
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // These inherited calls run on every creation, including re-creation after a configuration
      // change.
      this.fetchSafetyNetKey();
      this.checkForAppUpdate();
      this.reportIpAddress();
      this.fetchSupportInfo();
      // Tabs get ids 1, 3, 4 and 5; no tab has id 2, and the click handler below ignores id 2
      // anyway.
      this.setContentView(R.layout.activity_home);
      ((BottomNavigation)this.findViewById(R.id.bottomNavigation))
         .add(new BottomNavigation.Model(1, R.drawable.db7_ic_home));
      ((BottomNavigation)this.findViewById(R.id.bottomNavigation))
         .add(new BottomNavigation.Model(3, R.drawable.db7_ic_notice));
      ((BottomNavigation)this.findViewById(R.id.bottomNavigation))
         .add(new BottomNavigation.Model(4, R.drawable.db7_ic_medician));
      ((BottomNavigation)this.findViewById(R.id.bottomNavigation))
         .add(new BottomNavigation.Model(5, R.drawable.db7_ic_user));
      ((BottomNavigation)this.findViewById(R.id.bottomNavigation))
         .setCount(4, "115");
      ((BottomNavigation)this.findViewById(R.id.bottomNavigation))
         .setOnShowListener(ShowListener.INSTANCE);
      ((BottomNavigation)this.findViewById(R.id.bottomNavigation))
         .setOnClickMenuListener(new Function1() {
         @Override
         public Object invoke(Object p1) {
            // The untyped entry casts to the tab model and returns Unit, as the Kotlin function
            // interface expects.
            this.invoke((BottomNavigation.Model)p1);
            return Unit.INSTANCE;
         }

         public final void invoke(BottomNavigation.Model it) {
            // Ids 1, 3, 4 and 5 each build a new fragment, clear showDefaultFragment and open a
            // transaction; id 2 and any other id return without touching the fragments.
            int id = it.getId();
            BaseFragment fragment;
            FragmentTransaction transaction;
            Class<?> fragmentClass;
            switch(id) {
            case 1:
               HomeActivity.this.setShowDefaultFragment(false);
               fragment = new DashboardFragment();
               transaction = HomeActivity.this.getSupportFragmentManager().beginTransaction();
               fragmentClass = DashboardFragment.class;
               break;
            case 2:
            default:
               return;
            case 3:
               HomeActivity.this.setShowDefaultFragment(false);
               fragment = new SocialFeedFragment();
               transaction = HomeActivity.this.getSupportFragmentManager().beginTransaction();
               fragmentClass = SocialFeedFragment.class;
               break;
            case 4:
               HomeActivity.this.setShowDefaultFragment(false);
               fragment = new MyDoctorPlus();
               transaction = HomeActivity.this.getSupportFragmentManager().beginTransaction();
               fragmentClass = MyDoctorPlus.class;
               break;
            case 5:
               HomeActivity.this.setShowDefaultFragment(false);
               fragment = new ProfileFragment();
               transaction = HomeActivity.this.getSupportFragmentManager().beginTransaction();
               fragmentClass = ProfileFragment.class;
            }

            // replace removes whatever is in frame_home and tags the new fragment with its class's
            // simple name, such as "ProfileFragment" for id 5; the transaction is not added to the
            // back stack.
            transaction.replace(R.id.frame_home, fragment, fragmentClass.getSimpleName()).commit();
         }
         });
      final HomeActivity activity = this;
      // Select the home tab after a short delay.
      (new Handler()).postDelayed(new Runnable() {
         @Override
         public final void run() {
            // Runs 500 ms after onCreate through a handler on the main thread's looper.
            HomeActivity.showHomeTab(activity);
         }
      }, 500L);
      // The fragment manager restores its fragments on re-creation, so adding only when
      // savedInstanceState is null avoids a second dashboard over the restored one.
      if (this.showDefaultFragment && savedInstanceState == null) {
         DashboardFragment dashboardFragment = new DashboardFragment();
         this.getSupportFragmentManager().beginTransaction().add(R.id.frame_home, dashboardFragment).commit();
      }

      ((FloatingActionButton)this.findViewById(R.id.fab)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            HomeActivity.openWhatsApp(activity, view);
         }
      });
   }

   /**
    * Empty holder with a private constructor; its only instance is the static Companion field.
    */
   public static final class Companion {
      private Companion() {
      }
   }
}
