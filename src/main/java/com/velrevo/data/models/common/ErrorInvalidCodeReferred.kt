/*
 * Reads status, title and detail from JSON; the tag passed to ErrorApiV3 is
 * ErrorType.INVALID_CODE.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class ErrorInvalidCodeReferred(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
) : ErrorApiV3(ErrorType.INVALID_CODE)
