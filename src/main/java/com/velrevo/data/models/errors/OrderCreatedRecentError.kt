/*
 * Value holder implementing ErrorResponseJsonApi, with required status, title, code and detail
 * strings.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * The id may be left out, and it then stays null.
 */
data class OrderCreatedRecentError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
): ErrorResponseJsonApi
