package analytics

import app.analytics.events.ScoreEventLogger

/**
 * Built like the other two-dependency trackers; each missing registration fails at its cast.
 */
val PairDependencyBuilder: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ScoreEventLogger> = { scope, _ ->
    ScoreEventLogger(
            scheduler = scope.get(StatusTitleBinder::class, null, null) as StatusTitleBinder,
            userProperties = scope.get(UserProperties::class, null, null) as UserProperties)
}
