/*
 * Closed set of resend outcomes; being sealed, a `when` over it needs no else branch.
 */
package auth.loginpin

import com.velrevo.domain.models.loginValidationPin.ValidationResendPinAttributesModel

/**
 * Estados del reenvío del PIN.
 */
sealed class ResendPinState {
    object Idle : ResendPinState()
    object Loading : ResendPinState()
    data class Success(val response: ValidationResendPinAttributesModel) : ResendPinState()
    data class ErrorReturnMessage(val message: String) : ResendPinState()
    /**
     * Kept apart from errors by type, not by message text.
     */
    data class AttemptsExceeded(val message: String) : ResendPinState()
}
