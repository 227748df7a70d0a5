package app.validation

import app.repository.ValidationSendPinRepository

/**
 * Holds only its repository; callers use validationSendPinRepository directly.
 */
class SendPinUseCase(val validationSendPinRepository: ValidationSendPinRepository)
