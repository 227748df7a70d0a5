package com.velrevo.data.models.orderrate

import json.FieldName

data class ResponseOptionsData(
    @FieldName("questionId") val questionId: Long,
    @FieldName("optionId") val optionId: Long
)
