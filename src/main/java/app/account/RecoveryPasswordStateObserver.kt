/*
 * Turns RecoveryPasswordState updates into UI. Loading shows the progress indicator, and each
 * other state shows an alert and then hides the indicator. Success offers to open a mail app. The
 * two error states show their message, one passed as text and one as a string resource.
 */
package app.account

import android.content.DialogInterface
import android.content.Intent
import com.velrevo.R
import com.velrevo.data.models.myaccount.RecoveryPasswordState
import com.velrevo.presentation.views.activities.myAccount.RecoveryPasswordActivity
import androidx.lifecycle.Observer
import loading.hideLoading
import loading.showLoading
import app.ui.widgets.showAlertMessage

/**
 * Observer encargado de escuchar las notificaciones que envía el ViewModel.
 */
class RecoveryPasswordStateObserver(private val activity: RecoveryPasswordActivity)
    : Observer<RecoveryPasswordState> {
    override fun onChanged(state: RecoveryPasswordState) {
        when (state) {
            is RecoveryPasswordState.Loading -> activity.showLoading()
            is RecoveryPasswordState.Success -> {
                activity.showAlertMessage(
                    message = state.message,
                    buttonTextRes = R.string.btn_open_mail,
                    secondButtonTextRes = R.string.btn_close
                ){
                    // Only the positive button acts: it starts ACTION_MAIN with CATEGORY_APP_EMAIL
                    // to open an email app.
                    if (it == DialogInterface.BUTTON_POSITIVE) {
                        val intent = Intent(Intent.ACTION_MAIN)
                        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                        activity.startActivity(intent)
                    }
                }
                // Loading is hidden right after the alert is requested, not when the user answers
                // it.
                activity.hideLoading()
            }
            is RecoveryPasswordState.ErrorReturnMessage -> {
                activity.showAlertMessage(message = state.message)
                activity.hideLoading()
            }
            is RecoveryPasswordState.ErrorReturnResource -> {
                activity.showAlertMessage(message = activity.getString(state.resource))
                activity.hideLoading()
            }
        }
    }
}
