package app.prizes.viewmodel

import app.state.ReturnResult

class ConfirmationSuccessConsumer<T>(
    val viewModel: PrizeConfirmationViewModel
) : os.d_2<T> {
    override fun accept(t: T) {
        viewModel.prizeConfirmationStateMutableLiveData.postValue(ReturnResult.Empty)
    }
}
