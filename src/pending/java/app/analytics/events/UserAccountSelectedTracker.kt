/*
 * Registers user_account_selected on the outer auth tracker's platforms, with properties built
 * from this tracker.
 */
package app.analytics.events

import analytics.EventRegistry

class UserAccountSelectedTracker(val outer: AuthTracker) : (EventRegistry) -> Unit {

    override fun invoke(builder: EventRegistry) {
        builder.addPlatformEvents(outer.platforms, "user_account_selected", UserAccountSelectedProperties(this))
    }
}
