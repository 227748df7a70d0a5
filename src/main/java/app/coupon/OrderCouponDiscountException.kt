package app.coupon

/**
 * The order's coupon discount is lost by the change: the error's id and detail, with the coupon
 * data the server sent, if any.
 */
data class OrderCouponDiscountException(
    val id: String,
    override val message: String?,
    val data: CouponInvalidDataSource?
) : Throwable(message)
