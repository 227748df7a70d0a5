/*
 * Drives a close-and-return flow from ReturnResult updates. Loading shows the spinner. Idle hides
 * it, marks the session group as loaded and navigates back through the activity. Both error forms
 * hide the spinner and show a message. Any other value does nothing.
 */
package orderstatus2

import androidx.lifecycle.Observer
import loading.LoadingHelper
import result.ReturnResult

class CloseObserver(
    private val fragment: ObmeRoFragment
) : Observer<ReturnResult> {

    override fun onChanged(value: ReturnResult?) {

        when (value) {
            is ReturnResult.Loading ->
                LoadingHelper.showLoading(fragment)
            is ReturnResult.Idle -> {
                LoadingHelper.hideLoading(fragment)
                fragment.sessionGroup.hasLoaded = true
                // Uses the nullable activity, so nothing navigates if the fragment is already
                // detached.
                fragment.activity?.onBackPressed()
            }
            is ReturnResult.ErrorReturnMessage -> {
                LoadingHelper.hideLoading(fragment)
                ObmeRoFragment.showMessage(fragment, value.message)
            }
            is ReturnResult.ErrorReturnResource -> {
                LoadingHelper.hideLoading(fragment)
                // Resource errors are turned into text through the fragment before being shown
                // like message errors.
                val message = fragment.getString(value.resource)
                ObmeRoFragment.showMessage(fragment, message)
            }
            else -> { }
        }
    }
}
