package app.checkout.callbacks

import app.prizes.viewmodel.ValidationErrorConsumer
import app.prizes.viewmodel.ValidationSuccessAction
import app.presentation.applySchedulers

/**
 * Runs after the product count request; the success flag is ignored and validation always runs for
 * the placed order's id (kept by the checkout in retryCount).
 */
class PrizesValidationHandler(val observer: ConfirmOrderPrizesObserver) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        val prizesViewModel = observer.confirmOrderActivity.tipViewModel.value
        val value = observer.confirmOrderActivity.checkoutViewModel.retryCount.toLong()
        val disposable = prizesViewModel.prizesValidationUC.prizesValidationRepository.redeemPrize(value).applySchedulers()
            .subscribe(ValidationSuccessAction(prizesViewModel, value), ValidationErrorConsumer(prizesViewModel))
        // Registered with the view model so the subscription is disposed along with it.
        prizesViewModel.addDisposable(disposable)
    }
}
