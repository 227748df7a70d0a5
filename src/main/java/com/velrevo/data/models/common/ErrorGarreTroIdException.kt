/*
 * Error entry that reads status, title and detail strings from JSON, with its ErrorApiV3 type
 * fixed to PRODUCT_REPLACEMENT_ID_EXCEPTION.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json

data class ErrorGarreTroIdException(
    @Json(
        name = "status",
    )
    val status: String,
    @Json(
        name = "title",
    )
    val title: String,
    @Json(
        name = "detail"
    )
    val detail: String
) : ErrorApiV3(
    ErrorType.PRODUCT_REPLACEMENT_ID_EXCEPTION
)
