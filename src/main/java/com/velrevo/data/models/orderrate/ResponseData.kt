/*
 * Holds one order rating submission for Moshi: who rated which order, when, from which source, and
 * with which answers.
 */
package com.velrevo.data.models.orderrate

import com.squareup.moshi.Json as FieldName

data class ResponseData(
    @FieldName(name = "userId") val userId: Long,
    @FieldName(name = "orderId") val orderId: Long,
    @FieldName(name = "date") val date: String,
    @FieldName(name = "source") val source: Int,
    @FieldName(name = "answers") val answers: List<ResponseAnswersData>
)
