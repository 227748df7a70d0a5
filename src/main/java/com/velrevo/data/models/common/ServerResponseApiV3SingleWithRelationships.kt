/*
 * Single-resource response whose relationships are typed by U instead of Any, with an optional
 * included list.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

data class ServerResponseApiV3SingleWithRelationships<T, U>(
    @JsonName(name = "data")
    val data: ObjectResponseApiV3<T, U>,
    @JsonName(name = "included")
    val included: List<Included>?
)
