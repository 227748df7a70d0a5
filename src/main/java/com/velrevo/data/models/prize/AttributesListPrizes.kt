/*
 * Moshi reads a prize's name and confirmation title from its JSON attributes.
 */
package com.velrevo.data.models.prize

import com.squareup.moshi.Json

data class AttributesListPrizes(
    @Json(name = "confirmation_title") val confirmationTitle: String,
    @Json(name = "name") val name: String,
)
