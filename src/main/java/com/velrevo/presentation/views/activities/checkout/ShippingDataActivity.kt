/*
 * Runs the checkout screen where the user completes the address they picked earlier and, as a new
 * user, accepts the privacy policy. onCreate reads the selected address from the register view
 * model, sets hints, key filters and field visibility by its shippingDataId, fills the fields and
 * attaches LiveData observers. onResume subscribes throttled click streams into a
 * CompositeDisposable that onPause clears, and sends analytics. The static current field and the
 * companion helpers let callback classes reach the live screen, log a shipping-details event and
 * send the trimmed form values to saveAddress.
 */
package com.velrevo.presentation.views.activities.checkout

import android.content.Context
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.isGone
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.data.models.register.RegisterRequest
import com.velrevo.domain.models.addresses.AddressSelected
import com.jakewharton.rxbinding3.view.clicks
import app.checkout.callbacks.TextViewUtils
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.internal.functions.Functions as a_2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.json.ErrorConsumer
import app.state.UserDataResult
import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import app.analytics.events.AuthTracker
import app.analytics.events.PaymentEventTracker
import app.analytics.events.ScreenEventsDispatcher
import app.analytics.events.ShippingDetailsLambda
import app.analytics.events.UserDetailsViewedLambda
import app.account3.CheckoutViewModel
import app.account3.RegisterViewModel
import app.presentation2.LoginViewModel
import app.checkout.callbacks.PlaceRadioListener
import app.checkout.callbacks.ShippingDataContinueConsumer
import app.checkout.callbacks.ShippingDataObserver
import app.checkout.callbacks.ShippingDataStateObserver
import app.checkout.callbacks.ShippingDataSubmitConsumer
import app.checkout.callbacks.ShippingPrivacyPolicyConsumer
import app.checkout.callbacks.ShippingStateObserver
import views.hide
import views.show

class ShippingDataActivity : AppCompatActivity(), TextView.OnEditorActionListener {

    /**
     * Set in onCreate. Every use goes through ?., so restartInput is skipped while this is null.
     */
    var inputMethodManager: InputMethodManager? = null

    /**
     * Either "login" or "addressDetails", assigned on each onResume. startCheckoutFlow reads it,
     * so calling that before the first onResume throws for an uninitialized lateinit.
     */
    lateinit var flowType:String

    /**
     * The field set to the Next IME action in onCreate: the email field when a new client is
     * passed in, otherwise the neighborhood field.
     */
    var currentInput: TextInputEditText? = null

    /**
     * Parsed from the PARAMETER_NEW_CLIENT extra. It stays null without that extra, and onResume
     * then skips the name and email handling.
     */
    var newClient: RegisterRequest? = null

    val analyticsTracker: AuthTracker by inject()

    private val checkoutFlow: PaymentEventTracker by inject()

    private val router: ScreenEventsDispatcher by inject()

    val sessionViewModel: LoginViewModel by viewModel()

    /**
     * Supplies the selected address, the country id that drives the layout, the LiveData states
     * observed below and saveAddress.
     */
    val addressViewModel: RegisterViewModel by viewModel()

    val checkoutViewModel: CheckoutViewModel by viewModel()

    /**
     * clear() in onPause disposes the subscriptions but keeps the container usable, so each
     * onResume adds fresh ones without stacking duplicates.
     */
    val disposables: b_2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { b_2() }

    /**
     * The view model is told to abort before super ends the screen. The toolbar Up arrow also
     * comes here through onSupportNavigateUp.
     */
    override fun onBackPressed() {
        checkoutViewModel.abortCheckout()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enable vector drawables from resources before inflating the layout
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.activity_shipping_data)
        // The static reference is set on each create and cleared on destroy while it still points
        // at this instance.
        current = this

        // Fetched before any configureInputField call, because that method restarts input through
        // this manager.
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val intentData = intent
        // With a new client the email field is configured. Otherwise the user-data state is filled
        // at once with Success(getUserData()), so ShippingDataObserver gets that value once it is
        // attached below.
        if (intentData.hasExtra(PARAMETER_NEW_CLIENT)) {
            newClient = intentData.getParcelableExtra(PARAMETER_NEW_CLIENT)
            currentInput = findViewById<TextInputEditText>(R.id.tieEmail)!!.also {
                configureInputField(it)
            }
        } else {
            addressViewModel.dataUserState.value =
                UserDataResult.Success(addressViewModel.getUserData())
        }

        val currentAddress = addressViewModel.selectedAddress

