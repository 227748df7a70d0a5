/*
 * Wraps the four required ErrorResponseJsonApi strings plus an optional id, which is null unless
 * passed.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class InvalidUserReferredError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
