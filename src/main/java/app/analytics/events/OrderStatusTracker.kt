package app.analytics.events

/**
 * The order id, status and screen that OrderEventTracker hands to OrderPropertiesBuilder.
 */
class OrderStatusTracker(
    val outer: OrderEventTracker,
    val orderId: String,
    val status: String,
    val screen: String
)
