/*
 * A separate error type that implements ErrorResponseJsonApi with the same five properties.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * Build it from status, title, code and detail; id is optional.
 */
data class UserPolicyOutdatedError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
): ErrorResponseJsonApi
