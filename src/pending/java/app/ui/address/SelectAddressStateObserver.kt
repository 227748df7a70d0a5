package app.ui.address

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity
import handlers.CoverageStateHandler
import misavo.EmailCoverageState

/**
 * Forwards each email coverage state to CoverageStateHandler; a null emission throws because of
 * the non-null assertion.
 */
internal class SelectAddressStateObserver(
    private val activity: SelectAddressActivity
) : Observer<EmailCoverageState> {

    override fun onChanged(value: EmailCoverageState?) {
        CoverageStateHandler.handle(value!!, activity, activity.getAddressTrackingLogger())
    }
}
