/*
 * Passes each emitted email coverage state, together with the address screen and its view model,
 * to the shared coverage handler.
 */
package app.ui.address

import androidx.lifecycle.Observer
import app.ui.utils.CoverageHandler
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import misavo.EmailCoverageState

class AddressEventObserver<T>(@JvmField val activity: AddressActivity) :
    Observer<T> {
    override fun onChanged(event: T) {
        val coverageState = event as EmailCoverageState
        CoverageHandler.handleCoverageState(coverageState, activity, activity.addressViewModel)
    }
}
