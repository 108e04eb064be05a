/*
 * Robolectric tests of how the app handles its session and Firebase push messages. Two tests sign
 * in through the shared base class and then drive real components: a screen whose request the
 * server rejects, and the messaging service receiving a new device token, which is checked by
 * reading the profile back. The other two tests feed notification payloads through receive. That
 * helper runs the messaging service and returns the notification posted with id 0, and the tests
 * then inspect its text and the saved intent of its content PendingIntent.
 */
package com.prisanex.ayush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.test.core.app.ApplicationProvider;
import app.core.UserSession;
import com.google.firebase.messaging.RemoteMessage;
import com.prisanex.ayush.appUtils.FirebaseMessagingService;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.views.askexpert.ActivityPostComment;
import com.prisanex.ayush.views.onboarding.Splash;
import com.prisanex.ayush.views.onboarding.auth.SignInActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Session rules (token, 401 signs out, push token sent) and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class SessionAndPushTest extends AppTestBase {

    @Test public void aRejectedTokenSignsTheUserOutToSignIn() {
        signIn();
        // Overwriting the stored token after sign-in leaves the user marked as signed in on the
        // device. The sign-out that follows can therefore only come from the server rejecting this
        // token on the thread screen's request.
        UserSession.INSTANCE.saveToken("revoked");
        Intent thread = new Intent(ApplicationProvider.getApplicationContext(), ActivityPostComment.class).putExtra("itemId", "1");
        next(launch(ActivityPostComment.class, thread), SignInActivity.class);
        assertFalse(UserSession.INSTANCE.isLoggedIn());
    }

    @Test public void aNewPushTokenIsSentForTheSignedInUser() {
        signIn();
        // The service is created and driven directly. The token upload does not finish on the test
        // thread, so the check polls the profile until its fcm id matches.
        Robolectric.setupService(FirebaseMessagingService.class).onNewToken("device-token-7");
        waitFor(() -> "device-token-7".equals(WebService.Companion.createWithAuth().getProfileInfo().blockingFirst().getData().getFcmId()));
    }

    private static Notification receive(Bundle payload) {
        // Together with a title and a body, these gcm.n keys make the RemoteMessage carry a
        // notification, which the service then posts.
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "Your question");
        payload.putString("gcm.n.body", "A doctor replied");
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(payload));
        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0 and no tag. A second receive posts under the
        // same id and replaces the first, and the reply test relies on this.
        return shadowOf(manager).getNotification(0);
    }

    @Test public void aReplyNotificationOpensTheQuestionThread() {
        Bundle payload = new Bundle();
        payload.putString("gcm.n.click_action", "ActivityPostComment");
        payload.putString("itemId", "3");
        payload.putString("userType", "1");
        Notification notification = receive(payload);
        assertEquals("A doctor replied", shadowOf(notification).getContentText());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ActivityPostComment.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("itemId"));
        // A plain reply notification carries no "reply" extra.
        assertNull(intent.getStringExtra("reply"));
        payload.putString("itemId", "7");                                   // a reply on another question opens that one
        assertEquals("7", shadowOf(receive(payload).contentIntent).getSavedIntent().getStringExtra("itemId"));
    }

    @Test public void anyOtherNotificationOpensTheApp() {
        // An empty payload has no click action, so the content intent falls back to the splash
        // screen.
        Intent intent = shadowOf(receive(new Bundle()).contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), intent.getComponent().getClassName());
    }
}
