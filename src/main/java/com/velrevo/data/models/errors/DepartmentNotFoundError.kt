/*
 * Wraps status, title, code and detail of an error, each required and non-null, plus an optional
 * id, in one ErrorResponseJsonApi data class.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class DepartmentNotFoundError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
