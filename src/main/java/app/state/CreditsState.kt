/*
 * Credits screen states: idle, loading, an Int error, the available balance, or the history list.
 */
package app.state

import com.velrevo.domain.models.CreditsHistoryItem

sealed class CreditsState {
    object Idle : CreditsState()
    object Loading : CreditsState()
    data class ErrorResource(val resource: Int) : CreditsState()
    data class Balance(val available: Double) : CreditsState()
    data class History(val creditsList: List<CreditsHistoryItem>) : CreditsState()
}
