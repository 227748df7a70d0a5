/*
 * Models an address entry from a JSON:API included array, with id, type and attributes filling
 * IncludedResponseJsonApi typed to AttributesAddress.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

import com.squareup.moshi.Json as JsonName

data class AddressIncluded(
    override val id: String,
    override val type: String,
    override val attributes: AttributesAddress
) : IncludedResponseJsonApi<AddressIncluded.AttributesAddress> {

    /**
     * Latitude and longitude arrive as strings, not numbers; only postalCode, outdoorNumber and
     * zoneId may be null.
     */
    data class AttributesAddress(
        @JsonName(name = "label")
        val label: String,
        @JsonName(name = "address")
        val address: String,
        @JsonName(name = "address_further")
        val addressFurther: String,
        @JsonName(name = "neighborhood")
        val neighborhood: String,
        @JsonName(name = "latitude")
        val latitude: String,
        @JsonName(name = "longitude")
        val longitude: String,
        @JsonName(name = "postalCode")
        val postalCode: String?,
        @JsonName(name = "outdoorNumber")
        val outdoorNumber: String?,
        @JsonName(name = "parts")
        val parts: List<String>,
        @JsonName(name = "zone_id")
        val zoneId: Int?
    )
}
