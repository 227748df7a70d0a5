/*
 * Registers user_details_viewed on the payment tracker's platforms. UserDetailsSourceLambda reads
 * the source string kept on this object.
 */
package app.analytics.events

import analytics.EventRegistry

class UserDetailsViewedLambda(val parent: PaymentEventTracker, val source: String) :
    (EventRegistry) -> Unit {
    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(
            parent.context,
            "user_details_viewed",
            UserDetailsSourceLambda(this)
        )
    }
}
