/*
 * Registers invoice_edited on the outer tracker's platforms, with properties built from this
 * tracker.
 */
package app.analytics.events

import analytics.EventRegistry

class InvoiceEditedTracker(val outer: EventTracker2) : (EventRegistry) -> Unit {

    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(outer.platforms, "invoice_edited", InvoiceEditedProperties(this))
    }
}
