/*
 * Registers change_payment_method_option on the order tracker's context platforms and hands
 * itself, with its possibly null paymentMethod, to OrderOptionPropertiesBuilder.
 */
package app.analytics.events

import analytics.EventRegistry
import kotlin.jvm.internal.Lambda

class ChangePaymentMethodEventBuilder(val parent: OrderEventTracker, val paymentMethod: String?, val screen: String, val source: String): Lambda<Unit>(1), Function1<EventRegistry, Unit> {
    override fun invoke(_registry_: EventRegistry) {
        _registry_.addPlatformEvents(parent.context, "change_payment_method_option", OrderOptionPropertiesBuilder(this))
    }
}
