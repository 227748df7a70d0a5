/*
 * Response attributes where the JSON key phone_number fills the property named to, not pinId's
 * sibling key.
 */
package com.velrevo.data.models.loginValidationPin

import com.squareup.moshi.Json as a_2

data class ValidationVerifyAttributesResponse(
    @a_2(name = "pin_id")
    val pinId: String,
    @a_2(name = "phone_number")
    val to: String
)
