/*
 * Drives the name edit screen from profile-update events, showing loading while the request is
 * pending. On success it stores the returned names, refreshes the fields, sets a result code and
 * navigates to the personal data screen. Both error variants hide loading and show an alert, built
 * from either a raw message or a string resource.
 */
package app.account4

import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.velrevo.R
import com.velrevo.presentation.views.fragments.myAccount.EditUserNameFragment
import app.ui.widgets.showAlertMessage
import app.util.Event
import loading.LoadingHelper
import uistate.ProfileState

class EditUserNameStateObserver(private val fragment: EditUserNameFragment) : Observer<Event<ProfileState>> {

    override fun onChanged(profileStateEvent: Event<ProfileState>?) {
        profileStateEvent?.getContentIfNotHandled()?.let { state ->
            when (state) {
                is ProfileState.Loading -> LoadingHelper.showLoading(fragment)
                is ProfileState.Success -> {
                    // Only first and last name come from the response; the stored email is left
                    // untouched.
                    fragment.userProfile.firstName = state.response.firstName
                    fragment.userProfile.lastName = state.response.lastName
                    fragment.populateFields()
                    LoadingHelper.hideLoading(fragment)
                    // 1141 is this screen's value; the email and password screens use 1142 and
                    // 1143.
                    fragment.userProfile.resultCode = 1141
                    fragment.view?.findNavController()?.navigate(R.id.action_editUserNameFragment_to_userPersonalDataFragment, null)
                }
                is ProfileState.Failure -> {
                    LoadingHelper.hideLoading(fragment)
                    fragment.activity?.showAlertMessage(message = state.message)
                }
                is ProfileState.ErrorResource -> {
                    LoadingHelper.hideLoading(fragment)
                    fragment.activity?.showAlertMessage(messageRes = state.resource)
                }
            }
        }
    }
}
