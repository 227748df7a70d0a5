/*
 * Exposes an AnalyticsTracker under a repository-named property and declares no methods.
 */
package app.validation

import contracts.AnalyticsTracker

class WhatsAppLoginValidationPinUseCase(val whatsAppLoginValidationPinRepository: AnalyticsTracker)
