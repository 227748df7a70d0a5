/*
 * Koin definition building a CreditCardTracker from the scope's EventSink and UserProperties,
 * passed positionally in that order.
 */
package analytics

import app.analytics.events.CreditCardTracker

val PairDependencyFactory: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CreditCardTracker> = { scope, _ ->
    CreditCardTracker(
            scope.get<EventSink>(),
            scope.get<UserProperties>())
}
