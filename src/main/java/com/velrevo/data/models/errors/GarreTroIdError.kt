/*
 * Holds a JSON:API error behind ErrorResponseJsonApi with no extra payload; unlike its sibling
 * error classes, id has no default and must always be passed, even as null.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class GarreTroIdError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String?
) : ErrorResponseJsonApi
