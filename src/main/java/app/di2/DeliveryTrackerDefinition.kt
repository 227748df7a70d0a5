/*
 * Builds a WhatsAppLoginVerifyPinUseCase whose only dependency, a TrackingService, is resolved
 * from the Koin scope when the container invokes this definition.
 */
package app.di2

import app.validation.WhatsAppLoginVerifyPinUseCase
import kotlin.jvm.internal.Lambda
import contracts.TrackingService

object DeliveryTrackerDefinition : Lambda<WhatsAppLoginVerifyPinUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, WhatsAppLoginVerifyPinUseCase> {
    /**
     * Resolution fails if the scope has no TrackingService definition.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): WhatsAppLoginVerifyPinUseCase = WhatsAppLoginVerifyPinUseCase(
        scope.get(TrackingService::class, null, null) as TrackingService
    )
}
