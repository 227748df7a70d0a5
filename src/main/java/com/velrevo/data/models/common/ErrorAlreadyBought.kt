/*
 * Carries the status, title and detail text of the ALREADY_BOUGHT API error, plus an optional
 * nested source whose data holds one integer id.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

/**
 * The error type is passed to the base class as a constant, and source defaults to null when it is
 * not given.
 */
data class ErrorAlreadyBought(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String,
    @a_2(name = "source") val source: SourceAlreadyBought? = null
) : ErrorApiV3(ErrorType.ALREADY_BOUGHT) {

    data class SourceAlreadyBought(
        @a_2(name = "data") val data: DataAlreadyBought
    ) {

        data class DataAlreadyBought(@a_2(name = "id") val id: Int)
    }
}
