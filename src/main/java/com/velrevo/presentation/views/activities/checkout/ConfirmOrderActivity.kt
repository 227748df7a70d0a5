/*
 * Order review screen that binds view models to observers in onCreate. The checkout, order and
 * prize-validation states, the cart totals, delivery times, installments, credits and payment type
 * each feed one observer, and the summary items open their steps through click subscribers.
 * Loading starts at the end of onCreate with the totals, credits and who-receives options, and
 * onResume reloads the payment method and billing data each time the screen returns. A placed
 * order ends in openPsePaymentOrOrderStatus, which finishes the screen in either branch.
 */
package com.velrevo.presentation.views.activities.checkout

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.account3.CheckoutViewModel2
import app.account3.CreditsViewModel
import app.checkout.callbacks.ConfirmOrderStateObserver3
import app.prefs2.PhoneVerificationPrefs
import app.analytics.events.ReceivedByEventLogger
import app.analytics.events.ScreenEventsDispatcher
import app.checkout.callbacks.ObmeRoSelectionHandler
import app.obmero.viewmodel.OptionsWhoReceiveViewModel
import app.orders.adapters.ObmeRoAdapter
import app.sheets.ObmeRoSheet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import result.OptionsResult
import app.checkout.callbacks.ConfirmOrderCreditObserver
import app.checkout.callbacks.ConfirmOrderInstallmentsObserver
import app.checkout.callbacks.PaymentMethodObserver
import app.dialogs4.SingleChoiceDialogFragment
import app.account3.ConfirmOrderViewModel
import app.presentation2.InstallmentsCreditCardViewModel
import app.state.PaymentMethodResult
import androidx.lifecycle.MutableLiveData
import android.widget.TextView
import com.velrevo.presentation.models.common.Default
import com.velrevo.presentation.views.customViews.ConfirmOrderItem
import app.account3.DeliveryTimesViewModel
import app.analytics.events.PaymentEventTracker
import app.checkout.callbacks.BillingDataDescriptionUpdater
import app.checkout.callbacks.BillingNavigator
import app.checkout.callbacks.CartTotalsObserver
import app.checkout.callbacks.ConfirmOrderNavigationObserver2
import app.checkout.callbacks.ConfirmOrderStateObserver
import app.checkout.callbacks.ConfirmOrderSubmitter
import app.checkout.callbacks.CreditsCouponsOpener
import app.checkout.callbacks.SelectAddressNavigator
import app.prefs2.StoreConfigPrefs
import app.prefs2.UserPreferences
import app.presentation2.CartTotalsViewModel
import app.state.CartResult2
import app.ui.widgets.showAlertMessage
import app.prefs2.UserPrefs
import app.presentation2.WhoReceiveViewModel
import app.prizes.viewmodel.CheckoutPrizesViewModel
import app.prizes.viewmodel.PrizesValidationViewModel
import app.checkout.callbacks.ConfirmOrderPrizesObserver
import account.menu.SoldOutProductFragment
import app.cart4.CartController
import app.sheets.DeletedAccountWarningDialog
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.views.components.SavingsInformationComponent
import com.velrevo.presentation.views.activities.PortalPaymentPseActivity
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity
import io.reactivex.disposables.CompositeDisposable
import loading.LoadingHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import messages.showMessage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Last step of the checkout, where the order is reviewed and placed (written from its observers
 * and listeners in app/checkout/callbacks): the finish button places the order on the server and
 * its result shows the success panel, or an error with the form again.
 */
class ConfirmOrderActivity : AppCompatActivity() {

    /**
     * Also exposes checkoutUC, whose repositories hold the payment method, billing data and store
     * id that are read below.
     */
    val checkoutViewModel: CheckoutViewModel2 by viewModel()

    val commentViewModel: WhoReceiveViewModel by viewModel()

    val prizesViewModel: CheckoutPrizesViewModel by viewModel()

    /** The placed order's campaign gift: validated once the checkout finishes (PrizesValidationHandler). */
    val tipViewModel = viewModel<PrizesValidationViewModel>()

