/*
 * Decodes an error body holding a non-null list of ErrorResponseJsonApi entries under "errors".
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

data class ServerResponseErrors(
    @JsonName(name = "errors")
    val errors: List<ErrorResponseJsonApi>
)
