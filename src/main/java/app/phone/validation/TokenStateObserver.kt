/*
 * Updates the code screen from WhatsApp pin verification states: a success stores a non-empty
 * token as lastSentCode and plays the success animation, while an error message, exceeded attempts
 * and idle each show their own state.
 */
package app.phone.validation

import androidx.lifecycle.Observer
import auth.loginpin.VerifyPinWhatsAppState

class TokenStateObserver<T : Any>(private val pinFragment: ValidationCodeFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        when (t) {
            is VerifyPinWhatsAppState.Loading -> pinFragment.showCheckingState()
            is VerifyPinWhatsAppState.Success -> {
                if (t.response.token.isNotEmpty()){
                    pinFragment.lastSentCode = t.response.token
                }
                // This runs even when the token is empty.
                pinFragment.showSuccessAnimation()
            }
            is VerifyPinWhatsAppState.ErrorReturnMessage -> pinFragment.showErrorDialog()
            is VerifyPinWhatsAppState.AttemptsExceeded -> pinFragment.showInvalidCodeState()
            is VerifyPinWhatsAppState.Idle -> pinFragment.showErrorState()
        }
    }
}
