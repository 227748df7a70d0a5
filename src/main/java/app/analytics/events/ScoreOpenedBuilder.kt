/*
 * Registers score_opened on the parent's events with only screen and orderId; no default
 * parameters are added.
 */
package app.analytics.events

import analytics.EventRegistry

class ScoreOpenedBuilder(
  val parent: EventTracker2,
  val screen: String,
  val orderId: String
) : (EventRegistry) -> Unit {

  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(parent.events, "score_opened") { _ -> val parameters = this
      parameters.putParameter("screen", screen)
      parameters.putParameter("orderId", orderId)
    }
  }
}
