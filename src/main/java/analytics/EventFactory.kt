/*
 * Copies the platform event map into an insertion-ordered map, so the batch iterates the events in
 * their original order.
 */
package analytics

import analytics.platform.EventContext

/**
 * Turns the events an [EventRegistry] collected into the map an [EventBatch] carries, copied so
 * that later registrations do not reach a batch already sent.
 */
object EventFactory {

    fun create(platformEvents: Map<EventContext, PlatformEvent>): Map<EventContext, PlatformEvent> {
        return LinkedHashMap(platformEvents)
    }
}
