/*
 * Maps password-update events to screen reactions. Idle shows the loading indicator. Dismissed
 * hides it, records result code 1143 and navigates to the personal data screen. Both error
 * variants hide it and show an alert.
 */
package app.account4

import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import com.velrevo.R
import com.velrevo.presentation.views.fragments.myAccount.EditUserPasswordFragment
import app.state.ErrorState
import app.ui.widgets.showAlertMessage
import app.util.Event
import loading.LoadingHelper

class EditUserPasswordStateObserver(private val fragment: EditUserPasswordFragment) : Observer<Event<ErrorState>> {

    override fun onChanged(errorStateEvent: Event<ErrorState>?) {
        // A null event or null content skips all branches.
        errorStateEvent?.getContentIfNotHandled()?.let { state ->
            when (state) {
                is ErrorState.Idle -> LoadingHelper.showLoading(fragment)
                is ErrorState.Dismissed -> {
                    LoadingHelper.hideLoading(fragment)
                    fragment.userProfile.resultCode = 1143
                    fragment.view?.findNavController()?.navigate(R.id.action_editUserPasswordFragment_to_userPersonalDataFragment, null)
                }
                is ErrorState.ErrorReturnResource -> {
                    LoadingHelper.hideLoading(fragment)
                    fragment.activity?.showAlertMessage(messageRes = state.resource)
                }
                is ErrorState.ErrorReturnMessage -> {
                    LoadingHelper.hideLoading(fragment)
                    fragment.activity?.showAlertMessage(message = state.message)
                }
            }
        }
    }
}
