package com.prisanex.ayush.views.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Callback that does nothing; used when the photo viewer only displays an image.
final class EmptyCallback implements Function0<Unit> {
   /**
    * It holds no state, so one shared instance serves every caller.
    */
   public static final EmptyCallback INSTANCE = new EmptyCallback();

   EmptyCallback() {
   }

   @Override
   public Unit invoke() {
      return Unit.INSTANCE;
   }
}
