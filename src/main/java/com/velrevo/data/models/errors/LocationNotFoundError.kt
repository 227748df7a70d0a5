/*
 * Error value in the ErrorResponseJsonApi shape; two instances with the same fields compare equal
 * and hash alike.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class LocationNotFoundError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
