/*
 * Throwable data class holding a detail message, compared by value.
 */
package coupon

data class InvalidCouponException(val detailMessage: String): Throwable()
