package usecase

import app.prizes.config.PrizeSettings
import app.contracts.AuthTokenStore
import app.remote.OrderStatusRepository
import com.velrevo.domain.models.orderStatus.OrderStatus

/**
 * firebaseRemoteConfigRepository is public because DelayedCompletionMapper reads getCount() from
 * it.
 */
class OrderStatusUseCase(
    val orderStatusRepository: OrderStatusRepository,
    val firebaseRemoteConfigRepository: PrizeSettings,
    private val tokenRepository: AuthTokenStore,
) {
    /**
     * The status of one order, asked with the stored auth token; an express order on its way is
     * asked again every `count` seconds (OrderStatusFlowMapper).
     */
    fun fetchOrderStatus(orderId: Long): io.reactivex.Flowable<OrderStatus> {
        val status = orderStatusRepository.fetchOrderStatus(tokenRepository.getAuthToken(), orderId.toString())
        return status.flatMap<Any?>(OrderStatusFlowMapper<Any, Any>(this, status.cast(Any::class.java))).cast(OrderStatus::class.java)
    }
}
