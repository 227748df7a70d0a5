/*
 * Moshi maps this error body's status, title and detail strings, tagged ErrorType.CITY_NOT_FOUND.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class ErrorCityNotFound(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
) : ErrorApiV3(ErrorType.CITY_NOT_FOUND)
