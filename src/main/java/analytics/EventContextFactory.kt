/*
 * Koin factory that builds a PaymentEventTracker from five dependencies resolved in the scope,
 * among them the shared EventSink and UserProperties.
 */
package analytics

import app.analytics.events.PaymentEventTracker
import app.analytics.events.ScreenEventsDispatcher
import app.usecases.ConfigUseCase
import app.usecases.ProductOriginDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EventContextFactory : (Scope, ParametersHolder) -> PaymentEventTracker {

    override fun invoke(scope: Scope, params: ParametersHolder): PaymentEventTracker {
        val eventSink = scope.get<EventSink>()
        val productOriginData = scope.get<ProductOriginDataUseCase>()
        val configUseCase = scope.get<ConfigUseCase>()
        val userProperties = scope.get<UserProperties>()
        val screenEvents = scope.get<ScreenEventsDispatcher>()
        // The constructor takes userProperties second, ahead of productOriginData, so the argument
        // order differs from the order in which the values are resolved above.
        return PaymentEventTracker(eventSink, userProperties, productOriginData, configUseCase, screenEvents)
    }
}
