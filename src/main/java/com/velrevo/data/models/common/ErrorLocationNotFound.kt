package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * The error body keeps status, title and detail as strings under the same JSON keys, and the type
 * is fixed to LOCATION_NOT_FOUND.
 */
data class ErrorLocationNotFound(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
): ErrorApiV3(type = ErrorType.LOCATION_NOT_FOUND)
