package com.prisanex.ayush;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import app.core.UserSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prisanex.ayush.views.dash.HomeActivity;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the health content tests share: the dashboard menu, list rows and the stand-in's view of an item. */
abstract class HealthTestBase extends AppTestBase {

    static String string(int id) { return ApplicationProvider.getApplicationContext().getString(id); }

    /** Lays the list out and returns the row at the position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** GET on the stand-in as the signed-in user (what the backend now holds). */
    JsonObject backend(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/" + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + UserSession.INSTANCE.getToken());
        c.setRequestProperty("Accept", "application/json");
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Signs in, opens the dashboard and taps the menu row with the title. */
    HomeActivity fromDashboard(String title) throws Exception {
        signIn();
        HomeActivity home = launch(HomeActivity.class, null);
        RecyclerView menu = home.findViewById(R.id.dashMainRv);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View v = row(menu, i);
            if (title.equals(text(v, R.id.txt_name))) { v.performClick(); return home; }
        }
        throw new AssertionError("no menu row " + title);
    }

}
