package app.validation

import app.repository.ValidationResendPinRepository

/**
 * Holds only its repository; callers use validationResendPinRepository directly.
 */
class ResendPinUseCase(val validationResendPinRepository: ValidationResendPinRepository)
