/*
 * Runs a phone code entry screen made of six one-character boxes. Text listeners move focus
 * forward when a box fills and back when it empties, and delete-key listeners clear the previous
 * box. validateFields joins the six boxes into code and enables the continue button only when all
 * six are filled. onViewCreated reads the number from the activity-shared phoneViewModel, wires
 * every listener and observes two LiveData states, passing this fragment to each helper listener
 * and observer. The public show… methods switch the layout between code input, checking animation,
 * success animation and error panels, with showCheckingState and showCodeInputState undoing each
 * other.
 */
package app.phone.validation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.analytics.events.AuthTracker
import app.analytics.events.ScreenEventsDispatcher
import app.dialogs.InfobipErrorDialog
import app.json.ErrorConsumer
import app.json.hideKeyboardFromActivity
import app.presentation2.ChatConfig
import app.presentation2.ConfigViewModel
import verifypin.OrderStore2
import verifypin.VerifyPinIdViewModel
import com.airbnb.lottie.LottieAnimationView
import com.velrevo.R
import extensions.applyBackground
import extensions.setHtmlText
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable as b_2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.helpers.addTextChangedCallback
import views.hide
import views.invisible
import views.show
import java.util.concurrent.TimeUnit

/**
 * Screen where the user types the six-digit code that validates their phone number.
 */
class ValidationCodeFragment : Fragment() {

    /**
     * A new handle is made for each fragment instance and passed through parametersOf to the Koin
     * factory of phoneViewModel. Because sharedViewModel reuses an existing activity-scoped
     * instance, the handle only reaches the factory when this fragment is the first to create that
     * view model.
     */
    private val store = androidx.lifecycle.SavedStateHandle()
    /**
     * Scoped to the hosting activity, so other fragments of the same activity see the same
     * instance; the three view models below are scoped to this fragment.
     */
    val phoneViewModel: ChatConfig by sharedViewModel { parametersOf(store) }
    val sessionViewModel: ConfigViewModel by viewModel()
    val validationViewModel: VerifyPinIdViewModel by viewModel()
    val codeViewModel: OrderStore2 by viewModel()


    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var countryIndicator: String

    lateinit var phoneNumber: String

    /**
     * Written only by validateFields and only when all six boxes are non-empty, so after a box is
     * cleared it still holds the last complete value.
     */
    var code: String = ""
    var lastSentCode: String = ""

    /**
     * clear() disposes the held subscriptions but leaves the container usable, so a recreated view
     * can add new ones; dispose() would make every later add dispose at once.
     */
    private val disposables: b_2 = b_2()

    val configStore: AuthTracker by inject()

