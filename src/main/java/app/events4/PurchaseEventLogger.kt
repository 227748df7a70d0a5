/*
 * Logs events through the Facebook app events logger, sending "product_purchased" as a purchase in
 * the configured currency and every other event as a named event with a value; both paths turn
 * parameters into a Bundle via the injected converter and use 0.0 when the value is missing.
 */
package app.events4

import android.os.Bundle
import analytics.EventTracker
import analytics.PlatformEvent
import analytics.platform.EventContext
import analytics.platform.FacebookPlatform
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

/** Logs purchase events via [AppEventsLogger.logPurchase] and other events via [AppEventsLogger.logEvent]. */
class PurchaseEventLogger(
    private val appEventsLogger: AppEventsLogger,
    private val currency: Currency,
    private val mapToBundle: (Map<String, Any?>) -> Bundle?
) : EventTracker {

    override val platform: EventContext = FacebookPlatform

    override fun track(event: PlatformEvent) {
        if (event.name == "product_purchased") {
            val value = event.value?.toDouble() ?: 0.0
            // BigDecimal(Double) keeps the double's exact binary value, so 0.1 becomes
            // 0.1000000000000000055511151231257827….
            val valueDecimal = BigDecimal(value)
            val parameters = mapToBundle(event.parameters)
            appEventsLogger.logPurchase(valueDecimal, currency, parameters)
        } else {
            val value = event.value?.toDouble() ?: 0.0
            val parameters = mapToBundle(event.parameters)
            appEventsLogger.logEvent(event.name, value, parameters)
        }
    }
}
