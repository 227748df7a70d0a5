/*
 * Three-string JSON error body, tagged ErrorType.INVALID_VALUES when handed to the ErrorApiV3
 * base.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class ErrorInvalidValues(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
) : ErrorApiV3(ErrorType.INVALID_VALUES)
