/*
 * Holds the status, title, code and detail of one ErrorResponseJsonApi error.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * The id is optional and is null unless a caller passes it.
 */
data class OrderNotFoundError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
): ErrorResponseJsonApi
