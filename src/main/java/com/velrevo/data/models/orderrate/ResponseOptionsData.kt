/*
 * Pairs a question id with the id of its chosen option, named through Moshi annotations.
 */
package com.velrevo.data.models.orderrate

import com.squareup.moshi.Json as FieldName

data class ResponseOptionsData(
    @FieldName(name = "questionId") val questionId: Long,
    @FieldName(name = "optionId") val optionId: Long
)
