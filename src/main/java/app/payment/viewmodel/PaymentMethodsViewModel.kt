/*
 * Loads payment method groups on an io scheduler and splits them into home and online lists. It
 * stores the installments flag locally, then either fetches saved credit cards or selects a method
 * straight away. The card observers call back into selectDefaultPaymentMethod, as does the path
 * with no card method. That method checks the stored selection against the loaded lists and
 * publishes Success. The observers share the lists, the two selections and _paymentMethodsState
 * with this class. The lists must be filled before selection runs, or a stored selection is
 * treated as no longer offered.
 */
package app.payment.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.department.MainThreadUtils
import app.payment.state.PaymentMethodsState
import app.presentation2.ObservableChainUtils
import app.usecases.ConfigUseCase
import app.usecases.CreditCardsUseCase
import app.usecases.InstallmentsUseCase
import app.usecases.PaymentMethodUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.domain.models.creditCard.CreditCardData
import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected
import com.velrevo.presentation.models.paymentMethods.PaymentMethod

class PaymentMethodsViewModel(
    val uiState: SavedStateHandle,
    private val paymentMethodUC: InstallmentsUseCase,
    private val creditCardsUC: CreditCardsUseCase,
    private val paymentMethodLocalUC: PaymentMethodUseCase,
    val configUC: ConfigUseCase,
    val _paymentMethodsState: MutableLiveData<PaymentMethodsState>
) : DisposableViewModel() {

    /**
     * Cleared and refilled from the "Pago en casa" group on each successful load, so a reload
     * replaces the list rather than adding to it. It stays empty when that group is absent.
     */
    val homePaymentMethods = mutableListOf<PaymentMethod>()
    /**
     * Filled the same way as homePaymentMethods, but from the "Pago en línea" group.
     */
    val onlinePaymentMethods = mutableListOf<PaymentMethod>()
    /**
     * Written only by CreditCardsLoadObserver. It keeps its earlier contents when the card fetch
     * fails or is skipped.
     */
    val creditCards = mutableListOf<CreditCardData>()
    val paymentMethodsState: LiveData<PaymentMethodsState> get() = _paymentMethodsState
    /**
     * Rebuilt from storage on every selectDefaultPaymentMethod call, whether or not the stored
     * method is still offered.
     */
    var defaultPaymentMethod : PaymentMethod? = null
    /**
     * Set to null when the stored selection is no longer offered. It is left unchanged when no
     * selection is stored.
     */
    var selectedPaymentMethod : PaymentMethod? = null

    /**
     * Returns 0 when the saved state holds no value for the key.
     */
    fun getNumberOfRetries() = uiState.get<Int>("NUMBER_OF_RETRIES") ?: 0

    /**
     * Each call adds a new subscription to the disposables. Loading is posted on subscribe and
     * Error is set if the fetch fails. Success is reached only through selectDefaultPaymentMethod.
     */
    fun loadPaymentMethods() {
        val ioScheduler = io.reactivex.schedulers.Schedulers.io()
        addDisposable(
                // Subscribes on the io scheduler and observes on the main thread
                ObservableChainUtils.compose(
                        paymentMethodUC.fetchInstallments()
                                .doOnSubscribe { _paymentMethodsState.postValue(PaymentMethodsState.Loading) },
                        ioScheduler,
                        MainThreadUtils.observeMainThread(ioScheduler, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
                        "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
                )
                        .subscribe(
                                { paymentMethodsData ->
                                    homePaymentMethods.clear()
                                    // find takes the first group with a matching id. A missing
                                    // group, or one whose methods are null, yields an empty list.
                                    homePaymentMethods.addAll(
                                            paymentMethodsData.paymentMethods.find { it.id == "Pago en casa" }
                                                    ?.methods
                                                    ?.map {
                                                        // Each method is tagged with the id of the group it
                                                        // came from.
                                                        PaymentMethod(it.id, it.text, it.image,"Pago en casa")
                                                    } ?: emptyList())
                                    onlinePaymentMethods.clear()
                                    onlinePaymentMethods.addAll(
                                            paymentMethodsData.paymentMethods.find { it.id == "Pago en l\u00ednea" }
                                                    ?.methods
                                                    ?.map {
                                                        PaymentMethod(it.id, it.text, it.image, "Pago en l\u00ednea")
                                                    } ?: emptyList())
                                    // The flag is stored before the card lookup, so it is kept
                                    // even if fetching cards fails.
                                    paymentMethodLocalUC.paymentMethodLocalRepository.setUsingCreditCard(paymentMethodsData.showInstallments)
                                    // Saved credit cards are only needed when some group offers credit card payment
                                    if (paymentMethodsData.paymentMethods.any { it.methods.any { method -> method.id == "Tarjeta de cr\u00e9dito" } }) {
                                        // This nested chain ends in one of the two observers. Both
                                        // finish by calling selectDefaultPaymentMethod.
                                        val cardsIoScheduler = io.reactivex.schedulers.Schedulers.io()
                                        addDisposable(
                                        ObservableChainUtils.compose(
                                                creditCardsUC.getCreditCards(),
                                                cardsIoScheduler,
                                                MainThreadUtils.observeMainThread(cardsIoScheduler, "Schedulers.io()", "AndroidSchedulers.mainThread()"),
                                                "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
                                        )
                                                .subscribe(CreditCardsLoadObserver(viewModel = this), CreditCardsErrorObserver(viewModel = this)))
                                    } else {
                                        // No group offers credit card payment, so the card fetch
                                        // is skipped and selection runs at once.
                                        selectDefaultPaymentMethod()
                                    }
                                },
                                {
                                    // The lists keep their previous contents and no selection is
                                    // made.
                                    _paymentMethodsState.value = PaymentMethodsState.Error
                                }
                        )
        )
    }

    /**
     * Example: the stored method is "Tarjeta de crédito" with stored card id "42". The result is a
     * selection with id "42" and isCreditCard true, kept only while the online list offers that
     * method.
     */
    fun selectDefaultPaymentMethod() {
        val currentPaymentMethodSelected = paymentMethodLocalUC.getPaymentMethodSelected()
        val tempCreditCardSelected = paymentMethodLocalUC.getCreditCard()
            ?.takeIf { currentPaymentMethodSelected.id == "Tarjeta de cr\u00e9dito" }
        // An empty stored id means nothing is saved, so selectedPaymentMethod is not touched.
        if(currentPaymentMethodSelected.id.isNotEmpty()) {
            // With a stored card for a credit card selection, the card id replaces the method id,
            // e.g. card "42" becomes id "42".
            val methodSelected = PaymentMethod(
                tempCreditCardSelected?.id ?: currentPaymentMethodSelected.id,
                currentPaymentMethodSelected.title,
                currentPaymentMethodSelected.image,
                isCreditCard = tempCreditCardSelected != null,
                creditCardInfo = tempCreditCardSelected?.let {
                    // The id goes through toLongOrNull, so "42" becomes 42 and a non-numeric id
                    // becomes null. A missing type or lastFour becomes "".
                    PaymentMethod.CreditCardInfo(
                        id = it.id?.toLongOrNull(),
                        type = it.type ?: "",
                        lastFour = it.lastFour ?: "",
                        requireCvv = it.requiredCvv
                    )
                }
            )
            // A stored selection is kept only while it is still offered
            selectedPaymentMethod =
                if (methodSelected.isCreditCard)
                    (if (onlinePaymentMethods.any { it.id == "Tarjeta de cr\u00e9dito" }) methodSelected else null)
                else if (homePaymentMethods.any { it.id == methodSelected.id }
                    || onlinePaymentMethods.any { it.id == methodSelected.id })
                    // A non-card selection is kept if its id appears in either list.
                    methodSelected
                else
                    null
        }

        // Storage is read again here rather than reusing the values above.
        val paymentMethodData = paymentMethodLocalUC.getPaymentMethodSelected()
        val creditCardFromLocal = paymentMethodLocalUC.getCreditCard()
        // Card info needs both lastFour and type. Without either, the method is still marked as a
        // credit card but its card info is null.
        defaultPaymentMethod = if(paymentMethodData.id == "Tarjeta de cr\u00e9dito") {
            PaymentMethod(
                creditCardFromLocal?.id.toString(),
                paymentMethodData.title,
                paymentMethodData.image,
                isCreditCard = true,
                creditCardInfo = if(creditCardFromLocal == null || creditCardFromLocal.lastFour == null || creditCardFromLocal.type == null)
                    null
                else
                    PaymentMethod.CreditCardInfo(
                        id = creditCardFromLocal.id?.toLongOrNull(),
                        lastFour = creditCardFromLocal.lastFour!!,
                        type = creditCardFromLocal.type!!,
                        requireCvv = creditCardFromLocal.requiredCvv
                    )
            )
        } else {
            // Every other id, including an empty one, gives a plain method with no card data.
            PaymentMethod(paymentMethodData.id, paymentMethodData.title, paymentMethodData.image)
        }
        // Success is published even when the stored selection was dropped, and even right after
        // Failure.
        _paymentMethodsState.value = PaymentMethodsState.Success
    }

    /**
     * Stores the card through the repository, where getCreditCard reads it during the next
     * selection.
     */
    fun saveCreditCard(creditCard: CreditCard) = paymentMethodLocalUC.paymentMethodLocalRepository.setCreditCard(creditCard)

    /**
     * Only the id, title and image are passed on. The card details are read back from the
     * separately saved credit card.
     */
    fun savePaymentMethod(paymentMethod: PaymentMethod) {
        paymentMethodLocalUC.savePaymentMethod(
            PaymentMethodSelected(
                id = paymentMethod.id,
                title = paymentMethod.title,
                image = paymentMethod.image
            )
        )
    }

}
