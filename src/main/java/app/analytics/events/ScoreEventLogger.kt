/*
 * Logs score_not_finished through the inherited wrapper. A fresh EventRegistry gets the event with
 * screen, orderId and the default parameters. Its platformEvents are then turned into one
 * EventBatch and passed to logEvent.
 */
package app.analytics.events

import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper

class ScoreEventLogger(logger: EventSink, defaultEventProperties: UserProperties) :
  AnalyticsMenuWrapper(logger, defaultEventProperties) {

  fun logScoreNotFinished(screen: String, orderId: String) {
    EventRegistry().apply {
      registerScoreNotFinished(screen, orderId)
      // This must follow registration, because the batch is built from whatever platformEvents
      // holds at this point.
      logEvent(EventBatch(EventFactory.create(platformEvents)))
    }
  }

  private fun EventRegistry.registerScoreNotFinished(screen: String, orderId: String) {
    // The label selects the logger's context rather than anything reachable through the registry
    // receiver.
    addPlatformEvents(this@ScoreEventLogger.context, "score_not_finished") {
      val parameters = this
      parameters.putParameter("screen", screen)
      parameters.putParameter("orderId", orderId)
      addDefaultParameters(parameters)
    }
  }
}
