package app.state

/**
 * Order outcome: idle, or success carrying the Long order id.
 */
sealed class OrderResult {
    object Idle: OrderResult()
    data class Success(val orderId: Long): OrderResult()
}
