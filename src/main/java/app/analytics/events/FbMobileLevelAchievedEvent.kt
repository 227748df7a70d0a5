/*
 * Registers fb_mobile_level_achieved on the Facebook platform alone, not on the tracker's context,
 * with a fixed eventName and content type plus the summed value, currency and levels.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.FacebookPlatform

class FbMobileLevelAchievedEvent(
        val tracker: PaymentEventTracker,
        val valueToSum: Double,
        val levels: List<String>
) : (EventRegistry) -> Unit {

    override fun invoke(events: EventRegistry) {
        events.addPlatformEvent(FacebookPlatform, "fb_mobile_level_achieved") {
            putParameter("eventName", "acquisition")
            // Sent as text, so 12.5 becomes "12.5".
            putParameter("_valueToSum", valueToSum.toString())
            // The currency is read from configuration each time the event is built.
            putParameter("fb_currency", tracker.configUC.configRepository.getCurrency())
            putParameter("fb_content_type", "product_group")
            // The whole list goes as one string, so listOf("a", "b") is sent as "[a, b]".
            putParameter("fb_content_id", levels.toString())
        }
    }
}
