/*
 * Closed set of states for fetching addresses, so a `when` over it can list every case without an
 * else branch.
 */
package app.state

import com.velrevo.domain.models.addresses.Address

sealed class AddressesState {
    object Idle : AddressesState()
    object Loading : AddressesState()
    object Empty : AddressesState()

    data class GetMyAddressSuccess(
        val data: List<Address>
    ) : AddressesState()

    data class ErrorReturnMessage(
        val message: String
    ) : AddressesState()

    /**
     * Error carried as an Int resource rather than as text.
     */
    data class ErrorReturnResource(
        val resource: Int
    ) : AddressesState()
}
