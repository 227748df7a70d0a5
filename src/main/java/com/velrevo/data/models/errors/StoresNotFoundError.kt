/*
 * Gives one ErrorResponseJsonApi error its own distinct Kotlin type.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * Only id is optional; when omitted, it is null.
 */
data class StoresNotFoundError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
): ErrorResponseJsonApi
