/*
 * Tracks validating the WhatsApp login PIN; unlike the send and resend states, its failure case is
 * named Error, so a `when` over it must match that name.
 */
package auth.loginpin

import com.velrevo.domain.models.loginValidationPin.ValidationPinWhatsAppLoginAttributesModel

/**
 * Estados de la validación del PIN del login por WhatsApp.
 */
sealed class ValidatePinWhatsAppState {
    object Idle : ValidatePinWhatsAppState()
    object Loading : ValidatePinWhatsAppState()
    data class Success(val response: ValidationPinWhatsAppLoginAttributesModel) : ValidatePinWhatsAppState()
    data class Error(val message: String) : ValidatePinWhatsAppState()
    data class AttemptsExceeded(val message: String) : ValidatePinWhatsAppState()
}
