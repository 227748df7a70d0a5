/*
 * Wraps a ValidationResendPinRepository in a public property and declares no methods.
 */
package app.validation

import auth.pinvalidation.ValidationResendPinRepository

class ResendPinUseCase(val validationResendPinRepository: ValidationResendPinRepository)
