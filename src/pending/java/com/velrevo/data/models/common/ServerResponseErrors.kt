package com.velrevo.data.models.common

import json.JsonName

data class ServerResponseErrors(
    @JsonName(name = "errors")
    val errors: List<ErrorResponseJsonApi>
)
