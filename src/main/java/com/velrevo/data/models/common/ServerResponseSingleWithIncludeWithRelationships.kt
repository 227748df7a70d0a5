/*
 * Single resource with attributes A and relationships R, whose optional included items also carry
 * relationships, both left as wildcards.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

data class ServerResponseSingleWithIncludeWithRelationships<A, R>(
    @JsonName(name = "data")
    val data: ObjectServerResponse<A, R>,
    @JsonName(name = "included")
    val included: List<IncludedResponseWithRelationshipJsonApi<*, *>>?
)
