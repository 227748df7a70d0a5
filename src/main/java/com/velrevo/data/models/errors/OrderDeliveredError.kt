/*
 * Carries one ErrorResponseJsonApi error as four required strings plus an optional id.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * The id defaults to null when a caller omits it.
 */
data class OrderDeliveredError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
): ErrorResponseJsonApi
