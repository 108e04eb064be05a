/*
 * Fragment that shows the doctor screen layout and opens the UserAskedQuestion activity when the
 * ask-question row is tapped. onCreateView only inflates the layout, and onViewCreated attaches
 * the click listener once the view exists.
 */
package com.prisanex.ayush.views.myDoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.core.BaseFragment;
import com.prisanex.ayush.R;
import kotlin.jvm.internal.Intrinsics;

import com.prisanex.ayush.views.doctorplus.UserAskedQuestion;

public final class MyDoctorPlus extends BaseFragment {
    /**
     * Static click target that takes the fragment explicitly. It starts the activity only while
     * the fragment has a context, so a tap after detachment does nothing.
     */
    private static final void onAskQuestionClick(MyDoctorPlus fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        if (context != null) {
            fragment.startActivity(new Intent(((Context)context), (Class<?>) UserAskedQuestion.class));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves attaching the view to the container to the fragment manager.
        final View rootView = inflater.inflate(R.layout.activity_my_doctor, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View rootView = this.getView();
        LinearLayout v = (LinearLayout)(rootView == null ? null : rootView.findViewById(R.id.llAskQuestion));
        MyDoctorPlus self =this;
        v.setOnClickListener(it -> onAskQuestionClick(self, it));

    }
}
