/*
 * Groups one user's answers for one order with a date string and a source code.
 */
package com.velrevo.domain.models.orderScore

data class ResponseData(val userId: Long,
                   val orderId: Long,
                   val date: String,
                   val source: Int,
                   val answers: List<ResponseAnswers>)
