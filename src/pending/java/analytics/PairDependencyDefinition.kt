package analytics

import app.analytics.events.BaseScreenEventTracker

/**
 * Each dependency is resolved untyped by class and cast, so a missing registration fails at
 * creation.
 */
val PairDependencyDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, BaseScreenEventTracker> = { scope, _ ->
    BaseScreenEventTracker(
            scheduler = scope.get(StatusTitleBinder::class, null, null) as StatusTitleBinder,
            userProperties = scope.get(UserProperties::class, null, null) as UserProperties)
}
