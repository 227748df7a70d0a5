/*
 * Holds the picker's state and fills it from three calls. loadPaymentMethods stores the full list,
 * the installments and the current selection. fetchChangeToken builds homePaymentMethods, and
 * getChangePaymentMethodInfo builds linePaymentMethods through the two consumers. Both of those
 * look groups up in originalPaymentMethods, so they take effect only after a successful load.
 * Results reach the UI through the injected LiveData, and each subscription is handed to
 * addDisposable.
 */
package payment.methods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.auth.retry.retryWithUpdatedToken
import app.state3.EmptyState
import app.state3.ResultState
import app.state3.SecondaryState
import app.usecases.InstallmentsUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.paymentmethod.Installments
import com.velrevo.domain.models.paymentmethod.Methods
import com.velrevo.domain.models.paymentmethod.PaymentMethods
import com.velrevo.presentation.models.UserPaymentMethod
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import payment.methods.HomePaymentMethodPredicate.HOME_PAYMENT_FILTER
import paymentmethods.ChangePaymentMethodCallable
import paymentmethods.UserPaymentMethodsCallable
import paymentmethods.ChangePaymentMethodErrorMapper
import paymentmethods.PaymentMethodRepositories

class PaymentMethodsViewModel(
    val stateUI: SavedStateHandle,
    val paymentMethodUC: InstallmentsUseCase,
    val changePaymentMethodUC: PaymentMethodRepositories,
    val _methodsState: MutableLiveData<EmptyState>,
    val _userPaymentMethodState: MutableLiveData<Unit>,
    val _paymentMethodsAvailableState: MutableLiveData<SecondaryState>,
    val _currentPaymentMethodState: MutableLiveData<ResultState>
) : DisposableViewModel() {

    /**
     * Removing the home group replaces this with a copy rather than editing it in place.
     */
    var originalPaymentMethods: PaymentMethods? = null
    var showInstallments = false
    var selectedMethod: Methods? = null
    /**
     * PaymentMethodsErrorConsumer reads this to choose between Unavailable and a plain refresh.
     */
    var homePaymentMethods: UserPaymentMethod.PaymentMethods? = null
    var linePaymentMethods: UserPaymentMethod.PaymentMethods? = null
    /**
     * Stays empty if loading fails, in which case getInstallmentsListBy returns null.
     */
    var installments = listOf<Installments>()

    /**
     * Each response entry takes the id, text and image of the loaded home method with the same
     * text, or else its own name and image; e.g. an unmatched name "X" becomes a Method with id
     * and text both "X". An empty response instead removes the home group.
     */
    fun updateHomePaymentMethods(changeMethods: List<com.velrevo.domain.models.changePaymentMethod.PaymentMethod>) {
        if (changeMethods.isNotEmpty()) {
            val homePaymentMethod = findPaymentMethodById("Pago en casa")
            if (homePaymentMethod != null) {
                homePaymentMethods = UserPaymentMethod.PaymentMethods(
                    homePaymentMethod.id,
                    homePaymentMethod.text,
                    changeMethods.map { changeMethod ->
                        val method = homePaymentMethod.methods.firstOrNull { it.text == changeMethod.name }
                        if (method != null) {
                            UserPaymentMethod.Method(method.id, method.text, method.image, "Pago en casa")
                        } else {
                            UserPaymentMethod.Method(changeMethod.name, changeMethod.name, changeMethod.image, "Pago en casa")
                        }
                    }
                )
            }
        } else {
            // No home payment methods: drop the home option from the loaded list
            originalPaymentMethods?.let {
                val paymentMethods = it.paymentMethods.toMutableList()
                paymentMethods.removeAll(HOME_PAYMENT_FILTER)
                originalPaymentMethods = it.copy(paymentMethods = paymentMethods)
            }
        }
        // Set on every path, including when no home group was loaded.
        _paymentMethodsAvailableState.value = SecondaryState.Available
    }

    fun loadPaymentMethods(methodId: Int, currentPaymentMethod: com.velrevo.presentation.models.PaymentMethod?) {
        addDisposable(paymentMethodUC
            .paymentMethodRepository.getPaymentMethods(methodId)
            .doOnSubscribe {
                // doOnSubscribe sits above subscribeOn, so it runs on the io thread, where
                // setValue would throw; hence postValue.
                _currentPaymentMethodState.postValue(ResultState.Loading)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    originalPaymentMethods = it.copy()
                    showInstallments = it.showInstallments
                    installments = it.installments
                    // A null currentPaymentMethod gives the string "null", which matches no id
                    // unless one is literally "null", so selectedMethod stays null.
                    val currentPaymentMethodId = currentPaymentMethod?.id.toString()
                    val paymentMethod = it.paymentMethods.firstOrNull { paymentMethod ->
                        paymentMethod.methods.any { method -> method.id == currentPaymentMethodId }
                    }
                    selectedMethod = paymentMethod?.methods?.firstOrNull { method -> method.id == currentPaymentMethodId }
                    _currentPaymentMethodState.value = ResultState.Success
                },
                {
                    if (currentPaymentMethod != null) {
                        selectedMethod = Methods(currentPaymentMethod.id, currentPaymentMethod.creditCardInfo?.let { "Tarjeta de cr\u00e9dito" } ?: currentPaymentMethod.id, "")
                        _currentPaymentMethodState.value = ResultState.Success
                    } else {
                        _currentPaymentMethodState.value = ResultState.Error
                    }
                }
            ))

    }

    /**
     * Installment counts offered for the type that the given id names; as at checkout
     * (InstallmentsRepository), any other id shares the "DEFAULT" row. Null when neither is loaded.
     */
    fun getInstallmentsListBy(id: String?) =
        (installments.firstOrNull { it.type == id } ?: installments.firstOrNull { it.type == "DEFAULT" })?.value

    /**
     * Read from the SavedStateHandle under this key; 0 until a value is stored.
     */
    fun getNumberOfRetries() = stateUI.get<Int>("NUMBER_OF_RETRIES_PAYMENT_METHODS") ?: 0

    /**
     * Null both when no list is loaded and when no group has this id.
     */
    fun findPaymentMethodById(id: String) = originalPaymentMethods?.paymentMethods?.firstOrNull { it.id == id }

    /**
     * Errors that the mapper does not absorb reach updateHomePaymentMethods(emptyList()), which
     * drops the home group.
     */
    fun fetchChangeToken(storeId: Long) {
        // Single.defer calls the callable anew on every subscription, so any resubscription
        // re-runs the request.
        addDisposable(Single.defer(ChangePaymentMethodCallable(changePaymentMethodUC, storeId))
            .retryWithUpdatedToken(changePaymentMethodUC.tokenRepository)
            .onErrorResumeNext(ChangePaymentMethodErrorMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateHomePaymentMethods(it) },
                { updateHomePaymentMethods(emptyList()) }
            ))
    }

    /** The order's saved cards fill the online group; a failure reports what is left to offer. */
    fun getChangePaymentMethodInfo(orderId: Long) {
        // Both consumers write back into this view model's fields and LiveData.
        addDisposable(Single.defer(UserPaymentMethodsCallable(changePaymentMethodUC, orderId))
            .retryWithUpdatedToken(changePaymentMethodUC.tokenRepository)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CreditCardsLoadedConsumer(this), PaymentMethodsErrorConsumer(this)))
    }
}
