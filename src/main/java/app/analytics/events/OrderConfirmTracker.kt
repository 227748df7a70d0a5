package app.analytics.events

/**
 * The order id and answer that OrderEventTracker hands to OrderConfirmEventLambda.
 */
class OrderConfirmTracker(
    val tracker: OrderEventTracker,
    val orderId: String,
    val confirm: Boolean
)
