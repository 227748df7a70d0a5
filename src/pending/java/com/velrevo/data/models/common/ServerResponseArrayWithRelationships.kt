package com.velrevo.data.models.common

import json.JsonName

data class ServerResponseArrayWithRelationships<A, R>(
    @JsonName(name = "data")
    val data: List<ObjectServerResponse<A, R>>,
    @JsonName(name = "included")
    val included: List<IncludedResponseJsonApi<*>>?,
    @JsonName(name = "meta")
    val meta: Meta?
)
