/*
 * Holds the five values ErrorResponseJsonApi requires as one immutable record.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * id defaults to null, so callers may leave it out; equals compares all five fields.
 */
internal data class CannotCanceledError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
