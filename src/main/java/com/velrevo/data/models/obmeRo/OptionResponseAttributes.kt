/*
 * Moshi-mapped response attributes holding a single option string.
 */
package com.velrevo.data.models.obmeRo

import com.squareup.moshi.Json

data class OptionResponseAttributes(
    @Json(name = "option")
    val option: String
)
