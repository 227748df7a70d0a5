/*
 * Request body mapping userPin to JSON key user_pin alongside a uuid string.
 */
package com.velrevo.data.models.loginValidationPin

import com.squareup.moshi.Json as a_2

data class VerifyPinRequest(
    @a_2(name = "user_pin")
    val userPin: String,
    @a_2(name = "uuid")
    val uuid: String
)
