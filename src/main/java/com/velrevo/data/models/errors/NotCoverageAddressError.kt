/*
 * Stores the status, title, code and detail that ErrorResponseJsonApi requires; callers may skip
 * id, which then defaults to null.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

data class NotCoverageAddressError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
