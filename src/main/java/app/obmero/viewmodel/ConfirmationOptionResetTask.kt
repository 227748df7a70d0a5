/*
 * Sets the confirmation state back to ReturnResult.Idle when run; because it sets value directly,
 * it must run on the main thread.
 */
package app.obmero.viewmodel

import io.reactivex.functions.Action as a_2
import result.ReturnResult

class ConfirmationOptionResetTask(
    private val viewModel: ConfirmationOptionViewModel
) : a_2 {
    override fun run() {
        viewModel.run {
            confirmationOptionStateMutableLiveData.value = ReturnResult.Idle
        }
    }
}
