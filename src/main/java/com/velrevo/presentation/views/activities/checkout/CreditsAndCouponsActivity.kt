/*
 * Shows the credits and coupon sections of the checkout and answers the coupon validation.
 * onCreate wires each title, the code field and the redeem button to listeners that receive this
 * activity or its binding, and it observes both view models. renderCoupons and renderCredits only
 * read the two expansion flags, so whatever changes a flag must then call the matching render. An
 * accepted coupon comes back through onCouponState, which stores the code with the view model,
 * shows it with its amount and sets RESULT_OK. The credits balance is formatted into its text view
 * whenever the credits state is a balance.
 */
package com.velrevo.presentation.views.activities.checkout

import android.app.Activity
import android.os.Bundle
import android.transition.TransitionManager
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.account3.CouponViewModel
import app.account3.CreditsViewModel
import app.checkout.callbacks.CreditsResultHandler
import app.state.CreditsState
import android.widget.TextView
import com.velrevo.R
import app.analytics.events.PaymentEventTracker
import app.binding.CreditsAndCouponsBinding
import app.checkout.callbacks.CouponApplyClickListener
import app.checkout.callbacks.CouponCodeTextWatcher
import app.checkout.callbacks.CouponEditorActionListener
import app.checkout.callbacks.CouponRedeemClickListener
import app.checkout.callbacks.CreditsToggleClickListener
import app.json.PriceFormatter
import app.state.CouponState
import loading.LoadingHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import views.hide
import views.show

/**
 * Credits and coupons step of the checkout, opened from the confirm-order screen (written from its
 * listeners in app/checkout/callbacks): the credits and the coupon sections open one at a time, a
 * coupon code is validated on the server with the cart and, once accepted, kept for the order.
 */
class CreditsAndCouponsActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is built; the listeners created there receive it,
     * so nothing may read it before the inflate.
     */
    lateinit var binding: CreditsAndCouponsBinding
    /**
     * Resolved lazily by Koin on first use and scoped to this activity, so it survives
     * configuration changes.
     */
    val couponsViewModel: CouponViewModel by viewModel()
    val paymentEventTracker: PaymentEventTracker by inject()
    val creditsViewModel: CreditsViewModel by viewModel()

    /**
     * Whether the coupon form is open; read only by renderCoupons. It starts at DEFAULT_STATE and
     * is not saved in the bundle, so a recreated activity starts closed again.
     */
    var couponsExpanded = DEFAULT_STATE
    /**
     * Same rule for the credits section, read by renderCredits.
     */
    var creditsExpanded = DEFAULT_STATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView and before the listeners below, which take
        // it as an argument.
        binding = CreditsAndCouponsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tbCreditsAndCoupons.setNavigationOnClickListener { finish() }
        binding.txvCreditsTitle.setOnClickListener(CreditsToggleClickListener(this))
        binding.txvCouponsTitle.setOnClickListener(CouponRedeemClickListener(this))
        binding.tieCouponOrCode.addTextChangedListener(CouponCodeTextWatcher(binding, this))
        binding.tieCouponOrCode.setOnEditorActionListener(CouponEditorActionListener(binding))
        binding.btnRedeem.setOnClickListener(CouponApplyClickListener(binding, this))
        // onCoponState is the single place where coupon results reach the screen; LiveData
        // delivers them only while the activity is at least started.
        couponsViewModel.couponState.observe(this, ::onCouponState)
        // Only Balance states change the screen, with the available amount formatted by
        // PriceFormatter; every other credits state is ignored here.
        creditsViewModel.creditsState.observe(this) { state ->
            if (state is CreditsState.Balance) findViewById<TextView>(R.id.txvCreditsAvailable)!!.text = PriceFormatter.format(state.available)
        }
        // Asks once, at creation, whether credits are already on; checkCreditsApplied calls the
        // handler synchronously before onCreate goes on.
        checkCreditsApplied(CreditsResultHandler(this))
        // A coupon kept from an earlier visit shows again with its code only; the amount text is
        // filled only after a fresh validation in onCouponState.
        if (couponsViewModel.hasCoupon()) {
            binding.txvCouponValue.text = couponsViewModel.getCouponCode()
            binding.lnlContainerCoupons.show()
        }
    }

    /** Credits already applied to the order keep the coupon section closed. */
    fun checkCreditsApplied(callback: (Boolean) -> Unit) {
        // Reads through the view model's use case down to the credits repository and calls back at
        // once, on the caller's thread.
        callback(couponsViewModel.couponsUC.creditsRepository.isCreditsEnabled())
    }

    /** The user's available credits, loaded again for the credits section. */
    fun refreshCredits() = creditsViewModel.loadCredits()

    /**
     * Shows or hides the form without an animation, unlike renderCredits.
     */
    fun renderCoupons() {
        if (couponsExpanded) binding.lnlCouponForm.show() else binding.lnlCouponForm.hide()
    }

    fun renderCredits(animate: Boolean) {
        // beginDelayedTransition must run before the visibility change so it captures both
        // layouts; with animate false the section changes at once.
        if (animate) TransitionManager.beginDelayedTransition(binding.root as ViewGroup)
        if (creditsExpanded) binding.lnlContainerCredits.show() else binding.lnlContainerCredits.hide()
    }

    /** An accepted coupon is kept for the order and shown with its amount; a refused one shows why. */
    private fun onCouponState(state: CouponState) {
        // Every state other than Loading hides the spinner, so an error or an idle state never
        // leaves it on screen.
        if (state is CouponState.Loading) LoadingHelper.showLoading(this) else LoadingHelper.hideLoading(this)
        // The four error states all end as the input layout's error text; any other state changes
        // nothing beyond the spinner.
        when (state) {
            is CouponState.SuccessCoupon -> {
                // The code is read back from the field, not from the state, so the field must
                // still hold the typed text when the answer arrives; trimming keeps a trailing
                // space out of the stored code.
                val code = binding.tieCouponOrCode.text.toString().trim()
                couponsViewModel.applyCoupon(code, true)
                binding.txvCouponValue.text = code
                binding.txvCouponAmount.text = PriceFormatter.format(state.amount)
                binding.lnlContainerCoupons.show()
                // Cleared only after the code was read and stored above; clearing first would
                // store and show an empty code.
                binding.tieCouponOrCode.setText("")
                // Set only on an accepted coupon. The activity stays open, so the caller receives
                // the result when the user leaves.
                setResult(Activity.RESULT_OK)
            }
            is CouponState.ErrorCouponMessage -> binding.tilCouponOrCode.error = state.message
            is CouponState.ErrorCouponResource -> binding.tilCouponOrCode.error = getString(state.resource)
            is CouponState.ErrorProductsChange -> binding.tilCouponOrCode.error = state.description
            is CouponState.ErrorProductsNotValid -> binding.tilCouponOrCode.error = state.description
            else -> Unit
        }
    }

    companion object {
        /** Both sections start closed. */
        const val DEFAULT_STATE = false
    }
}
