/*
 * Sets the phone-edit event on CartState back to Unavailable whenever this Rx action runs.
 */
package app.presentation2

import io.reactivex.functions.Action
import app.util.Event
import uistate.StoreState

class ResetStateRunnable(val viewModel: CartState) : Action {
    override fun run() {
        viewModel._editUserPhoneLiveData.value = Event(StoreState.Unavailable)
    }
}
