/*
 * Pairs a type string with a string id, both under same-named JSON keys.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

data class ObjectDataRelationship(
    @JsonName(name = "type") val type: String,
    @JsonName(name = "id") val id: String
)
