/*
 * Observer that maps resend-PIN states onto the request-new-code screen: Loading shows the
 * progress overlay, and Success hides it, passes a non-empty pin id to validatePin and leaves the
 * screen.
 */
package app.phone.validation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import auth.loginpin.ResendPinState
import com.velrevo.R
import views.hide
import views.show

class PinStateObserver2(private val fragment: RequestNewCodeFragment) : Observer<ResendPinState> {

    private val containerProgressBar: ConstraintLayout
        get() = fragment.findCachedViewById(R.id.containerProgressBar) as ConstraintLayout

    private val layoutErrorResponse: ConstraintLayout
        get() = fragment.findCachedViewById(R.id.layoutErrorResponse) as ConstraintLayout

    override fun onChanged(value: ResendPinState) {
        when (value) {
            is ResendPinState.Loading -> containerProgressBar.show()
            is ResendPinState.Success -> {
                containerProgressBar.hide()
                // An empty pin id skips validation, but the screen is still closed.
                if (value.response.pinId.isNotEmpty()) {
                    fragment.resendViewModel.validatePin(value.response.pinId)
                }
                fragment.activity?.onBackPressed()
            }
            is ResendPinState.ErrorReturnMessage -> {
                containerProgressBar.hide()
                layoutErrorResponse.show()
            }
            is ResendPinState.Idle, is ResendPinState.AttemptsExceeded -> {
                // Idle is handled like AttemptsExceeded, so a reset state also hides the overlay
                // and reveals the error layout.
                containerProgressBar.hide()
                layoutErrorResponse.show()
            }
        }
    }
}
