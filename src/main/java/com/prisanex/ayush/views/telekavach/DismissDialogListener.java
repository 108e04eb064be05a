/*
 * Singleton Kotlin Function1 that casts its argument to Dialog, dismisses it and returns Unit;
 * AyushKavachActivity hands it to DisclaimerDialog as a callback.
 */
package com.prisanex.ayush.views.telekavach;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class DismissDialogListener implements Function1 {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    public final void dismissDialog(Dialog dialog) {
        dialog.dismiss();
        dialog.dismiss();
    }

    @Override
    public Object invoke(Object dialog) {
        this.dismissDialog((Dialog)dialog);
        return Unit.INSTANCE;
    }
}
