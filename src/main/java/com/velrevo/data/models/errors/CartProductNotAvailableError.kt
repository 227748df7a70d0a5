/*
 * Wraps an error's status, title, code, detail and optional id as an ErrorResponseJsonApi value.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * Omitting id leaves it null; copy() can change single fields and keep the rest.
 */
internal data class CartProductNotAvailableError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
