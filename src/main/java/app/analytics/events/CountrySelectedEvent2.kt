package app.analytics.events

import analytics.EventRegistry

internal class CountrySelectedEvent2(
    private val owner: DefaultEventTracker,
    private val countryCode: String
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
