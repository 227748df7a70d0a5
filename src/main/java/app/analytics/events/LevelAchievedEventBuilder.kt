/*
 * Emits the Facebook-only "fb_mobile_level_achieved" event, tagged with eventName "reorder". It
 * sends the amount as _valueToSum, a string, along with the configured currency.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.FacebookPlatform

class LevelAchievedEventBuilder(
    private val owner: PaymentEventTracker,
    private val amount: Double,
    private val items: List<Any?>,
) : Function1<EventRegistry, Unit> {
    override fun invoke(registry: EventRegistry) {
        val context = FacebookPlatform
        val owner = this.owner
        registry.addPlatformEvent(context, "fb_mobile_level_achieved") { val eventParameters = this
            eventParameters.putParameter("eventName", "reorder")
            eventParameters.putParameter("_valueToSum", amount.toString())
            eventParameters.putParameter("fb_currency", owner.configUC.configRepository.getCurrency())
            eventParameters.putParameter("fb_content_type", "product_group")
            // Unlike the sibling builders, this one uses the list's toString, so a and b become
            // "[a, b]" with a space after the comma.
            eventParameters.putParameter("fb_content_id", items.toString())
        }
    }
}
