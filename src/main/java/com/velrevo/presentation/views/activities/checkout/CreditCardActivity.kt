/*
 * Runs a card-entry wizard whose steps are fragments in a view pager, with a card drawing that
 * flips between front and back. With no known brand in the launching intent, the pager holds
 * number, name, expiration and security code steps, plus identification and installments steps
 * when their switches are on. With a known brand, it holds only the security code step and starts
 * on the card back. Validity flags, the CreditCard model and creditCardType are shared state that
 * callback objects and companion functions read and write. onNextClicked logs an analytics event
 * for the current step and moves the pager forward; on the last page it submits the card through
 * identificationViewModel.
 */
package com.velrevo.presentation.views.activities.checkout

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.domain.models.creditCard.AddCreditCardData
import com.velrevo.domain.models.paymentmethod.PaymentMethodSelected
import com.velrevo.presentation.models.CreditCardData

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.json.CreditCardType
import app.json.ErrorConsumer

import app.presentation2.DniTypeViewModel

import checkout.payment.InstallmentFragment as AddCreditCardViewModel
import checkout.payment.CardholderNameFragment as CreditCardNameFragment
import checkout.payment.CardNumberFragment as CreditCardNumberFragment
import checkout.payment.ExpirationDateFragment
import checkout.payment.IdentificationFragment
import checkout.payment.SecurityCodeFragment

import com.velrevo.databinding.ActivityCreditCardBinding

import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry

import app.analytics.events.CreditCardCvvAddedEvent
import app.analytics.events.CreditCardExpirationAddedTracker
import app.analytics.events.CreditCardIdAddedEventBuilder
import app.analytics.events.CreditCardInstallmentsBuilder
import app.analytics.events.CreditCardNameAddedEvent
import app.analytics.events.CreditCardNumberAddedBuilder
import app.analytics.events.CreditCardTracker
import app.analytics.events.PaymentEventTracker
import app.analytics.events.ScreenEventsDispatcher

import app.account3.CheckoutViewModel
import app.account3.FilterViewModel
import app.account3.IdentificationViewModel

import app.ui.util.gone
import app.ui.util.invisible
import app.ui.util.visible

import app.payment.viewmodel.PaymentLocalViewModel

import adapters.CreditCardPagerAdapter

import app.ui.helpers.setDrawableRight as setIcon

import app.checkout.callbacks.CreditCardBackConsumer
import app.checkout.callbacks.CreditCardCodeSecurityFunction
import app.checkout.callbacks.CreditCardExpirationDateFunction
import app.checkout.callbacks.CreditCardIdentificationRef
import app.checkout.callbacks.CreditCardInstallmentRef
import app.checkout.callbacks.CreditCardNameUpdater
import app.checkout.callbacks.CreditCardNavigationObserver
import app.checkout.callbacks.CreditCardNumberUpdater
import app.checkout.callbacks.CreditCardPrefillConsumer
import app.checkout.callbacks.CreditCardSecurityCodeFunction
import app.checkout.callbacks.CreditCardStateObserver
import app.checkout.callbacks.CreditCardStateObserver2
import app.checkout.callbacks.CreditCardStepHandler

class CreditCardActivity : AppCompatActivity(), TextView.OnEditorActionListener {

    private var counter = 0
    private var timestamp: Long = 0

    /**
     * Per-step validity flags that showCurrentFieldValidation reads to choose between an error and
     * a success icon. Here cvvValid is set by onCvvChanged, and documentValid is forced true when
     * the identification step is left out.
     */
    var numberValid = false
    var nameValid = false
    var expirationValid = false
    var cvvValid = false
    var documentValid = false

    /**
     * Injected by Koin. The companion's onNextClicked passes it to each step's event builder and
     * then logs the resulting batch through it.
     */
    val paymentEventTracker by inject<PaymentEventTracker>()
    private val creditCardTracker by inject<CreditCardTracker>()
    private val screenEventsDispatcher by inject<ScreenEventsDispatcher>()