    val userPreferences: UserPreferences by inject()

    val summaryUseCase: PaymentEventTracker by inject()

    val cartTotalsViewModel: CartTotalsViewModel by viewModel()

    val deliveryTimesViewModel: DeliveryTimesViewModel by viewModel()

    val storeConfig: StoreConfigPrefs by inject()

    val creditsViewModel: CreditsViewModel by viewModel()

    val installmentsViewModel: InstallmentsCreditCardViewModel by viewModel()

    /** The summary's credits and order figures are kept by the checkout's view model. */
    val orderViewModel: CheckoutViewModel2
        get() = checkoutViewModel

    /** Whether a card order picks its installments (the payment methods' show_installments). */
    val storeIdProvider = MutableLiveData<Boolean>()

    val confirmOrderViewModel: ConfirmOrderViewModel by viewModel()

    /** The payment method chosen in the checkout's payment step. */
    val paymentTypeState: MutableLiveData<PaymentMethodResult>
        get() = confirmOrderViewModel.paymentTypeState

    /** The installments picker of a card order. */
    val defaultsAdapter = SingleChoiceDialogFragment<Default>()

    val optionsViewModel: OptionsWhoReceiveViewModel by viewModel()

    /** Who receives the order: the country's options. */
    var obmeRoAdapter: ObmeRoAdapter? = null

    /** The sheet that asks for the name and phone of someone else who receives the order. */
    var dialogFragment: ObmeRoSheet? = null

    /**
     * Koin Lazy holders; the logger and the dispatcher are built on their first .value.
     */
    val sessionViewModel = inject<ReceivedByEventLogger>()

    val trackerManager = inject<ScreenEventsDispatcher>()

    /** The order's totals carry a payment-method prize paid as an order amount. */
    var hasPaymentMethodPrize = false

    /** Delivery-time changes reloaded silently before the user is told. */
    var deliveryTimeRetries = 0

    /** The savings were counted again for the order's totals. */
    var savingsUpdated = false

    /** The signed-in user's id as text, "" after a logout. */
    val pseViewModel: PhoneVerificationPrefs by inject()

    /**
     * Holds the click subscriptions, cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    private val configPreferences: UserPrefs by inject()

    /** Puts the substitutes picked on the sold-out screen in the cart. */
    private val cartController by lazy { CartController(this) }

    /** The city of the delivery address, as the city step keeps it; it goes with the order's address. */
    val cityName: String
        get() = configPreferences.preferences.getString("city_name", "").orEmpty()

    /** PSE orders are paid on the bank's portal once placed. */
    val isPseSelected: Boolean
        get() = checkoutViewModel.checkoutUC.paymentMethodLocalRepository.getPaymentMethod()?.id == "D\u00e9bito - PSE"

