/*
 * Registers product_change_modified on the parent order tracker's platforms and passes this
 * tracker, with its productId, to OrderIdProps.
 */
package app.analytics.events

import analytics.EventRegistry

class ProductChangeModifiedTracker(
    val parent: OrderEventTracker,
    val productId: String
) : (EventRegistry) -> Unit {
    override fun invoke(builder: EventRegistry) {
        with(builder) {
            addPlatformEvents(parent.platforms, "product_change_modified", OrderIdProps(this@ProductChangeModifiedTracker))
        }
    }
}
