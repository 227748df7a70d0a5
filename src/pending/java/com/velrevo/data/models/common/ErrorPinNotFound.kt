package com.velrevo.data.models.common

import com.squareup.moshi.Json

data class ErrorPinNotFound(
    @Json(name = "status")
    override val status: String,
    @Json(name = "title")
    override val title: String,
    @Json(name = "detail")
    override val detail: String
) : ErrorApiV3(
    ErrorType.PIN_NOT_FOUND
)
