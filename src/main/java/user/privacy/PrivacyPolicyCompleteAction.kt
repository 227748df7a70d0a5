/*
 * On completion, writes LoadedState into the view model's state holder with setValue, which
 * LiveData accepts only on the main thread.
 */
package user.privacy

import app.state.marker.DataState
import io.reactivex.functions.Action
import app.util.Event

class PrivacyPolicyCompleteAction(
    private val viewModel: PrivacyPolicyViewModel
) : Action {
    override fun run() {
        viewModel._userPrivacyPolicyState.value = Event(DataState.LoadedState)
    }
}
