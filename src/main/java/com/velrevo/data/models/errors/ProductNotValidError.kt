/*
 * Describes a JSON:API error whose source object carries product data, exposed through
 * ErrorResponseJsonApi.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.squareup.moshi.Json as JsonName

/**
 * The source property is required, while id defaults to null when it is not given.
 */
data class ProductNotValidError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null,
    @JsonName(name = "source") val source: ProductNotValidSource
) : ErrorResponseJsonApi
