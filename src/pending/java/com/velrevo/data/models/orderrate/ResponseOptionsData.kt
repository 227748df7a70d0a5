package com.velrevo.data.models.orderrate

import com.squareup.moshi.Json as FieldName

data class ResponseOptionsData(
    @FieldName("questionId") val questionId: Long,
    @FieldName("optionId") val optionId: Long
)
