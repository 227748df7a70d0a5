/*
 * Adds a required source, whose nested data carries quantity details, to the five common error
 * fields.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.squareup.moshi.Json as JsonField

/**
 * Source has no default, unlike id.
 */
data class QuantitySpecialPriceSurpassError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null,

    @JsonField(name = "source")
    val source: QuantitySpecialPriceSurpassSource
) : ErrorResponseJsonApi
