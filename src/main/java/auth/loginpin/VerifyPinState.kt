/*
 * States for verifying the PIN; there is no attempts-exceeded case, so every failure arrives as
 * ErrorReturnMessage with its text.
 */
package auth.loginpin

import com.velrevo.domain.models.loginValidationPin.ValidationVerifyPinAttributesModel

/**
 * Estados de la verificación del PIN.
 */
sealed class VerifyPinState {
    object Idle : VerifyPinState()
    object Loading : VerifyPinState()
    data class Success(val response: ValidationVerifyPinAttributesModel) : VerifyPinState()
    data class ErrorReturnMessage(val message: String) : VerifyPinState()
}
