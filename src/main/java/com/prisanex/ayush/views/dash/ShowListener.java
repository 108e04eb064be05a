/*
 * Supplies the bottom navigation's show listener as a single shared function of one argument that
 * does nothing with the shown tab.
 */
package com.prisanex.ayush.views.dash;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.prisanex.ayush.custom_views.bottomnavigation.BottomNavigation;

final class ShowListener extends Lambda implements Function1 {
   public static final ShowListener INSTANCE = new ShowListener();

   ShowListener() {
      // The argument 1 declares the arity that Function1 expects.
      super(1);
   }

   @Override
   public Object invoke(Object p1) {
      // The untyped entry casts to the tab model, so any other argument type throws
      // ClassCastException, and it returns Unit.
      this.invoke((BottomNavigation.Model)p1);
      return Unit.INSTANCE;
   }

   // Nothing to do when a tab is shown.
   public final void invoke(BottomNavigation.Model it) {
   }
}
