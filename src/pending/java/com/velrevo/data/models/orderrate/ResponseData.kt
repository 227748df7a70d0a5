package com.velrevo.data.models.orderrate

import com.squareup.moshi.Json as FieldName

data class ResponseData(
    @FieldName("userId") val userId: Long,
    @FieldName("orderId") val orderId: Long,
    @FieldName("date") val date: String,
    @FieldName("source") val source: Int,
    @FieldName("answers") val answers: List<ResponseAnswersData>
)
