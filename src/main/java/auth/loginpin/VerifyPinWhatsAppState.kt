/*
 * States for verifying the WhatsApp login PIN, with the same five cases as sending.
 */
package auth.loginpin

import com.velrevo.domain.models.loginValidationPin.VerifyPinWhatsAppLoginAttributesModel

/**
 * Estados de la verificación del PIN del login por WhatsApp.
 */
sealed class VerifyPinWhatsAppState {
    object Idle : VerifyPinWhatsAppState()
    object Loading : VerifyPinWhatsAppState()
    data class Success(val response: VerifyPinWhatsAppLoginAttributesModel) : VerifyPinWhatsAppState()
    data class ErrorReturnMessage(val message: String) : VerifyPinWhatsAppState()
    /**
     * Only this case and ErrorReturnMessage carry a message; Idle and Loading are shared
     * singletons with no data.
     */
    data class AttemptsExceeded(val message: String) : VerifyPinWhatsAppState()
}
