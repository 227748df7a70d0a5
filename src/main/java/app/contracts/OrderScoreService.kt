/*
 * Checks an order's rating status by customer, and submits a rating request authorized by a legacy
 * token.
 */
package app.contracts

import com.velrevo.domain.models.orderScore.OrderScoreResponse
import com.velrevo.domain.models.orderScore.SaveOrderResponse
import com.velrevo.domain.models.orderScore.SaveOrderScoreRequest
import io.reactivex.Single as q_2

interface OrderScoreService {
    fun checkOrderScore(orderId: Int, customerName: String, customerId: String): q_2<OrderScoreResponse>

    /**
     * Here orderId is a Long, but checkOrderScore takes an Int, so callers may need to convert
     * between the two.
     */
    fun submitOrderScore(
        saveOrderScoreRequest: SaveOrderScoreRequest,
        orderId: Long,
        legacyToken: String
    ): q_2<SaveOrderResponse>
}
