/*
 * Holds one JSON:API error entry with an optional id, defaulting to null, and a required source
 * wrapping an id and name record.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.squareup.moshi.Json as a_2

internal data class PriteNoNotAvailable(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null,
    @a_2(name = "source")
    val source: PriteNoNotAvailableSource,
) : ErrorResponseJsonApi
