/*
 * Koin definition building a BaseScreenEventTracker from the EventSink and UserProperties resolved
 * from the same scope, in that order.
 */
package analytics

import app.analytics.events.BaseScreenEventTracker

val PairDependencyDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, BaseScreenEventTracker> = { scope, _ ->
    BaseScreenEventTracker(
            scope.get<EventSink>(),
            scope.get<UserProperties>())
}
