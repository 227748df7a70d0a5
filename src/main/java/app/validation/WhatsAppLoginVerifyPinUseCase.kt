/*
 * Exposes a TrackingService under a repository-named property and declares no methods.
 */
package app.validation

import contracts.TrackingService

class WhatsAppLoginVerifyPinUseCase(val whatsAppLoginVerifyPinRepository: TrackingService)
