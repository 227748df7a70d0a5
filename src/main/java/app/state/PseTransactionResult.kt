package app.state

import com.velrevo.domain.models.DetailTransactionPse

/**
 * PSE transaction states: idle, loading, or success with its detail.
 */
sealed class PseTransactionResult {
    object Idle : PseTransactionResult()
    object Loading : PseTransactionResult()
    data class Success(val detail: DetailTransactionPse) : PseTransactionResult()
}
