/*
 * Packs an error response's status, title, code, detail and id into one immutable object.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * All text fields are non-null Strings; only id accepts null, and it defaults to null.
 */
internal data class ChargeError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
