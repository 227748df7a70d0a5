/*
 * Models an email coverage check as pending, ready or unverified, or as lacking coverage together
 * with the email data and selected address.
 */
package misavo

import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.presentation.models.EmailData

sealed class EmailCoverageState {
    object PendingState: EmailCoverageState()
    object ReadyState: EmailCoverageState()
    object UnverifiedState: EmailCoverageState()
    data class HaveNotCoverage(
        val emailData: EmailData,
        val addressSelected: AddressSelected,
    ): EmailCoverageState()
}
