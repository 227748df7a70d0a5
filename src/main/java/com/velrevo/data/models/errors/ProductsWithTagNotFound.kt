/*
 * Holds one error's status, title, code and detail strings as an ErrorResponseJsonApi.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * The id defaults to null when omitted.
 */
data class ProductsWithTagNotFound(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
