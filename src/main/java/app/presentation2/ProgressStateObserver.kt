/*
 * Posts ResourceResult.Loading to the account deletion state for every item, ignoring the item
 * itself.
 */
package app.presentation2

import app.state.ResourceResult

/**
 * Emits Progress
 */
class ProgressStateObserver<T>(
    private val stateHolder: DeleteUserAccountViewModel
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        stateHolder.deleteUserAccountState.postValue(ResourceResult.Loading)
    }
}
