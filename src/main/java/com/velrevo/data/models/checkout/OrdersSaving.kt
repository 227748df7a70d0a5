/*
 * Holds saved time, discount and amount values: timeSaved is a Long, the other two are Doubles.
 */
package com.velrevo.data.models.checkout

import com.squareup.moshi.Json as FieldName

data class OrdersSaving(
    @FieldName(name = "timeSaved") val timeSaved: Long,
    @FieldName(name = "discountSaved") val discountSaved: Double,
    @FieldName(name = "amountSaved") val amountSaved: Double
)
