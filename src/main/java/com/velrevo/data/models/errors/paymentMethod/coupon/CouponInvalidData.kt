/*
 * Holds coupon error details that Moshi maps from snake_case JSON keys into three non-null
 * strings.
 */
package com.velrevo.data.models.errors.paymentMethod.coupon

import com.squareup.moshi.Json as a_2

data class CouponInvalidData(
    @a_2(name = "cc_bank") val ccBank: String,
    @a_2(name = "code") val code: String,
    @a_2(name = "payment_method") val paymentMethod: String
)
