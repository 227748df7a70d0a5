package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * The shape matches its siblings; only the fixed ErrorType NO_AVAILABLE_UNITS tells this class
 * apart.
 */
data class ErrorNoAvailableUnits(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
): ErrorApiV3(type = ErrorType.NO_AVAILABLE_UNITS)
