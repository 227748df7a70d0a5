package analytics

import app.analytics.events.ReceivedByEventLogger
import app.analytics.events.ScreenEventsDispatcher

/**
 * Takes the screen events dispatcher too, so three registrations must exist before this logger can
 * be created.
 */
val TripleDependencyProvider: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ReceivedByEventLogger> = { scope, _ ->
    ReceivedByEventLogger(
            scheduler = scope.get(StatusTitleBinder::class, null, null) as StatusTitleBinder,
            userProperties = scope.get(UserProperties::class, null, null) as UserProperties,
            eventsDispatcher = scope.get(ScreenEventsDispatcher::class, null, null) as ScreenEventsDispatcher)
}
