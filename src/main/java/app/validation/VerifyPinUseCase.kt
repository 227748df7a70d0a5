/*
 * Wraps a ValidationVerifyPinRepository in a public property and declares no methods.
 */
package app.validation

import auth.pinvalidation.ValidationVerifyPinRepository

class VerifyPinUseCase(val validationVerifyPinRepository: ValidationVerifyPinRepository)
