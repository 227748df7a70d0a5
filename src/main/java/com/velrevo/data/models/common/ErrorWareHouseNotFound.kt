package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * Error body whose type is always WARE_HOUSE_NOT_FOUND, with status, title and detail.
 */
data class ErrorWareHouseNotFound(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
) : ErrorApiV3(type = ErrorType.WARE_HOUSE_NOT_FOUND)
