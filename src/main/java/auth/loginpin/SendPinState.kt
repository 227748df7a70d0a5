/*
 * Same shape as the resend states, for sending a PIN: Idle and Loading are singletons with no
 * data, and every other case carries a payload.
 */
package auth.loginpin

import com.velrevo.domain.models.loginValidationPin.ValidationSendPinAttributesModel

/**
 * Estados del envío del PIN.
 */
sealed class SendPinState {
    object Idle : SendPinState()
    object Loading : SendPinState()
    data class Success(val response: ValidationSendPinAttributesModel) : SendPinState()
    data class ErrorReturnMessage(val message: String) : SendPinState()
    data class AttemptsExceeded(val message: String) : SendPinState()
}
