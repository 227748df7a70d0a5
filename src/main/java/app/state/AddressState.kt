/*
 * Sealed set of address lookup states, so a when over an AddressState can cover every case without
 * an else.
 */
package app.state

import com.velrevo.presentation.models.AddressCoincidence

sealed class AddressState{

    object AddressEmpty : AddressState()

    class AddressMessageError(val message: String ): AddressState()

    /**
     * Carries an Int resource id rather than text, unlike AddressMessageError.
     */
    class AddressResourceError(val resourceId: Int) : AddressState()

    object AddressLoading: AddressState()

    object AddressIdle: AddressState()

    class AddressSuccess(val addresses : List<AddressCoincidence>): AddressState()
}
