package com.prisanex.ayush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import app.auth.AuthViewModel;
import androidx.core.content.FileProvider;
import app.core.UserSession;
import backend.BackendServer;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.WebService2;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Test helper: the app under Robolectric against the backend stand-in, with a picture of each screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected BackendServer server;

    @Before public void startBackend() throws Exception {
        // Android creates the manifest's content providers as the app starts (Firebase's among them);
        // Robolectric leaves that to the test.
        Robolectric.buildContentProvider(com.google.firebase.provider.FirebaseInitProvider.class).create();
        server = BackendServer.start(0);
        WebService.Companion.setBaseUrl(server.url() + "api/");
        WebService2.Companion.setBaseUrl(server.url());
        WebService2.Companion.setBaseUrl1(server.url());
    }

    @After public void stopBackend() { server.stop(); }

    /** FileProvider keeps the roots it read in a static map: each test has its own cache folder. */
    @Before public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The OTP of the last SMS the stand-in sent. */
    protected long lastOtp() {
        String sms = server.outbox.get(server.outbox.size() - 1);
        return Long.parseLong(sms.substring(sms.lastIndexOf(' ') + 1));
    }

    /** Signs the seeded user in through the backend and keeps the session as VerifyOtpActivity does. */
    protected void signIn() {
        WebService.Companion.create().loginMobileOnly(9000000001L).blockingFirst();
        new AuthViewModel().saveSession(WebService.Companion.create().loginMobile(9000000001L, "test", lastOtp(), "").blockingFirst());
        UserSession.INSTANCE.setLoggedIn(true);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** Runs the main looper for a moment, for answers that change nothing the test can wait for. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) waitFor(() -> true);
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the activity to start the next screen, checks its class and opens it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return launch(type, started[0]);
    }

    /** A private field of an app object (a screen's binding, view model, dialog), looked up its class chain. */
    protected static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try { java.lang.reflect.Field f = c.getDeclaredField(name); f.setAccessible(true); return f.get(o); } catch (NoSuchFieldException e) { /* up */ }
        }
        throw new NoSuchFieldException(name);
    }

    /** A table of the stand-in's store, for rows or counts that its seed lacks. */
    protected com.google.gson.JsonArray table(String name) throws Exception {
        return ((com.google.gson.JsonObject) field(server, "db")).getAsJsonArray(name);
    }

    /** Adds count copies of one row of a stand-in table, with ids from 100 on. */
    protected void addCopies(String name, int row, int count) throws Exception {
        com.google.gson.JsonArray rows = table(name);
        for (int i = 0; i < count; i++) {
            com.google.gson.JsonObject copy = rows.get(row).getAsJsonObject().deepCopy();
            copy.addProperty("id", 100 + i);
            rows.add(copy);
        }
    }

    /** Lays the list out short and scrolls it to its end, as the user's fling does. */
    protected static void scrollToEnd(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 800);
        list.scrollBy(0, 100000);
    }

    /** The number of rows a list holds (0 before its adapter is set). */
    protected static int count(androidx.recyclerview.widget.RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of the TextView with the id under the view. */
    protected static String text(View parent, int id) {
        return ((android.widget.TextView) parent.findViewById(id)).getText().toString();
    }

    /** Saves a picture of the screen to target/screens/<name>.png. */
    protected static void snap(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens", name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
