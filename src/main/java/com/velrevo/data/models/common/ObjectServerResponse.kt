/*
 * Models one resource object whose type, id, attributes and relationships Moshi maps by key name.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

/**
 * Unlike ObjectResponseApiV3, relationships is declared R, not R?.
 */
data class ObjectServerResponse<A, R>(
    @JsonName(name = "type") val type: String,
    @JsonName(name = "id") val id: String,
    @JsonName(name = "attributes") val attributes: A,
    @JsonName(name = "relationships") val relationships: R,
)
