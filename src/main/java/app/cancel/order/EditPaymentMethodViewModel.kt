/*
 * Sends a payment-method change for an order and reports it through EditPaymentMethodState.
 * editPaymentMethod builds the request, calls the repository with the current auth token and
 * routes failures through the coupon error mapper. It then splits the outcome among a loading, a
 * success and an error observer. The mutable LiveData is public so those observers can write it,
 * while the UI reads uiState.
 */
package app.cancel.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checkout.usecases.EditPaymentMethodDependencies as EditPaymentMethodUseCase
import app.helpcenter.state.EditPaymentMethodState
import app.viewmodel.DisposableViewModel
import app.checkout.usecases.CouponInvalidErrorMapper
import com.velrevo.domain.models.helpcenter.EditPaymentMethodResponse
import com.velrevo.domain.models.helpcenter.EditPaymentMethodRequestModel
import com.velrevo.presentation.models.paymentMethods.PaymentMethod
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class EditPaymentMethodViewModel @Inject constructor(
        val _editPaymentMethodLiveData: MutableLiveData<EditPaymentMethodState>,
        private val editPaymentMethodUC: EditPaymentMethodUseCase
) : DisposableViewModel() {
    val uiState: LiveData<EditPaymentMethodState> get() = _editPaymentMethodLiveData

    /** Sends the order's new payment method with the campaign prizes it keeps. */
    fun editPaymentMethod(
        campaignPrizesIds: List<Int>,
        confirm: Boolean,
        creditCard: EditPaymentMethodRequestModel.CreditCardModel?,
        paymentMethod: PaymentMethod,
        reference: String
    ) {
        // Only the payment method's id goes into the request, beside the prize ids, the confirm
        // flag, the optional card and the reference.
        val request = EditPaymentMethodRequestModel(campaignPrizesIds, confirm, creditCard, paymentMethod.id, reference)
        // The auth token is read when this method runs, not at subscription. The loading observer
        // sits above subscribeOn, so it runs on an io thread, while success and error arrive on
        // the main thread.
        addDisposable(editPaymentMethodUC.editPaymentMethodRepository.editPaymentMethod(editPaymentMethodUC.tokenRepository.getAuthToken(), request)
            // The server's refusals become the campaign, coupon or message errors the error observer tells apart.
            .onErrorResumeNext { e: Throwable -> CouponInvalidErrorMapper<Any, Any>(editPaymentMethodUC).apply(e).cast(EditPaymentMethodResponse::class.java) }
            .doOnSubscribe(EditPaymentMethodLoadingObserver(this))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EditPaymentMethodSuccessObserver(this), EditPaymentMethodErrorObserver(this)))
    }
}
