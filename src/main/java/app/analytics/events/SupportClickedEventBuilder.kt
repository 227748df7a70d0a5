/*
 * Registers support_clicked on the order tracker's context platforms, handing itself, with
 * channel, orderId and sectionId, to OrderScreenPropertiesBuilder.
 */
package app.analytics.events

import analytics.EventRegistry
import kotlin.jvm.internal.Lambda

class SupportClickedEventBuilder(val parent: OrderEventTracker, val channel: String, val orderId: String, val sectionId: String): Lambda<Unit>(1), Function1<EventRegistry, Unit> {
    override fun invoke(_registry_: EventRegistry) {
        _registry_.addPlatformEvents(parent.context, "support_clicked", OrderScreenPropertiesBuilder(this))
    }
}
