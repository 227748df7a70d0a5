/*
 * Holds one ErrorResponseJsonApi error as its own type, with status, title, code and detail.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * id is the only nullable field.
 */
data class ZoneChangedError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
