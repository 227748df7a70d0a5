/*
 * Like FormError, implements ErrorResponseJsonApi with id optional, defaulting to null when left
 * out.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class GeneralError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
