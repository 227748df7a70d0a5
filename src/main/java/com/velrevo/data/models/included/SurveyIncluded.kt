/*
 * Models one JSON:API included survey entry: its id, its type and attributes that Moshi reads by
 * their JSON keys.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

import com.squareup.moshi.Json

data class SurveyIncluded(
    override val id: String,
    override val type: String,
    override val attributes: SurveyAttributes
) : IncludedResponseJsonApi<SurveyIncluded.SurveyAttributes> {

    /**
     * Questions come as one string, while answers come as a list of strings.
     */
    data class SurveyAttributes(
        @Json(name = "questions")
        val questions: String,
        @Json(name = "answers")
        val answers: List<String>
    )
}
