package app.state

import com.velrevo.domain.models.CreditsHistoryItem

sealed class CreditsState {
    object Idle : CreditsState()
    object Loading : CreditsState()
    data class ErrorCreditsResource(val resource: Int) : CreditsState()
    data class SuccessCredit(val available: Double) : CreditsState()
    data class SuccessHistory(val creditsList: List<CreditsHistoryItem>) : CreditsState()
}
