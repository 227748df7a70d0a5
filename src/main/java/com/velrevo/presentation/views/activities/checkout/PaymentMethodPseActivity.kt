/*
 * Runs the PSE form. onCreate starts loading the document types and the banks; observers from the
 * callbacks package fill the dialogs, and the throttled continue button hands the form to
 * PseFormValidationObserver. Document validation comes back through onDocumentValidated. It builds
 * the payer with buildDataFormPse, submits it through PseSubmitObserver, and then either returns
 * result 1 to a confirm-order caller or asks the checkout view model to move on. When createIntent
 * set REFERENCE, paymentMode is 1 and onRetried opens the bank portal with the new payment URL.
 * The dialogs, code lists and bankIndex are public, so the callbacks that receive this activity
 * can read and fill them.
 */
package com.velrevo.presentation.views.activities.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.account3.CheckoutViewModel
import app.checkout.callbacks.PaymentPseNavigationObserver
import app.checkout.callbacks.PseAccountTypeListener
import app.checkout.callbacks.PseBankDialogObserver
import app.checkout.callbacks.PseBanksObserver
import app.checkout.callbacks.PseDocumentTypesObserver
import app.checkout.callbacks.PseFormValidationObserver
import app.checkout.callbacks.PseSubmitObserver
import app.dialogs4.SingleChoiceDialogFragment
import app.json.ErrorConsumer
import app.payment.PseState
import app.presentation.pse.AnalyticsTracker
import app.presentation.pse.SearchViewModel
import app.presentation2.DniTypeViewModel
import app.state.ActionResult2
import bindings.ActivityPaymentMethodPseBinding
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.presentation.views.activities.PortalPaymentPseActivity
import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected
import com.velrevo.presentation.models.config.DocumentType
import com.velrevo.presentation.models.pse.Bank
import com.velrevo.presentation.models.pse.DataFormPse
import com.velrevo.presentation.models.pse.DocumentTypeCodesData
import documents.DocumentTypeViewModel
import io.reactivex.disposables.CompositeDisposable
import loading.LoadingHelper
import messages.showMessage
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

/**
 * PSE (bank transfer) payment step. The payment-method screen opens it for a result with the
 * PAYMENT_METHOD_ID, PAYMENT_LOCATION, PAYMENT_METHOD_SELECTED, COMES_FROM_CONFIRM_ORDER and
 * REFERENCE extras: the payer (person or company, name, document) and the bank are asked, the
 * document is validated, the payer is kept for the order and the checkout goes on.
 */
class PaymentMethodPseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any callback is built; bindingOf exposes it to callers outside
     * the class.
     */
    lateinit var binding: ActivityPaymentMethodPseBinding
    private val banksViewModel: SearchViewModel by viewModel()
    private val documentTypeViewModel: DocumentTypeViewModel by viewModel()
    /**
     * Held as a Lazy rather than delegated, so callers go through value; the view model is created
     * on the first value access.
     */
    val dniTypeViewModel = viewModel<DniTypeViewModel>()
    private val checkoutViewModel: CheckoutViewModel by viewModel()
    /**
     * Its retry LiveData feeds onRetried; the callbacks reach it through analyticsTracker().
     */
    private val retryViewModel: AnalyticsTracker by viewModel()

    /** The reference of an order paid again through PSE ([createIntent]); null in the checkout. */
    private val retryReference: String?
        get() = intent.getStringExtra("REFERENCE")

    /**
     * One dialog per choice; buildDataFormPse reads the selected entry of each, and a null
     * selection means nothing was picked.
     */
    val bankDialog = SingleChoiceDialogFragment<Bank>()
    val personDialog = SingleChoiceDialogFragment<DocumentType>()
    val companyDialog = SingleChoiceDialogFragment<DocumentType>()
    var bankIndex = 0
    var personCodes: List<DocumentType> = emptyList()
    var companyCodes: List<DocumentType> = emptyList()
    /**
     * Holds the two click subscriptions until onDestroy.
     */
    private val disposables = CompositeDisposable()

    companion object {
        /** The open PSE step, closed once the order is placed. */
        @JvmField
        var instance: PaymentMethodPseActivity? = null

        @JvmStatic
        fun bindingOf(activity: PaymentMethodPseActivity) = activity.binding

        /**
         * The screen paying an order again: its zone's banks, its payment method and the order's
         * reference ([urlPayment]); the bank portal opens with the new payment.
         */
        @JvmStatic
        fun createIntent(context: Context, zoneId: Long, paymentMethodId: String, paymentMethodSelected: PaymentMethodSelected?, urlPayment: String?): Intent =
            Intent(context, PaymentMethodPseActivity::class.java).putExtra("ZONE_ID", zoneId)
                .putExtra("PAYMENT_METHOD_ID", paymentMethodId).putExtra("PAYMENT_METHOD_SELECTED", paymentMethodSelected)
                .putExtra("REFERENCE", urlPayment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentMethodPseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        instance = this
        binding.tbPaymentMethodPse.setNavigationOnClickListener { finish() }
        binding.rgrpTypeCustomerPse.setOnCheckedChangeListener(PseAccountTypeListener(this))
        // RadioGroup calls the listener only when the checked id changes, so the listener runs
        // here unless the layout already checks the person option.
        binding.rgrpTypeCustomerPse.check(R.id.rbtnPeoplePse)

        banksViewModel.banksPseMutableLiveData.observe(this, PseBanksObserver(this))
        // Validation results arrive at onDocumentValidated through the Lazy's value.
        dniTypeViewModel.value.validateDniTypeState.observe(this, ::onDocumentValidated)
        checkoutViewModel.navigationState.observe(this, PaymentPseNavigationObserver(this))
        retryViewModel.retryTransactionPseMutableLiveData.observe(this, ::onRetried)
        // throttleFirst passes the first click and drops the others for 500 ms, so a double tap
        // opens one bank dialog; stream errors go to the shared ErrorConsumer.
        disposables.add(
            binding.txvBankName.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(PseBankDialogObserver(this), ErrorConsumer.instance)
        )
        // Same throttle on continue, so a double tap starts one validation.
        disposables.add(
            binding.btnContinuePse.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(PseFormValidationObserver(this), ErrorConsumer.instance)
        )
        // The error layout's retry button repeats only the bank request, with the same zone and
        // method.
        binding.layoutErrorInclude.btnRetry.setOnClickListener { loadBanks() }

        // Both lists arrive together and are wrapped in one DocumentTypeCodesData for the
        // observer.
        documentTypeViewModel.loadDocumentTypes { person, company ->
            PseDocumentTypesObserver(this).onChanged(DocumentTypeCodesData(person, company))
        }
        loadBanks()
    }

    override fun onDestroy() {
        if (instance === this) instance = null
        super.onDestroy()
        disposables.clear()
    }

    /**
     * A zone id of 0 or less, or a missing one, becomes null. A missing payment method id falls
     * back to the fixed default text.
     */
    private fun loadBanks() = banksViewModel.loadBanks(
        intent.getLongExtra("ZONE_ID", 0L).takeIf { it > 0 }, intent.getStringExtra("PAYMENT_METHOD_ID") ?: "Débito - PSE"
    )

    /**
     * Any checked id other than the person button, including no check at all, counts as a company.
     */
    private fun isPerson() = binding.rgrpTypeCustomerPse.checkedRadioButtonId == R.id.rbtnPeoplePse

    /** The error text of a required field, or null when it is filled. */
    fun getFieldError(text: String): String? = if (text.isBlank()) getString(R.string.error_empty_field) else null

    /** The payer of the form, or null while no bank or document type is chosen. */
    fun buildDataFormPse(): DataFormPse? {
        // Each missing choice ends the build with null before any text is read.
        val bank = bankDialog.selected ?: return null
        val person = isPerson()
        // The document comes from the dialog of the current customer type, so switching the type
        // switches to the other dialog's choice.
        val document = (if (person) personDialog else companyDialog).selected ?: return null
        val name = if (person) binding.tieNamePeoplePse else binding.tieNameCompanyPse
        val number = if (person) binding.tieIdentityNumberPersonPse else binding.tieIdentityNumberCompanyPse
        // The name and number follow the customer type too and are trimmed, but they are not
        // checked for emptiness here. The argument order is name, document code, document id,
        // number, bank id, document type.
        return DataFormPse(
            name.text.toString().trim(), document.code, document.id, number.text.toString().trim(), bank.id, document.type
        )
    }

    /** 1 pays an order again ([retryReference]), 0 keeps the payment for the checkout's order (PseSubmitObserver). */
    val paymentMode: Int
        get() = if (retryReference != null) 1 else 0

    fun analyticsTracker() = retryViewModel

    /**
     * Empty text in the checkout, where there is no reference.
     */
    fun origin() = retryReference.orEmpty()

    fun paymentViewModel() = checkoutViewModel

    /**
     * Null when the caller sent no selected method.
     */
    fun selectedPaymentMethod(): PaymentMethodSelected? = intent.getParcelableExtra("PAYMENT_METHOD_SELECTED")

    fun paymentDetails() = buildDataFormPse()!!

    /** As on the card form, a document that is not refused lets the payer go on. */
    private fun onDocumentValidated(state: ActionResult2) {
        // Loading shows the spinner, and a resource error goes onto the number field of the
        // current customer type; every other state counts as an accepted document.
        when (state) {
            is ActionResult2.Loading -> LoadingHelper.showLoading(this)
            is ActionResult2.ErrorReturnResource -> {
                LoadingHelper.hideLoading(this)
                (if (isPerson()) binding.tilIdentityNumberPersonPse else binding.tilIdentityNumberCompanyPse).error =
                    getString(state.resource)
            }
            else -> {
                LoadingHelper.hideLoading(this)
                // Stops once the spinner is hidden when no bank or document type is chosen, since
                // there is no payer to build.
                if (buildDataFormPse() == null) return
                // Submitted before the branch below, so both the retry path and the checkout path
                // keep the payer.
                PseSubmitObserver(this).accept(Unit)
                // In retry mode nothing more happens here; onRetried closes the screen on success.
                if (paymentMode == 1) return
                if (intent.getBooleanExtra("COMES_FROM_CONFIRM_ORDER", false)) {
                    // Result code 1 equals RESULT_FIRST_USER, not RESULT_OK, so the confirm-order
                    // caller must check for 1.
                    setResult(1)
                    finish()
                } else {
                    // Outside the confirm-order flow, the checkout view model decides the next
                    // step from this activity.
                    checkoutViewModel.handleActivity(this)
                }
            }
        }
    }

    /** The order paid again: the bank portal opens with the new payment; a refusal keeps the form. */
    private fun onRetried(state: PseState) {
        // Every state other than Loading hides the spinner.
        if (state is PseState.Loading) LoadingHelper.showLoading(this) else LoadingHelper.hideLoading(this)
        when (state) {
            is PseState.Success -> {
                // The portal is started before finish, so it opens on top of the caller. RESULT_OK
                // lets a caller that checks for it reload, as the PSE detail screen does.
                startActivity(Intent(this, PortalPaymentPseActivity::class.java).putExtra("psePaymentUrl", state.psePaymentUrl))
                setResult(RESULT_OK)
                finish()
            }
            // Idle counts as a failed request here and shows the generic error; the form stays
            // open for another try.
            PseState.Idle -> showMessage(getString(R.string.error_request))
            else -> Unit
        }
    }
}
