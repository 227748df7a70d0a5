/*
 * Registers invoice_to_company with the order id, its status and the tracker's default parameters.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

class InvoiceToCompanyEvent(
        val tracker: OrderEventTracker,
        val orderId: String,
        val status: String
) : (EventRegistry) -> Unit {

    override fun invoke(events: EventRegistry) {
        // Adding AppsflyerPlatform to the tracker's context sends this event to that platform as
        // well as to the tracker's own.
        events.addPlatformEvents(tracker.context + AppsflyerPlatform, "invoice_to_company") {
            putParameter("orderId", orderId)
            putParameter("status", status)
            tracker.addDefaultParameters(this)
        }
    }
}
