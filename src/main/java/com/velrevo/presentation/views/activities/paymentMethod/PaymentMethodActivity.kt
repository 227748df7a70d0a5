/*
 * Shows the checkout list of payment methods, lets the user pick one, and passes the choice on,
 * forwarding a completed result back to the caller. onCreate wires the toolbar, the list,
 * throttled button clicks and three LiveData observers, handing each event to a small consumer or
 * observer object that gets this activity. onResume disables the continue button and reloads the
 * methods; the adapter's selection callback enables it again. openCreditCardScreen starts
 * CreditCardActivity with request code 1, and onActivityResult turns its result 1 into 1105 and
 * closes. The companion's instance field lets other code reach the live screen.
 */
package com.velrevo.presentation.views.activities.paymentMethod

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.SavedStateHandle as g0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account3.CheckoutViewModel
import app.analytics.events.PaymentEventTracker
import app.analytics.events.ScreenEventsDispatcher
import app.json.ErrorConsumer
import app.payment.viewmodel.PaymentMethodsViewModel
import app.payment2.PaymentMethodAdapter
import app.paymentmethod.ActivityStartObserver
import app.paymentmethod.BackClickListener
import app.paymentmethod.BrandPrizeBannerObserver
import app.paymentmethod.ErrorRetryConsumer
import app.paymentmethod.PaymentMethodClickConsumer
import app.paymentmethod.PaymentMethodDialogConsumer
import app.paymentmethod.PaymentMethodStateObserver
import app.prizes.JalvoDexViewModel
import app.sheets.CreditCardsErrorDialog
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected
import com.velrevo.presentation.models.CreditCardData
import com.velrevo.presentation.models.paymentMethods.PaymentMethod
import com.velrevo.presentation.views.activities.checkout.CreditCardActivity
import com.velrevo.presentation.views.components.BrandPrizeBannerComponent
import extensions.setupVisibility
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

class PaymentMethodActivity : AppCompatActivity(), PaymentMethodAdapter.PaymentMethodSelectionListener {

    /**
     * Each activity instance creates a new g0_2 and passes it to the Koin factory of the
     * payment-method view model; it is not filled from savedInstanceState.
     */
    private val viewModelStore = g0_2()

    val paymentMethodViewModel: PaymentMethodsViewModel by viewModel { parametersOf(viewModelStore) }
    val checkoutViewModel: CheckoutViewModel by viewModel()
    val confirmOrderViewModel: JalvoDexViewModel by viewModel()
    val paymentStore: PaymentEventTracker by inject()
    val analyticsTracker: ScreenEventsDispatcher by inject()

    /**
     * The view model's config key is read once, on first access, which is when onCreate attaches
     * the adapter to the list.
     */
    val paymentMethodsAdapter: PaymentMethodAdapter by lazy {
        PaymentMethodAdapter(
            listener = this,
            countryCode = paymentMethodViewModel.configUC.getConfigKey()
        )
    }
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    val creditCardsErrorDialog: CreditCardsErrorDialog by lazy { CreditCardsErrorDialog() }

    companion object {
        // Last created instance of this screen
        @JvmField
        var instance: PaymentMethodActivity? = null
    }

    /**
     * Enabling the button here, together with onResume disabling it, means continue works only
     * after a selection made since the last resume. Credit cards are tracked under one fixed label
     * instead of their id.
     */
    override fun onPaymentMethodSelectionChanged() {
        findViewById<AppCompatButton>(R.id.btnContinuePaymentMethod)!!.isEnabled = true
        paymentMethodsAdapter.getSelectedPaymentMethod()?.let {
            paymentStore.trackPaymentMethodChanged(
                paymentLocation = it.paymentLocation,
                paymentMethod = if (it.isCreditCard) "Tarjeta de crédito" else it.id,
            )
        }
    }

    /**
     * Returns false when the intent has no extras or no such key.
     */
    fun isComesFromConfirmOrder(): Boolean =
        intent.extras?.getBoolean("EXTRA_COMES_FROM_CONFIRM_ORDER", false) ?: false

