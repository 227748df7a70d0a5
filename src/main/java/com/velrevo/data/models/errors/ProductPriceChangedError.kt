/*
 * Describes a JSON:API error whose source nests the changed product price data, exposed through
 * ErrorResponseJsonApi.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.squareup.moshi.Json as JsonName

/**
 * The new prices are reached through source.data; source is required and id defaults to null.
 */
data class ProductPriceChangedError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null,
    @JsonName(name = "source") val source: ProductPriceChangedSource
) : ErrorResponseJsonApi