    val identificationViewModel: IdentificationViewModel by viewModel()
    val checkoutViewModel: CheckoutViewModel by viewModel()
    internal val filterViewModel: FilterViewModel by viewModel()
    private val paymentLocalViewModel: PaymentLocalViewModel by viewModel()
    /**
     * Its validateDniTypeState is observed in onCreate by CreditCardStateObserver2.
     */
    val dniTypeViewModel: DniTypeViewModel by viewModel()

    /**
     * Fragments are added in onCreate in step order. The pager's current position indexes into
     * this adapter, and type checks on getItem decide the behaviour for each step.
     */
    val pagerAdapter = CreditCardPagerAdapter(supportFragmentManager)

    /**
     * Inflated lazily on the first flip. flipToBackCard uses the out/in pair, and flipToFrontCard
     * uses the reverse pair.
     */
    private val outAnimator by lazy {
        AnimatorInflater.loadAnimator(this, R.animator.out_animation_credit_card) as AnimatorSet
    }

    private val inAnimator by lazy {
        AnimatorInflater.loadAnimator(this, R.animator.in_animation_credit_card) as AnimatorSet
    }

    private val outReverseAnimator by lazy {
        AnimatorInflater.loadAnimator(this, R.animator.out_animation_credit_card_reverse) as AnimatorSet
    }

    private val inReverseAnimator by lazy {
        AnimatorInflater.loadAnimator(this, R.animator.in_animation_credit_card_reverse) as AnimatorSet
    }

    /**
     * Set from the intent in onCreate. DEFAULT starts the full wizard, and AMEX makes the security
     * code four digits long instead of three.
     */
    var creditCardType = CreditCardType.DEFAULT

    /**
     * Collects the entered card fields. onNextClicked reads them to build the add-card request on
     * the last page.
     */
    val creditCard = CreditCard()

    /** Length of the masked card number after the last change, to tell a deletion from an insertion. */
    var previousLength = 0

    /** Id of the document type picked on the identification step. */
    var documentTypeId = 0L

    /**
     * Holds the three throttled click subscriptions and is disposed in onDestroy.
     */
    private val disposables by lazy {
        CompositeDisposable()
    }

    /**
     * Read once in onCreate to decide whether the installments step is added.
     */
    private val installmentsEnabled by lazy {
        paymentLocalViewModel.isPaymentInstallmentsEnabled()
    }

    /**
     * True only for non-empty text whose trimmed length equals the expected length. For example,
     * "123" or " 123 " with 3 gives true, and "12" with 3 gives false.
     */
    private val cvvValidator: (CharSequence?, Int) -> Boolean = { it, expected ->
        !it.isNullOrEmpty() && it.trim().length == expected
    }

    lateinit var binding: ActivityCreditCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and assigned here first, so any use of it before this line throws.
        binding = ActivityCreditCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Static reference to the running activity. onDestroy clears it only while it still points
        // to this object.
        instance = this
        val scale: Float = resources.displayMetrics.density
        // The distance is in pixels and scales with density: at density 2.0 it is 8000 × 2 =
        // 16000. A far camera keeps the 3D flip from distorting the card faces.
        val distance = 8000 * scale

        binding.fmlCardFront.cameraDistance = distance
        binding.fmlCardBack.cameraDistance = distance

        setSupportActionBar(binding.tbShippingData)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The observers are registered before any step can produce data, and they are bound to
        // this activity's lifecycle.
        identificationViewModel.identificationLiveData.observe(this, CreditCardStateObserver(this))
        checkoutViewModel.navigationState.observe(this, CreditCardNavigationObserver(this))

        dniTypeViewModel.validateDniTypeState.observe(
            this,
            CreditCardStateObserver2(this)
        )

