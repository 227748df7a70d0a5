/*
 * Holds one ErrorResponseJsonApi error; as a data class it gets value equality, copy and
 * componentN functions.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class InvalidUseCreditsError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
