/*
 * Drives the phone screen from a pin send request: loading shows progress, a success stores the
 * returned pin id with type "infobip", idle or an error message shows error 500, and exceeded
 * attempts show 429.
 */
package app.phone.validation

import androidx.lifecycle.Observer
import auth.loginpin.SendPinState

class PinIdStateObserver<T : Any>(private val phoneFragment: EnterPhoneNumberFragment) : Observer<T> {
    override fun onChanged(d: T?) {
        when (d) {
            is SendPinState.Loading -> phoneFragment.showLoading()
            is SendPinState.Success -> {
                // With an empty pinId nothing is stored, yet showSuccess still runs below.
                if (d.response.pinId.isNotEmpty()){
                    phoneFragment.apply {
                        phoneViewModel.setPinId(d.response.pinId)
                        phoneViewModel.setType("infobip")
                    }
                }
                phoneFragment.showSuccess()
            }
            is SendPinState.Idle,
            is SendPinState.ErrorReturnMessage -> phoneFragment.showError(500)
            is SendPinState.AttemptsExceeded -> phoneFragment.showError(429)
        }
    }
}