        // The toolbar must be installed before supportActionBar is used just below.
        setSupportActionBar(findViewById(R.id.tbShippingData)!!)
        findViewById<Toolbar>(R.id.tbShippingData)!!.title = getString(R.string.activity_shipping_data)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Any id other than these three keeps the layout's default hints and no key filter. "br"
        // lets the postal code take digits and a hyphen, such as "01310-100", and "mx" takes
        // digits only. "co" never calls updateAddressFieldVisibility.
        when(addressViewModel.shippingDataId) {
            // Colombia
            "co" -> {
                findViewById<TextInputLayout>(R.id.tilAddressDetail)!!
                    .setHint(R.string.checkout_shipping_data_hint_address_detail_aditional_info)
            }
             // Brazil
            "br" -> {
                updateAddressFieldVisibility(currentAddress)

                findViewById<TextInputLayout>(R.id.tilExteriorNumber)!!.setHint(R.string.hint_number)
                findViewById<TextInputLayout>(R.id.tilAddressDetail)!!.setHint(R.string.checkout_shipping_data_hint_address_details_complement)
                findViewById<TextInputLayout>(R.id.tilPostalCode)!!.setHint(R.string.hint_cep)
                findViewById<TextInputEditText>(R.id.tiePostalCode)!!.keyListener = DigitsKeyListener.getInstance("0123456789-")
            }
             // Mexico
            "mx" -> {
                findViewById<TextInputLayout>(R.id.tilAddressDetail)!!.setHint(R.string.checkout_shipping_data_hint_address_detail)
                findViewById<TextInputLayout>(R.id.tilExteriorNumber)!!.setHint(R.string.hint_exterior_number)
                findViewById<TextInputLayout>(R.id.tilPostalCode)!!.setHint(R.string.hint_postal_code)
                findViewById<TextInputLayout>(R.id.tilNeighborhood)!!.setHint(R.string.hint_colony)
                updateAddressFieldVisibility(currentAddress)

                findViewById<TextInputEditText>(R.id.tiePostalCode)!!.keyListener = DigitsKeyListener.getInstance("0123456789")
            }
        }

        // Runs only when currentInput is still null, which means no new-client extra was present.
        // The result of the expression is discarded.
        currentInput ?: findViewById<TextInputEditText>(R.id.tieNeighborhood)!!.also {
            configureInputField(it)
            currentInput = it
        }

        // Fields are filled even when updateAddressFieldVisibility hides their layouts, so
        // saveAddress still reads the values supplied by the API from the hidden inputs.
        findViewById<TextView>(R.id.txvAddressName)!!.text = currentAddress.addressText
        findViewById<TextInputEditText>(R.id.tieNeighborhood)!!.setText(currentAddress.neighborhood)
        findViewById<TextInputEditText>(R.id.tiePostalCode)!!.setText(currentAddress.postalCode)
        findViewById<TextInputEditText>(R.id.tieExteriorNumber)!!.setText(currentAddress.externalNumber)
        findViewById<TextInputEditText>(R.id.tieAddressDetail)!!.setText(currentAddress.addressFurther)

