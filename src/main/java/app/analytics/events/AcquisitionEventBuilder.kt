/*
 * Builds the "Adquisicion" purchase event for the Facebook platform only. It fills an
 * EventRegistry that the caller supplies. The currency comes from the owner's config repository.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.FacebookPlatform

class AcquisitionEventBuilder(
    private val owner: PaymentEventTracker,
    private val quantity: Int,
    private val items: List<Any?>,
    private val total: Double,
) : Function1<EventRegistry, Unit> {
    override fun invoke(registry: EventRegistry) {
        val context = FacebookPlatform
        val owner = this.owner
        registry.addPlatformEvent(context, "Adquisicion") { val eventParameters = this
            eventParameters.putParameter("fb_num_items", quantity.toString())
            eventParameters.putParameter("fb_content_type", "product")
            // The items are joined with commas and no spaces inside brackets, so a and b become
            // "[a,b]" and an empty list gives "[]".
            eventParameters.putParameter("fb_content_id", items.joinToString(",", "[", "]"))
            eventParameters.putParameter("fb_currency", owner.configUC.configRepository.getCurrency())
            eventParameters.value(total)
        }
    }
}
