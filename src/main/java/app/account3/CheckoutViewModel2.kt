package app.account3

import androidx.lifecycle.MutableLiveData
import app.deliverytime.CheckoutDependencies
import app.state.CartResult
import app.state.OrderResult
import app.usecases.SaveMoneyUseCase
import app.usecases.ConfigUseCase
import app.contracts.StoreSessionStore
import org.koin.java.KoinJavaComponent
import app.util.createScope
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.checkout.Checkout
import com.velrevo.presentation.models.Survey
import kotlinx.coroutines.Job as x0_2
import kotlinx.coroutines.CoroutineScope as y_2
import app.coroutines.CoroutineContextProvider
import com.velrevo.presentation.models.WhoReceive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckoutViewModel2(
    val checkoutUC: CheckoutDependencies,
    val savingsInformationUseCase: SaveMoneyUseCase,
    val surveyMapper: (Checkout.Survey) -> Survey,
    val coroutineContextProvider: CoroutineContextProvider,
    job: x0_2,
    val _checkoutState: MutableLiveData<CartResult> = MutableLiveData()
) : DisposableViewModel() {

    /**
     * The scope combines the main context with the given job, so cancelling that job cancels all
     * work started in this scope.
     */
    val scope: y_2 = createScope(
        coroutineContextProvider.mainContext() + job
    )
    /** The checkout's state, as its consumers set it. */
    val checkoutState: MutableLiveData<CartResult>
        get() = _checkoutState
    var surveyAnswer = ""
    var survey: Survey? = null
    /**
     * Starts at zero, and nothing in this class resets it.
     */
    var retryCount = 0

    /** Products in the cart when the order was placed, counted before the checkout runs. */
    var cartProductCount = 0

    /** Places the order (ConfirmOrderSubmitter): one checkout run in this view model's scope. */
    fun submitOrder(discountRedeemIds: List<Long>?, cityName: String, receive: WhoReceive?) {
        scope.launch {
            cartProductCount = withContext(coroutineContextProvider.ioContext()) { checkoutUC.cartQueryRepository.getCount() }
            CheckoutCoroutine(this@CheckoutViewModel2, discountRedeemIds.orEmpty().map(Long::toInt), cityName, receive).run()
        }
    }

    /** The placed order's next step (ConfirmOrderNavigationObserver2). */
    val orderState = MutableLiveData<OrderResult?>()

    /** A PSE order is paid next: its payment, or its status, opens. */
    fun requestPsePayment() {
        orderState.value = OrderResult.Idle
    }

    /** The country's config: its code names the payment methods (PaymentMethodObserver). */
    private val configUseCase: ConfigUseCase by KoinJavaComponent.inject(ConfigUseCase::class.java)

    fun getMethodCheckout(): ConfigUseCase = configUseCase

    private val storeSessionStore: StoreSessionStore by KoinJavaComponent.inject(StoreSessionStore::class.java)

    /** The store the order is placed in, for the address step opened from the order's review. */
    fun getStoreIdentificationData() = app.mapper.SessionService().toPresentation(storeSessionStore.getStoreData())

    /** The card's installments, kept on the card that pays the order. */
    fun setTotalInstallments(installments: Int) = checkoutUC.paymentMethodLocalRepository.setPaymentType(installments)

    fun selectedInstallments(): Long = (checkoutUC.paymentMethodLocalRepository.getCreditCard()?.installments ?: 1).toLong()

    /** The user's available credits, as the order's summary shows them (ConfirmOrderCreditObserver). */
    val creditsVisible = MutableLiveData(false)
    val creditsText = MutableLiveData("")

    fun setCreditsVisible(visible: Boolean) { creditsVisible.value = visible }

    fun setCreditsText(text: String) { creditsText.value = text }

    /** Empties the cart once its order is placed. */
    fun clearCart() {
        // CartEntityDao's hasItems clears the current store's cart (CartWriter).
        scope.launch(coroutineContextProvider.ioContext()) { checkoutUC.cartRepository.hasItems() }
    }
}
