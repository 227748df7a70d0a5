/*
 * Holds the token and uuid Moshi reads from an attributes object.
 */
package com.velrevo.data.models.loginValidationPin

import com.squareup.moshi.Json as FieldName

data class WhatsAppVerifyPinAttributesResponse(
    @FieldName(name = "token") val token: String,
    @FieldName(name = "uuid") val uuid: String
)
