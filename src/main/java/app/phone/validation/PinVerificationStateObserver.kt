/*
 * Observes the WhatsApp pin request for the phone screen: loading shows progress, a success saves
 * uuidPin as the new WhatsApp pin id with type "whatsapp", idle or error shows error 500, and
 * exceeded attempts show 429.
 */
package app.phone.validation

import androidx.lifecycle.Observer
import auth.loginpin.ValidatePinWhatsAppState

class PinVerificationStateObserver<T : Any>(private val phoneFragment: EnterPhoneNumberFragment) : Observer<T> {
    override fun onChanged(d: T?) {
        when (d) {
            is ValidatePinWhatsAppState.Loading -> phoneFragment.showLoading()
            is ValidatePinWhatsAppState.Success -> {
                // An empty uuidPin leaves the stored id and type unchanged, but success is still
                // shown.
                if (d.response.uuidPin.isNotEmpty()){
                    phoneFragment.apply {
                        validationViewModel.setNewWhatsAppPinId(d.response.uuidPin)
                        validationViewModel.setType("whatsapp")
                    }
                }
                phoneFragment.showSuccess()
            }
            is ValidatePinWhatsAppState.Idle,
            is ValidatePinWhatsAppState.Error -> phoneFragment.showError(500)
            is ValidatePinWhatsAppState.AttemptsExceeded -> phoneFragment.showError(429)
        }
    }
}