        // throttleFirst lets only the first tap in each 500 ms window through, so a double tap
        // cannot run the handler twice. Errors go to ErrorConsumer.
        disposables.add(
            binding.btnNextFieldCreditCard.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(CreditCardStepHandler(binding, this), ErrorConsumer)
        )

        disposables.add(
            binding.btnPreviousFieldCreditCard.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(CreditCardBackConsumer(this), ErrorConsumer)
        )

        disposables.add(
            binding.btnContinuePurchase.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(CreditCardPrefillConsumer(this), ErrorConsumer)
        )

        // When the extra is absent, creditCardParameter is null, the name lookup below finds
        // nothing, and the type falls back to DEFAULT.
        val creditCardParameter = intent.getParcelableExtra<CreditCardData>("PARAMETER_CREDIT_CARD_DATA")

        // Matches the enum constant by exact name. For example, "VISA" gives VISA, while "visa" or
        // a null type gives DEFAULT.
        creditCardType =
            CreditCardType.values().firstOrNull { it.name == creditCardParameter?.type } ?: CreditCardType.DEFAULT

        // An unknown brand runs the whole wizard; a known brand only asks for the security code.
        if (creditCardType == CreditCardType.DEFAULT) {
            pagerAdapter.addFragment(CreditCardNumberFragment().apply {
                onNumberChanged = CreditCardNumberUpdater(this@CreditCardActivity)
            })

            pagerAdapter.addFragment(CreditCardNameFragment().apply {
                onNameChanged = CreditCardNameUpdater(this@CreditCardActivity)
            })

            pagerAdapter.addFragment(ExpirationDateFragment().apply {
                onDateChanged = CreditCardExpirationDateFunction(this@CreditCardActivity)
            })

            pagerAdapter.addFragment(SecurityCodeFragment().apply {
                textChangedCallback = CreditCardCodeSecurityFunction(this@CreditCardActivity)
            })

            // When the flag is on, the document is validated on its own step, and documentValid
            // stays false until that step's callback changes it.
            if (identificationViewModel.validateDocumentFeatureFlag()) {
                pagerAdapter.addFragment(IdentificationFragment().apply {
                    onInputChanged = CreditCardIdentificationRef(this@CreditCardActivity)
                })
            } else {
                // Without the document step the document counts as valid
                documentValid = true
            }

            // Without the installments step, the card is stored with a single installment.
            if (installmentsEnabled) {
                pagerAdapter.addFragment(AddCreditCardViewModel().apply {
                    onInstallmentSelected = CreditCardInstallmentRef(this@CreditCardActivity)
                })
            } else {
                creditCard.installments = 1
            }

            binding.vpWizardCreditCard.adapter = pagerAdapter
            // Setting the limit to the page count (for example, 6 with every step present) keeps
            // every step fragment and its view alive. showCurrentFieldValidation depends on this
            // because it calls requireView on the current fragment.
            binding.vpWizardCreditCard.offscreenPageLimit = pagerAdapter.count
            // Reports the first page, since the pager starts at position 0.
            trackCurrentScreen()
            // The wizard's next/previous bar is shown, and the continue button is hidden until the
            // other branch needs it.
            binding.btnContinuePurchase.gone()
            binding.ctlCreditCardBottom.visible()
        } else {
            // A known brand needs only the security code, so the card flips to its back and the
            // continue button replaces the wizard bar.
            pagerAdapter.addFragment(SecurityCodeFragment().apply {
                textChangedCallback = CreditCardSecurityCodeFunction(this@CreditCardActivity)
            })
            binding.vpWizardCreditCard.adapter = pagerAdapter
            binding.vpWizardCreditCard.offscreenPageLimit = pagerAdapter.count
            flipToBackCard()
            // The brand is published to filterViewModel.cardType before the card is styled.
            filterViewModel.cardType.value = creditCardType
            updateCardBrand(creditCardType)
            binding.btnContinuePurchase.visible()
            binding.ctlCreditCardBottom.gone()
        }
    }

    /**
     * The toolbar's up arrow behaves like the system back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Returns an empty string when the intent or the extra is missing.
     */
    fun getPaymentLocation(): String {
        return intent?.extras?.getString("PAYMENT_LOCATION") ?: ""
    }

    /**
     * Null when the extra is absent. In that case the last wizard step submits nothing.
     */
    fun getPaymentMethodTC(): PaymentMethodSelected? {
        return intent.getParcelableExtra("PARAMETER_PAYMENT_METHOD_TC")
    }

    fun navigateBack() {
        // When the screen was opened from order confirmation, result code 1 is set before leaving.
        // Otherwise checkoutViewModel decides where to go.
        if (intent.getBooleanExtra("PARAMETER_COMES_FROM_CONFIRM_ORDER", false)) {
            setResult(1)
            onBackPressed()
        } else {
            checkoutViewModel.handleActivity(this)
        }
    }

    /**
     * Sets the front logo and the face backgrounds for a brand. The MASTERCARD branch changes only
     * the logo, and the AMEX branch only the front background, so the untouched faces keep
     * whatever background they had before.
     */
    fun updateCardBrand(creditCardTypeFormatted: CreditCardType) {
        val cardFront = binding.includeFront
        when (creditCardTypeFormatted) {
            CreditCardType.VISA -> {
                cardFront.imvLogoFranchise.setImageResource(R.drawable.ic_visa_logo)
                cardFront.imvLogoFranchise.visible()
                cardFront.cnlCreditCardFront.setBackgroundResource(R.drawable.transition_color_blue_credit_card)
                binding.include.cnlCreditCardBack.setBackgroundResource(R.drawable.transition_color_blue_credit_card)
            }
            CreditCardType.MASTERCARD -> {
                cardFront.imvLogoFranchise.setImageResource(R.drawable.ic_mastercard_logo)
                cardFront.imvLogoFranchise.visible()
            }
            CreditCardType.AMEX -> {
                cardFront.imvLogoFranchise.setImageResource(R.drawable.ic_american_express)
                cardFront.imvLogoFranchise.visible()
                cardFront.cnlCreditCardFront.setBackgroundResource(R.drawable.transition_color_credit_card_amex)
            }
            CreditCardType.DISCOVER -> {
                cardFront.imvLogoFranchise.setImageResource(R.drawable.ic_discover)
                cardFront.imvLogoFranchise.visible()
                cardFront.cnlCreditCardFront.setBackgroundResource(R.drawable.credit_card_background)
                binding.include.cnlCreditCardBack.setBackgroundResource(R.drawable.credit_card_background)
            }

            CreditCardType.CODENSA -> {
                cardFront.imvLogoFranchise.setImageResource(R.drawable.ic_codensa_logo)
                cardFront.imvLogoFranchise.visible()
                cardFront.cnlCreditCardFront.setBackgroundResource(R.drawable.transition_color_credit_card_codensa)
                binding.include.cnlCreditCardBack.setBackgroundResource(R.drawable.transition_color_credit_card_codensa)
            }
            CreditCardType.ELO -> {
                cardFront.imvLogoFranchise.setImageResource(R.drawable.ic_elo_logo)
                cardFront.imvLogoFranchise.visible()
                cardFront.cnlCreditCardFront.setBackgroundResource(R.drawable.transition_color_credit_card_elo)
                binding.include.cnlCreditCardBack.setBackgroundResource(R.drawable.transition_color_credit_card_elo)
            }
            else -> {
                // invisible keeps the logo's space in the layout, so the card face does not shift
                // when no brand is known.
                cardFront.imvLogoFranchise.invisible()
                cardFront.cnlCreditCardFront.setBackgroundResource(R.drawable.credit_card_background)
                binding.include.cnlCreditCardBack.setBackgroundResource(R.drawable.credit_card_background)
            }
        }
    }

    /**
     * Builds the masked code shown on the card back, exactly cvvLength characters long. Typed
     * characters fill the first slots, and any extra typed characters are cut off. For example,
     * "7" with 3 gives "7**", and "12345" with 4 gives "1234".
     */
    fun updateCvvMask(text: CharSequence?, cvvLength: Int) {
        val characters = CharArray(cvvLength)

        val cvvTypedArray = text.toString().toCharArray()

        // Digits not typed yet are shown as '*' on the back of the card
        for (i in 0 until cvvLength) {
            if (i < cvvTypedArray.size)
                characters[i] = cvvTypedArray[i]
            else
                characters[i] = '*'
        }
        binding.include.txvCodeSecurityCreditCard.text = String(characters)
    }

    fun trackCardAdded(success: Boolean) {
        // Passes 1 for success and 0 for failure as the first argument; the second argument is
        // always 0.
        creditCardTracker.trackCreditCardAdded(if (success) 1 else 0, 0)
    }

    fun showCurrentFieldValidation() {
        // Acts only on the fragment at the pager's current position. A fragment type with no
        // branch, such as the installments step, gets no feedback.
        when (val fragment = pagerAdapter.getItem(binding.vpWizardCreditCard.currentItem)) {
            is CreditCardNumberFragment -> {
                // The !! throws if the number fragment's view binding has already been released.
                val fragmentBinding = fragment.binding!!
                if (!numberValid) {
                    // An invalid number gets an error text and a warning icon. A valid one gets
                    // its error display turned off and a check icon.
                    fragmentBinding.tilNumberCreditCard.error =
                        fragment.getString(R.string.error_invalid_card_number)
                    fragmentBinding.tieNumberCreditCard.setIcon(R.drawable.ic_warning)
                } else {
                    fragmentBinding.tilNumberCreditCard.isErrorEnabled = false
                    fragmentBinding.tieNumberCreditCard.setIcon(R.drawable.ic_check_success)
                }
            }
            is CreditCardNameFragment -> {
                if (!nameValid) {
                    // Here the error display is enabled explicitly before the text is set. The
                    // expiration and security code branches rely on TextInputLayout turning it on
                    // when non-null error text is assigned.
                    fragment.requireView().findViewById<TextInputLayout>(R.id.tilNameCreditCard)!!.isErrorEnabled =
                        true
                    fragment.requireView().findViewById<TextInputLayout>(R.id.tilNameCreditCard)!!.error =
                        fragment.getString(R.string.error_invalid_card_name)
                    fragment.requireView().findViewById<TextInputEditText>(R.id.tieNameCreditCard)!!
                        .setIcon(R.drawable.ic_warning)
                } else {
                    fragment.requireView().findViewById<TextInputLayout>(R.id.tilNameCreditCard)!!.isErrorEnabled =
                        false
                    fragment.requireView().findViewById<TextInputEditText>(R.id.tieNameCreditCard)!!
                        .setIcon(R.drawable.ic_check_success)
                }
            }
            is ExpirationDateFragment -> {
                if (!expirationValid) {
                    fragment.requireView().findViewById<TextInputLayout>(R.id.tilExpirationDateCreditCard)!!.error =
                        fragment.getString(R.string.error_expiration_date)
                    fragment.requireView().findViewById<TextInputEditText>(R.id.tieExpirationDateCreditCard)!!
                        .setIcon(R.drawable.ic_warning)
                } else {
                    fragment.requireView().findViewById<TextInputLayout>(R.id.tilExpirationDateCreditCard)!!.isErrorEnabled =
                        false
                    fragment.requireView().findViewById<TextInputEditText>(R.id.tieExpirationDateCreditCard)!!
                        .setIcon(R.drawable.ic_check_success)
                }
            }
            is SecurityCodeFragment -> {
                if (!cvvValid) {
                    fragment.requireView().findViewById<TextInputLayout>(R.id.tilCodeSecurity)!!.error =
                        fragment.getString(R.string.error_code_security)

                    fragment.requireView().findViewById<TextInputEditText>(R.id.tieCodeSecurity)!!
                        .setIcon(R.drawable.ic_warning)
                } else {
                    fragment.requireView().findViewById<TextInputLayout>(R.id.tilCodeSecurity)!!.isErrorEnabled =
                        false

                    fragment.requireView().findViewById<TextInputEditText>(R.id.tieCodeSecurity)!!
                        .setIcon(R.drawable.ic_check_success)
                }
            }
            is IdentificationFragment -> {
                // The identification fragment applies the error or success state itself from
                // documentValid and the given message.
                fragment.setValidationState(documentValid, R.string.error_document_number)
            }
        }
    }

    fun flipToBackCard() {
        // The front rotates out while the back rotates in, and both animations start in the same
        // call.
        outAnimator.setTarget(binding.fmlCardFront)
        inAnimator.setTarget(binding.fmlCardBack)
        outAnimator.start()
        inAnimator.start()
    }

    fun flipToFrontCard() {
        // Mirrors flipToBackCard with the reverse animators: the back rotates out and the front
        // rotates in.
        outReverseAnimator.setTarget(binding.fmlCardBack)
        inReverseAnimator.setTarget(binding.fmlCardFront)
        inReverseAnimator.start()
        outReverseAnimator.start()
    }

    fun trackCurrentScreen() {
        // Sends a screen name for the current step's fragment type. A type not listed sends
        // nothing.
        when (pagerAdapter.getItem(binding.vpWizardCreditCard.currentItem)) {
            is CreditCardNumberFragment -> screenEventsDispatcher.trackScreen("payment_method/add_card/number")
            is CreditCardNameFragment -> screenEventsDispatcher.trackScreen("payment_method/add_card/name")
            is ExpirationDateFragment -> screenEventsDispatcher.trackScreen("payment_method/add_card/date")
            is SecurityCodeFragment -> screenEventsDispatcher.trackScreen("payment_method/add_card/code")
            is IdentificationFragment -> screenEventsDispatcher.trackScreen("payment_method/add_card/id")
            is AddCreditCardViewModel -> screenEventsDispatcher.trackScreen("payment_method/add_card/fee")
        }
    }

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy. It is null whenever no activity is alive.
         */
        var instance: CreditCardActivity? = null

        @JvmStatic
        fun onCvvChanged(activity: CreditCardActivity, data: CharSequence?) {
            activity.creditCard.cvv = data.toString()
            val cvvLength = when {
                activity.creditCardType == CreditCardType.AMEX -> 4
                else -> 3
            }

            activity.cvvValid = activity.cvvValidator.invoke(data, cvvLength)

            activity.updateCvvMask(data, cvvLength)

            if (activity.cvvValid) {
                activity.binding.btnContinuePurchase.isEnabled = true
                activity.showCurrentFieldValidation()
            } else {
                activity.binding.btnContinuePurchase.isEnabled = false
            }
        }

        @JvmStatic
        fun updatePreviousButton(activity: CreditCardActivity) {
            activity.binding.btnPreviousFieldCreditCard.isEnabled = activity.binding.vpWizardCreditCard.currentItem > 0
        }

        @JvmStatic
        fun onNextClicked(activity: CreditCardActivity) {
            when (val fragment = activity.pagerAdapter.getItem(activity.binding.vpWizardCreditCard.currentItem)) {

                is CreditCardNumberFragment -> {
                    val creditCardNumberAdded = CreditCardNumberAddedBuilder(activity.paymentEventTracker)
                    EventRegistry().apply { creditCardNumberAdded(this) }
                        .let { EventBatch(EventFactory.create(it.platformEvents)) }
                        .also { activity.paymentEventTracker.logEvent(it) }
                }

                is CreditCardNameFragment -> {
                    val creditCardNameAdded = CreditCardNameAddedEvent(activity.paymentEventTracker)
                    EventRegistry().apply { creditCardNameAdded(this) }
                        .let { EventBatch(EventFactory.create(it.platformEvents)) }
                        .also { activity.paymentEventTracker.logEvent(it) }
                }

                is ExpirationDateFragment -> {
                    val creditCardExpirationAdded = CreditCardExpirationAddedTracker(activity.paymentEventTracker)
                    EventRegistry().apply { creditCardExpirationAdded(this) }
                        .let { EventBatch(EventFactory.create(it.platformEvents)) }
                        .also { activity.paymentEventTracker.logEvent(it) }

                    // The security code step comes next and is drawn on the card back, so the card
                    // turns over when the expiration step is left.
                    activity.flipToBackCard()
                }

                is SecurityCodeFragment -> {
                    val creditCardCvvAdded = CreditCardCvvAddedEvent(activity.paymentEventTracker)
                    EventRegistry().apply { creditCardCvvAdded(this) }
                        .let { EventBatch(EventFactory.create(it.platformEvents)) }
                        .also { activity.paymentEventTracker.logEvent(it) }

                    // After the security code, the remaining steps use the card front again.
                    activity.flipToFrontCard()
                }

                is IdentificationFragment -> {
                    val creditCardNumberAdded = CreditCardIdAddedEventBuilder(activity.paymentEventTracker)
                    EventRegistry().apply { creditCardNumberAdded(this) }
                        .let { EventBatch(EventFactory.create(it.platformEvents)) }
                        .also { activity.paymentEventTracker.logEvent(it) }
                }
                is AddCreditCardViewModel -> {
                    val creditCardAddedFrom = CreditCardInstallmentsBuilder(activity.paymentEventTracker)
                    EventRegistry().apply { creditCardAddedFrom(this) }
                        .let { EventBatch(EventFactory.create(it.platformEvents)) }
                        .also { activity.paymentEventTracker.logEvent(it) }
                }
            }

            // The pager moves forward unless it is on the last page. For example, with six pages
            // (positions 0–5), positions 0–4 advance and position 5 submits.
            if (activity.binding.vpWizardCreditCard.currentItem != activity.pagerAdapter.count - 1) {
                activity.binding.vpWizardCreditCard.setCurrentItem(
                    activity.binding.vpWizardCreditCard.currentItem + 1, true
                )
            } else {
                // Submits only when the intent carries a payment method.
                if (activity.getPaymentMethodTC() != null) {
                    // Missing number, month or security code become empty strings. The year is
                    // prefixed with "20", so "27" becomes "2027". The holder name must be
                    // non-null, or !! throws.
                    activity.identificationViewModel.addCreditCard(
                        request = AddCreditCardData(
                            number = activity.creditCard.number ?: "",
                            month = activity.creditCard.month ?: "",
                            year = "20" + activity.creditCard.year,
                            cvv = activity.creditCard.cvv ?: "",
                            holder = AddCreditCardData.Holder(
                                name = activity.creditCard.holder.name!!,
                                documentType = activity.creditCard.holder.documentType,
                                documentNumber = activity.creditCard.holder.documentNumber
                            )
                        ),
                        creditCard = activity.creditCard,
                        paymentMethodSelected = activity.getPaymentMethodTC()!!
                    )
                }
            }
            // Runs after any page change requested above, and also runs on the last page.
            activity.trackCurrentScreen()
        }
    }

    override fun onDestroy() {
        // The identity check stops a newer activity's reference from being cleared by an older
        // instance being destroyed.
        if (instance === this) instance = null
        super.onDestroy()
        // Disposing the subscriptions here ends the click streams, so no handler can reach the
        // destroyed activity.
        disposables.dispose()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The keyboard's Done action works like tapping the next button, and goes through the same
        // throttled click stream. Returning false leaves the event unconsumed for the editor.
        if (actionId == EditorInfo.IME_ACTION_DONE)
            binding.btnNextFieldCreditCard.callOnClick()
        return false
    }
}
