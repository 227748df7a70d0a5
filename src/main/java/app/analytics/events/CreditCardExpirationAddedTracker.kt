/*
 * Registers credit_card_expiration_date_added on the outer payment tracker's platforms, with
 * properties built from this tracker.
 */
package app.analytics.events

import analytics.EventRegistry

class CreditCardExpirationAddedTracker(val outer: PaymentEventTracker) : (EventRegistry) -> Unit {

    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(outer.platforms, "credit_card_expiration_date_added", CreditCardExpirationAddedProperties(this))
    }
}
