/*
 * Koin factory that builds an EventTracker from the EventSink and UserProperties in the scope, the
 * same inputs NetworkEventFactory uses for EventTracker2.
 */
package analytics

import app.analytics.events.EventTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ValueEventFactory : (Scope, ParametersHolder) -> EventTracker {
    override fun invoke(scope: Scope, params: ParametersHolder): EventTracker {
        val eventSink = scope.get<EventSink>()
        val userProperties = scope.get<UserProperties>()
        return EventTracker(eventSink, userProperties)
    }
}
