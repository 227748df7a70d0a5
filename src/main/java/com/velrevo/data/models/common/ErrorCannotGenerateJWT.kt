/*
 * Holds the status, title and detail strings Moshi reads from an error body, tagged
 * ErrorType.CANNOT_GENERATE_JWT.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class ErrorCannotGenerateJWT(
    @a_2(name = "status") val status: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "detail") val detail: String
) : ErrorApiV3(ErrorType.CANNOT_GENERATE_JWT)
