package app.prizes.viewmodel

import app.state.OrderResult

class ValidationSuccessAction(
    val viewModel: PrizesValidationViewModel,
    val campaignId: Long
) : os.a_2 {
    override fun run() {
        viewModel.prizesValidationStateMutableLiveData.value = (OrderResult.Success(campaignId))
    }
}
