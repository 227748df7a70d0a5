/*
 * Declares the JSON properties an error response exposes, each bound to its key by a Json
 * annotation.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json

interface ErrorResponseJsonApi {
    @Json(
        name = "status",
    )
    val status: String

    @Json(
        name = "code",
    )
    val code: String

    @Json(
        name = "id",
    )
    /**
     * Only id is nullable, so implementations may hold null here.
     */
    val id: String?

    @Json(
        name = "title",
    )
    val title: String

    @Json(
        name = "detail",
    )
    val detail: String
}
