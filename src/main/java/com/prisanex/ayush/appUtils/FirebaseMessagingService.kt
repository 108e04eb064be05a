/*
 * Receives Firebase Cloud Messaging callbacks and turns incoming notification payloads into a
 * system notification. onMessageReceived passes the title, body, click action and data map to
 * showNotification. showNotification picks the launch activity, wraps it in a PendingIntent and
 * posts it on a channel that is created on Android O and later. onNewToken sends a refreshed token
 * to the server only while a user session is logged in.
 */
package com.prisanex.ayush.appUtils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import app.core.ApiClient
import app.core.LoggingUpdateTokenCallback
import app.core.UserSession
import com.prisanex.ayush.R
import com.prisanex.ayush.views.askexpert.ActivityPostComment
import com.prisanex.ayush.views.onboarding.Splash

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    private fun showNotification(notificationTitle: String,notificationBody: String,intentNameString: String?, remoteMsgData: Map<String, Any>) {
        var intent = Intent(this, Splash::class.java)
        if(intentNameString!=null){
            // Only the click action ActivityPostComment opens the comment screen, with itemId,
            // userType and reply copied from the data as strings. Any other or missing action
            // opens Splash.
            if(intentNameString == "ActivityPostComment"){
                intent = Intent(this, ActivityPostComment::class.java)
                intent.putExtra("itemId", remoteMsgData["itemId"]?.toString())
                intent.putExtra("userType", remoteMsgData["userType"]?.toString())
                intent.putExtra("reply", remoteMsgData["reply"]?.toString())

            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
        // PendingIntent and overwrites its extras. A mutability flag is required on Android 12 and
        // later.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ayush_small_logo)
            .setContentTitle(notificationTitle)
            .setContentText(notificationBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Ayush Kavach Notifications",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 means each new notification replaces the one already shown.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("MyFirebaseMsgService", "Data: " + remoteMessage.data)

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {


            Log.d("MyFirebaseMsgService", "Message Notification Body: ${it.body}")
            // Title and body must both be present, otherwise the !! throws. Messages with only a
            // data payload show nothing.
            showNotification(it.title!!,it.body!!, it.clickAction, remoteMessage.data)

        }


    }
    override fun onNewToken(token: String) {
        Log.d("MyFirebaseMsgService", "Refreshed token received")
        // When no user is logged in, the refreshed token is only logged and not sent.
        if (UserSession.isLoggedIn()) ApiClient.getInstance().networkClient.updateFcmToken(token).enqueue(LoggingUpdateTokenCallback())


    }
    companion object
}
