/*
 * Maps a JSON error body typed ErrorType.ORDER_EMPTY_FIELDS, which may also carry a source holding
 * one parameter name.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as FieldName

data class ErrorOrderEmptyFields(
    @FieldName(name = "status")
    val status: String,
    @FieldName(name = "title")
    val title: String,
    @FieldName(name = "detail")
    val detail: String,
    @FieldName(name = "source")
    val source: SourceOrderEmptyFields? = null
) : ErrorApiV3(ErrorType.ORDER_EMPTY_FIELDS) {
    data class SourceOrderEmptyFields(
        @FieldName(name = "parameter")
        val parameter: String
    )
}
