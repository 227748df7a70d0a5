package app.validation

import app.repository.TrackingService

/**
 * Holds only its repository, which is typed as TrackingService.
 */
class WhatsAppLoginVerifyPinUseCase(val whatsAppLoginVerifyPinRepository: TrackingService)
