/*
 * Koin definition building an OnboardingTracker from the scope's EventSink and UserProperties,
 * passed positionally in that order.
 */
package analytics

import app.analytics.events.OnboardingTracker

val PairDependencyProvider: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OnboardingTracker> = { scope, _ ->
    OnboardingTracker(
            scope.get<EventSink>(),
            scope.get<UserProperties>())
}
