/*
 * Holds a type and a string id, each bound to the same-named JSON key.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

data class ObjectDataResponseRelationship(
    @JsonName(name = "type") val type: String,
    @JsonName(name = "id") val id: String
)
