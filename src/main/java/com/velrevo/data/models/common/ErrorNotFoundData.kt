package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * Each field maps to a JSON key of the same name; the type is fixed to NOT_FOUND_DATA.
 */
data class ErrorNotFoundData(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
): ErrorApiV3(type = ErrorType.NOT_FOUND_DATA)