    private val analyticsTracker: ScreenEventsDispatcher by inject()

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reported on attach rather than view creation, so a view rebuilt from the back stack
        // while still attached sends no second event.
        analyticsTracker.trackScreen("phone_validation/code")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, state: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_validation_code, container, false)
    }

    override fun onDestroyView() {
        // Ends the terms-and-conditions click subscription before the view it listens to is
        // released.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The subscription holder is cleared in onDestroyView and again in onDetach. The
     * terms-and-conditions click stream is therefore tied to the view.
     */
    override fun onDetach() {
        disposables.clear()
        super.onDetach()
    }


    /**
     * Wires the whole screen. The order matters only where a later call replaces an earlier one,
     * such as the toolbar navigation listener, which is set twice.
     */
    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        // The same two values are read again further down before the validation message uses them.
        countryIndicator = phoneViewModel.deviceId
        phoneNumber = phoneViewModel.sessionId

        // Stores true under "VIEW_UI_STATE" in phoneViewModel's viewUIState every time the view is
        // created.
        phoneViewModel.viewUIState.set("VIEW_UI_STATE", true)

        (activity as AppCompatActivity)
                .apply {
                    // Set up the toolbar

                    setSupportActionBar(requireView().findViewById(R.id.tbValidationCode))

                    // Enabling home-as-up makes the toolbar show a navigation icon, which the
                    // listener below responds to; the title is hidden.
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    supportActionBar?.setDisplayShowHomeEnabled(true)
                    supportActionBar?.setDisplayShowTitleEnabled(false)

                    // A Toolbar keeps a single navigation listener, so this lambda is replaced by
                    // ToolbarBackClickListener later in this method.
                    requireView().findViewById<Toolbar>(R.id.tbValidationCode)!!.setNavigationOnClickListener { requireActivity().onBackPressed() }
                }

        requireView().findViewById<AppCompatButton>(R.id.btnContinue)!!.setOnClickListener(SendCodeClickListener(this))

        // Focus chain: typing "7" into the first box makes it non-empty and moves focus to the
        // second; emptying it keeps focus here. Boxes two to five follow the same rule, stepping
        // back one box when emptied.
        requireView().findViewById<AppCompatEditText>(R.id.edtFirst)!!.addTextChangedCallback {
            validateFields(requireView().findViewById<AppCompatEditText>(R.id.edtFirst)!!)
            if (it.isEmpty()) {
                requireView().findViewById<AppCompatEditText>(R.id.edtFirst)!!.requestFocus()
            } else {
                requireView().findViewById<AppCompatEditText>(R.id.edtSecond)!!.requestFocus()
            }
        }

        requireView().findViewById<AppCompatEditText>(R.id.edtSecond)!!.addTextChangedCallback {
            validateFields(requireView().findViewById<AppCompatEditText>(R.id.edtSecond)!!)
            if (it.isEmpty()) {
                requireView().findViewById<AppCompatEditText>(R.id.edtFirst)!!.requestFocus()
            } else {
                requireView().findViewById<AppCompatEditText>(R.id.edtThird)!!.requestFocus()
            }
        }

        // On delete key down, the previous field is cleared and focused, and returning false lets
        // the delete also reach this field. Returning true for every other key event marks it
        // as consumed, so this field does not receive it. Soft-keyboard text still arrives
        // through the text listener.
        requireView().findViewById<AppCompatEditText>(R.id.edtSecond)!!.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                requireView().findViewById<AppCompatEditText>(R.id.edtFirst)!!.text?.clear()
                requireView().findViewById<AppCompatEditText>(R.id.edtFirst)!!.requestFocus()
                return@setOnKeyListener false
            }

            return@setOnKeyListener true
        }

        requireView().findViewById<AppCompatEditText>(R.id.edtThird)!!.addTextChangedCallback {
            validateFields(requireView().findViewById<AppCompatEditText>(R.id.edtThird)!!)
            if (it.isEmpty()) {
                requireView().findViewById<AppCompatEditText>(R.id.edtSecond)!!.requestFocus()
            } else {
                requireView().findViewById<AppCompatEditText>(R.id.edtFourth)!!.requestFocus()
            }
        }

        requireView().findViewById<AppCompatEditText>(R.id.edtThird)!!.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                requireView().findViewById<AppCompatEditText>(R.id.edtSecond)!!.text?.clear()
                requireView().findViewById<AppCompatEditText>(R.id.edtSecond)!!.requestFocus()
                return@setOnKeyListener false
            }

            return@setOnKeyListener true
        }

        requireView().findViewById<AppCompatEditText>(R.id.edtFourth)!!.addTextChangedCallback {
            validateFields(requireView().findViewById<AppCompatEditText>(R.id.edtFourth)!!)
            if (it.isEmpty()) {
                requireView().findViewById<AppCompatEditText>(R.id.edtThird)!!.requestFocus()
            } else {
                requireView().findViewById<AppCompatEditText>(R.id.edtFifth)!!.requestFocus()
            }
        }

        requireView().findViewById<AppCompatEditText>(R.id.edtFourth)!!.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                requireView().findViewById<AppCompatEditText>(R.id.edtThird)!!.text?.clear()
                requireView().findViewById<AppCompatEditText>(R.id.edtThird)!!.requestFocus()
                return@setOnKeyListener false
            }

            return@setOnKeyListener true
        }

        requireView().findViewById<AppCompatEditText>(R.id.edtFifth)!!.addTextChangedCallback {
            validateFields(requireView().findViewById<AppCompatEditText>(R.id.edtFifth)!!)
            if (it.isEmpty()) {
                requireView().findViewById<AppCompatEditText>(R.id.edtFourth)!!.requestFocus()
            } else {
                requireView().findViewById<AppCompatEditText>(R.id.edtSixth)!!.requestFocus()
            }
        }

        requireView().findViewById<AppCompatEditText>(R.id.edtFifth)!!.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                requireView().findViewById<AppCompatEditText>(R.id.edtFourth)!!.text?.clear()
                requireView().findViewById<AppCompatEditText>(R.id.edtFourth)!!.requestFocus()
                return@setOnKeyListener false
            }

            return@setOnKeyListener true
        }

        // The last box has no next box, so a filled value leaves focus in place and an emptied one
        // drops focus instead of moving back; stepping back comes from the delete-key listener.
        requireView().findViewById<AppCompatEditText>(R.id.edtSixth)!!.addTextChangedCallback {
            validateFields(requireView().findViewById<AppCompatEditText>(R.id.edtSixth)!!)

            if (it.isNullOrEmpty()) {
                requireView().findViewById<AppCompatEditText>(R.id.edtSixth)!!.clearFocus()
            }
        }

        requireView().findViewById<AppCompatEditText>(R.id.edtSixth)!!.setOnKeyListener { _, _, event ->
            if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                requireView().findViewById<AppCompatEditText>(R.id.edtFifth)!!.text?.clear()
                requireView().findViewById<AppCompatEditText>(R.id.edtFifth)!!.requestFocus()
                return@setOnKeyListener false
            }

            return@setOnKeyListener true
        }

        // The keyboard action on the last box presses continue; returning false leaves the event
        // unconsumed, so the default editor-action handling still runs.
        requireView().findViewById<AppCompatEditText>(R.id.edtSixth)!!.setOnEditorActionListener { _, _, _ ->
            requireView().findViewById<AppCompatButton>(R.id.btnContinue)!!.performClick()

            return@setOnEditorActionListener false
        }

        // Tapping the "did you receive the code" text is handled by NewCodeClickListener, which
        // receives this fragment.
        requireView().findViewById<AppCompatTextView>(R.id.txvMessageDoYouReceivedTheCode)!!.setOnClickListener(NewCodeClickListener(this))

        countryIndicator = phoneViewModel.deviceId
        phoneNumber = phoneViewModel.sessionId

        // All six boxes get the same background drawable.
        requireView().findViewById<AppCompatEditText>(R.id.edtFirst)!!.applyBackground(R.drawable.ic_rectangle, 4)
        requireView().findViewById<AppCompatEditText>(R.id.edtSecond)!!.applyBackground(R.drawable.ic_rectangle, 4)
        requireView().findViewById<AppCompatEditText>(R.id.edtThird)!!.applyBackground(R.drawable.ic_rectangle, 4)
        requireView().findViewById<AppCompatEditText>(R.id.edtFourth)!!.applyBackground(R.drawable.ic_rectangle, 4)
        requireView().findViewById<AppCompatEditText>(R.id.edtFifth)!!.applyBackground(R.drawable.ic_rectangle, 4)
        requireView().findViewById<AppCompatEditText>(R.id.edtSixth)!!.applyBackground(R.drawable.ic_rectangle, 4)

        requireView().findViewById<AppCompatTextView>(R.id.txvTermsAndConditions)!!.setHtmlText(getString(R.string.description_message_terms_and_conditions))

        // countryIndicator and phoneNumber fill the string's format arguments in that order.
        requireView().findViewById<AppCompatTextView>(R.id.txvValidationCodeMessage)!!.setHtmlText(getString(R.string.description_phone_number_validation, countryIndicator, phoneNumber))

        this.view?.let {
            // Toggles the soft keyboard with SHOW_FORCED so it comes up as the screen opens,
            // before the user taps a box.
            val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
        }

        requireView().findViewById<Toolbar>(R.id.tbValidationCode)!!.setNavigationOnClickListener(ToolbarBackClickListener(this))

        // throttleFirst passes the first tap and drops any others within the next 500 ms: taps at
        // 0, 200 and 600 ms open the link at 0 and 600 only.
        disposables.add(
                requireView().findViewById<AppCompatTextView>(R.id.txvTermsAndConditions)!!.clicks()
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(OpenUriConsumer(this), ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )

        // Both observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed and the next onViewCreated registers fresh ones without duplicates.
        validationViewModel.verifyPinIdState.observe(viewLifecycleOwner, TokenStateObserver(this))
        codeViewModel.verifyPinState.observe(viewLifecycleOwner, PinCheckStateObserver(this))
    }

    /**
     * Reads and trims all six boxes on every text change. With "1","2","3","4","5","6" it builds
     * code = "123456" and enables continue. If any box is blank, for example after the third is
     * cleared, it puts focus back on edt, the box that just changed, and disables continue. edt
     * may be null, in which case focus is left alone.
     */
    infix fun validateFields(edt: EditText?) {
        val code1: String = requireView().findViewById<AppCompatEditText>(R.id.edtFirst)!!.text.toString().trim()
        val code2: String = requireView().findViewById<AppCompatEditText>(R.id.edtSecond)!!.text.toString().trim()
        val code3: String = requireView().findViewById<AppCompatEditText>(R.id.edtThird)!!.text.toString().trim()
        val code4: String = requireView().findViewById<AppCompatEditText>(R.id.edtFourth)!!.text.toString().trim()
        val code5: String = requireView().findViewById<AppCompatEditText>(R.id.edtFifth)!!.text.toString().trim()
        val code6: String = requireView().findViewById<AppCompatEditText>(R.id.edtSixth)!!.text.toString().trim()
        if (code1.isNotEmpty() && code2.isNotEmpty() && code3.isNotEmpty() && code4.isNotEmpty() &&
                code5.isNotEmpty() && code6.isNotEmpty()) {
            code = StringBuilder()
                    .append(code1).append(code2).append(code3).append(code4).append(code5)
                    .append(code6)
                    .toString()
            requireView().findViewById<AppCompatButton>(R.id.btnContinue)!!.isEnabled = true
        } else {
            edt?.requestFocus()
            requireView().findViewById<AppCompatButton>(R.id.btnContinue)!!.isEnabled = false
        }
    }

    /**
     * Despite its name, looks the view up again on every call; it throws if the view is not
     * created or the id is missing.
     */
    fun <T : View> findViewCached(id: Int): T = requireView().findViewById(id)!!

    /**
     * Nullable variant that returns null instead of throwing when the fragment has no view.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun disableContinueButton() {
        requireView().findViewById<AppCompatButton>(R.id.btnContinue)!!.isEnabled = false
    }

    /**
     * Swaps the loading animation for the success animation and sets the success title.
     */
    fun showSuccessAnimation() {
        requireView().findViewById<LottieAnimationView>(R.id.animLoading)!!.hide()
        val textView = requireView().findViewById<AppCompatTextView>(R.id.txvTitleLoadingValidateNumber)!!
        textView.text = getString(R.string.description_message_success_checked_code)

        // The result listener is attached before playAnimation so it receives the animation's
        // events from the start.
        requireView().findViewById<LottieAnimationView>(R.id.animSuccess)!!
                .addAnimatorListener(ValidatePhoneResultListener(this@ValidationCodeFragment))
        requireView().findViewById<LottieAnimationView>(R.id.animLoading)!!.hide()
        requireView().findViewById<LottieAnimationView>(R.id.animSuccess)!!.show()
        requireView().findViewById<LottieAnimationView>(R.id.animSuccess)!!.playAnimation()
        requireView().findViewById<AppCompatImageView>(R.id.imvSuccessCircle)!!.show()
    }

    /**
     * Clears all boxes and returns to the input layout before showing the invalid-code panel and
     * binding its request-new-code button.
     */
    fun showInvalidCodeState() {
        clearCodeInputs()
        showCodeInputState()

        requireView().findViewById<ConstraintLayout>(R.id.cnlContainerInvalidCode)!!.show()
        requireView().findViewById<AppCompatButton>(R.id.btnRequestNewCode)!!.setOnClickListener(RequestNewCodeClickListener(this@ValidationCodeFragment))
    }

    /**
     * Unlike showInvalidCodeState, leaves the typed digits in place and shows the error-response
     * panel.
     */
    fun showErrorState() {
        showCodeInputState()

        val errorResponseLayout = requireView().findViewById<ConstraintLayout>(R.id.layoutErrorResponse)!!
        errorResponseLayout.show()
        // The retry listener receives the panel it belongs to along with this fragment.
        requireView().findViewById<AppCompatButton>(R.id.btnRetry)!!.setOnClickListener(HideInvalidCodeClickListener(errorResponseLayout, this@ValidationCodeFragment))
    }

    /**
     * Restores the input layout and empties the boxes before the error dialog opens over the
     * activity.
     */
    fun showErrorDialog() {
        showCodeInputState()
        clearCodeInputs()
        InfobipErrorDialog(requireActivity()).show()
    }

    /**
     * Hides the keyboard, the code content and the toolbar behind the loading animation;
     * showCodeInputState reverses this.
     */
    fun showCheckingState() {
        requireView().findViewById<AppCompatTextView>(R.id.txvTitleLoadingValidateNumber)!!.text = getString(R.string.description_message_checkhing_code)
        requireView().findViewById<ConstraintLayout>(R.id.animValidateNumber)!!.show()

        requireView().findViewById<LottieAnimationView>(R.id.animLoading)!!.show()
        requireView().findViewById<LottieAnimationView>(R.id.animLoading)!!.playAnimation()
        // Resets the success animation and circle so a previous success state does not show during
        // a new check.
        requireView().findViewById<LottieAnimationView>(R.id.animSuccess)!!.hide()
        requireView().findViewById<AppCompatImageView>(R.id.imvSuccessCircle)!!.hide()

        activity?.let { hideKeyboardFromActivity(it) }
        requireView().findViewById<LinearLayoutCompat>(R.id.lnlContentVerification)!!.invisible()
        requireView().findViewById<Toolbar>(R.id.tbValidationCode)!!.hide()
    }

    /**
     * Focus goes to the first box, where entry restarts; text?.clear() skips a box whose editable
     * text is null.
     */
    fun clearCodeInputs() {
        val first = requireView().findViewById<AppCompatEditText>(R.id.edtFirst)!!
        first.text?.clear()
        first.requestFocus()
        requireView().findViewById<AppCompatEditText>(R.id.edtSecond)!!.text?.clear()
        requireView().findViewById<AppCompatEditText>(R.id.edtThird)!!.text?.clear()
        requireView().findViewById<AppCompatEditText>(R.id.edtFourth)!!.text?.clear()
        requireView().findViewById<AppCompatEditText>(R.id.edtFifth)!!.text?.clear()
        requireView().findViewById<AppCompatEditText>(R.id.edtSixth)!!.text?.clear()
    }

    /**
     * Shows the code content and toolbar and hides the validation animation container that
     * showCheckingState revealed.
     */
    fun showCodeInputState() {
        requireView().findViewById<ConstraintLayout>(R.id.animValidateNumber)!!.hide()
        requireView().findViewById<LinearLayoutCompat>(R.id.lnlContentVerification)!!.show()
        requireView().findViewById<Toolbar>(R.id.tbValidationCode)!!.show()
    }
}
