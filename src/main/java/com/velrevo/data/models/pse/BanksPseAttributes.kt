package com.velrevo.data.models.pse

import com.squareup.moshi.Json

/**
 * Parsed from JSON; a response without "description" cannot map to this non-null property.
 */
data class BanksPseAttributes(
    /**
     * Description: Nombre del BANCO
     */
    @Json(name = "description") val description: String
)
