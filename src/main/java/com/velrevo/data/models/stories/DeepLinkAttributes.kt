/*
 * Holds a deep link's JSON attributes, with a nullable url defaulting to null.
 */
package com.velrevo.data.models.stories

import com.squareup.moshi.Json

data class DeepLinkAttributes(
    @Json(name = "url") val url: String? = null
)
