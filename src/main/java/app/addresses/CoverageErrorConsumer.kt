/*
 * When saving a covered address fails, resets the coverage state to ready rather than not-covered.
 */
package app.addresses

import io.reactivex.functions.Consumer as d_2
import misavo.EmailCoverageState

class CoverageErrorConsumer(private val viewModel: AddressCoverageViewModel) : d_2<Throwable> {

    override fun accept(t: Throwable) {
        viewModel.haveCoverageInAddressState.value = EmailCoverageState.ReadyState
    }
}
