/*
 * An immutable ErrorResponseJsonApi error; the generated copy() returns a changed instance without
 * mutating this one.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * Leaving out id makes it null.
 */
data class WareHouseNotFoundError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
