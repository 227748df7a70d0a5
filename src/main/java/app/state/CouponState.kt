/*
 * Steps of applying a coupon: idle, loading, an amount, applied, or one of four failures.
 */
package app.state

sealed class CouponState {
    object Idle : CouponState()
    object Loading : CouponState()
    data class SuccessCoupon(val amount: Double) : CouponState()
    object Applied : CouponState()
    data class ErrorCouponMessage(val message: String) : CouponState()
    data class ErrorCouponResource(val resource: Int) : CouponState()
    data class ErrorProductsChange(val description: String) : CouponState()
    /**
     * Lists the rejected products as Long values alongside the description.
     */
    data class ErrorProductsNotValid(
        val productsNotValid: List<Long>,
        val description: String,
    ) : CouponState()
}
