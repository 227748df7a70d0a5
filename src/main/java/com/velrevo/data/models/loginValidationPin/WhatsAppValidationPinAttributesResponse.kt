/*
 * Attributes object; to has no annotation, so its JSON key is its property name.
 */
package com.velrevo.data.models.loginValidationPin

import com.squareup.moshi.Json as a_2

data class WhatsAppValidationPinAttributesResponse(
    val to: String,
    @a_2(name = "uuid_pin")
    val uuidPin: String
)
