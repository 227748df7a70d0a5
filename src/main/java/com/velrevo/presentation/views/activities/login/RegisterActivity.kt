/*
 * Runs the sign-up form. onCreate inflates the layout, sets up the toolbar with an up button and
 * pre-fills the fields from an optional RegisterRequest extra. It then attaches throttled click
 * handlers, per-field text callbacks and an observer of the view model's register state, each
 * constructed with this activity. updateContinueButton decides whether the form can be submitted
 * from three non-blank fields plus the privacy checkbox.
 */
package com.velrevo.presentation.views.activities.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velrevo.R
import com.velrevo.data.models.register.RegisterRequest
import app.login.callbacks.RegisterFormSubmitListener
import app.login.callbacks.RegisterCompletionListener
import app.login.callbacks.RegisterPrivacyPolicyListener
import app.login.callbacks.RegisterTextChangeListener
import app.login.callbacks.RegisterTextEntryListener
import app.login.callbacks.RegisterTextSubmitListener
import app.login.callbacks.RegisterAuthStateObserver
import app.json.ErrorConsumer
import app.analytics.events.AuthTracker
import app.analytics.events.ScreenEventsDispatcher
import app.presentation2.LoginViewModel
import app.account3.RegisterViewModel
import io.reactivex.disposables.CompositeDisposable
import app.ui.helpers.addTextChangedCallback
import com.jakewharton.rxbinding3.view.clicks
import extensions.setHtmlText
import kotlinx.android.synthetic.main.activity_register.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

class RegisterActivity : AppCompatActivity() {

    companion object {

        const val DEFAULT_CODE: Int = 0
    }

    val tracker by inject<AuthTracker>()
    val viewModel by viewModel<RegisterViewModel>()
    val loginViewModel by viewModel<LoginViewModel>()
    private val screenTracker by inject<ScreenEventsDispatcher>()

    private val disposables = CompositeDisposable()

    /**
     * Updates state of continue button based on form fields validation.
     */
    fun updateContinueButton() {
        // Text is trimmed before the emptiness check, so whitespace-only input counts as empty.
        // For example, first name "  ", with last name and email filled and the box checked, still
        // leaves the button disabled.
        btnContinue.isEnabled =
            !this.tieFirstName.text?.trim().isNullOrEmpty()
                    && !this.tieLastName.text?.trim().isNullOrEmpty()
                    && !this.tieEmail.text?.trim().isNullOrEmpty()
                    && cbPrivacyPolicy.isChecked
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any synthetic view below is touched, because this class passes no layout
        // to its constructor.
        setContentView(R.layout.activity_register)

        // The toolbar becomes the action bar, and its up arrow is routed to onSupportNavigateUp.
        setSupportActionBar(tbRegister)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // Records the policy view with a fixed source of false and "menu_login".
        tracker.trackPrivacyPolicyViewed(false, "menu_login")

        tieFirstName.requestFocus()

        // The fields are filled before the text callbacks below are attached, so pre-filling does
        // not trigger them. The activity's updateContinueButton is also not run by this step.
        intent?.extras?.getParcelable<RegisterRequest>("REGISTER_DATA")?.apply {
            tieFirstName.setText(firstName)
            tieLastName.setText(lastName)
            tieEmail.setText(email)
        }

        txvDescriptionPrivacyPolicy.setHtmlText(this.getString(R.string.description_privacy_policy_field))

        disposables.add(btnContinue.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(RegisterFormSubmitListener(this), ErrorConsumer.instance))

        // Each field gets its own callback object, all sharing this activity.
        tieFirstName.addTextChangedCallback(RegisterTextChangeListener(this))
        tieLastName.addTextChangedCallback(RegisterTextEntryListener(this))
        tieEmail.addTextChangedCallback(RegisterTextSubmitListener(this))

        // The checkbox is throttled to 100 ms, shorter than the 500 ms used for the button and the
        // link text.
        disposables.add(cbPrivacyPolicy.clicks()
            .throttleFirst(100L, TimeUnit.MILLISECONDS)
            .subscribe(RegisterCompletionListener(this), ErrorConsumer.instance))

        disposables.add(txvDescriptionPrivacyPolicy.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(RegisterPrivacyPolicyListener(this), ErrorConsumer.instance))

        viewModel.registerState.observe(this, RegisterAuthStateObserver(this))
    }

    override fun onResume() {
        super.onResume()
        screenTracker.trackScreen("sign_up_form")
    }

    /**
     * Closes this activity and returns true to report that up navigation was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
