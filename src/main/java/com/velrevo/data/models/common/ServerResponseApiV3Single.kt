/*
 * Moshi-mapped response with one resource under "data" and optional "included" resources, with no
 * "meta".
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

data class ServerResponseApiV3Single<T>(
    @JsonName(name = "data")
    val data: ObjectResponseApiV3<T, Any>,
    @JsonName(name = "included")
    val included: List<Included>?
)
