/*
 * Maps pin verification states to the code screen: loading shows the checking state, a success
 * with a pin id plays the success animation, an error message shows the error dialog and idle
 * shows the error state.
 */
package app.phone.validation

import androidx.lifecycle.Observer
import auth.loginpin.VerifyPinState

class PinCheckStateObserver<T : Any>(private val pinFragment: ValidationCodeFragment) : Observer<T> {
    override fun onChanged(t: T?) {
        when (t) {
            is VerifyPinState.Loading -> pinFragment.showCheckingState()
            is VerifyPinState.Success -> {
                // A success whose pinId is empty is handled like an error response.
                if (t.response.pinId.isNotEmpty()){
                    pinFragment.showSuccessAnimation()
                }else{
                    pinFragment.showErrorDialog()
                }
            }
            is VerifyPinState.ErrorReturnMessage -> pinFragment.showErrorDialog()
            is VerifyPinState.Idle -> pinFragment.showErrorState()
        }
    }
}
