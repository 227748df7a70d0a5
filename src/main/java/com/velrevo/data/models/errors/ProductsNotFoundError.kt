/*
 * Holds a JSON:API error with no source payload, exposed through ErrorResponseJsonApi.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * Only the standard error fields are kept here, and id defaults to null when it is not given.
 */
data class ProductsNotFoundError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null,
) : ErrorResponseJsonApi
