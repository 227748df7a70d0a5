/*
 * Reacts to profile-update events for the email edit screen by showing or hiding the loading
 * indicator. On success it stores the server's names and navigates to the personal data screen. On
 * failure it shows one of two things: a dedicated error sheet when the message matches the known
 * email-update error, or a generic alert for any other message.
 */
package app.account4

import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.velrevo.R
import com.velrevo.presentation.views.fragments.myAccount.EditUserEmailFragment
import app.checkout.callbacks.getTrimmedText
import app.sheets.GeneralFullButtonsSheet
import app.ui.widgets.showAlertMessage
import app.util.Event
import loading.LoadingHelper
import uistate.ProfileState

class EditUserEmailStateObserver(private val fragment: EditUserEmailFragment) : Observer<Event<ProfileState>> {

    override fun onChanged(it: Event<ProfileState>?) {
        // A null event, or null content from getContentIfNotHandled, is ignored and no branch
        // runs.
        it?.getContentIfNotHandled()?.let { state ->
            when (state) {
                is ProfileState.Loading -> LoadingHelper.showLoading(fragment)
                is ProfileState.Success -> {
                    // Only the names are copied from the response; the email field is refilled
                    // from userProfile.email, which this branch does not change.
                    fragment.userProfile.firstName = state.response.firstName
                    fragment.userProfile.lastName = state.response.lastName
                    (fragment.findCachedViewById(R.id.tieUserEmail) as TextInputEditText).setText(fragment.userProfile.email)
                    LoadingHelper.hideLoading(fragment)
                    // Each edit screen writes its own resultCode before navigating: 1141 for name,
                    // 1142 for email and 1143 for password.
                    fragment.userProfile.resultCode = 1142
                    fragment.view?.findNavController()?.navigate(R.id.action_editUserEmailFragment_to_userPersonalDataFragment, null)
                }
                is ProfileState.Failure -> {
                    LoadingHelper.hideLoading(fragment)
                    val errorMessage = state.message
                    // The field is read again so the sheet can name the email that was rejected.
                    val emailUpdated = getTrimmedText(fragment.findCachedViewById(R.id.tieUserEmail) as TextInputEditText, "tieUserEmail")
                    // Matching is exact string equality with the localized resource, so any other
                    // wording falls through to the generic alert.
                    if (errorMessage == fragment.getString(R.string.error_update_email)) {
                        fragment.context?.let { context ->
                            GeneralFullButtonsSheet(context).apply {
                                title = fragment.getString(R.string.title_update_error)
                                description = context.getString(R.string.title_email_update_error, emailUpdated)
                                containedText = fragment.getString(R.string.btn_understand)
                                containedAction = DismissDialogLambda(this)
                            }.show()
                        }
                    } else {
                        fragment.activity?.showAlertMessage(message = errorMessage)
                    }
                }
                is ProfileState.ErrorResource -> {
                    LoadingHelper.hideLoading(fragment)
                    fragment.activity?.showAlertMessage(messageRes = state.resource)
                }
            }
        }
    }
}