        // Done on the place field goes to onEditorAction. restartInput makes an open keyboard pick
        // up the changed action key.
        findViewById<EditText>(R.id.tiePlace)!!.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnEditorActionListener(this@ShippingDataActivity)
            inputMethodManager?.restartInput(this)

        }
        // The listener is attached before the default check below, so that programmatic check also
        // reaches PlaceRadioListener.
        findViewById<RadioGroup>(R.id.rgrpSaveAs)!!.setOnCheckedChangeListener(PlaceRadioListener(this))

        // These observers are bound to this activity's lifecycle, so they stop when it is
        // destroyed.
        addressViewModel.registerState.observe(this, ShippingDataStateObserver(this))
        addressViewModel.dataUserState.observe(this, ShippingDataObserver(this))
        checkoutViewModel.navigationState.observe(this, ShippingStateObserver(this))

        // We must set default option
        findViewById<RadioGroup>(R.id.rgrpSaveAs)!!.clearCheck()
        // RadioGroup.check does nothing when the id is already checked. Calling clearCheck first
        // makes selecting Home always fire a change.
        findViewById<RadioGroup>(R.id.rgrpSaveAs)!!.check(R.id.rbtnHome)
    }

    /**
     * Only Done from the place field counts. callOnClick goes through the same throttled click
     * stream as a tap, and a disabled button is skipped, so the privacy-policy gate still holds.
     * Returning false keeps the default Done handling in TextView.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE && view == findViewById<EditText>(R.id.tiePlace)!!) {
            val continueButton = findViewById<AppCompatButton>(R.id.btnContinue)!!
            if (continueButton.isEnabled) continueButton.callOnClick()
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    /**
     * throttleFirst passes the first click and drops the rest for 500 ms. Clicks at 0, 200 and 600
     * ms emit at 0 and 600. Errors go to ErrorConsumer.instance.
     */
    override fun onResume() {
        super.onResume()

        disposables.add(
            findViewById<AppCompatButton>(R.id.btnContinue)!!.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(
                ShippingDataSubmitConsumer(this),
                ErrorConsumer.instance,
                a_2.EMPTY_ACTION,
                a_2.emptyConsumer())
        )

       // A NEW_USER extra selects the login flow. The terms block is shown and the continue button
       // is enabled only while the checkbox is checked.
       if(intent.getBooleanExtra("NEW_USER", false)) {
           flowType = "login"
           findViewById<View>(R.id.include_layout_validate_terms_and_conditions)!!.show()
           updateContinueButton()
           analyticsTracker.trackPrivacyPolicyViewed(
               true,
               "check_out_login"
           )

           // An empty first name reveals the name and email layouts so the user can type them.
           // Otherwise the three fields are filled from the client, and their visibility stays as
           // the layout sets it.
           newClient?.let {
               if (it.firstName.isEmpty()) {
                   findViewById<TextInputLayout>(R.id.tilFirstName)!!.show()
                   findViewById<TextInputLayout>(R.id.tilLastName)!!.show()
                   findViewById<TextInputLayout>(R.id.tilEmail)!!.show()
               } else {
                   findViewById<TextInputEditText>(R.id.tieEmail)!!.setText(it.email)
                   findViewById<TextInputEditText>(R.id.tieFirstName)!!.setText(it.firstName)
                   findViewById<TextInputEditText>(R.id.tieLastName)!!.setText(it.lastName)
               }
           }

           // The policy text is set as HTML on every resume, then its clicks are streamed to
           // ShippingPrivacyPolicyConsumer.
           val privacyPolicyString =
               getString(R.string.description_privacy_policy_field)
           TextViewUtils.setHtmlText(findViewById<AppCompatTextView>(R.id.txvDescriptionPrivacyPolicy)!!, privacyPolicyString)

           disposables.add(findViewById<AppCompatTextView>(R.id.txvDescriptionPrivacyPolicy)!!.clicks()
               .throttleFirst(500, TimeUnit.MILLISECONDS)
               .subscribe(
                   ShippingPrivacyPolicyConsumer(this),
                   ErrorConsumer.instance,
                   a_2.EMPTY_ACTION,
                   a_2.emptyConsumer()
               ))

           // Checkbox clicks are throttled the same way and handed to
           // ShippingDataContinueConsumer.
           disposables.add(findViewById<AppCompatCheckBox>(R.id.cbPrivacyPolicy)!!.clicks()
               .throttleFirst(500, TimeUnit.MILLISECONDS)
               .subscribe(
                   ShippingDataContinueConsumer(this),
                   ErrorConsumer.instance,
                   a_2.EMPTY_ACTION,
                   a_2.emptyConsumer()
               ))
       } else {
           // The terms block is hidden, and the continue button's enabled state is left as it was.
           flowType = "addressDetails"
           findViewById<View>(R.id.include_layout_validate_terms_and_conditions)!!.hide()
       }

        // Runs after flowType is set on both branches. It sends a screen view, then builds the
        // user-details event in an EventRegistry, converts it to platform events and tracks it as
        // one batch.
        router.trackScreen(ANALYTICS_SCREEN_NAME)
        val eventRegistry = EventRegistry()
        UserDetailsViewedLambda(checkoutFlow, flowType)(eventRegistry)
        checkoutFlow.track(EventBatch(EventFactory.create(eventRegistry.platformEvents)))
    }

    /**
     * The reference is cleared only while it still points here, so a newer instance created before
     * this one is destroyed keeps its place.
     */
    override fun onDestroy() {
        if (current === this) current = null
        super.onDestroy()
    }

    /**
     * Aborts the checkout and finishes through onBackPressed, then returns super's result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /** A view of the screen by id (ShippingFieldErrorUtils). */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /**
     * Sets the Next action and removes any editor listener, so Done handling stays on the place
     * field. restartInput then refreshes the keyboard's action key.
     */
    fun configureInputField(textInput: EditText) {
        textInput.apply {
            imeOptions = EditorInfo.IME_ACTION_NEXT
            setOnEditorActionListener(null)
            inputMethodManager?.restartInput(this)
        }
    }

    /**
     * Copies the checkbox state onto the button once per call. The button only stays in step if
     * this is called again whenever the checkbox changes.
     */
    fun updateContinueButton() {
        findViewById<AppCompatButton>(R.id.btnContinue)!!.isEnabled =
            findViewById<AppCompatCheckBox>(R.id.cbPrivacyPolicy)!!.isChecked
    }

    /**
     * A field is hidden only when its value is non-empty and flagged as coming from the API. A
     * postal code of "12345" with postalCodeFromApi true hides that layout, while "" or a false
     * flag shows it. The shared row is hidden only when both the postal code and the external
     * number meet that rule.
     */
    fun updateAddressFieldVisibility(currentAddress: AddressSelected) {

        // Neighborhood
        findViewById<TextInputLayout>(R.id.tilNeighborhood)!!.isGone =
            (currentAddress.neighborhood.isNotEmpty() && currentAddress.neighborhoodFromApi)

        // Postal code
        findViewById<TextInputLayout>(R.id.tilPostalCode)!!.isGone =
            (currentAddress.postalCode.isNotEmpty() && currentAddress.postalCodeFromApi)

        // External number
        if (currentAddress.externalNumber.isNotEmpty() && currentAddress.externalNumberFromApi) {
            findViewById<TextInputLayout>(R.id.tilExteriorNumber)!!.hide()
            findViewById<LinearLayoutCompat>(R.id.llContainerExteriorNumber)!!.hide()
            findViewById<MaterialTextView>(R.id.txvHintExternalNumber)!!.hide()
        } else {
            findViewById<TextInputLayout>(R.id.tilExteriorNumber)!!.show()
            findViewById<LinearLayoutCompat>(R.id.llContainerExteriorNumber)!!.show()
            findViewById<MaterialTextView>(R.id.txvHintExternalNumber)!!.show()
        }

        // Container (postal code - external number)
        findViewById<LinearLayoutCompat>(R.id.lnlContainerCodeAndExterior)!!.isGone =
            (currentAddress.postalCode.isNotEmpty() &&
                        currentAddress.externalNumber.isNotEmpty() &&
                        currentAddress.externalNumberFromApi &&
                        currentAddress.postalCodeFromApi)
    }

    companion object {
        /**
         * Intent key of the parcelable RegisterRequest read in onCreate.
         */
        private const val PARAMETER_NEW_CLIENT = "PARAMETER_NEW_CLIENT"

        /**
         * Screen name sent to the router on every resume.
         */
        private const val ANALYTICS_SCREEN_NAME = "checkout/address_detail"

        // Current instance of Shipping activity
        @JvmField
        var current: ShippingDataActivity? = null

        /**
         * Logs a shipping-details event tagged with the activity's flowType, then hands the
         * activity to checkoutViewModel.handleActivity. It needs onResume to have run first so
         * that flowType is set.
         */
        @JvmStatic
        fun startCheckoutFlow(activity: ShippingDataActivity) {
            val eventRegistry = EventRegistry()
            ShippingDetailsLambda(activity.checkoutFlow,activity.flowType)(eventRegistry)
            activity.checkoutFlow.track(EventBatch(EventFactory.create(eventRegistry.platformEvents)))

            activity.checkoutViewModel.handleActivity(activity)
        }

        /**
         * The checked radio button gives the localized Home, Office or Apto label. With none of
         * them checked, the trimmed text of the place field is used instead.
         */
        @JvmStatic
        fun saveAddress(activity: ShippingDataActivity) {
            val place = when {
                activity.findViewById<AppCompatRadioButton>(R.id.rbtnHome)!!.isChecked ->
                    activity.getString(R.string.general_home)
                activity.findViewById<AppCompatRadioButton>(R.id.rbtnOffice)!!.isChecked ->
                    activity.getString(R.string.general_office)
                activity.findViewById<AppCompatRadioButton>(R.id.rbtnApto)!!.isChecked ->
                    activity.getString(R.string.general_apto)
                else ->
                    activity.findViewById<TextInputEditText>(R.id.tiePlace)!!.text.toString().trim()
            }
             // "mx" and "br" send all four trimmed fields. "co" sends null for the postal code and
             // exterior number. Any other id saves nothing.
             when(activity.addressViewModel.shippingDataId) {
                 "mx", "br" -> {
                     activity.addressViewModel.saveAddress(
                          addressDetail = activity.findViewById<TextInputEditText>(R.id.tieAddressDetail)!!.text.toString().trim(),
                          neighborhood = activity.findViewById<TextInputEditText>(R.id.tieNeighborhood)!!.text.toString().trim(),
                          postalCode = activity.findViewById<TextInputEditText>(R.id.tiePostalCode)!!.text.toString().trim(),
                          exteriorNumber = activity.findViewById<TextInputEditText>(R.id.tieExteriorNumber)!!.text.toString().trim(),
                          addressName = place)
                 }
                 "co" -> {
                     activity.addressViewModel.saveAddress(
                          addressDetail = activity.findViewById<TextInputEditText>(R.id.tieAddressDetail)!!.text.toString().trim(),
                          neighborhood = activity.findViewById<TextInputEditText>(R.id.tieNeighborhood)!!.text.toString().trim(),
                          postalCode = null,
                          exteriorNumber = null,
                          addressName = place)
                 }
             }
        }
    }
}
