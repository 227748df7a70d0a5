package app.ui.address

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity
import app.ui.utils.CoverageHandler
import misavo.EmailCoverageState

/**
 * Forwards each email coverage state to CoverageHandler; a null emission throws because of
 * the non-null assertion.
 */
internal class SelectAddressStateObserver(
    private val activity: SelectAddressActivity
) : Observer<EmailCoverageState> {

    override fun onChanged(value: EmailCoverageState?) {
        CoverageHandler.handleCoverageState(value!!, activity, activity.getAddressTrackingLogger())
    }
}
