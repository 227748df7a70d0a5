/*
 * Koin definition building a ReceivedByEventLogger from EventSink, UserProperties and
 * ScreenEventsDispatcher; creation fails if any of them is not registered.
 */
package analytics

import app.analytics.events.ReceivedByEventLogger
import app.analytics.events.ScreenEventsDispatcher

val TripleDependencyProvider: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ReceivedByEventLogger> = { scope, _ ->
    ReceivedByEventLogger(
            scope.get<EventSink>(),
            scope.get<UserProperties>(),
            scope.get<ScreenEventsDispatcher>())
}
