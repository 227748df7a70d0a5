/*
 * Same list response as the plain array form, but each resource's relationships are typed by U,
 * not Any.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

data class ServerResponseApiV3ArrayWithRelationships<T, U>(
    @JsonName(name = "data")
    val data: List<ObjectResponseApiV3<T, U>>,
    @JsonName(name = "included")
    val included: List<Included>?,
    @JsonName(name = "meta")
    val meta: Meta?
)
