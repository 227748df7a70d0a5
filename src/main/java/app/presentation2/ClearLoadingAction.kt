/*
 * When run, resets the view model's account deletion state to ResourceResult.Empty.
 */
package app.presentation2

import app.state.ResourceResult

class ClearLoadingAction(
    private val viewModel: DeleteUserAccountViewModel
) : io.reactivex.functions.Action {
    override fun run() {
        viewModel.deleteUserAccountState.value = ResourceResult.Empty
    }
}
