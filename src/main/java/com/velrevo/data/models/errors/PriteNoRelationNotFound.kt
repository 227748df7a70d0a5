/*
 * Carries the same fields as PriteNoNotFoundError, with a nullable id and no source. Only the type
 * differs.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

internal data class PriteNoRelationNotFound(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null,
) : ErrorResponseJsonApi
