package analytics

import app.analytics.events.CreditCardTracker

/**
 * Same two dependencies as the other screen trackers; each cast fails if its class is
 * unregistered.
 */
val PairDependencyFactory: Function2<lu.a_2, iu.a_2, CreditCardTracker> = { scope, _ ->
    CreditCardTracker(
            scheduler = scope.b(StatusTitleBinder::class, null, null) as StatusTitleBinder,
            userProperties = scope.b(UserProperties::class, null, null) as UserProperties)
}
