/*
 * After a covered address is saved, sets the coverage state to unverified on the main thread.
 */
package app.addresses

import io.reactivex.functions.Action as a_2
import misavo.EmailCoverageState

class CoverageLoadingCompleteAction(private val viewModel: AddressCoverageViewModel) : a_2 {

    override fun run() {
        viewModel.haveCoverageInAddressState.value = EmailCoverageState.UnverifiedState
    }
}
