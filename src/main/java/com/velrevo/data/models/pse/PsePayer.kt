package com.velrevo.data.models.pse

import com.squareup.moshi.Json

/**
 * Payer data sent for PSE payment. Every field is a required non-null string, including
 * urlReceive, which has no description.
 */
data class PsePayer(
    /**
     * Description: Código del banco
     */
    @Json(name = "bankCode") val bankCode: String,
    /**
     * Description: Tipo de documento del usuario
     */
    @Json(name = "documentType") val documentType: String,
    /**
     * Description: Número de documento de la persona
     */
    @Json(name = "identityNumber") val identityNumber: String,
    /**
     * Description: Nombre del usuario que va a realizar el pago por PSE
     */
    @Json(name = "name") val name: String,
    /**
     * Description: Tipo de persona
     */
    @Json(name = "personType") val personType: String,
    @Json(name = "urlReceive") val urlReceive: String
)
