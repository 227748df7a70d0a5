/*
 * Value holder implementing ErrorResponseJsonApi with status, title, code, detail and id.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * The id has no default here, so every caller must pass it, even as null.
 */
data class OrdersNotFoundError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String?
) : ErrorResponseJsonApi
