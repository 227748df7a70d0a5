/*
 * Publishes Loading to the confirmation view model's LiveData with value, so it must run on the
 * main thread.
 */
package app.prizes.viewmodel

import app.state.ReturnResult

class ConfirmationDoneConsumer<T>(
    val viewModel: PrizeConfirmationViewModel
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        viewModel.prizeConfirmationStateMutableLiveData.value = (ReturnResult.Loading)
    }
}
