/*
 * Fills the fb_-prefixed parameters for a CheckoutStartedEvent, with every value written as a
 * string.
 */
package app.analytics.events

import analytics.EventParametersBuilder

internal class FacebookParamsBuilder(
    val event: CheckoutStartedEvent
) : (EventParametersBuilder) -> Unit {
    override fun invoke(params: EventParametersBuilder) {
        params.putParameter("fb_content_type", "product")
        // Item values are joined with commas, so an empty list yields an empty string and two
        // items "a" and "b" yield "a,b".
        params.putParameter("fb_content_id", event.items.joinToString(","))
        params.putParameter("fb_num_items", event.itemCount.toString())
        // Written as a fixed "0" regardless of the event.
        params.putParameter("fb_payment_info_available", "0")
        // Currency is looked up from the config repository each time the builder runs.
        params.putParameter("fb_currency", event.tracker.configUC.configRepository.getCurrency())
    }
}
