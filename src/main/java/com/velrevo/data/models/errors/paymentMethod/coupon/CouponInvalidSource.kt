/*
 * Wraps the coupon error details, which Moshi reads from the JSON "data" key.
 */
package com.velrevo.data.models.errors.paymentMethod.coupon

import com.squareup.moshi.Json as a_2

data class CouponInvalidSource(
    @a_2(name = "data") val data: CouponInvalidData
)
