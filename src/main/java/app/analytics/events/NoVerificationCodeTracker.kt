/*
 * Registers no_verification_code on the outer auth tracker's platforms, with properties built from
 * this tracker.
 */
package app.analytics.events

import analytics.EventRegistry

class NoVerificationCodeTracker(val outer: AuthTracker) : (EventRegistry) -> Unit {

    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(outer.platforms, "no_verification_code", NoVerificationCodeProperties(this))
    }
}