    /**
     * A plain findViewById on every call; nothing is cached.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_order)
        checkoutViewModel.checkoutState.observe(this, ConfirmOrderStateObserver(this))
        checkoutViewModel.orderState.observe(this, ConfirmOrderNavigationObserver2(this))
        // A finished checkout validates the order's gift: the prizes screen opens, or the order goes on.
        confirmOrderViewModel.dataFinishCheckout.observe(this, ConfirmOrderPrizesObserver(this))
        // Prize validation reuses the observer type of the order state, with each source getting
        // its own instance.
        tipViewModel.value.prizesValidationStateMutableLiveData.observe(this, ConfirmOrderNavigationObserver2(this))
        cartTotalsViewModel.cartTotalsState.observe(this, CartTotalsObserver<CartResult2>(this))
        // The !! throws if the layout lacks the savings container; the string tags the screen for
        // the component.
        findViewById<SavingsInformationComponent>(R.id.cnlContainerSaving)!!.attach(this, "ConfirmOrder")
        // Placing the order starts from this tap, in ConfirmOrderSubmitter.
        disposables.add(findViewById<View>(R.id.btnFinishPurchase)!!.clicks().subscribe(ConfirmOrderSubmitter(this)))
        disposables.add(findViewById<View>(R.id.confirmOrderItemBilling)!!.clicks().subscribe(BillingNavigator(this)))
        disposables.add(findViewById<View>(R.id.confirmOrderItemAddress)!!.clicks().subscribe(SelectAddressNavigator<Unit>(this)))
        disposables.add(findViewById<View>(R.id.confirmOrderItemCreditsAndCoupons)!!.clicks().subscribe(CreditsCouponsOpener(this)))
        paymentTypeState.observe(this, PaymentMethodObserver(this))
        deliveryTimesViewModel.deliveryTimesState.observe(this, ConfirmOrderStateObserver3(this))
        // Filled once at creation from the delivery time already selected.
        updateDeliveryTimeDescription()
        installmentsViewModel.installmentsLiveData.observe(this, ConfirmOrderInstallmentsObserver(this))
        creditsViewModel.creditsState.observe(this, ConfirmOrderCreditObserver(this))
        disposables.add(findViewById<View>(R.id.confirmOrderItemInstallments)!!.clicks().subscribe { defaultsAdapter.showOnce(supportFragmentManager) })
        // Built before the options request below, so the observer finds an adapter; it is
        // nullable, hence the ?. in the observer.
        obmeRoAdapter = ObmeRoAdapter(ObmeRoSelectionHandler(this))
        findViewById<RecyclerView>(R.id.rcvWhoReceives)!!.apply {
            layoutManager = LinearLayoutManager(this@ConfirmOrderActivity)
            adapter = obmeRoAdapter
        }
        // Results other than Success are ignored here.
        optionsViewModel.optionsObmeRoStateMutableLiveData.observe(this) { if (it is OptionsResult.Success) obmeRoAdapter?.setOptions(it.options) }
        cartController.subscribe()
        // Shows the loading indicator and asks for the totals; the credits and who-receives
        // options are requested next.
        refreshCartTotals(false)
        creditsViewModel.loadCredits()
        optionsViewModel.loadOptionsWhoReceive()
    }

    /** The delivery day and window kept for the order. */
    fun updateDeliveryTimeDescription() {
        // Example: a kept time with a date and an hour fills the general_billing_data string with
        // them, in that order.
        val time = deliveryTimesViewModel.getSelectedDeliveryTime().time
        // The !! throws if the layout lacks the delivery-time item.
        findViewById<ConfirmOrderItem>(R.id.confirmOrderItemDeliveryTime)!!.setDescription(getString(R.string.general_billing_data, time.date, time.hour))
    }

    /** The payment method chosen in the payment step: a card, with its installments, or another method. */
    fun loadPaymentMethod() {
        val paymentStore = checkoutViewModel.checkoutUC.paymentMethodLocalRepository
        val method = paymentStore.getPaymentMethod()
        val card = paymentStore.getCreditCard()
        // Set whether or not the card branch below runs.
        storeIdProvider.value = paymentStore.hasCreditCard()
        // The card path needs both the card method's id and a stored card. Example: the card id
        // with no stored card falls to the next branch, whose non-empty check makes it an
        // OtherMethod.
        if (method?.id == "Tarjeta de cr\u00e9dito" && card != null) {
            paymentTypeState.value = PaymentMethodResult.CreditCardMethod(card)
            // Installments are fetched for the payment type that the confirm-order view model
            // reports.
            installmentsViewModel.fetchInstallments(confirmOrderViewModel.getPaymentType())
        } else if (!method?.id.isNullOrEmpty()) {
            // Reached only with a non-empty id, so method is non-null here; a null or empty id
            // leaves paymentTypeState unchanged.
            paymentTypeState.value = PaymentMethodResult.OtherMethod(method!!)
        }
    }

    /** The finish button says how the order is paid: on the PSE portal, with the card, or on delivery. */
    fun updatePurchaseButtonText(methodId: String) {
        // Any id other than the PSE and card ids, including unknown ones, gets the plain finish
        // label.
        findViewById<TextView>(R.id.btnFinishPurchase)!!.setText(when (methodId) {
            "D\u00e9bito - PSE" -> R.string.confirm_order_go_to_pse
            "Tarjeta de cr\u00e9dito" -> R.string.confirm_order_pay_with_card
            else -> R.string.confirm_order_finish_purchase
        })
    }

