/*
 * Shows a confirmation dialog whose title and text depend on the funnel step. The country-change
 * step names the activity's country, the menu-login step asks to cancel login, and any other step
 * asks to close the session. The positive button dismisses the dialog and then runs the decline
 * action for this activity.
 */
package app.login.callbacks

import com.velrevo.R
import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity
import ui.dialog.AcceptDialog
import ui.dialog.DismissAndInvokeAction
import io.reactivex.functions.Consumer as d_2

class PrivacyPolicyDialogHandler<T>(private val activity: PrivacyPoliciesActivity) : d_2<T> {
    override fun accept(value: T) {
        value.let {
            val strTitleMessage: String
            val strMessage: String
            when (activity.valueFunnelStep) {
                "country_change" -> {
                    strTitleMessage = activity.getString(R.string.title_cancel_country_change)
                    strMessage = activity.getString(R.string.description_privacy_change_country, activity.country?.name)
                }
                "menu_login" -> {
                    strTitleMessage = activity.getString(R.string.title_cancel_login)
                    strMessage = activity.getString(R.string.description_privacy_login)
                }
                else -> {
                    strTitleMessage = activity.getString(R.string.title_close_session)
                    strMessage = activity.getString(R.string.description_privacy_close_session)
                }
            }
            // Resource strings can still be empty, and in that case no dialog appears and the
            // trigger does nothing.
            if (strTitleMessage.isNotEmpty() && strMessage.isNotEmpty()) {
                val acceptDialog = AcceptDialog(activity)
                acceptDialog.title = strTitleMessage
                acceptDialog.description = strMessage
                acceptDialog.positiveAction = DismissAndInvokeAction(acceptDialog, PrivacyDialogPositiveAction(activity))
                acceptDialog.show()
            }
        }
    }
}
