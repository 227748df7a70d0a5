/*
 * Wraps a single pagination value read from the "pagination" JSON key.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

data class Meta(
    @JsonName(name = "pagination") val pagination: Pagination
)
