/*
 * Registers different_problem on the parent's events with AppsflyerPlatform added to that
 * collection. Its parameters come from an OrderStatusPropertiesBuilder built from this builder.
 */
package app.analytics.events

import analytics.EventRegistry
import analytics.platform.AppsflyerPlatform

class DifferentProblemBuilder(
  val parent: OrderEventTracker,
  val orderId: String,
  val status: String
) : (EventRegistry) -> Unit {

  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(
        parent.events + AppsflyerPlatform, "different_problem", OrderStatusPropertiesBuilder(this)
    )
  }
}
