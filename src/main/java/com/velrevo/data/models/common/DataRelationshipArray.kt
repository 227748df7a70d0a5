/*
 * Holds a list of relationship objects under the JSON key "data", and data-class equality compares
 * the lists element by element.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

data class DataRelationshipArray(
    @a_2(name = "data") val data: List<ObjectDataRelationship>
)
