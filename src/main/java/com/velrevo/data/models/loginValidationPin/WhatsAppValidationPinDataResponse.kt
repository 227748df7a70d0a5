/*
 * Sits under the data key, holding a type and the nested attributes object.
 */
package com.velrevo.data.models.loginValidationPin

import com.squareup.moshi.Json as a_2

data class WhatsAppValidationPinDataResponse (
    @a_2(name = "type")
    val type: String,
    @a_2(name = "attributes")
    val attributesResponse: WhatsAppValidationPinAttributesResponse
)
