/*
 * Screen offering ways to get a new validation PIN: resend by SMS, by voice call, by WhatsApp, or
 * switch to another number. onViewCreated reads the prefix and number from the phone state the
 * activity's screens share, builds the option rows and subscribes three observers.
 * onOptionSelected logs the chosen method and starts the matching request, whose result comes back
 * through those observers to drive the progress and error panels. Child views are found through a
 * cache that onDestroyView empties, so lookups are only meaningful while a view exists.
 */
package app.phone.validation

import adapters.NewPinOptionsAdapter
import app.analytics.events.AuthTracker
import app.analytics.events.ScreenEventsDispatcher
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.OptionsTypeOfNewPinRequestModel
import com.velrevo.presentation.views.activities.ValidatePhoneActivity
import views.hide
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.presentation2.ChatConfig as PhoneStateViewModel
import verifypin.AddressStore as PinValidationViewModel
import verifypin.PinInteractor as ResendPinViewModel
import verifypin.WhatsAppValidationPinViewModel as WhatsappPinViewModel

class RequestNewCodeFragment : Fragment(), NewPinOptionsAdapter.OnOptionSelectedListener {

    // The phone state that the activity's screens share: the number the PIN went to.
    private val phoneStateHolder: PhoneStateViewModel by sharedViewModel()

    /**
     * Read from phoneStateHolder.deviceId in onViewCreated; as a lateinit property it throws if
     * read before then.
     */
    lateinit var countryIndicator: String

    /**
     * Read from phoneStateHolder.sessionId in onViewCreated; together with the prefix it is passed
     * to the WhatsApp and sendPin requests.
     */
    lateinit var phoneNumber: String

    /**
     * Public because PinStateObserver stores the returned pin id and type on it.
     */
    val pinValidationViewModel: PinValidationViewModel by viewModel()
    val resendViewModel: ResendPinViewModel by viewModel()
    val retryViewModel: WhatsappPinViewModel by viewModel()

    /**
     * Records the login method the user picks in onOptionSelected.
     */
    private val pinUseCase: AuthTracker by inject()

    private val analyticsTracker: ScreenEventsDispatcher by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_request_new_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.let {
            (activity as AppCompatActivity).apply {
                // The toolbar becomes the activity's action bar with an empty title and an up
                // arrow, and its navigation click is handed to BackClickListener2 with this
                // fragment.
                setSupportActionBar(findChildView(R.id.tbRequestNewPin) as Toolbar)
                (findChildView(R.id.tbRequestNewPin) as Toolbar).title = ""
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowHomeEnabled(true)
                (findChildView(R.id.tbRequestNewPin) as Toolbar).setNavigationOnClickListener(BackClickListener2(this@RequestNewCodeFragment))
            }

            // Copied once per view creation, so later changes to the shared state do not reach
            // these fields.
            countryIndicator = phoneStateHolder.deviceId
            phoneNumber = phoneStateHolder.sessionId

            // Prefix and number formatted into one string, reused in the subtitles of the first
            // three options.
            val descriptionPhone = getString(
                R.string.description_full_phone,
                countryIndicator,
                phoneNumber
            )

            // If either part is empty the list is empty and the screen offers no option; otherwise
            // there are four rows whose ids are the companion constants.
            val options = if (countryIndicator.isEmpty() || phoneNumber.isEmpty()) arrayListOf() else arrayListOf(
                OptionsTypeOfNewPinRequestModel(
                    id = RESEND_TEXT,
                    title = getString(R.string.general_resend_message),
                    subtitle = getString(R.string.general_to, descriptionPhone),
                    image = R.drawable.ic_message
                ),
                OptionsTypeOfNewPinRequestModel(
                    id = GIVE_CALL,
                    title = getString(R.string.general_give_call),
                    subtitle = getString(R.string.general_to, descriptionPhone),
                    image = R.drawable.ic_cellphone
                ),
                OptionsTypeOfNewPinRequestModel(
                    id = GIVE_WHATSAPP,
                    title = getString(R.string.general_give_whatsapp_code),
                    subtitle = getString(R.string.general_to, descriptionPhone),
                    image = R.drawable.ic_blue_whatsapp
                ),
                OptionsTypeOfNewPinRequestModel(
                    id = ADD_ANOTHER_PHONE_NUMBER,
                    title = getString(R.string.general_add_another_number),
                    subtitle = getString(R.string.general_change_number_phone),
                    image = R.drawable.ic_change_number
                )
            )

            (findChildView(R.id.containerProgressBar) as ConstraintLayout).hide()

            (findChildView(R.id.rvOptionsRequestNewPin) as RecyclerView).run {
                layoutManager = LinearLayoutManager(activity)
                setHasFixedSize(true)
                // This fragment is passed as the listener, so a picked row reaches
                // onOptionSelected.
                adapter = NewPinOptionsAdapter(options, this@RequestNewCodeFragment)
            }

            (findChildView(R.id.btnRetry) as AppCompatButton)
                .setOnClickListener(ErrorDismissClickListener(this))

            // Observers are bound to viewLifecycleOwner so they stop with the view, which matches
            // the view cache being emptied in onDestroyView; this one handles the sendPin path.
            pinValidationViewModel.stateLiveDataPhone.observe(viewLifecycleOwner, PinStateObserver(this))

            // Receives results of the "infobip" resend path in resendPin.
            resendViewModel.stateLiveData.observe(viewLifecycleOwner, PinStateObserver2(this))

            // Receives results of the WhatsApp option.
            retryViewModel.validationPinState.observe(viewLifecycleOwner, WhatsappStateObserver(this))
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The screen event is logged on each attach, not on each view recreation.
        analyticsTracker.trackScreen("phone_validation/retry_option")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views so a recreated view never gets references to the old one;
        // findChildView refills the cache lazily.
        viewCache?.clear()
    }

