/*
 * On completion, sets the validation LiveData to Success carrying the campaign id fixed at
 * construction.
 */
package app.prizes.viewmodel

import app.state.OrderResult

class ValidationSuccessAction(
    val viewModel: PrizesValidationViewModel,
    val campaignId: Long
) : io.reactivex.functions.Action {
    override fun run() {
        viewModel.prizesValidationStateMutableLiveData.value = (OrderResult.Success(campaignId))
    }
}
