/*
 * Moshi reads the available credit balance from the JSON key available.
 */
package com.velrevo.data.models.credits

import com.squareup.moshi.Json as a_2

data class CreditsResponse(
    @a_2(name = "available") val available: Double
)
