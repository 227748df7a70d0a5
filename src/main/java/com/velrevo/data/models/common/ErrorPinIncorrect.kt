/*
 * Maps a JSON error body of status, title and detail to an error typed ErrorType.PIN_INCORRECT.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as FieldName

data class ErrorPinIncorrect(
    @FieldName(name = "status")
    val status: String,
    @FieldName(name = "title")
    val title: String,
    @FieldName(name = "detail")
    val detail: String
) : ErrorApiV3(ErrorType.PIN_INCORRECT)
