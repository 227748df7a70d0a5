/*
 * Koin definition building a ScoreEventLogger from the scope's EventSink and UserProperties,
 * passed positionally in that order.
 */
package analytics

import app.analytics.events.ScoreEventLogger

val PairDependencyBuilder: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ScoreEventLogger> = { scope, _ ->
    ScoreEventLogger(
            scope.get<EventSink>(),
            scope.get<UserProperties>())
}
