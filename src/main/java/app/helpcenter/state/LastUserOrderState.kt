/*
 * Tracks fetching the user's last order: loading, the order on success, or an error message.
 */
package app.helpcenter.state

import com.velrevo.domain.models.helpcenter.LastUserOrder

sealed class LastUserOrderState {
    object Loading : LastUserOrderState()
    data class Success(val lastUserOrder: LastUserOrder) : LastUserOrderState()
    data class Error(val error: String) : LastUserOrderState()
}
