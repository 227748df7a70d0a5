/*
 * Mutable answer that links a chosen option id to its question id and survey id.
 */
package com.velrevo.data.models.orderrate

data class QuestionAnswer(var optionId: Long, var questionId: Int, var surveyId: Long)
