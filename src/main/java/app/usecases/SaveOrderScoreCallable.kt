/*
 * Builds and sends an order score request. All the work happens inside call, so the user id and
 * auth token are read when call runs, not when the callable is created.
 */
package app.usecases

import com.velrevo.domain.models.orderScore.OrderProducts
import com.velrevo.domain.models.orderScore.SaveOrderResponse
import com.velrevo.domain.models.orderScore.SaveOrderScoreRequest
import io.reactivex.Single
import java.util.concurrent.Callable

internal class SaveOrderScoreCallable(private val owner: OrderScoreUseCase, private val reviewComment: String, private val orderReference: String?, private val scores: List<OrderProducts>?, private val tags: List<String>?, private val orderId: Long) : Callable<Single<SaveOrderResponse>> {
    override fun call(): Single<SaveOrderResponse> {
        // The user id goes into the request body as a Long, while the order id and token are
        // passed to submitOrderScore separately.
        val userId = owner.dataUserRepository.getUserId().toLong()
        val saveOrderScoreRequest = SaveOrderScoreRequest(reviewComment, userId, orderReference, scores, tags)

        return owner.orderScoreRepository.submitOrderScore(saveOrderScoreRequest,
                orderId,
                owner.tokenRepository.getAuthToken())
    }
}