    /**
     * requestCode is not checked. For example, CreditCardActivity returning 1 makes this screen
     * return 1105 to its own caller and close. Any other result code leaves it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 1) {
            setResult(1105)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_method_checkout)
        // Set on every creation and cleared in onDestroy while it still points at this activity.
        instance = this
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.tbPaymentMethod)!!)
        val ab = supportActionBar
        ab?.setDisplayHomeAsUpEnabled(true)
        ab?.setDisplayShowHomeEnabled(true)

        findViewById<MaterialToolbar>(R.id.tbPaymentMethod)!!.setNavigationOnClickListener(BackClickListener(this))

        with(findViewById<RecyclerView>(R.id.rcvPaymentMethods)!!) {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            adapter = this@PaymentMethodActivity.paymentMethodsAdapter
        }

        findViewById<BrandPrizeBannerComponent>(R.id.brandPrizeBanner)!!.setupVisibility()

        // throttleFirst lets the first click through and drops any further clicks for 500 ms, so a
        // double tap reaches the consumer only once. The same holds for the two subscriptions
        // below.
        disposables.add(
            findViewById<AppCompatButton>(R.id.btnContinuePaymentMethod)!!.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(PaymentMethodClickConsumer(this), ErrorConsumer.instance),
        )

        disposables.add(
            findViewById<AppCompatButton>(R.id.btnRetry)!!.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(ErrorRetryConsumer(this), ErrorConsumer.instance),
        )

        // The more-info text is looked up inside the banner view, not at the activity level.
        findViewById<BrandPrizeBannerComponent>(R.id.brandPrizeBanner)!!.findViewById<MaterialTextView>(R.id.txvBannerMoreInfo)!!.let {
            disposables.add(
                it.clicks()
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(PaymentMethodDialogConsumer(this), ErrorConsumer.instance),
            )
        }

        // Each observer is bound to this activity's lifecycle, so it only receives updates while
        // the screen is at least started.
        with(this) {
            checkoutViewModel.navigationState.observe(this, ActivityStartObserver(this))
            paymentMethodViewModel.paymentMethodsState.observe(this, PaymentMethodStateObserver(this))
            confirmOrderViewModel.paymentMethodPrizeLiveData.observe(this, BrandPrizeBannerObserver(this))
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, including the return from CreditCardActivity, so the old
        // selection must be made again before continuing.
        findViewById<AppCompatButton>(R.id.btnContinuePaymentMethod)!!.isEnabled = false
        paymentMethodViewModel.loadPaymentMethods()
        analyticsTracker.trackScreen("payment_method")
        paymentStore.trackPaymentMethodViewed()
    }

    override fun onDestroy() {
        // The identity check keeps an older instance being destroyed from clearing the reference
        // to a newer one.
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    /**
     * creditCardData is null when the method has no creditCardInfo. The outgoing key names differ
     * from the EXTRA_COMES_FROM_CONFIRM_ORDER key this screen reads.
     */
    fun openCreditCardScreen(paymentMethod: PaymentMethod) {
        val paymentMethodSelected = PaymentMethodSelected(paymentMethod.id, paymentMethod.title, paymentMethod.image)
        val comesFromConfirmOrder: Boolean? = isComesFromConfirmOrder()
        val creditCardData = paymentMethod.creditCardInfo?.let {
            CreditCardData(it.id.toString(), it.lastFour, it.type)
        }
        val paymentLocation = paymentMethod.paymentLocation
        val intent = Intent(this, CreditCardActivity::class.java).apply {
            putExtra("PARAMETER_COMES_FROM_CONFIRM_ORDER", comesFromConfirmOrder)
            putExtra("PARAMETER_PAYMENT_METHOD_TC", paymentMethodSelected)
            putExtra("PARAMETER_CREDIT_CARD_DATA", creditCardData)
            putExtra("PAYMENT_LOCATION", paymentLocation)
        }
        // Request code 1 pairs with onActivityResult, which reacts only to result code 1.
        startActivityForResult(intent, 1)
    }
}
