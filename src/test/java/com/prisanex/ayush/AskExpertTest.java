package com.prisanex.ayush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.prisanex.ayush.views.askexpert.AskOurExpertActivity;
import com.prisanex.ayush.views.telekavach.AyushKavachActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 12-19: ask an expert, the question thread, the user's questions and the doctors' screens. */
@RunWith(RobolectricTestRunner.class)
public class AskExpertTest extends AppTestBase {

    /** Lays the list out and returns the row view at the position. */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private AskOurExpertActivity openAskOurExpert() {
        signIn();
        AyushKavachActivity menu = launch(AyushKavachActivity.class, null);
        RecyclerView entries = menu.findViewById(R.id.rvAyushKavach);
        row(entries, 0).performClick();
        return next(menu, AskOurExpertActivity.class);
    }

    @Test public void questionListShowsTheSeededQuestion() throws Exception {
        AskOurExpertActivity ask = openAskOurExpert();
        RecyclerView list = ask.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        View first = row(list, 0);
        assertEquals("Is turmeric safe daily?", ((TextView) first.findViewById(R.id.tvQuestion)).getText().toString());
        snap(ask, "c12-ask-our-expert");
    }
}
