/*
 * Read-only ErrorResponseJsonApi record of status, title, code and detail; id is nullable and
 * defaults to null.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class OrderCanceledError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
