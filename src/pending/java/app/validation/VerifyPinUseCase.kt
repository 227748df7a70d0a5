package app.validation

import app.repository.ValidationVerifyPinRepository

/**
 * Holds only its repository; VerifyPinCallable calls it directly.
 */
class VerifyPinUseCase(val validationVerifyPinRepository: ValidationVerifyPinRepository)
