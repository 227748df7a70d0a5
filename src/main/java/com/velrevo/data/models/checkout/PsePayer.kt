/*
 * Describes a PSE payer for Moshi. The property documentTypeCode maps to the JSON key
 * documentType, and bankCode is numeric.
 */
package com.velrevo.data.models.checkout

import com.squareup.moshi.Json as FieldName

data class PsePayer(
    @FieldName(name = "name") val name: String,
    @FieldName(name = "documentType") val documentTypeCode: String,
    @FieldName(name = "identityNumber") val identityNumber: String,
    @FieldName(name = "bankCode") val bankCode: Long,
    @FieldName(name = "personType") val personType: String,
    @FieldName(name = "urlReceive") val urlReceive: String
)
