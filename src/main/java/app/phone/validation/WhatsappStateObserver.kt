/*
 * Observer that maps WhatsApp PIN states onto the request-new-code screen: Loading shows the
 * progress overlay, and Success stores a non-empty pin uuid with the type whatsapp in the retry
 * view model and then leaves the screen. Idle, Error and AttemptsExceeded all hide the overlay and
 * show the error layout.
 */
package app.phone.validation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import auth.loginpin.ValidatePinWhatsAppState
import com.velrevo.R
import views.hide
import views.show

class WhatsappStateObserver(private val fragment: RequestNewCodeFragment) : Observer<ValidatePinWhatsAppState> {

    private val containerProgressBar: ConstraintLayout
        get() = fragment.findCachedViewById(R.id.containerProgressBar) as ConstraintLayout

    private val layoutErrorResponse: ConstraintLayout
        get() = fragment.findCachedViewById(R.id.layoutErrorResponse) as ConstraintLayout

    override fun onChanged(value: ValidatePinWhatsAppState) {
        when (value) {
            is ValidatePinWhatsAppState.Loading -> containerProgressBar.show()
            is ValidatePinWhatsAppState.Success -> {
                // The id and the type are set only together; with an empty uuid neither changes,
                // yet the screen still closes.
                if (value.response.uuidPin.isNotEmpty()) {
                    fragment.retryViewModel.setNewWhatsAppPinId(
                        value.response.uuidPin
                    )
                    fragment.retryViewModel.setType("whatsapp")
                }
                fragment.activity?.onBackPressed()
            }
            is ValidatePinWhatsAppState.Idle, is ValidatePinWhatsAppState.Error,
            is ValidatePinWhatsAppState.AttemptsExceeded -> {
                containerProgressBar.hide()
                layoutErrorResponse.show()
            }
        }
    }
}
