/*
 * Top-level response whose data key wraps the nested type-and-attributes object.
 */
package com.velrevo.data.models.loginValidationPin

import com.squareup.moshi.Json as a_2

data class WhatsAppValidationPinResponse(
    @a_2(name = "data")
    val dataResponse : WhatsAppValidationPinDataResponse
)
