/*
 * Forwards user property updates to the AppsFlyer SDK. Only the "userId" key is handled: its
 * value, as a string, becomes the customer user id. Every other key is skipped, so a set with no
 * userId entry leaves the SDK untouched.
 */
package analytics2

import app.userproperties.AnalyticsProperty
import app.userproperties.AnalyticsProvider
import analytics.platform.AppsflyerPlatform
import analytics.platform.EventContext
import com.appsflyer.AppsFlyerLib

class AppsFlyerAnalyticsProvider(
    private val appsFlyerLib: AppsFlyerLib
) : AnalyticsProvider {

    override val platform: EventContext
        get() = AppsflyerPlatform

    override fun onPropertiesUpdated(properties: Set<AnalyticsProperty>) {
        properties.forEach { property ->
            when (property.key) {
                "userId" -> {
                    appsFlyerLib.setCustomerUserId(property.value.toString())
                }
            }
        }
    }
}
