/*
 * Registers a "country_selected" platform event on the tracker's platform event list, with a
 * parameter block that writes the country code under "option" and then the tracker's default
 * parameters.
 */
package app.analytics.events

import analytics.EventRegistry

internal class CountrySelectedEvent2(
    val owner: DefaultEventTracker,
    val countryCode: String
) : (EventRegistry) -> Unit {
    override fun invoke(eventRegistry: EventRegistry) {
        with(eventRegistry) {
            eventRegistry.addPlatformEvents(owner.platformEventList, "country_selected", { context -> val builder = this
                builder.putParameter("option", countryCode)
                owner.addDefaultParameters(builder)
            })
        }
    }
}
