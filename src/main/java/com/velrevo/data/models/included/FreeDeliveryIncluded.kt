/*
 * Models an included resource for free delivery that carries an optional day count and type.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

import com.squareup.moshi.Json as JsonName

data class FreeDeliveryIncluded(
    override val id: String,
    override val type: String,
    override val attributes: FreeDeliveryAttributes
) : IncludedResponseJsonApi<FreeDeliveryIncluded.FreeDeliveryAttributes> {

    /**
     * Both fields are nullable, so absent or null keys parse to null rather than failing.
     */
    data class FreeDeliveryAttributes(
        @param:JsonName(name = "days") val days: Int?,
        @param:JsonName(name = "type") val type: String?
    )
}
