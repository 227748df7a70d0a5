/*
 * Mirrors each updated property into Firebase Analytics, one call per property. The "userId" key
 * sets the analytics user id, and every other key becomes a user property with its value sent
 * through toString().
 */
package analytics2

import app.userproperties.AnalyticsProperty
import app.userproperties.AnalyticsProvider
import analytics.platform.EventContext
import analytics.platform.FirebasePlatform
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsProvider(
    private val firebaseAnalytics: FirebaseAnalytics
) : AnalyticsProvider {

    override val platform: EventContext
        get() = FirebasePlatform

    override fun onPropertiesUpdated(properties: Set<AnalyticsProperty>) {
        // Properties are sent in the set's iteration order, and keys other than userId are passed
        // unchanged as Firebase property names.
        properties.forEach { property ->
            when (property.key) {
                "userId" -> firebaseAnalytics.setUserId(property.value.toString())
                else -> firebaseAnalytics.setUserProperty(property.key, property.value.toString())
            }
        }
    }
}
