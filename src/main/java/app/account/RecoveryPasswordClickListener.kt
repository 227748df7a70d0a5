/*
 * Validates the email typed into the recovery form before asking the view model to send a
 * password-recovery email. An empty field and a malformed address each show their own warning and
 * stop there.
 */
package app.account

import android.util.Patterns
import android.view.View
import app.json.hideKeyboardFromActivity
import app.ui.widgets.showAlertMessage
import com.velrevo.R
import com.velrevo.presentation.views.activities.myAccount.RecoveryPasswordActivity
import kotlinx.android.synthetic.main.activity_recovery_password.*

/**
 * Click Listener encargado de escuchar el evento del botón en el formulario de recuperación
 * de contraseña.
 *
 * @param activity [RecoveryPasswordActivity]
 */
class RecoveryPasswordClickListener(private val activity: RecoveryPasswordActivity)
    : View.OnClickListener {
    override fun onClick(view: View?) = requestPasswordRecovery()

    fun requestPasswordRecovery() {
        // The text is trimmed first, so input of only spaces counts as empty and gets the
        // required-fields warning.
        val email = activity.edtEmail.text?.trim().toString()
        if (email.isNotEmpty()) {
            if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                // Tracking, hiding the keyboard and the request happen only once the address
                // matches Patterns.EMAIL_ADDRESS.
                activity.authTracker.value.trackRecoverySend()

                activity.hideKeyboardFromActivity()
                activity.recoveryPasswordViewModel.value.requestPasswordRecovery(email)
            } else {
                activity.showAlertMessage(messageRes = R.string.warning_email_invalid)
            }
        } else {
            activity.showAlertMessage(messageRes = R.string.warning_fields_required)
        }
    }
}
