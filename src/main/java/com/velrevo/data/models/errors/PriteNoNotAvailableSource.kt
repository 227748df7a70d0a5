/*
 * Wrapper that maps the JSON key "data" onto a single PriteNoNotAvailableData record.
 */
package com.velrevo.data.models.errors

import com.squareup.moshi.Json as a_2

internal data class PriteNoNotAvailableSource(
    @a_2(name = "data")
    val data: PriteNoNotAvailableData
)
