package app.prizes.viewmodel

import app.state.ReturnResult

class ConfirmationDoneConsumer<T>(
    val viewModel: PrizeConfirmationViewModel
) : os.d_2<T> {
    override fun accept(t: T) {
        viewModel.prizeConfirmationStateMutableLiveData.value = (ReturnResult.Loading)
    }
}
