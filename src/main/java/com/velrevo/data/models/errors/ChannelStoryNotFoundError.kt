/*
 * Keeps the fields ErrorResponseJsonApi declares, as read-only properties of a data class.
 */
package com.velrevo.data.models.errors

import com.velrevo.data.models.common.ErrorResponseJsonApi

/**
 * The last parameter, id, is optional and falls back to null when it is not passed.
 */
internal data class ChannelStoryNotFoundError(
    override val status: String,
    override val title: String,
    override val code: String,
    override val detail: String,
    override val id: String? = null
) : ErrorResponseJsonApi
