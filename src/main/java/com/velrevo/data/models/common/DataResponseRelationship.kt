/*
 * Holds one response relationship object under the JSON key "data", mapped by Moshi.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

class DataResponseRelationship(
    @a_2(name = "data") val data: ObjectDataResponseRelationship
)
