/*
 * A JSON:API error entry with only the shared ErrorResponseJsonApi fields and no source. Its id
 * defaults to null.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

internal data class PriteNoNotFoundError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null,
) : ErrorResponseJsonApi
