/*
 * Koin definition building a RatingTracker from the scope's EventSink and UserProperties, passed
 * in that order.
 */
package analytics

import app.analytics.events.RatingTracker

val PairDependencyResolver: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, RatingTracker> = { scope, _ ->
    RatingTracker(
            scope.get<EventSink>(),
            scope.get<UserProperties>())
}
