/*
 * Registers terms_and_conditions_viewed on the auth tracker's platforms. OwnerSendLambda receives
 * this object to fill in its parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class TermsAndConditionsViewedLambda(val parent: AuthTracker) :
    (EventRegistry) -> Unit {
    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(
            parent.context,
            "terms_and_conditions_viewed",
            OwnerSendLambda(this)
        )
    }
}
