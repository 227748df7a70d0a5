/*
 * Question that Moshi reads from JSON, carrying a Long id, a segment number and its list of Option
 * entries.
 */
package com.velrevo.data.models.orderrate

import com.squareup.moshi.Json

data class Question(
    @Json(name = "questionId") val questionId: Long,
    @Json(name = "segment") val segment: Int,
    @Json(name = "text") val text: String,
    @Json(name = "options") val options: List<Option>
)
