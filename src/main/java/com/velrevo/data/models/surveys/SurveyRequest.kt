/*
 * Carries one survey answer string, tied to a survey id and order id.
 */
package com.velrevo.data.models.surveys

import com.squareup.moshi.Json

data class SurveyRequest(
    @Json(name = "surveyId")
    val surveyId: Int,
    @Json(name = "orderId")
    val orderId: Long,
    @Json(name = "answer")
    val answer: String
)
