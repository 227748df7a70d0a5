/*
 * Registers reorder on the tracker's platforms plus Appsflyer, carrying revenue and currency under
 * af_ names, the order details and the store default parameters.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

class ReorderEvent(
        val tracker: PaymentEventTracker,
        val valueToSum: Double,
        val ticket: String?,
        val totalProducts: Int,
        val orderId: Int,
        val paymentMethod: String
) : (EventRegistry) -> Unit {

    override fun invoke(events: EventRegistry) {
        events.addPlatformEvents(tracker.context + AppsflyerPlatform, "reorder") {
            // Revenue is sent as text, so 30.0 becomes "30.0", while totalProducts and orderId
            // stay numbers.
            putParameter("af_revenue", valueToSum.toString())
            putParameter("af_currency", tracker.configUC.configRepository.getCurrency())
            putParameter("ticket", ticket)
            putParameter("totalProducts", totalProducts)
            putParameter("orderId", orderId)
            putParameter("paymentMethod", paymentMethod)
            tracker.addDefaultParametersForStoreEvent(this)
        }
    }
}
