/*
 * Mutable question record that holds its text, segment number and owning survey id, with both ids
 * defaulting to -1.
 */
package com.velrevo.data.models.orderrate

data class CachedQuestion(
    var questionId: Int = -1,
    var segment: Int = 0,
    var text: String = "",
    var surveyId: Int = -1
)
