package app.usecases

import com.velrevo.domain.models.orderScore.SaveOrderScoreRequest
import java.util.concurrent.Callable

internal class SaveOrderScoreCallable(private val owner: OrderScoreUseCase, private val reviewComment: String, private val orderReference: String, private val scores: List<Score?>, private val tags: List<Tag?>, private val orderId: Long) : Callable<Any?> {
    override fun call(): Any? {
        // The user id is read when call runs, not when the callable is built.
        val userId = owner.dataUserRepository.userId
        val saveOrderScoreRequest = SaveOrderScoreRequest(reviewComment, userId, orderReference, scores, tags)

        return owner.orderScoreRepository.saveScore(saveOrderScoreRequest,
                orderId,
                owner.tokenRepository.getAuthToken())
    }
}
