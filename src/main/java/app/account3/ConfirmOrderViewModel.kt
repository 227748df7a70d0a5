/*
 * Supplies the order confirmation screen with the selected address, card type and installments,
 * and signals the end of the checkout once the user is reloaded. Card data is read from the
 * payment method use case on each call, so nothing is cached here.
 */
package app.account3

import androidx.lifecycle.MutableLiveData
import app.deliverytime.ConfirmOrderUseCase
import app.json.CreditCardType
import app.presentation.ViewModelUtils
import app.state.PaymentMethodResult
import app.usecases.AddressSelectionProvider
import app.usecases.ConfigUseCase
import app.usecases.PaymentMethodUseCase
import app.usecases.SessionUseCase
import app.usecases.StoreInteractor
import app.viewmodel.DisposableViewModel
import app.checkout2.AnalyticsTracker
import app.mapper.SessionService
import io.reactivex.functions.Action as a_2
import io.reactivex.functions.Consumer as d_2

class ConfirmOrderViewModel(
    private val confirmOrderUC: ConfirmOrderUseCase,
    private val addressesUC: AddressSelectionProvider,
    private val configUC: ConfigUseCase,
    private val paymentMethodLocalUC: PaymentMethodUseCase,
    private val couponsUC: AnalyticsTracker,
    private val userUC: SessionUseCase,
    private val storeIdentificationDataUC: StoreInteractor,
    private val storeIdentificationDataMapper: SessionService,
    val paymentTypeState: MutableLiveData<PaymentMethodResult>,
    val dataFinishCheckout: MutableLiveData<Unit>
) : DisposableViewModel() {

    fun getAddressText() = addressesUC.getSelectedAddress()?.addressText

    fun getPaymentType(): CreditCardType {
        val type = paymentMethodLocalUC.getCreditCard()?.type ?: ""
        // Matches the stored type string against enum names exactly, so a missing card or an
        // unknown or differently cased type yields DEFAULT.
        return CreditCardType.values().find { it.name == type }
            ?: CreditCardType.DEFAULT
    }

    /**
     * A missing stored card means one installment.
     */
    fun getInstallments() = paymentMethodLocalUC.getCreditCard()?.installments ?: 1

    // The checkout finishes whether the user reload succeeds or fails.
    fun loadUser() {
        // Schedulers are applied before subscribing, and the resulting subscription is kept
        // through addDisposable.
        val disposable = userUC.getUser()
        ViewModelUtils.applySchedulers(disposable)
            .subscribe(
                a_2 { dataFinishCheckout.value = Unit },
                d_2<Throwable> { dataFinishCheckout.value = Unit }
            )
            .run { addDisposable(this) }
    }
}
