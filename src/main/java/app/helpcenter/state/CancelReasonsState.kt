/*
 * Holds the cancel-reason list's load state: idle, loading, or the loaded reasons.
 */
package app.helpcenter.state

import com.velrevo.domain.models.helpcenter.CancelReason

sealed class CancelReasonsState {
    object Idle : CancelReasonsState()
    data class Success(val data: List<CancelReason>) : CancelReasonsState()
    object Loading : CancelReasonsState()
}
