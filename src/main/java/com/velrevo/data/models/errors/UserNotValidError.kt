/*
 * Holds the fields of one ErrorResponseJsonApi error as an immutable data class.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * Equality compares all five fields, including id.
 */
data class UserNotValidError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
): ErrorResponseJsonApi
