/*
 * Posts Empty to the confirmation LiveData; postValue lets it run from any thread.
 */
package app.prizes.viewmodel

import app.state.ReturnResult

class ConfirmationSuccessConsumer<T>(
    val viewModel: PrizeConfirmationViewModel
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        viewModel.prizeConfirmationStateMutableLiveData.postValue(ReturnResult.Empty)
    }
}
