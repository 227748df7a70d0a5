/*
 * Screen where the user types a phone number, picks a country and requests a verification PIN by
 * SMS or WhatsApp. onViewCreated wires the toolbar, the country picker, two throttled send
 * buttons, text listeners and three LiveData observers, then starts loading countries. The view
 * switches between the entry form and a validation overlay: showLoading covers the form and
 * toolbar with the overlay, showSuccess swaps its loading animation for a success animation, and
 * showError hides the overlay again and opens an error dialog. Helper listener and observer
 * classes get the fragment itself and call back into its public members and companion forwarders.
 */
package app.phone.validation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.analytics.events.ScreenEventsDispatcher
import app.analytics.events.AuthTracker
import app.dialogs.CountryPickerDialog
import app.dialogs.PhoneErrorDialog
import images.loadImage
import app.ui.helpers.addTextChangedCallback
import app.json.ErrorConsumer
import app.json.hideKeyboardFromActivity
import app.presentation2.ChatConfig
import app.presentation2.CountriesViewModel
import views.hide
import views.show
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.domain.models.countries.Country
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import verifypin.AddressStore
import verifypin.WhatsAppValidationPinViewModel

class EnterPhoneNumberFragment : Fragment() {

    /**
     * Scoped to the host activity; the other view models are scoped to this fragment.
     */
    val sessionViewModel by sharedViewModel<ChatConfig>()
    val phoneViewModel by viewModel<AddressStore>()
    val verificationService by inject<AuthTracker>()
    val analytics by inject<ScreenEventsDispatcher>()
    val validationViewModel by viewModel<WhatsAppValidationPinViewModel>()
    val countryViewModel by viewModel<CountriesViewModel>()
    /**
     * Created with the fragment rather than the view, so the chosen country outlives a view
     * recreation.
     */
    val countryPicker = CountryPickerDialog()
    /**
     * Holds the button click subscriptions; onDestroyView clears it, which disposes them yet
     * leaves it usable for the next view.
     */
    private val disposables = CompositeDisposable()

    /**
     * Looks the view up on each call, and throws when the id isn't in the layout.
     */
    fun <T : View> findViewByIdCached(id: Int): T = requireView().findViewById(id)!!

    fun phoneNumber(): String = requireView().findViewById<TextInputEditText>(R.id.tiePhoneNumber)!!.text.toString()

    /**
     * Only the length is checked: "1234" fails and "12345" passes, whatever the characters are.
     */
    fun isPhoneValid(phoneNumber: String): Boolean {
        return phoneNumber.length > 4
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_enter_phone_number, container, false)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, and the picker's dismiss callback sends the same screen event
        // again.
        analytics.trackScreen("phone_validation")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // The cast throws unless the host activity is an AppCompatActivity.
        with(activity as AppCompatActivity) {
            setSupportActionBar(requireView().findViewById<Toolbar>(R.id.tbEnterPhoneNumber)!!)
            this.supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
        }

        requireView().findViewById<Toolbar>(R.id.tbEnterPhoneNumber)!!.setNavigationOnClickListener(BackClickListener(this))
        countryPicker.onCountrySelected = ::updateCountryInfo
        countryPicker.onDismissCallback = { analytics.trackScreen("phone_validation") }
        requireView().findViewById<AppCompatTextView>(R.id.txvCountry)!!.setOnClickListener(CountryPickerClickListener(this))

