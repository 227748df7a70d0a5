/*
 * Fetches one order's payment state on the io scheduler and writes the outcome, on the main
 * thread, into the LiveData given to the constructor, which paymentState exposes read-only.
 */
package tooltipconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.orderstate.PaymentResult
import app.usecases.OrderDetailsUseCase
import app.viewmodel.DisposableViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The payment state of the order on the order status screen; a failed lookup publishes
 * PaymentEmpty, so the screen hides the payment card.
 */
class ChangeOrderViewModel(
    private val orderDetailsUC: OrderDetailsUseCase,
    private val _paymentState: MutableLiveData<PaymentResult>
) : DisposableViewModel() {

    val paymentState: LiveData<PaymentResult> = _paymentState

    /**
     * isUpdate is copied unchanged into PaymentResult.Success and dropped on error. Each call adds
     * a new subscription, so overlapping calls publish in the order they finish.
     */
    fun loadPaymentState(orderId: Long, isUpdate: Boolean) {
        addDisposable(
            orderDetailsUC.getPaymentState(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _paymentState.value = PaymentResult.Success(it, isUpdate) },
                    { _paymentState.value = PaymentResult.PaymentEmpty }
                )
        )
    }
}
