/*
 * Error body of three JSON strings, tagged ErrorType.ERROR_CODE_INVALID_DATA for the ErrorApiV3
 * parent.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class ErrorInvalidData(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
) : ErrorApiV3(ErrorType.ERROR_CODE_INVALID_DATA)