        val sendSmsDisposed = requireView().findViewById<AppCompatButton>(R.id.btnSendSMS)!!
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe({
                if (isPhoneValid(phoneNumber())) {
                    hideKeyboard(this)
                    verificationService.trackLoginMethod("sms")
                    // Without a selected country the default phone code is used
                    val countryCode = countryPicker.selectedCountry?.phoneCode ?: "57"
                    phoneViewModel.sendPin(countryCode, phoneNumber(), "sms")
                } else {
                    // An invalid number takes the same dialog path as other errors, with code 404.
                    showError(404)
                }
            }, ErrorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        disposables.add(sendSmsDisposed)

        disposables.add(requireView().findViewById<AppCompatButton>(R.id.btnSendWhatsAppMessage)!!
            .clicks()
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(WhatsAppSendConsumer(this), ErrorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        requireView().findViewById<TextInputEditText>(R.id.tiePhoneNumber)!!.setOnEditorActionListener(PhoneEditorActionListener(this))
        requireView().findViewById<TextInputEditText>(R.id.tiePhoneNumber)!!.addTextChangedCallback(SendButtonsStateHandler(this))
        // Bound to viewLifecycleOwner, so these observers detach when the view is destroyed and
        // aren't stacked after a recreation.
        validationViewModel.validationPinState.observe(viewLifecycleOwner, PinVerificationStateObserver(this))
        phoneViewModel.stateLiveDataPhone.observe(viewLifecycleOwner, PinIdStateObserver(this))
        countryViewModel.countries.observe(viewLifecycleOwner, CountriesStateObserver(this))
        countryViewModel.loadCountries()
    }

    /**
     * Refreshes the flag and phone-code label, then re-evaluates both send buttons against the
     * trimmed number, e.g. " 1234 " trims to four characters and leaves both disabled.
     */
    fun updateCountryInfo(country: Country) {
        requireView().findViewById<AppCompatImageView>(R.id.imvCountryFlag)!!.loadImage(url = country.urlFlag)
        requireView().findViewById<AppCompatTextView>(R.id.txvCountry)!!.text = getString(R.string.description_phone_code, country.phoneCode)
        requireView().findViewById<AppCompatButton>(R.id.btnSendSMS)!!.isEnabled = isPhoneValid(requireView().findViewById<TextInputEditText>(R.id.tiePhoneNumber)!!.text?.trim().toString())
        requireView().findViewById<AppCompatButton>(R.id.btnSendWhatsAppMessage)!!.isEnabled = isPhoneValid(requireView().findViewById<TextInputEditText>(R.id.tiePhoneNumber)!!.text?.trim().toString())
    }

    /**
     * Undoes showLoading: hides the keyboard, shows the error dialog whose retry runs
     * ClearPhoneNumberHandler, hides the overlay and brings back the toolbar and form.
     */
    fun showError(errorCode: Int) {
        activity?.run(::hideKeyboardFromActivity)
        PhoneErrorDialog(requireContext(), errorCode).run {
            onRetryResult = ClearPhoneNumberHandler(this@EnterPhoneNumberFragment)
            show()
        }
        requireView().findViewById<ConstraintLayout>(R.id.animValidateNumber)!!.hide()
        requireView().findViewById<Toolbar>(R.id.tbEnterPhoneNumber)!!.show()
        requireView().findViewById<ConstraintLayout>(R.id.cnlContentForm)!!.show()
    }

    /**
     * Shows the overlay in its loading state with the success views hidden, and hides the toolbar
     * and form beneath it.
     */
    fun showLoading() {
        requireView().findViewById<ConstraintLayout>(R.id.animValidateNumber)!!.show()
        requireView().findViewById<AppCompatTextView>(R.id.txvTitleLoadingValidateNumber)!!.text = getString(R.string.description_message_checking_phone_number)
        requireView().findViewById<LottieAnimationView>(R.id.animLoading)!!.show()
        requireView().findViewById<LottieAnimationView>(R.id.animSuccess)!!.hide()
        requireView().findViewById<AppCompatImageView>(R.id.imvSuccessCircle)!!.hide()
        requireView().findViewById<Toolbar>(R.id.tbEnterPhoneNumber)!!.hide()
        requireView().findViewById<ConstraintLayout>(R.id.cnlContentForm)!!.hide()
    }

    /**
     * Expects the overlay already shown by showLoading, since it never shows animValidateNumber
     * itself; the animator listener is attached before playAnimation so it receives this run's
     * events.
     */
    fun showSuccess() {
        requireView().findViewById<AppCompatTextView>(R.id.txvTitleLoadingValidateNumber)!!.text = getString(R.string.description_message_success_checked_phone_number)
        requireView().findViewById<LottieAnimationView>(R.id.animSuccess)!!.addAnimatorListener(ValidateNumberAnimationListener(this))
        requireView().findViewById<LottieAnimationView>(R.id.animLoading)!!.hide()
        requireView().findViewById<LottieAnimationView>(R.id.animSuccess)!!.apply {
            show()
            playAnimation()
        }
        requireView().findViewById<AppCompatImageView>(R.id.imvSuccessCircle)!!.show()
    }

    /**
     * Forwarders taking the fragment explicitly; each only calls the matching instance method or
     * hides the keyboard.
     */
    companion object {

        fun showError(fragment: EnterPhoneNumberFragment, errorCode: Int) = fragment.showError(errorCode)

        fun showSuccess(fragment: EnterPhoneNumberFragment) = fragment.showSuccess()

        fun showLoading(fragment: EnterPhoneNumberFragment) = fragment.showLoading()

        /**
         * Does nothing when the fragment is detached and activity is null.
         */
        fun hideKeyboard(fragment: EnterPhoneNumberFragment) {
            fragment.activity?.run(::hideKeyboardFromActivity)
        }

        fun updateCountryInfo(fragment: EnterPhoneNumberFragment, country: Country) = fragment.updateCountryInfo(country)

        const val initialValue = 0
    }
}
