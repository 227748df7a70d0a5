/*
 * Registers referral_code_shared on the tracker's platforms, with the screen fixed to "credits"
 * and the tracker's default parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class ReferralCodeSharedEvent(val tracker: AuthTracker) : (EventRegistry) -> Unit {

    override fun invoke(events: EventRegistry) {
        events.addPlatformEvents(tracker.context, "referral_code_shared") {
            putParameter("screen", "credits")
            tracker.addDefaultParameters(this)
        }
    }
}
