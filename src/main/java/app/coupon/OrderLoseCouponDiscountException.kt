/*
 * Throwable carrying an id, a detail message and optional coupon data.
 */
package app.coupon

data class OrderLoseCouponDiscountException(
    val id: String,
    val detail: String,
    val data: CouponInvalidDataSource?
) : Throwable()
