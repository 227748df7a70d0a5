/*
 * Mutable survey record with an id, text and numeric type, where both numbers default to -1.
 */
package com.velrevo.data.models.orderrate

data class CachedSurvey(
    var id: Int = -1,
    var text: String = "",
    var type: Int = -1
)
