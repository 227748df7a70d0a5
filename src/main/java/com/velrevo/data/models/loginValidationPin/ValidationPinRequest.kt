/*
 * Moshi-serialized request body holding a phone number and its separate prefix.
 */
package com.velrevo.data.models.loginValidationPin

import com.squareup.moshi.Json as a_2

data class ValidationPinRequest(
    @a_2(name = "phone")
    val phone: String,
    @a_2(name = "phone_prefix")
    val phonePrefix: String
)
