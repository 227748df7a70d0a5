/*
 * An Rx mapping step that hands the coupon response on unchanged, so the screen reads exactly what
 * the server sent.
 */
package app.coupons

import app.checkout2.AnalyticsTracker
import com.velrevo.domain.models.promotionalCodes.CouponsResponse
import io.reactivex.functions.Function

/**
 * The server's answer to a coupon code, passed on as the coupon's amount to show; keeping the coupon
 * for the order is left to the screen, which knows the code.
 */
class CouponResultMapper(@Suppress("UNUSED_PARAMETER") useCase: AnalyticsTracker) : Function<CouponsResponse, CouponsResponse> {
    override fun apply(response: CouponsResponse): CouponsResponse = response
}
