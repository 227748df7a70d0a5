/*
 * Binds the JSON "id" field of an already-bought error's payload to a Long.
 */
package com.velrevo.data.models.errors

import com.squareup.moshi.Json as FieldName

data class AlreadyBoughtData(
    @FieldName(name = "id") val id: Long,
)
