/*
 * Click handler for the ranking list's rows, shared as a single three-argument Kotlin function
 * object. invoke unboxes position, view and item and forwards them to onItemClicked. That method
 * only checks that view and item are not null.
 */
package com.prisanex.ayush.views.doctorslist;

import android.view.View;

import com.prisanex.ayush.model.DoctorsList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DoctorItemClickHandler extends Lambda implements Function3 {
    public static final DoctorItemClickHandler INSTANCE = new DoctorItemClickHandler();

    DoctorItemClickHandler() {
        super(3);
    }

    public final void onItemClicked(int position, View view, DoctorsList item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
    }

    @Override
    public Object invoke(Object position, Object view, Object item) {
        // Arguments arrive as position, view, item, an order unlike DoctorItemBinder's view, item,
        // position.
        onItemClicked(((Number) position).intValue(), (View) view, (DoctorsList) item);
        return Unit.INSTANCE;
    }
}
