/*
 * Koin definition building a ProductEventsTracker from five dependencies resolved from the same
 * scope.
 */
package analytics

import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import app.usecases.ConfigUseCase
import app.usecases.ProductOriginDataUseCase

/**
 * Mixes positional and named arguments, which Kotlin accepts only while each named argument sits
 * in its declared position, so reordering the constructor parameters breaks this call.
 */
val QuintupleDependencyDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ProductEventsTracker> = { scope, _ ->
    ProductEventsTracker(
            scope.get<EventSink>(),
            productOriginUseCase = scope.get<ProductOriginDataUseCase>(),
            configUseCase = scope.get<ConfigUseCase>(),
            scope.get<UserProperties>(),
            scope.get<ScreenEventsDispatcher>())
}
