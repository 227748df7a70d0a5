package app.checkout.callbacks

import app.prizes.viewmodel.ValidationErrorConsumer
import app.prizes.viewmodel.ValidationSuccessAction
import app.presentation.applySchedulers

/**
 * Runs after the product count request; the success flag is ignored and validation always runs for
 * the current PSE order id.
 */
class PrizesValidationHandler(val observer: ConfirmOrderPrizesObserver) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        val prizesViewModel = observer.confirmOrderActivity.tipViewModel.value
        val value = observer.confirmOrderActivity.pseViewModel.orderId
        val disposable = prizesViewModel.prizesValidationUC.prizesRepository.validatePrizes(value).applySchedulers()
            .subscribe(ValidationSuccessAction(prizesViewModel, value), ValidationErrorConsumer(prizesViewModel))
        // Registered with the view model so the subscription is disposed along with it.
        prizesViewModel.addDisposable(disposable)
    }
}
