/*
 * Koin definition building an OrdersListTracker from the EventSink, UserProperties and
 * ScreenEventsDispatcher resolved from the same scope.
 */
package analytics

import app.analytics.events.OrdersListTracker
import app.analytics.events.ScreenEventsDispatcher

/**
 * Declared internal, so only code in the same module can reference this definition.
 */
internal val TripleDependencyDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, OrdersListTracker> = { scope, _ ->
    OrdersListTracker(
            scope.get<EventSink>(),
            scope.get<UserProperties>(),
            scope.get<ScreenEventsDispatcher>())
}