    /** Back from the billing step, the item shows the billing data kept for the order. */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a method changed in the payment step shows on return.
        loadPaymentMethod()
        lifecycleScope.launch {
            // The billing data is read on the view model's io context, and the updater then runs
            // with it back in lifecycleScope's context.
            BillingDataDescriptionUpdater(this@ConfirmOrderActivity)(withContext(checkoutViewModel.coroutineContextProvider.io) {
                checkoutViewModel.checkoutUC.billingRepository.billingData
            })
        }
    }

    /** Back from credits and coupons with a coupon applied: the totals are asked again. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed return leaves the totals untouched.
        if (requestCode == 1014 && resultCode == RESULT_OK) refreshCartTotals(false)
        // Back from the prizes screen (ConfirmOrderNavigationObserver2): the order goes on to its status.
        if (requestCode == 101) openPsePaymentOrOrderStatus()
    }

    override fun onDestroy() {
        disposables.clear()
        // Pairs with the subscribe call in onCreate.
        cartController.unsubscribe()
        super.onDestroy()
    }

    /** Asks for the order's totals again (the order is placed with the cart as it stands). */
    fun refreshCartTotals(savingsUpdated: Boolean) {
        // Loading is shown first; CartTotalsObserver receives the result.
        LoadingHelper.showLoading(this)
        cartTotalsViewModel.loadCartTotals()
    }

    /** The delivery window changed again after the silent reloads: the user is told why. */
    fun showDeliveryTimeChangedDialog(message: String) {
        showAlertMessage(message = message)
    }

    /** Products sold out when placing the order: the sold-out screen offers their substitutes. */
    fun showProductsBottomSheet(products: List<Int>, description: String) {
        // The product ids go in as an ArrayList under productsId, with the description as the
        // title.
        SoldOutProductFragment().apply {
            arguments = Bundle().apply {
                putIntegerArrayList("productsId", ArrayList(products))
                putString("title", description)
            }
            // Dismissing the sheet asks for the totals again, so the summary follows any
            // substitutes that were added.
            onDismissCallback = { refreshCartTotals(false) }
        }.show(supportFragmentManager, "SoldOutProductFragment")
    }

    /** The account was closed meanwhile: the order can't be placed. */
    fun showFragmentDialog() {
        // Not cancelable, so a back press or an outside tap cannot dismiss it.
        DeletedAccountWarningDialog.newInstance().apply { isCancelable = false }
            .show(supportFragmentManager, DeletedAccountWarningDialog.TAG)
    }

    /**
     * After a placed order: a PSE order with its payment link opens the bank's portal, any other
     * its status. The checkout keeps the order id in retryCount and the PSE link in surveyAnswer.
     */
    fun openPsePaymentOrOrderStatus() {
        // Both a PSE method and a non-empty link are needed. Example: PSE with an empty link opens
        // the order status instead, with isPseSelected still passed as true.
        if (isPseSelected && checkoutViewModel.surveyAnswer.isNotEmpty()) {
            startActivity(Intent(this, PortalPaymentPseActivity::class.java).putExtra("psePaymentUrl", checkoutViewModel.surveyAnswer))
        } else {
            // retryCount is widened to Long, and the store id is passed as text.
            OrderStatusActivity.start(this, checkoutViewModel.retryCount.toLong(), checkoutViewModel.checkoutUC.storeIdRepository.storeId.toString(),
                isPseSelected, checkoutViewModel.survey, comeFromStore = false, comeFromCheckout = true)
        }
        // Finished in both branches, so back does not return to the review of a placed order.
        finish()
    }

    fun showErrorAndRefresh(message: String) {
        // The totals are reloaded after the message, so the form reflects the server's current
        // figures.
        showMessage(message)
        refreshCartTotals(false)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
