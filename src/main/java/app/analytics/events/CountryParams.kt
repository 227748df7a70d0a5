/*
 * Fills a parameter builder for a country selection: writes the owner's countryCode under
 * "option", then calls addDefaultParameters on the owner with the same builder.
 */
package app.analytics.events

import analytics.EventParametersBuilder
import analytics.platform.EventContext

internal class CountryParams(
    private val owner: CountrySelectedEvent2
) : (EventParametersBuilder, EventContext) -> Unit {
    override fun invoke(builder: EventParametersBuilder, context: EventContext) {
        with(builder) {
            builder.putParameter("option", owner.countryCode)
        }
        with(owner) { owner.addDefaultParameters(builder) }
    }
}
