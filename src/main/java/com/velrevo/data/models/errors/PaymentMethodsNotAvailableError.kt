/*
 * Value holder implementing ErrorResponseJsonApi, with required status, title, code and detail
 * fields.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * The id defaults to null.
 */
data class PaymentMethodsNotAvailableError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
): ErrorResponseJsonApi
