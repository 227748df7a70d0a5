/*
 * Receives Firebase push messages and token refreshes and decides which notification, if any, to
 * post. onMessageReceived first runs the base class handling. It then offers the data map to
 * Zendesk Chat: chat message and chat end pushes get their own notification and stop there. Other
 * messages with a notification payload go to showNotification. Data-only messages that carry an
 * action become driver position events on EventBus. Every notification uses id 0 and opens
 * ManagerDeepLinkActivity, so a new one replaces the one shown before. onNewToken passes each new
 * token to AppsFlyer and to Zendesk Chat.
 */
package com.velrevo.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat.BigTextStyle as l_2
import androidx.core.content.ContextCompat as a_2
import com.appsflyer.AppsFlyerLib
import com.leanplum.LeanplumPushFirebaseMessagingService
import com.velrevo.R
import com.velrevo.presentation.models.ExpressDriverPosition
import com.velrevo.presentation.views.activities.ManagerDeepLinkActivity
import com.google.firebase.messaging.RemoteMessage as m_2
import app.cart4.ExpressDriverLocation
import app.events3.EventBus
import zendesk.chat.Chat
import zendesk.chat.PushData

class CustomFirebaseMessagingService : LeanplumPushFirebaseMessagingService() {

    /**
     * Posts a notification only when the message has a notification payload whose title and body
     * are both non-empty; the "type" and "order_id" data values ride along as intent extras.
     */
    fun showNotification(remoteMessage: m_2) {

        val intent = Intent(this, ManagerDeepLinkActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK


            if (remoteMessage.data?.isNotEmpty()!!) {
                intent.putExtra("type", remoteMessage.data["type"])
                intent.putExtra("order_id", remoteMessage.data["order_id"])
            }


        // Request code 0 with FLAG_UPDATE_CURRENT means a new pending intent for this activity
        // overwrites the extras of an earlier one, and FLAG_ONE_SHOT lets it fire only once.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val channelId = getString(R.string.default_notification_channel_id)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel on every call is harmless, because Android keeps an existing
            // channel with the same id.
            val channel = NotificationChannel(
                channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = androidx.core.app.NotificationCompat.Builder(this, channelId)
        notificationBuilder.setSmallIcon(R.drawable.ic_status_notification)
        // auto cancel flag
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setColor(a_2.getColor(this, R.color.colorFuscia))
        notificationBuilder.setSound(defaultSoundUri)
        // Priority 0 is the default level and only matters below Oreo; from Oreo on, the channel's
        // high importance applies.
        notificationBuilder.setPriority(0)
        notificationBuilder.setChannelId(channelId)
        notificationBuilder.setContentIntent(pendingIntent)

        remoteMessage.notification?.let { notification ->
            if (notification.title?.isNotEmpty() == true && notification.body?.isNotEmpty() == true) {
                notificationBuilder.setContentTitle(remoteMessage.notification?.title)
                notificationBuilder.setContentText(remoteMessage.notification?.body)
                notificationBuilder.setStyle(l_2())
                // The fixed id 0 makes this notification replace any earlier one from this
                // service, including a chat notification.
                notificationManager.notify(0, notificationBuilder.build())
            }
        }

    }

    override fun onMessageReceived(remoteMessage: m_2) {
        super.onMessageReceived(remoteMessage)


        // If Chat has no providers, result is null, pushData is null, and the when falls through
        // to the regular handling below.
        val providers = Chat.INSTANCE.providers()
        val result = providers?.pushNotificationsProvider()
            ?.processPushNotification(remoteMessage.data)
        val pushData = result?.type
        when(pushData){
            // Chat pushes use the author as title and the message as text, then return so they
            // never reach showNotification or EventBus.
            PushData.Type.END, PushData.Type.MESSAGE -> {
                val intent = Intent(this, ManagerDeepLinkActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                // This fixed type replaces the "type" value that showNotification copies from the
                // data map.
                intent.putExtra("type", "zendesk_notification")

                val pendingIntent = PendingIntent.getActivity(
                    this, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                )

                val channelId = getString(R.string.default_notification_channel_id)

                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    notificationManager.createNotificationChannel(channel)
                }

                val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val notificationBuilder = androidx.core.app.NotificationCompat.Builder(this, channelId)
                notificationBuilder.setSmallIcon(R.drawable.ic_status_notification)
                // auto cancel flag
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setColor(a_2.getColor(this, R.color.colorFuscia))
                notificationBuilder.setSound(defaultSoundUri)
                notificationBuilder.setPriority(0)
                notificationBuilder.setChannelId(channelId)
                notificationBuilder.setContentIntent(pendingIntent)

                notificationBuilder.setContentTitle(result?.author)
                notificationBuilder.setContentText(result?.message)
                notificationBuilder.setStyle(l_2())
                notificationManager.notify(0, notificationBuilder.build())
                return
            }
            else -> {

            }
        }
        // A notification payload takes priority, so such a message goes to showNotification even
        // when its data also holds an action.
        if (remoteMessage.notification != null) {
            showNotification(remoteMessage)
        } else {
            val action = remoteMessage.data["action"]

            if (action?.isNotEmpty() == true) {
                EventBus.post(ExpressDriverLocation(
                    ExpressDriverPosition(
                        latitude = remoteMessage.data["lat"]?.toDouble()?: 0.0,
                        longitude = remoteMessage.data["lon"]?.toDouble()?: 0.0,
                        orderId = remoteMessage.data["order_id"].orEmpty(),
                        action = remoteMessage.data["action"].orEmpty(),
                        version = remoteMessage.data["version"].orEmpty(),
                        timeStamp = remoteMessage.data["timestamp"].orEmpty()
                    )
                ))
            } else {
                // Here notification is null, so showNotification creates the channel but posts
                // nothing.
                showNotification(remoteMessage)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // AppsFlyer receives the token for its uninstall tracking.
        AppsFlyerLib.getInstance().updateServerUninstallToken(application, token)
        val providers = Chat.INSTANCE.providers()
        // The token is registered with Zendesk Chat only if Chat providers are available.
        providers?.pushNotificationsProvider()?.registerPushToken(token)
    }
}
