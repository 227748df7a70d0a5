/*
 * Registers user_logout on the auth tracker's context platforms, writing storeName under the
 * screen key before the default parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class UserLogoutEvent(
    val tracker: AuthTracker,
    val storeName: String
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) =
        eventRegistry.addPlatformEvents(
            tracker.context,
            "user_logout"
        ) { eventContext -> val params = this
            params.putParameter("screen", storeName)
            tracker.addDefaultParameters(params)
        }
}
