package analytics

import app.analytics.events.OrdersListTracker
import app.analytics.events.ScreenEventsDispatcher

/**
 * Needs the dispatcher as well as the scheduler and properties; all three must be registered, or
 * its cast fails at creation.
 */
val TripleDependencyDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OrdersListTracker> = { scope, _ ->
    OrdersListTracker(
            scheduler = scope.get(StatusTitleBinder::class, null, null) as StatusTitleBinder,
            userProperties = scope.get(UserProperties::class, null, null) as UserProperties,
            eventsDispatcher = scope.get(ScreenEventsDispatcher::class, null, null) as ScreenEventsDispatcher)
}
