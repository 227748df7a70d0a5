package analytics

import app.analytics.events.CreditCardTracker

/**
 * Same two dependencies as the other screen trackers; each cast fails if its class is
 * unregistered.
 */
val PairDependencyFactory: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CreditCardTracker> = { scope, _ ->
    CreditCardTracker(
            scheduler = scope.get(StatusTitleBinder::class, null, null) as StatusTitleBinder,
            userProperties = scope.get(UserProperties::class, null, null) as UserProperties)
}
