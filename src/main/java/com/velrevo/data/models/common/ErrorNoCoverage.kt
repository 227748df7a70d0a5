package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * The status is kept as a String, not a number; the type is fixed to NO_COVERAGE.
 */
data class ErrorNoCoverage(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
): ErrorApiV3(type = ErrorType.NO_COVERAGE)
