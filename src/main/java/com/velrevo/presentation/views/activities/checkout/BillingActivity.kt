/*
 * Checkout billing form, wired in onCreate. The document-type check and the checkout navigation
 * each drive an observer, and the save button goes through BillingSubmitConsumer. A coroutine
 * fetches the document types before BillingSetupLambda fills the form and starts it. The two
 * dialogs and the two type lists hold the person and company choices, and the companion's current
 * points at the live instance so that other steps can reach it and close it.
 */
package com.velrevo.presentation.views.activities.checkout

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.account3.BillingViewModel
import app.account3.CheckoutViewModel
import app.account3.fetchDocumentTypes
import app.analytics.events.PaymentEventTracker
import app.binding.BillingBinding
import app.checkout.callbacks.BillingSetupLambda
import app.checkout.callbacks.BillingStartAction
import app.checkout.callbacks.BillingStateObserver
import app.checkout.callbacks.BillingStateObserver2
import app.checkout.callbacks.BillingSubmitConsumer
import app.checkout.callbacks.TextInputs
import app.dialogs4.SingleChoiceDialogFragment
import app.json.ErrorConsumer
import app.presentation2.DniTypeViewModel
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.models.config.DocumentType
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Billing data step of the checkout (who the invoice is made out to, written from its observers and
 * listeners in app/checkout/callbacks): the saved data fills the form, the document is validated on
 * the server and the billing data is kept for the order; then the checkout goes on to confirm the
 * order, or, opened from the confirm-order screen, returns to it.
 */
class BillingActivity : AppCompatActivity() {

    lateinit var binding: BillingBinding
    val billingViewModel: BillingViewModel by viewModel()
    val dniTypeViewModel: DniTypeViewModel by viewModel()
    /**
     * A Koin Lazy reached through .value, unlike the delegated fields above.
     */
    val checkoutViewModel = viewModel<CheckoutViewModel>()
    val eventTracker: PaymentEventTracker by inject()

    val personDocumentTypeDialog = SingleChoiceDialogFragment<DocumentType>()
    val companyDocumentTypeDialog = SingleChoiceDialogFragment<DocumentType>()
    /**
     * Start empty; as vars, they can be replaced by the setup callbacks.
     */
    var personDocumentTypes: List<DocumentType> = emptyList()
    var companyDocumentTypes: List<DocumentType> = emptyList()
    private val disposables = CompositeDisposable()

    /** Opened from the confirm-order screen: a saved form returns there instead of going on. */
    val closeOnSuccess: Boolean
        get() = intent.getBooleanExtra("PARAMETER_COMES_FROM_CONFIRM_ORDER", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BillingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set after the content is in place, so a reader of current finds a built screen.
        current = this
        binding.tbBilling.setNavigationOnClickListener { finish() }
        dniTypeViewModel.validateDniTypeState.observe(this, BillingStateObserver2(this))
        checkoutViewModel.value.navigationState.observe(this, BillingStateObserver(this))
        disposables.add(binding.btnSaveBilling.clicks().subscribe(BillingSubmitConsumer<Unit>(binding, this), ErrorConsumer.instance))
        // Runs in lifecycleScope, so the fetch is cancelled if the activity is destroyed first.
        lifecycleScope.launch { fetchDocumentTypes(billingViewModel, BillingSetupLambda(this@BillingActivity, BillingStartAction(this@BillingActivity))) }
    }

    override fun onDestroy() {
        disposables.clear()
        // The identity check keeps a closing older instance from clearing a newer one that has
        // already set current.
        if (current === this) current = null
        super.onDestroy()
    }

    /** The error text of a name field, or null when it is filled. */
    fun getNameError(view: TextInputEditText): String? =
        if (view.text.toString().isBlank()) getString(R.string.error_empty_field) else null

    /**
     * TextInputs.readText also takes the field's name; the result is trimmed at both ends.
     */
    fun getTrimmedText(view: TextInputEditText, name: String): String = TextInputs.readText(view, name).trim()

    companion object {
        /** The open step, closed once the order is placed. */
        var current: BillingActivity? = null
    }
}
