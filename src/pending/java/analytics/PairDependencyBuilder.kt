package analytics

import app.analytics.events.ScoreEventLogger

/**
 * Built like the other two-dependency trackers; each missing registration fails at its cast.
 */
val PairDependencyBuilder: Function2<lu.a_2, iu.a_2, ScoreEventLogger> = { scope, _ ->
    ScoreEventLogger(
            scheduler = scope.b(StatusTitleBinder::class, null, null) as StatusTitleBinder,
            userProperties = scope.b(UserProperties::class, null, null) as UserProperties)
}
