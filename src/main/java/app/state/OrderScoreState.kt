/*
 * Order score request: idle, loading, failed, or answered with the response.
 */
package app.state

import com.velrevo.domain.models.orderScore.OrderScoreResponse

sealed class OrderScoreState {
    object Idle : OrderScoreState()
    object Loading : OrderScoreState()
    /**
     * Holds a String message, not an Int.
     */
    data class ErrorServiceResource(val message: String) : OrderScoreState()
    data class Success(val response: OrderScoreResponse) : OrderScoreState()
}
