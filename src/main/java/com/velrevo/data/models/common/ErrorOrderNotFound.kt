/*
 * Maps a JSON error body of status, title and detail to an error typed ErrorType.ORDER_NOT_FOUND.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as FieldName

data class ErrorOrderNotFound(
    @FieldName(name = "status")
    val status: String,
    @FieldName(name = "title")
    val title: String,
    @FieldName(name = "detail")
    val detail: String
) : ErrorApiV3(ErrorType.ORDER_NOT_FOUND)
