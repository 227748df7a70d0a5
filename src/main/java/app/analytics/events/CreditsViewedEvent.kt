/*
 * Registers a "credits_viewed" event on the tracker's platform context when invoked, with only the
 * tracker's default parameters attached.
 */
package app.analytics.events

import analytics.EventRegistry

class CreditsViewedEvent(val tracker: AuthTracker) :
    Function1<EventRegistry, Unit> {
    override fun invoke(it: EventRegistry) {
        it.addPlatformEvents(
            tracker.context,
            "credits_viewed"
        ) { _ -> val parameters = this
            tracker.addDefaultParameters(parameters)
        }
    }
}
