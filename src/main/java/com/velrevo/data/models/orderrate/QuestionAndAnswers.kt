/*
 * Moshi maps the JSON key type_question onto type, and questions is nullable, so it can be null
 * when the payload omits it.
 */
package com.velrevo.data.models.orderrate

import com.squareup.moshi.Json

data class QuestionAndAnswers(
    @Json(name = "text") val text: String,
    @Json(name = "type_question") val type: Int,
    @Json(name = "questions") val questions: List<Question>?
)
