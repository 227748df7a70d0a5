/*
 * Wraps a ValidationSendPinRepository in a public property and declares no methods.
 */
package app.validation

import auth.pinvalidation.ValidationSendPinRepository

class SendPinUseCase(val validationSendPinRepository: ValidationSendPinRepository)
