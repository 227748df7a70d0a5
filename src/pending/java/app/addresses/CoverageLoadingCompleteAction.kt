package app.addresses

import os.a_2
import misavo.EmailCoverageState

class CoverageLoadingCompleteAction(private val viewModel: AddressCoverageViewModel) : a_2 {

    override fun run() {
        viewModel.haveCoverageInAddressState.value = EmailCoverageState.UnverifiedState
    }
}
