/*
 * Drives the checkout flow. handleActivity looks at which screen the user just left, then either
 * sets navigationState to the next screen or starts an async load that decides it. Rx chains are
 * kept in the inherited disposables and coroutines run in scope, whose parent is the injected job.
 * This lets abortCheckout stop both and keep the object usable, while onCleared ends both for
 * good. Several steps pass control to small callback classes that receive this view model and
 * write into its navigationState and use cases, so those fields are state shared with them.
 */
package app.account3

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.auth.retry.retryWithUpdatedToken
import app.checkout2.AnalyticsTracker
import app.coroutines.CoroutineContextProvider
import app.deliverytime.BillingUseCase
import app.deliverytime.CheckoutUseCases
import app.deliverytime.DeliveryTimesManager
import app.deliverytime.DeliveryTimesPreferencesCallable
import app.deliverytime.OrdersPreferencesDependencies
import app.department.MainThreadUtils
import app.presentation.ViewModelUtils
import app.presentation2.ObservableChainUtils
import app.state.NavigationResult
import app.usecases.CartProductsUseCase
import app.usecases.InstallmentsUseCase
import app.usecases.PaymentMethodUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.paymentmethod.PaymentMethods
import com.velrevo.domain.models.ordersPreferences.Preferences
import com.velrevo.presentation.views.activities.checkout.ShippingDataActivity
import com.velrevo.presentation.views.activities.login.LoginUserActivity
import com.velrevo.presentation.views.activities.paymentMethod.PaymentMethodActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import jalvodex.ConfigRepository

