/*
 * Moshi request body pairing a type string with a pin identifier, keyed pin_id.
 */
package com.velrevo.data.models.loginValidationPin

import com.squareup.moshi.Json as a_2

data class ValidationResendPinRequest(
    @a_2(name = "type")
    val type: String,
    @a_2(name = "pin_id")
    val pinId: String,
)
