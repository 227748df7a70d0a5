/*
 * Wraps the JSON "errors" array as a list of ErrorApiV3 entries.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json

data class ErrorResponseApiV3(
    @Json(
        name = "errors",
    )
    val errors: List<ErrorApiV3>,
)