class CheckoutViewModel(
    val jalvoDexUC: ConfigRepository,
    val navigationUC: CheckoutUseCases,
    val ordersPreferencesUC: OrdersPreferencesDependencies,
    val deliveryTimesUC: DeliveryTimesManager,
    val shoppingCartTotalsUC: CartProductsUseCase,
    val paymentMethodLocalUC: PaymentMethodUseCase,
    val paymentMethodUC: InstallmentsUseCase,
    val billingUC: BillingUseCase,
    val couponsUC: AnalyticsTracker,
    val navigationState: MutableLiveData<NavigationResult>,
    val coroutineContextProvider: CoroutineContextProvider,
    val job: Job
) : DisposableViewModel() {

    /**
     * Adds job to the provider's context, so cancelling job, or only its children, stops every
     * coroutine launched in this scope.
     */
    val scope = CoroutineScope(coroutineContextProvider.b() + job)

    /**
     * Runs the campaign prize load through ViewModelUtils' schedulers. success is called on
     * completion and also on error, so the next checkout step runs either way.
     */
    fun loadJalvoDex(success: () -> Unit) {
        val disposable = ViewModelUtils.applySchedulers(jalvoDexUC.loadCampaignPrizes())
            .subscribe(
                CallbackRunnable(success),
                ErrorConsumer(success)
            )
        addDisposable(disposable)
    }

    fun isValidCheckOut(): Boolean {
        val address = navigationUC.addressesRepository.getSelectedAddress()
        // A missing address and an address with id 0 both count as invalid. For example, id 0L
        // gives false and id 7L gives true.
        return (address?.id ?: 0L) != 0L
    }

    // Picks the next checkout step from the simple name of the given activity
    fun handleActivity(activity: Activity) {
        // Only the runtime class's simple name is compared below, so a subclass with a different
        // name matches no branch and causes no navigation.
        val currentClass = activity::class.java

        if (currentClass.simpleName == "ShoppingCartActivity") {
            // An applied coupon is switched off as soon as the cart screen passes the user on to
            // checkout.
            if (couponsUC.isCouponApplied()) {
                couponsUC.couponsLocalRepository.setEnabled(false)
            }

            // A guest goes to login first. A signed-in user without a valid selected address goes
            // to shipping data; otherwise loadJalvoDex runs with LoadDeliveryTimesAction as its
            // callback.
            if (!navigationUC.userRepository.isGuest()) {
                if (!isValidCheckOut()) {
                    navigationState.value = NavigationResult.GoToView(ShippingDataActivity::class.java)
                } else {
                    loadJalvoDex(LoadDeliveryTimesAction(this))
                }
            } else {
                navigationState.value = NavigationResult.GoToView(LoginUserActivity::class.java)
            }
        } else {
            // A screen name not listed here leaves navigationState unchanged.
            when (currentClass.simpleName) {
                "LoginUserActivity" -> navigationState.value =
                    NavigationResult.GoToView(ShippingDataActivity::class.java)

                "ShippingDataActivity" -> loadJalvoDex(
                    LoadDeliveryTimesAction(
                        this
                    )
                )

                "DeliveryTimesActivity" -> loadPaymentMethods()

                "CreditCardActivity",
                "PaymentMethodPseActivity",
                "PaymentMethodActivity"

                -> scope.launch { BillingCheckCoroutine(this@CheckoutViewModel).check() }

                "BillingActivity" -> loadJalvoDex(
                    ConfirmOrderRedirect(
                        this
                    )
                )
            }
        }
    }

    /**
     * A user id of 0 skips the fetch and goes straight to the payment method screen. Otherwise,
     * installments are fetched for the id with 0 as the second argument. A non-null result then
     * starts an order-preferences load whose result goes to PaymentPreferencesConsumer together
     * with the fetched methods.
     */
    fun loadPaymentMethods() {
        val id = navigationUC.userRepository.userId

        if (id == 0) {
            navigationState.value = NavigationResult.GoToView(PaymentMethodActivity::class.java)
        } else {
            // Passed to both consumers of the installments fetch below. A null response sends the
            // user to PaymentMethodActivity.
            val success: (PaymentMethods?) -> Unit = { response ->
                if (response != null) {
                    // Used as the failure path of the preferences load and also handed to
                    // PaymentPreferencesConsumer.
                    val failure = PaymentMethodRedirect(this)

                    // Clears stored billing data before the preferences are loaded.
                    billingUC.billingRepository.clearBillingData()
                    // The call is built only when subscribed and goes through
                    // retryWithUpdatedToken with the token repository. A result that is not a
                    // Preferences fails the cast and reaches ErrorCallbackConsumer2. On subscribe,
                    // Finished is posted to navigationState. On success, identifyId is filled
                    // before the subscriber sees the result.
                    val load = io.reactivex.Single.defer(DeliveryTimesPreferencesCallable(ordersPreferencesUC))
                        .cast(Preferences::class.java)
                        .retryWithUpdatedToken(ordersPreferencesUC.tokenRepository)
                        .doOnSubscribe(PrizesLoadingStartConsumer(this))
                        .doOnSuccess(IdentifyIdConsumer(this))

                    // The same io scheduler is used for subscribing and is passed to
                    // observeMainThread.
                    val workerScheduler = io.reactivex.schedulers.Schedulers.io()
                    val disposable = ObservableChainUtils.compose(
                        load,
                        workerScheduler,
                        MainThreadUtils.observeMainThread(
                            workerScheduler,
                            "Schedulers.io()",
                            "AndroidSchedulers.mainThread()"
                        ),
                        "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
                    )
                        .subscribe(
                            PaymentPreferencesConsumer(this, response, failure),
                            ErrorCallbackConsumer2(failure)
                        )

                    addDisposable(disposable)
                } else {
                    navigationState.value = NavigationResult.GoToView(PaymentMethodActivity::class.java)
                }
            }

            // This fetch starts only after success has been defined above, because both consumers
            // capture it.
            val fetch = InstallmentsUseCase.fetchInstallments(paymentMethodUC, id, 0)
            val workerScheduler = io.reactivex.schedulers.Schedulers.io()
            val disposable = PaymentMethodsConsumer(success)
            val failure = NullResultConsumer(success)

            addDisposable(
                ObservableChainUtils.compose(
                    fetch,
                    workerScheduler,
                    MainThreadUtils.observeMainThread(
                        workerScheduler,
                        "Schedulers.io()",
                        "AndroidSchedulers.mainThread()"
                    ),
                    "subscribeOn(workerSchedu\u2026erveOn(observerScheduler)"
                )
                    .subscribe(
                        disposable,
                        failure
                    )
            )
        }
    }

    /**
     * Koin's inject resolves lazily, so the store is first looked up when submitPayment runs.
     */
    private val psePayerStore: app.checkout.data.PsePayerStore by org.koin.java.KoinJavaComponent.inject(app.checkout.data.PsePayerStore::class.java)

    /**
     * The PSE step's payment goes with the order: the method picked, then its payer (saving a method
     * clears the payer kept for an earlier one).
     */
    fun submitPayment(method: com.velrevo.domain.models.paymentmethod.PaymentMethodSelected?, payer: com.velrevo.presentation.models.pse.DataFormPse) {
        // A null method skips the save but still stores the payer. With a method, the method is
        // saved first, because saving a method clears any earlier payer.
        method?.let(paymentMethodLocalUC::savePaymentMethod)
        psePayerStore.savePsePayer(payer.pseName, payer.pseDocumentType, payer.pseIdentityNumber, payer.pseBankCode, payer.psePersonType)
    }

    /**
     * Stops the checkout steps still running, so leaving the flow never leaves one behind; the
     * view model stays usable for a new start.
     */
    fun abortCheckout() {
        disposables.clear()
        // Cancelling only the children leaves job active, so scope can still launch later checkout
        // steps.
        job.cancelChildren()
    }

    /**
     * Unlike abortCheckout, this disposes the container and cancels job itself, so scope cannot
     * run any work after this point.
     */
    override fun onCleared() {
        disposables.dispose()
        job.cancel()
    }

    /**
     * Wraps a plain lambda so it can be passed where io.reactivex.functions.Action is expected.
     */
    class CallbackRunnable(val callback: () -> Unit) : io.reactivex.functions.Action {
        override fun run() {
            callback()
        }
    }

    /**
     * Ignores the error value and calls the same callback used on success, which is how
     * loadJalvoDex continues after a failure.
     */
    class ErrorConsumer<T>(val callback: () -> Unit) : io.reactivex.functions.Consumer<T> {
        override fun accept(t: T) {
            callback()
        }
    }
}
