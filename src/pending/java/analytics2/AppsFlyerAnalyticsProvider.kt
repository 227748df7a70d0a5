package analytics2

import analytics.AnalyticsProperty
import analytics.AnalyticsProvider
import analytics.platform.AppsflyerPlatform
import analytics.platform.EventContext
import com.appsflyer.AppsFlyerLib

class AppsFlyerAnalyticsProvider(
    private val appsFlyerLib: AppsFlyerLib
) : AnalyticsProvider {

    /**
     * Identifies this provider as the AppsFlyer platform so events can be routed by kind.
     */
    override val kind: EventContext
        get() = AppsflyerPlatform

    override fun setUserProperties(properties: Set<AnalyticsProperty>) {
        // Only "userId" is forwarded, as the customer user id; every other property is silently
        // dropped.
        properties.forEach { property ->
            when (property.name) {
                "userId" -> {
                    appsFlyerLib.setCustomerUserId(property.value.toString())
                }
            }
        }
    }
}
