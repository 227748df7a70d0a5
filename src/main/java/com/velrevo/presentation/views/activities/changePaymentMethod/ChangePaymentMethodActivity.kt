/*
 * Lets the user pick a new payment method for an existing order and sends the change. launch packs
 * the order data into intent extras, and later steps read them back. onCreate binds the layout by
 * hand, wires the toolbar, the list and the installment dialog, and hands the activity to
 * observers on three view models. onResume loads the methods for the zone. Each selection goes
 * through updateContinueButton, which either opens the installment dialog or records
 * selectedPaymentMethod. updatePaymentMethod later sends that recorded method, with campaign ids,
 * to the edit view model.
 */
package com.velrevo.presentation.views.activities.changePaymentMethod

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.SavedStateHandle as g0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.payment2.PaymentMethodAdapter
import bindings.DeliveryBinding
import app.dialogs4.SingleChoiceDialogFragment
import app.json.ErrorConsumer
import views.ViewVisibility
import bindings.LayoutUpdatedOrderBinding as UpdatedOrderBinding
import app.payment4.DismissLoadingClickListener
import app.payment4.EmptyStateObserver
import app.payment4.InstallmentSelectedFunction
import app.payment4.LoadingStateConsumer
import app.payment4.PaymentActionObserver
import app.payment4.PaymentBackClickListener
import app.payment4.PaymentMethodListObserver
import app.payment4.RetryClickListener
import app.payment4.SubmitStateObserver
import app.payment4.UiStateObserver
import app.payment4.UpdateOrderAnimatorListener
import loading.LoadingHelper
import app.cancel.order.EditPaymentMethodViewModel as ArticleState
import payment.methods.PaymentMethodsViewModel
import payment.methods.PaymentRetryViewModel
import app.prizes.JalvoDexViewModel
import app.analytics.events.ScreenEventsDispatcher as AnalyticsTracker
import app.analytics.events.OrderEventTracker

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.MaterialToolbar
import bindings.ActivityPaymentMethodCheckoutBinding as c_2
import com.velrevo.R
import com.velrevo.domain.models.helpcenter.EditPaymentMethodRequestModel
import com.velrevo.presentation.models.common.Default
import com.velrevo.presentation.models.paymentMethods.PaymentMethod
import com.velrevo.presentation.views.components.BrandPrizeBannerComponent

import com.jakewharton.rxbinding3.view.clicks
import androidx.viewbinding.ViewBindings as o_2

import io.reactivex.disposables.CompositeDisposable as b_2

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import java.util.concurrent.TimeUnit

class ChangePaymentMethodActivity : AppCompatActivity(), PaymentMethodAdapter.PaymentMethodSelectionListener {

    /**
     * Set in onCreate; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: c_2
    /**
     * The same SavedStateHandle instance is passed as the parameter to both
     * paymentMethodsViewModel and checkoutViewModel.
     */
    private val viewModelStore = g0_2()

    /**
     * Created on the first add in onCreate and cleared in onDestroy.
     */
    private val disposables by lazy { b_2() }
    val preferences: OrderEventTracker by inject()
    val analytics: AnalyticsTracker by inject()
    val jalvoDexViewModel: JalvoDexViewModel by viewModel()

    val paymentMethodsViewModel: PaymentMethodsViewModel by viewModel { parametersOf(viewModelStore) }
    val checkoutViewModel: PaymentRetryViewModel by viewModel { parametersOf(viewModelStore) }
    private val editPaymentMethodViewModel: ArticleState by viewModel()
    /**
     * Written only in the else branch of updateContinueButton and cleared on back; when it is
     * null, updatePaymentMethod sends no request.
     */
    var selectedPaymentMethod: PaymentMethod? = null

    /**
     * Its title and non-cancelable flag are set in onCreate, so back presses and outside taps do
     * not dismiss it.
     */
    private val feeSelector by lazy { SingleChoiceDialogFragment<Default>() }
    /**
     * The activity is its selection listener. Building it reads checkoutViewModel, so first access
     * also resolves that view model.
     */
    val paymentMethodsAdapter by lazy { PaymentMethodAdapter(this, checkoutViewModel.configUC.getConfigKey()) }

    companion object {
        /**
         * The extras written here are read back under the same keys by getOrderId, getZoneId,
         * getPaymentMethodExtra, onCreate (store id) and updatePaymentMethod (reference).
         */
        fun launch(
            context: Context,
            orderId: Long,
            reference: String,
            zoneId: Int,
            storeId: Int?,
            method: com.velrevo.presentation.models.PaymentMethod?,
            orderStatus: String,
        ) {
            Intent(context, ChangePaymentMethodActivity::class.java).apply {
                putExtra("extraOrderId", orderId)
                putExtra("extraZoneId", zoneId)
                putExtra("extraPaymentMethod", method)
                putExtra("extraOrderStatus", orderStatus)
                putExtra("extraReference", reference)
                putExtra("extraStoreId", storeId)
                context.startActivity(this)
            }
        }
    }

