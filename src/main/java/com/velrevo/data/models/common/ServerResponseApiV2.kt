/*
 * Wraps a payload of type T with a status flag, message and Meta.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

/**
 * Only status is non-null.
 */
data class ServerResponseApiV2<T>(
    @JsonName(name = "status") val status: Boolean,
    @JsonName(name = "data") val data: T?,
    @JsonName(name = "message") val message: String?,
    @JsonName(name = "meta") val meta: Meta?
)
