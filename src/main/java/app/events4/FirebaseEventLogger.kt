/*
 * Logs each event to Firebase Analytics under its own name, turning its parameter map into a
 * Bundle with the injected converter.
 */
package app.events4

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import analytics.EventTracker
import analytics.PlatformEvent
import analytics.platform.EventContext
import analytics.platform.FirebasePlatform

/** Logs events to Firebase via [FirebaseAnalytics]. */
class FirebaseEventLogger(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val mapToBundle: (Map<String, Any?>) -> Bundle?
) : EventTracker {

    override val platform: EventContext = FirebasePlatform

    override fun track(event: PlatformEvent) {
        // A null Bundle from the converter is passed straight to logEvent.
        val parameters = mapToBundle(event.parameters)
        firebaseAnalytics.logEvent(event.name, parameters)
    }
}
