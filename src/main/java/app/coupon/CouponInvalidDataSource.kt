/*
 * Immutable value holding the three coupon-related strings as plain fields.
 */
package app.coupon

data class CouponInvalidDataSource(
    val ccBank: String,
    val code: String,
    val paymentMethod: String
)