    /**
     * Returns 0 when extras are absent, and Bundle.getLong also gives 0 for a missing key.
     */
    fun getOrderId() = intent.extras?.getLong("extraOrderId") ?: 0L
    override fun onBackPressed() {
        super.onBackPressed()
        // The selection is cleared after super has handled the back press.
        selectedPaymentMethod = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent. The root must be a ConstraintLayout, or the cast passed to the
        // binding constructor throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.activity_payment_method_checkout, null, false)

        // Binds the inflated layout by hand and fails on the first missing view
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val brandPrizeBanner = o_2.findChildViewById(view, R.id.brandPrizeBanner) as BrandPrizeBannerComponent?
            ?: missingView(R.id.brandPrizeBanner)
        val btnContinuePaymentMethod = o_2.findChildViewById(view, R.id.btnContinuePaymentMethod) as AppCompatButton?
            ?: missingView(R.id.btnContinuePaymentMethod)
        // Both error areas are bound with the same binding class, so each exposes btnRetry and
        // layoutErrorResponse.
        val layoutError = DeliveryBinding.bind(o_2.findChildViewById(view, R.id.layoutError) ?: missingView(R.id.layoutError))
        val layoutErrorLoadData = DeliveryBinding.bind(
            o_2.findChildViewById(view, R.id.layoutErrorLoadData) ?: missingView(R.id.layoutErrorLoadData)
        )
        val layoutUpdatedOrder = UpdatedOrderBinding.bind(
            o_2.findChildViewById(view, R.id.layoutUpdatedOrder) ?: missingView(R.id.layoutUpdatedOrder)
        )
        val rcvPaymentMethods = o_2.findChildViewById(view, R.id.rcvPaymentMethods) as RecyclerView?
            ?: missingView(R.id.rcvPaymentMethods)
        val tbPaymentMethod = o_2.findChildViewById(view, R.id.tbPaymentMethod) as MaterialToolbar?
            ?: missingView(R.id.tbPaymentMethod)

        // Arguments are passed positionally, so their order must match the binding constructor's
        // parameter order.
        binding = c_2(
            view as ConstraintLayout,
            brandPrizeBanner,
            btnContinuePaymentMethod,
            layoutError,
            layoutErrorLoadData,
            layoutUpdatedOrder,
            rcvPaymentMethods,
            tbPaymentMethod
        )
        setContentView(binding.root)
        // The toolbar must become the action bar before supportActionBar can take the title and
        // up-button settings.
        setSupportActionBar(binding.tbPaymentMethod as MaterialToolbar)
        supportActionBar?.run {
            setTitle(getString(R.string.general_pay_method))
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        (binding.tbPaymentMethod as MaterialToolbar).setNavigationOnClickListener(PaymentBackClickListener(this))

        with(feeSelector) {
            setTitle(this@ChangePaymentMethodActivity.getString(R.string.general_select_option))
            setCancelable(false)
        }

        // The adapter is attached here, so the lazy adapter, and with it checkoutViewModel, is
        // first created at this point.
        with(binding.rcvPaymentMethods as RecyclerView) {
            layoutManager = LinearLayoutManager(this@ChangePaymentMethodActivity)
            adapter = paymentMethodsAdapter
        }

        // Each LiveData is observed with the activity as lifecycle owner, so updates arrive only
        // while it is started and the observers are removed on destroy.
        with(paymentMethodsViewModel) {
            _currentPaymentMethodState.observe(this@ChangePaymentMethodActivity, PaymentActionObserver(this@ChangePaymentMethodActivity))
            _methodsState.observe(this@ChangePaymentMethodActivity, EmptyStateObserver(this@ChangePaymentMethodActivity))
            _paymentMethodsAvailableState.observe(this@ChangePaymentMethodActivity, SubmitStateObserver(this@ChangePaymentMethodActivity))
            _userPaymentMethodState.observe(this@ChangePaymentMethodActivity, PaymentMethodListObserver(this@ChangePaymentMethodActivity))
        }
        with(editPaymentMethodViewModel) { uiState.observe(this@ChangePaymentMethodActivity, UiStateObserver(this@ChangePaymentMethodActivity)) }

        // throttleFirst passes a tap and drops any others for the next 500 ms. For example, taps
        // at 0, 200 and 600 ms let through 0 and 600.
        disposables.add(
            (binding.btnContinuePaymentMethod as AppCompatButton).clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    LoadingStateConsumer<Unit>(this),
                    ErrorConsumer.instance,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
        )
        // The chosen installment comes back through this function rather than through
        // updateContinueButton.
        feeSelector.setOnSelected(InstallmentSelectedFunction(this))
        ((binding.layoutUpdatedOrder as UpdatedOrderBinding).injectOrderAnimationLoading as LottieAnimationView)
            .addAnimatorListener(UpdateOrderAnimatorListener(this))
        ((binding.layoutErrorLoadData as DeliveryBinding).btnRetry as AppCompatButton).setOnClickListener(RetryClickListener(this))
        ((binding.layoutError as DeliveryBinding).btnRetry as AppCompatButton).setOnClickListener(DismissLoadingClickListener(this))

        // The campaigns loaded for this order fill userCampaigns, which updatePaymentMethod reads
        // later.
        jalvoDexViewModel.loadUserCampaigns(getOrderId())

        // With no extras this falls back to store id 0.
        jalvoDexViewModel.getJalvoDexForCheckout(intent.extras?.getInt("extraStoreId")?.toLong() ?: 0L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the click subscription but leaves the composite usable.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list reloads and the screen is tracked each time the
        // activity returns to the foreground.
        analytics.trackScreen("payment_method")
        paymentMethodsViewModel.loadPaymentMethods(getZoneId(), getPaymentMethodExtra())
    }

    fun getPaymentMethodExtra() =
        intent.extras?.getParcelable<com.velrevo.presentation.models.PaymentMethod>("extraPaymentMethod")
    /**
     * Returns 0 when extras or the key are absent.
     */
    fun getZoneId() = intent.extras?.getInt("extraZoneId") ?: 0

    override fun onPaymentMethodSelectionChanged() = updateContinueButton()

    /**
     * If the picked method differs from the view model's selectedMethod, is a credit card, and
     * installments are enabled, the dialog opens and the selection is not yet recorded. Otherwise
     * the selection is recorded, and continue is enabled only if the id differs. For example, with
     * current id 5, tapping id 5 disables the button. With no selection, both ids may be null, and
     * that also disables it.
     */
    fun updateContinueButton() {
        with(paymentMethodsAdapter.getSelectedPaymentMethod()) {
            if (this?.id != paymentMethodsViewModel.selectedMethod?.id && this?.isCreditCard == true && paymentMethodsViewModel.showInstallments) {
                // Installments are looked up by the id of the card just picked.
                val installments = paymentMethodsViewModel.getInstallmentsListBy(this?.id)
                // This guard stops a second show while the dialog is up. Each installment count n
                // becomes an item with id n and label n, so 3 becomes Default(3L, "3"). A null
                // list gives no items.
                if (!feeSelector.isVisible) {
                    feeSelector.setItems(installments?.map { Default(it.toLong(), "$it") } ?: listOf())
                    analytics.trackScreen("payment_method/fee")
                    feeSelector.showOnce(supportFragmentManager)
                }
            } else {
                selectedPaymentMethod = this
                (binding.btnContinuePaymentMethod as AppCompatButton).isEnabled = (this?.id != paymentMethodsViewModel.selectedMethod?.id)
            }
        }
    }

    /**
     * Each call writes the read retry count plus one under the key, then checks the count again.
     * For example, a count of 2 becomes 3, and the retry button then shows the return label.
     */
    fun showLoadError() {
        LoadingHelper.hideLoading(this)
        (binding.layoutErrorLoadData as DeliveryBinding).apply {
            ViewVisibility.show(layoutErrorResponse as ConstraintLayout)
            (txvMessageSomethingIsWong as AppCompatTextView).text = getString(R.string.error_retry)
            paymentMethodsViewModel.getNumberOfRetries().also {
                paymentMethodsViewModel.stateUI.set("NUMBER_OF_RETRIES_PAYMENT_METHODS", it + 1)
            }
            if (paymentMethodsViewModel.getNumberOfRetries() >= 3) {
                (btnRetry as AppCompatButton).text = getString(R.string.btn_return)
            }
        }
    }

    /**
     * The finish check uses checkoutViewModel's retry count, not the one incremented in
     * showLoadError. At 3 or more the activity closes without sending anything.
     */
    fun updatePaymentMethod(isFromChangeMethod: Boolean) {
        if (checkoutViewModel.getNumberOfRetries() >= 3) {
            finish()
        } else {
            with(binding) {
                ViewVisibility.hide((layoutError as DeliveryBinding).layoutErrorResponse as ConstraintLayout)
                // Runs only when a method was recorded; a null selection sends no request.
                selectedPaymentMethod?.run {
                    editPaymentMethodViewModel.editPaymentMethod(
                        mutableListOf<Int>().apply {
                            addAll(
                                jalvoDexViewModel.userCampaigns.asSequence().map { it.id.toInt() }.toList()
                            )
                            // Without user campaigns the first available campaign is sent
                            if (isNullOrEmpty()) {
                                // A store without such a campaign sends none.
                                listOfNotNull(
                                    jalvoDexViewModel.filterPaymentPrizes(jalvoDexViewModel.allCampaigns).firstOrNull()?.id?.toInt()
                                ).also { addAll(it) }
                            }
                        },
                        isFromChangeMethod,
                        if (isCreditCard) {
                            // Installments are sent as text. If creditCardInfo or its installments
                            // is null, the text sent is "null".
                            EditPaymentMethodRequestModel.CreditCardModel(id, creditCardInfo?.installments.toString())
                        } else null,
                        this,
                        intent.getStringExtra("extraReference") ?: ""
                    )
                }
            }
        }
    }
}
