package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * Same three string fields as the other errors; ERROR_MANY_ATTEMPTS is fixed in the ErrorApiV3
 * constructor call.
 */
data class ErrorManyAttempts(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
): ErrorApiV3(type = ErrorType.ERROR_MANY_ATTEMPTS)
