/*
 * Holds one relationship object under the JSON key "data", mapped by Moshi.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

class DataRelationship(
    @a_2(name = "data") val data: ObjectDataRelationship
)
