package analytics

import app.analytics.events.OnboardingTracker

/**
 * Resolves scheduler and user properties by class; an unregistered type fails at the cast.
 */
val PairDependencyProvider: Function2<lu.a_2, iu.a_2, OnboardingTracker> = { scope, _ ->
    OnboardingTracker(
            scheduler = scope.b(StatusTitleBinder::class, null, null) as StatusTitleBinder,
            userProperties = scope.b(UserProperties::class, null, null) as UserProperties)
}
