/*
 * Pairs the JSON type string with the attributes object Moshi maps to attributesResponse.
 */
package com.velrevo.data.models.loginValidationPin

import com.squareup.moshi.Json as FieldName

data class WhatsAppVerifyPinDataResponse(
    @FieldName(name = "type") val type: String,
    @FieldName(name = "attributes") val attributesResponse: WhatsAppVerifyPinAttributesResponse
)
