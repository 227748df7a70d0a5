/*
 * Calls CustomFirebaseMessagingService.onMessageReceived directly with RemoteMessages built from a
 * Bundle, then reads what was posted through Robolectric's shadow NotificationManager. A message
 * with a title and body gives exactly one notification. Tapping it sends its content PendingIntent
 * to ManagerDeepLinkActivity, with the message's data keys carried as extras. A position update,
 * or a notification with a title but no body, posts nothing.
 */
package com.velrevo.fcm

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.velrevo.presentation.views.activities.ManagerDeepLinkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J1's push: a notification message becomes a notification whose tap opens its deep link. */
@RunWith(RobolectricTestRunner::class)
class CustomFirebaseMessagingServiceTest {

    /**
     * This field is created with each test instance, so allNotifications holds only what that test
     * posted.
     */
    private val notifications = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    )

    /**
     * Each pair becomes a string entry in the Bundle that RemoteMessage wraps. The gcm.n.* keys
     * are where RemoteMessage reads a notification's title and body; the other keys become the
     * message's data.
     */
    private fun message(vararg pairs: Pair<String, String>) = RemoteMessage(Bundle().apply {
        pairs.forEach { (key, value) -> putString(key, value) }
    })

    @Test
    fun anOrderPushShowsItsTextsAndItsTapOpensTheOrderLink() {
        val service = Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(
            message("gcm.n.e" to "1", "gcm.n.title" to "Tu pedido", "gcm.n.body" to "Va en camino", "type" to "Dispatched", "order_id" to "55")
        )

        val shown = notifications.allNotifications.single()
        assertEquals("Tu pedido", shadowOf(shown).contentTitle.toString())
        assertEquals("Va en camino", shadowOf(shown).contentText.toString())
        // savedIntent is the Intent the PendingIntent was created from, so its component and
        // extras show what a tap would open.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(ManagerDeepLinkActivity::class.java.name, tap.component!!.className)
        assertEquals("Dispatched", tap.getStringExtra("type"))
        assertEquals("55", tap.getStringExtra("order_id"))
    }

    @Test
    fun aDriverPositionOrANotificationWithoutTextShowsNothing() {
        val service = Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get()
        // A data-only message whose action is "position" carries coordinates and an order id but
        // must not post a notification.
        service.onMessageReceived(message("action" to "position", "lat" to "4.6", "lon" to "-74.1", "order_id" to "55"))
        // This one has a title but no body, and it must post nothing as well. The single assertion
        // below covers both messages.
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "Tu pedido", "type" to "order"))
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
