/*
 * Fills one doctor row for the ranking list: the name goes into its text view, and Glide loads the
 * image URL, fit-centred, with a default drawable on error. A single shared instance serves as a
 * three-argument Kotlin function. invoke unboxes view, item and position from Objects, forwards
 * them to bindItem and returns Unit.
 */
package com.prisanex.ayush.views.doctorslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prisanex.ayush.R;
import com.prisanex.ayush.model.DoctorsList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DoctorItemBinder extends Lambda implements Function3 {
    public static final DoctorItemBinder INSTANCE = new DoctorItemBinder();

    DoctorItemBinder() {
        // Arity three matches Function3 and the three arguments invoke unpacks.
        super(3);
    }

    public final void bindItem(View view, DoctorsList item, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "item");
        ((TextView) view.findViewById(R.id.doctorName)).setText(item.getName());
        RequestOptions fitCenterOptions = new RequestOptions()
                .fitCenter();
        Intrinsics.checkNotNullExpressionValue(fitCenterOptions, "RequestOptions()\n                    .fitCenter()");
        RequestOptions requestOptions = fitCenterOptions;
        // The load is tied to the row view's context, and the error drawable replaces the image
        // when loading fails.
        Glide.with(view.getContext())
                .load(item.getImage_url())
                .apply(requestOptions)
                .error(R.drawable.da_ic_man_user)
                .into((ImageView) view.findViewById(R.id.doctorImage));
    }

    @Override
    public Object invoke(Object view, Object item, Object position) {
        // Position arrives boxed as a Number and is unboxed to an int.
        bindItem((View) view, (DoctorsList) item, ((Number) position).intValue());
        return Unit.INSTANCE;
    }
}
