/*
 * Holds ValidationPinRequest's phone and phone_prefix fields plus a type string, sent under key
 * type.
 */
package com.velrevo.data.models.loginValidationPin

import com.squareup.moshi.Json as a_2

data class ValidationSendPinRequest(
    @a_2(name = "phone")
    val phone: String,
    @a_2(name = "phone_prefix")
    val phonePrefix: String,
    @a_2(name = "type")
    val type: String
)
