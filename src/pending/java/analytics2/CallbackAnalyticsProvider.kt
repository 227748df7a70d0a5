package analytics2

import analytics.AnalyticsProperty
import analytics.AnalyticsProvider
import analytics.platform.EventContext
import analytics.platform.LeanplumPlatform

/**
 * Forwards user identity and attributes to injected callbacks, reported under the Leanplum
 * platform kind.
 */
class CallbackAnalyticsProvider(
    private val setUserAttributes: (Map<String, Any?>) -> Unit,
    private val setUserId: (String) -> Unit
) : AnalyticsProvider {

    override val kind: EventContext
        get() = LeanplumPlatform

    override fun setUserProperties(properties: Set<AnalyticsProperty>) {
        // Only the first "userId" found is used; setUserId is not called when none is present.
        properties
            .find { it.name == "userId" }
            ?.let { property -> setUserId(property.value.toString()) }

        // The remaining properties go out in one map, even an empty one; duplicate names keep the
        // last value.
        properties
            .filter { it.name != "userId" }
            .associate { it.name to it.value }
            .let(setUserAttributes)
    }
}
