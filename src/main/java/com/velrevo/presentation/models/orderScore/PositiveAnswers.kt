package com.velrevo.presentation.models.orderScore

/** The general rating of a positive score: the question id and its stars. */
data class GeneralAnswer(val id: Long, val starts: Int)

/** The expectation options chosen for one question. */
data class ExpectationsAnswer(val id: Long, val answers: List<Answers>)

/** Product or driver answer: chosen options, stars and a comment, each optional. */
data class OtherAnswer(
    val id: Long,
    val answers: List<Answers>? = null,
    val starts: Int? = null,
    val text: String? = null
)
