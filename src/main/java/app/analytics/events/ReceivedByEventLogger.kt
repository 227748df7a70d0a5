package app.analytics.events

import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import analytics.EventSink
import analytics.UserProperties
import analytics.base.AnalyticsMenuWrapper

class ReceivedByEventLogger constructor(
    logger: EventSink,
    defaultEventProperties: UserProperties,
    val trackScreenEventsDispatcher: ScreenEventsDispatcher,
) : AnalyticsMenuWrapper(
    logger,
    defaultEventProperties
) {
    /**
     * Both arguments may be null; they are passed through unchanged as event parameters.
     */
    fun trackReceivedBy(orderId: String?,
                        option: String?
    ) {
        val function: (EventRegistry) -> Unit = ReceivedBySelectedTracker(orderId, option)
        // Collect the event definitions, then hand them to the logger as one batch
        val registry = EventRegistry()
        function(registry)
        // Only the events the tracker registered are built; an empty registry yields an empty
        // batch.
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /** Logs that who receives the order [orderId], in the given [status], was confirmed as [option]. */
    fun trackReceivedByConfirmed(orderId: String, status: String, option: String) {
        logEvent { registry ->
            registry.addPlatformEvents(context, "received_by_confirmed") {
                putParameter("orderId", orderId)
                putParameter("orderStatus", status)
                putParameter("option", option)
                addDefaultParameters(this)
            }
        }
    }

    /** Logs the prize picked for the order [orderId]. */
    fun trackPrizeSelected(orderId: Long) {
        val registry = EventRegistry()
        PrizeSelectedEvent(this, orderId).invoke(registry)
        logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
    }

    /**
     * Inner class, so it reads the enclosing logger's platforms directly without an outer
     * reference.
     */
    inner class ReceivedBySelectedTracker(val orderId: String?, val option: String?) : (EventRegistry) -> Unit {
        override fun invoke(builder: EventRegistry) {
            builder.addPlatformEvents(context, "received_by_selected", ReceivedBySelectedProperties(this))
        }
    }
}
