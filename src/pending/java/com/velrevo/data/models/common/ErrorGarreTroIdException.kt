package com.velrevo.data.models.common

import com.squareup.moshi.Json

data class ErrorGarreTroIdException(
    @Json(
        name = "status",
    )
    override val status: String,
    @Json(
        name = "title",
    )
    override val title: String,
    @Json(
        name = "detail"
    )
    override val detail: String
) : ErrorApiV3(
    ErrorType.PRODUCT_REPLACEMENT_ID_EXCEPTION
)
