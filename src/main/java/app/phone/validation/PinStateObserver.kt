/*
 * Drives the request-new-code screen from PIN-send states: loading shows the progress overlay,
 * while error, idle or too many attempts hide it and show the error panel. Success saves any
 * returned pin id on the fragment's view model and then goes back.
 */
package app.phone.validation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.velrevo.R
import views.hide
import views.show
import auth.loginpin.SendPinState

class PinStateObserver<T>(val fragment: RequestNewCodeFragment) : Observer<T> {
    override fun onChanged(value: T) {
        if (value is SendPinState.Loading) {
            (fragment.findChildView(R.id.containerProgressBar) as ConstraintLayout).show()
        } else if (value is SendPinState.Success) {
            // An empty pinId leaves the stored id and type unchanged, but the screen still closes.
            if (value.response.pinId.isNotEmpty()) {
                fragment.pinValidationViewModel.setPinId(value.response.pinId)
                fragment.pinValidationViewModel.setType("infobip")
            }
            fragment.activity?.onBackPressed()
        } else if (value is SendPinState.ErrorReturnMessage || value is SendPinState.Idle || value is SendPinState.AttemptsExceeded) {
            (fragment.findChildView(R.id.containerProgressBar) as ConstraintLayout).hide()
            (fragment.findChildView(R.id.layoutErrorResponse) as ConstraintLayout).show()
        }
    }
}
