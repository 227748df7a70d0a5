/*
 * A plain id and name pair, both required, read from the same-named JSON keys.
 */
package com.velrevo.data.models.errors

import com.squareup.moshi.Json as a_2

internal data class PriteNoNotAvailableData(
    @a_2(name = "id")
    val id: String,
    @a_2(name = "name")
    val name: String,
)