    /**
     * option is one of the companion ids; any other value matches no branch and does nothing.
     */
    override fun onOptionSelected(option: Int) {
        when (option) {
            GIVE_WHATSAPP -> {
                pinUseCase.trackLoginMethod("whatsapp")
                retryViewModel.run {
                    validatePinWhatsApp(countryIndicator, phoneNumber)

                }
            }
            ADD_ANOTHER_PHONE_NUMBER -> {
                pinUseCase.trackLoginMethod("changeNumber")
                // Clears the number in the shared state before the activity shows the login screen
                // again.
                phoneStateHolder.sessionId = ""
                (activity as ValidatePhoneActivity).showLoginScreen(false)
            }
            RESEND_TEXT -> {
                pinUseCase.trackLoginMethod("sms")
                resendPin("sms")
            }

            GIVE_CALL -> {
                pinUseCase.trackLoginMethod("call")
                resendPin("voice")
            }
        }
    }

    /**
     * With provider "infobip" the resend goes through resendViewModel and its result reaches
     * PinStateObserver2; any other provider starts a new send through pinValidationViewModel,
     * whose result reaches PinStateObserver.
     */
    private fun resendPin(channel: String) {
        if (resendViewModel.provider() == "infobip") {
            resendViewModel.resendPin(channel)
        } else {
            pinValidationViewModel.sendPin(countryIndicator, phoneNumber, "sms")
        }
    }

    /**
     * Same lookup as findChildView, under a second name.
     */
    fun findCachedViewById(id: Int): View? = findChildView(id)

    /**
     * Checks the cache first and on a miss searches the current root view and caches the result. A
     * cached null counts as a miss and is searched again.
     */
    fun findChildView(resID: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![resID]
        if (view == null) {
            // With no view yet, returns null and caches nothing.
            val rootView = this.view ?: return null
            view = rootView.findViewById(resID)
            viewCache!![resID] = view
        }
        return view
    }

    /**
     * Option ids shared by the row list and onOptionSelected.
     */
    companion object {
        private const val RESEND_TEXT = 1
        private const val GIVE_CALL = 2
        private const val GIVE_WHATSAPP = 3
        private const val ADD_ANOTHER_PHONE_NUMBER = 4
    }

    /**
     * Created on the first lookup and only cleared, never reset to null, in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null
}
