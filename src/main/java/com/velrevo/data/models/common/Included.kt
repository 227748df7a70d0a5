/*
 * Sealed base for included items; every subclass passes its type, which maps to the JSON "type"
 * key.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as a_2

sealed class Included(
    @a_2(name = "type") val type: Type
)
