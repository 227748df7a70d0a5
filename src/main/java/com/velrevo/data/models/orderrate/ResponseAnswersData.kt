/*
 * Moshi maps the JSON key star onto the property named starts, while text and options are nullable
 * and fall back to an empty string and an empty list when their keys are absent.
 */
package com.velrevo.data.models.orderrate

import com.squareup.moshi.Json

data class ResponseAnswersData(
    @Json(name = "type") val type: Int,
    @Json(name = "star") val starts: Int,
    @Json(name = "text") val text: String? = "",
    @Json(name = "options") val options: List<ResponseOptionsData>? = emptyList()
)
