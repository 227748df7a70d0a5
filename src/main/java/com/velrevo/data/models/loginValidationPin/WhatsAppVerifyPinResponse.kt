/*
 * Wraps the JSON data object, which Moshi maps to dataResponse.
 */
package com.velrevo.data.models.loginValidationPin

import com.squareup.moshi.Json as FieldName

data class WhatsAppVerifyPinResponse(
    @FieldName(name = "data") val dataResponse: WhatsAppVerifyPinDataResponse
)
