/*
 * Validates the registration form on a continue click and submits the registration once it passes.
 * Fields are checked in the order first name, last name, email, and only the first failing field
 * gets an error. Valid input is trimmed and written onto the RegisterRequest taken from the
 * activity's intent. That request is then sent through registerUserUC on an Rx chain whose
 * disposable is handed to the view model.
 */
package app.login.callbacks

import android.util.Patterns
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.velrevo.R
import com.velrevo.data.models.register.RegisterRequest
import com.velrevo.presentation.views.activities.login.RegisterActivity
import app.account3.ApiErrorConsumer
import app.account3.LoadingConsumer
import app.account3.LoginSuccessConsumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer as d_2

/**
 * Listener that observes continue button click events.
 * Checks that first and last name are filled and that the email has a valid format,
 * showing the `warning_field_required` or `error_email_error` error on the first invalid field.
 * When all fields are valid, sets first name, last name and email on the registration data
 * and registers the user.
 */
class RegisterFormSubmitListener(private val activity: RegisterActivity)
    : d_2<Unit> {
    override fun accept(unit: Unit) {
        with(activity) {
            // Each findViewById uses !!, so a view missing from the layout throws.
            val tilFirstName = findViewById<TextInputLayout>(R.id.tilFirstName)!!
            val tilLastName = findViewById<TextInputLayout>(R.id.tilLastName)!!
            val tilEmail = findViewById<TextInputLayout>(R.id.tilEmail)!!
            // Errors from an earlier click are cleared first, so a field that is now valid no
            // longer shows one.
            tilFirstName.isErrorEnabled = false
            tilLastName.isErrorEnabled = false
            tilEmail.isErrorEnabled = false

            // Text is trimmed before the check, so a name of only spaces such as "  " counts as
            // empty, and null text counts as empty too.
            if (findViewById<TextInputEditText>(R.id.tieFirstName)!!
                            .text?.trim().isNullOrEmpty()) {
                tilFirstName.isErrorEnabled = true
                tilFirstName.error = getString(R.string.warning_field_required)

            } else if (findViewById<TextInputEditText>(R.id.tieLastName)!!
                            .text?.trim().isNullOrEmpty()) {
                tilLastName.isErrorEnabled = true
                tilLastName.error = getString(R.string.warning_field_required)

            } else if (!Patterns.EMAIL_ADDRESS.matcher(
                            findViewById<TextInputEditText>(R.id.tieEmail)!!
                                    .text.toString().trim()).matches()) {
                // This check is reached only when both names are filled, and the email is trimmed
                // before matching, so surrounding spaces alone do not fail it.
                tilEmail.isErrorEnabled = true
                tilEmail.error = getString(R.string.error_email_error)

            } else {
                val extras = intent?.extras

                // Without a REGISTER_DATA extra the form passes validation but nothing is
                // submitted.
                extras?.getParcelable<RegisterRequest>("REGISTER_DATA")?.let {
                    it.firstName = findViewById<TextInputEditText>(
                            R.id.tieFirstName)!!
                            .text.toString().trim()
                    it.lastName = findViewById<TextInputEditText>(R.id.tieLastName)!!
                            .text.toString().trim()
                    it.email = findViewById<TextInputEditText>(R.id.tieEmail)!!
                            .text.toString().trim()

                    viewModel.apply {
                        // subscribeOn runs the register call on the io scheduler. observeOn
                        // delivers its success and error to LoginSuccessConsumer and
                        // ApiErrorConsumer on the main thread, and LoadingConsumer is attached
                        // through doOnSubscribe.
                        addDisposable(
                                registerUserUC
                                        .register(it)
                                        .doOnSubscribe(LoadingConsumer(this))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                LoginSuccessConsumer(this),
                                                ApiErrorConsumer(this)
                                        )
                        )
                    }
                }
            }
        }

    }
}
