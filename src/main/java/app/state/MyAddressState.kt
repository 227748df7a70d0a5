/*
 * Each screen state is one subclass; the states without data are singleton objects, so they
 * compare by identity.
 */
package app.state

import com.velrevo.domain.models.addresses.Address

/**
 * States of the saved-addresses list: loading, the list, none, an error message or resource, and
 * Idle once a deletion is done.
 */
sealed class MyAddressState {
    object Loading : MyAddressState()
    object Idle : MyAddressState()
    object Empty : MyAddressState()
    data class Success(val addresses: List<Address>) : MyAddressState()
    data class Error(val messageError: String?) : MyAddressState() {
        /**
         * Same value as messageError, which may be null.
         */
        val message get() = messageError
    }
    data class ErrorResource(val resource: Int) : MyAddressState()
}
