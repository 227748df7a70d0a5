/*
 * Turns login submit states into UI actions on the LoginFragment: a successful submit clears the
 * form and notifies the fragment, either error state shows an alert, Submitting opens the privacy
 * policies, and null is ignored.
 */
package account.menu

import androidx.lifecycle.Observer
import app.state.SubmitState
import app.ui.widgets.showAlertMessage

internal class StateObserver<T>(private val fragment: LoginFragment) : Observer<SubmitState?> {
    override fun onChanged(submitState: SubmitState?) {
        if (submitState != null) {
            // The form is cleared before onSubmitted, so the fragment already sees an empty form
            // when it reacts.
            if (submitState is SubmitState.Submitted) {
                LoginFragment.Companion.getLoginForm(this.fragment).clear()
                this.fragment.onSubmitted()
            } else if (submitState is SubmitState.Error) {
                // The alert is shown only while the fragment still has a context; otherwise the
                // error is dropped.
                val context = fragment.context
                if (context != null) {
                    showAlertMessage(
                        context,
                        null,
                        null,
                        (submitState as SubmitState.Error).message,
                        0,
                        null,
                        false,
                        null,
                        123
                    )
                }
            } else if (submitState is SubmitState.ErrorResource) {
                val context = fragment.context
                if (context != null) {
                    // Same alert as above, with the message read from the state's string resource.
                    showAlertMessage(
                        context,
                        null,
                        null,
                        this.fragment.getString(
                            (submitState as SubmitState.ErrorResource).resource
                        ),
                        0,
                        null,
                        false,
                        null,
                        123
                    )
                }
            } else if (submitState is SubmitState.Submitting) {
                LoginFragment.Companion.openPrivacyPolicies(this.fragment)
            }
        }
    }
}
