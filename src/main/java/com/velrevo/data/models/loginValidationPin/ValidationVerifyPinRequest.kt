/*
 * Request body pairing a pin value with its pin_id, both plain strings.
 */
package com.velrevo.data.models.loginValidationPin

import com.squareup.moshi.Json as a_2

data class ValidationVerifyPinRequest(
    @a_2(name = "pin")
    val pin: String,
    @a_2(name = "pin_id")
    val pinId: String,
)
