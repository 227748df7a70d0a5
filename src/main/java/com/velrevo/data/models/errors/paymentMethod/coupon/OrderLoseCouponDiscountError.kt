/*
 * Models an order error with the shared error fields plus optional coupon details under the JSON
 * "source" key.
 */
package com.velrevo.data.models.errors.paymentMethod.coupon

import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.squareup.moshi.Json as a_2

data class OrderLoseCouponDiscountError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String?,
    @a_2(name = "source") val source: CouponInvalidSource?
) : ErrorResponseJsonApi
