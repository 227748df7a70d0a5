/*
 * List response built on ObjectServerResponse, with attributes typed A and relationships typed R,
 * plus optional included items and meta.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

data class ServerResponseArrayWithRelationships<A, R>(
    @JsonName(name = "data")
    val data: List<ObjectServerResponse<A, R>>,
    @JsonName(name = "included")
    val included: List<IncludedResponseJsonApi<*>>?,
    @JsonName(name = "meta")
    val meta: Meta?
)
