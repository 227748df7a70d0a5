/*
 * Error response where id defaults to null, so it can be built from four values alone.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class FormError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
