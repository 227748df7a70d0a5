package app.validation

import app.repository.AnalyticsTracker

/**
 * Holds only its repository, which is typed as AnalyticsTracker.
 */
class WhatsAppLoginValidationPinUseCase(val whatsAppLoginValidationPinRepository: AnalyticsTracker)
