/*
 * Models one resource object that Moshi maps from its type, id, attributes and relationships keys.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

/**
 * Relationships is declared U?, so it may be null.
 */
data class ObjectResponseApiV3<T, U>(
    @JsonName(name = "type") val type: String,
    @JsonName(name = "id") val id: String,
    @JsonName(name = "attributes") val attributes: T,
    @JsonName(name = "relationships") val relationships: U?,
)
