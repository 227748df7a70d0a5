/*
 * Registers a "city_selected" event on the tracker's platform context when invoked, filling in the
 * tracker's default parameters and then the selected option.
 */
package app.analytics.events

import analytics.EventRegistry

class CitySelectedEvent(
    val tracker: DefaultEventTracker,
    val option: String
) : Function1<EventRegistry, Unit> {
    override fun invoke(it: EventRegistry) {
        it.addPlatformEvents(
            tracker.context, "city_selected"
        ) { _ -> val parameters = this
            tracker.addDefaultParameters(parameters)
            parameters.putParameter("option", option)
        }
    }
}
