/*
 * Koin factory that builds an EventTracker2 from the EventSink and UserProperties in the scope,
 * the same two inputs ValueEventFactory gives EventTracker.
 */
package analytics

import app.analytics.events.EventTracker2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkEventFactory : (Scope, ParametersHolder) -> EventTracker2 {

    override fun invoke(scope: Scope, params: ParametersHolder): EventTracker2 {
        val eventSink = scope.get<EventSink>()
        val userProperties = scope.get<UserProperties>()
        return EventTracker2(eventSink, userProperties)
    }
}
