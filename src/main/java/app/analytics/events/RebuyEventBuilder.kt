/*
 * Builds the Facebook-only "Recompra" event from the order total, the item list, the item count
 * and the configured currency.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.FacebookPlatform

class RebuyEventBuilder(
    val owner: PaymentEventTracker,
    val quantity: Int,
    val items: List<Any?>,
    val total: Double,
) : Function1<EventRegistry, Unit> {
    override fun invoke(registry: EventRegistry) {
        val context = FacebookPlatform
        val owner = this.owner
        registry.addPlatformEvent(context, "Recompra") { val eventParameters = this
            eventParameters.value(total)
            // Two items a and b become "[a,b]", and none become "[]". quantity is sent separately
            // as a string, so nothing ties it to the list's size.
            eventParameters.putParameter("fb_content_id", items.joinToString(",", "[", "]"))
            eventParameters.putParameter("fb_content_type", "product_group")
            eventParameters.putParameter("fb_num_items", quantity.toString())
            eventParameters.putParameter("fb_currency", owner.configUC.configRepository.getCurrency())
        }
    }
}
