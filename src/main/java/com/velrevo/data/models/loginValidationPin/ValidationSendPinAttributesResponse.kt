/*
 * Response attributes parsed from JSON keys to and pin_id into string properties.
 */
package com.velrevo.data.models.loginValidationPin

import com.squareup.moshi.Json as a_2

data class ValidationSendPinAttributesResponse(
    @a_2(name = "to")
    val to: String,
    @a_2(name = "pin_id")
    val pinId: String
)
