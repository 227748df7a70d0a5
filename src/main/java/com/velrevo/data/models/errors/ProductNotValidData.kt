/*
 * Maps a JSON object's id field to a Kotlin Long through Moshi.
 */
package com.velrevo.data.models.errors

import com.squareup.moshi.Json as a_2

/**
 * a_2 is Moshi's Json annotation under another name, and it fixes the key "id".
 */
data class ProductNotValidData(
    @a_2(name = "id") val id: Long,
)
