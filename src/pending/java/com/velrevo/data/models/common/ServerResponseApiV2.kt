package com.velrevo.data.models.common

import json.JsonName

data class ServerResponseApiV2<T>(
    @JsonName(name = "status") val status: Boolean,
    @JsonName(name = "data") val data: T?,
    @JsonName(name = "message") val message: String?,
    @JsonName(name = "meta") val meta: Meta?
)
