/*
 * Registers a "city_selected" event like CitySelectedEvent, but puts the city as the option before
 * adding the tracker's default parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class StoreCitySelectedEvent(
    val tracker: EventTracker2,
    val city: String
) : Function1<EventRegistry, Unit> {
    override fun invoke(it: EventRegistry) {
        it.addPlatformEvents(
            tracker.context, "city_selected"
        ) { _ -> val parameters = this
            parameters.putParameter("option", city)
            tracker.addDefaultParameters(parameters)
        }
    }
}
