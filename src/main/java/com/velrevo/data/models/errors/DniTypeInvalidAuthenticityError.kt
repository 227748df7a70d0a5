/*
 * Holds one error response as five strings overriding ErrorResponseJsonApi, with id required and
 * never null.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class DniTypeInvalidAuthenticityError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String,
) : ErrorResponseJsonApi
