/*
 * Moshi-mapped response with a list of resources under "data", plus optional "included" and "meta"
 * blocks.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

data class ServerResponseApiV3Array<T>(
    @JsonName(name = "data")
    val data: List<ObjectResponseApiV3<T, Any>>,
    @JsonName(name = "included")
    val included: List<Included>?,
    @JsonName(name = "meta")
    val meta: Meta?
)
