package analytics

import app.analytics.events.BaseScreenEventTracker

/**
 * Each dependency is resolved untyped by class and cast, so a missing registration fails at
 * creation.
 */
val PairDependencyDefinition: Function2<lu.a_2, iu.a_2, BaseScreenEventTracker> = { scope, _ ->
    BaseScreenEventTracker(
            scheduler = scope.b(StatusTitleBinder::class, null, null) as StatusTitleBinder,
            userProperties = scope.b(UserProperties::class, null, null) as UserProperties)
}
