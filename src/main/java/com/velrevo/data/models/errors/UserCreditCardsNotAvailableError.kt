/*
 * A distinct ErrorResponseJsonApi type, so this error can be matched by its class.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * Four strings are required; id defaults to null.
 */
data class UserCreditCardsNotAvailableError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
): ErrorResponseJsonApi
