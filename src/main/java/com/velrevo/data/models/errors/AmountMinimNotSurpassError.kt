/*
 * Error model for a minimum amount not surpassed, carrying status, title, code and detail, with an
 * optional id.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class AmountMinimNotSurpassError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null,
) : ErrorResponseJsonApi
