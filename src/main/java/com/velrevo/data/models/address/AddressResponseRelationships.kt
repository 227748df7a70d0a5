package com.velrevo.data.models.address

import com.squareup.moshi.Json
import com.velrevo.data.models.common.DataResponseRelationship

/** The city of a saved address, when the response links it. */
data class AddressResponseRelationships(
    @Json(name = "city")
    val city: DataResponseRelationship?
)
