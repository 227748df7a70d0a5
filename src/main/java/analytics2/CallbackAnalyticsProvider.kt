/*
 * Splits a property update between two injected callbacks. The "userId" value, as a string, goes
 * to setUserId first. All remaining properties then go to setUserAttributes as a key-to-value map.
 */
package analytics2

import app.userproperties.AnalyticsProperty
import app.userproperties.AnalyticsProvider
import analytics.platform.EventContext
import analytics.platform.LeanplumPlatform

class CallbackAnalyticsProvider(
    private val setUserAttributes: (Map<String, Any?>) -> Unit,
    private val setUserId: (String) -> Unit
) : AnalyticsProvider {

    override val platform: EventContext
        get() = LeanplumPlatform

    override fun onPropertiesUpdated(properties: Set<AnalyticsProperty>) {
        properties
            .find { it.key == "userId" }
            ?.let { property -> setUserId(property.value.toString()) }

        // setUserAttributes runs even when only userId was present, and then it receives an empty
        // map; if two entries share a key, associate keeps the later one.
        properties
            .filter { it.key != "userId" }
            .associate { it.key to it.value }
            .let(setUserAttributes)
    }
}
