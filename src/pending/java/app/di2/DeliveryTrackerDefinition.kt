package app.di2

import app.validation.WhatsAppLoginVerifyPinUseCase
import kotlin.jvm.internal.Lambda
import tracking.TrackingService

/**
 * Builds a WhatsAppLoginVerifyPinUseCase from a single TrackingService resolved from the scope.
 */
object DeliveryTrackerDefinition : Lambda<WhatsAppLoginVerifyPinUseCase>(2), Function2<lu.a_2, iu.a_2, WhatsAppLoginVerifyPinUseCase> {
    override fun invoke(scope: lu.a_2, params: iu.a_2): WhatsAppLoginVerifyPinUseCase = WhatsAppLoginVerifyPinUseCase(
        scope.b(TrackingService::class, null, null) as TrackingService
    )
}
