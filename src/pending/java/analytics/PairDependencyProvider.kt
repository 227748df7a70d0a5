package analytics

import app.analytics.events.OnboardingTracker

/**
 * Resolves scheduler and user properties by class; an unregistered type fails at the cast.
 */
val PairDependencyProvider: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OnboardingTracker> = { scope, _ ->
    OnboardingTracker(
            scheduler = scope.get(StatusTitleBinder::class, null, null) as StatusTitleBinder,
            userProperties = scope.get(UserProperties::class, null, null) as UserProperties)
}
