package com.velrevo.data.models.common

import com.squareup.moshi.Json

data class ErrorTooManyRequests(
    @Json(
        name = "status"
    )
    override val status: String,
    @Json(
        name = "title"
    )
    override val title: String,
    @Json(
        name = "detail",
    )
    override val detail: String,
) : ErrorApiV3(
    ErrorType.ERROR_TOO_MANY_REQUESTS,
)
