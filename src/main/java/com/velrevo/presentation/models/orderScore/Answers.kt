package com.velrevo.presentation.models.orderScore

//Option chosen for a question
data class Answers(val questionId: Long, val optionId: Long)
